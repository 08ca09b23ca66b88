// Stand-in for Google Mobile Ads' errors (play-services-ads is not served here).
package com.google.android.gms.ads

open class AdError(val code: Int, val message: String) {
    companion object {
        const val ERROR_CODE_NO_FILL = 3
    }
}

class LoadAdError(code: Int, message: String) : AdError(code, message)
