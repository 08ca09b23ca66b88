/*
 * Acts as a launch screen that initializes the Mobile Ads SDK, sends the user to
 * NoInternetActivity when there is no connection, and otherwise loads an app-open ad before moving
 * on to CategoryActivity. Each path ends in startCategoryActivity. That happens right after the ad
 * is dismissed or fails to show, or after a 2-second delay when the ad fails to load or can't be
 * shown. The isLoadingAd and isAdShowing flags block overlapping loads and shows.
 */
package com.mivolia.quotesapp

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.appopen.AppOpenAd
import com.mivolia.quotesapp.network.NetworkUtils

class MainActivity : AppCompatActivity() {

    /**
     * Set when a load succeeds and cleared after the ad is dismissed or fails to show.
     */
    private var appOpenAd: AppOpenAd? = null
    private var isLoadingAd = false
    private var isAdShowing = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_main)
        // Edge-to-edge lets content draw under the system bars, so the root view is padded by
        // their insets.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // The empty callback means initialization is not awaited, and it starts before the network
        // check.
        MobileAds.initialize(this) {}

        // finish and return stop any ad load, and the user can't navigate back to this screen.
        if (!NetworkUtils.isInternetAvailable(this)) {
            startActivity(Intent(this, NoInternetActivity::class.java))
            finish()
            return
        }

        loadAppOpenAd()
    }

    private fun loadAppOpenAd() {
        // A call while a load is pending returns at once.
        if (isLoadingAd) return
        isLoadingAd = true

        val adRequest = AdRequest.Builder().build()
        val adUnitId = getString(R.string.app_open)

        AppOpenAd.load(
            this,
            adUnitId,
            adRequest,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    isLoadingAd = false
                    showAdOrStartMain()
                }

                // A load failure still moves on, so the user isn't left on this screen.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoadingAd = false
                    // Wait 2s before moving to whatever main screen is next
                    Handler(Looper.getMainLooper()).postDelayed({
                        startCategoryActivity()
                    }, 2000)
                }
            }
        )
    }

    private fun showAdOrStartMain() {
        // With no ad, or one already on screen, the app proceeds after the same 2-second delay.
        if (appOpenAd == null || isAdShowing) {
            // Wait 2s before moving to whatever main screen is next
            Handler(Looper.getMainLooper()).postDelayed({
                startCategoryActivity()
            }, 2000)
            return
        }

        // The callback is attached before show, so both dismissal and show failure lead to
        // CategoryActivity.
        appOpenAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                isAdShowing = false
                appOpenAd = null
                startCategoryActivity()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                isAdShowing = false
                appOpenAd = null
                startCategoryActivity()
            }

            override fun onAdShowedFullScreenContent() {
                isAdShowing = true
            }
        }

        appOpenAd?.show(this)
    }

    private fun startCategoryActivity() {
        val intent = Intent(this, CategoryActivity::class.java)
        startActivity(intent)
        // finish removes this screen from the back stack.
        finish()
    }
}
