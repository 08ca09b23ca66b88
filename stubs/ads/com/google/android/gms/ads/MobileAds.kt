// Stand-in for Google Mobile Ads (play-services-ads is not served here): only the members the app
// calls. No ad network is reached, so every ad load reports failure and the app's no-ad paths run.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper

object MobileAds {
    /** Completes at once on the main thread: there is nothing to set up without an ad network. */
    fun initialize(context: Context, listener: () -> Unit) {
        Handler(Looper.getMainLooper()).post(listener)
    }

    /** Reports the failure of a load on the main thread, as the SDK delivers its callbacks there. */
    internal fun failLoad(onFailed: (LoadAdError) -> Unit) {
        Handler(Looper.getMainLooper()).post {
            onFailed(LoadAdError(AdError.ERROR_CODE_NO_FILL, "No ad network: this build serves no ads"))
        }
    }
}
