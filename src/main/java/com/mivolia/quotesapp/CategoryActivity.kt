/*
 * Runs a four-tab screen: a navigation host holds the content, and four bottom-bar buttons switch
 * it among the category, favorite, more and setting destinations. A floating view, visible only
 * after the more tab is tapped, opens ChatActivity, showing an interstitial ad first when one is
 * loaded. onCreate must preload the ad and resolve navController before setUpBottomBar wires the
 * click handlers that read them. mInterstitialAd is shared state: the load callback fills it, the
 * show callbacks clear it and request the next one, so each loaded ad is shown at most once.
 */
package com.mivolia.quotesapp

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

class CategoryActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before setUpBottomBar, so every tab click handler finds it initialized.
     */
    private lateinit var navController : NavController

    private lateinit var fab : View
    private lateinit var homebutton : LinearLayout
    private lateinit var favbutton : LinearLayout
    private lateinit var morebutton : LinearLayout
    private lateinit var settingbutton : LinearLayout
    private lateinit var homeText : TextView
    private lateinit var favText : TextView
    private lateinit var moreText : TextView
    private lateinit var settingText : TextView

    // এখানে আপনার Ad Unit ID যোগ করুন
    var mInterstitialAd: InterstitialAd? = null
    /**
     * Used by every InterstitialAd.load call in loadInterstitialAd.
     */
    private val adUnitId = "ca-app-pub-3940256099942544/1033173712" // Test ID for Interstitial

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableEdgeToEdge()
        setContentView(R.layout.activity_category)

        // Because enableEdgeToEdge lets content draw behind the system bars, the root is padded by
        // the bar insets, and the insets are returned unconsumed so child views still receive
        // them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.categoryLayout)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        // Initialize Mobile Ads SDK
        MobileAds.initialize(this) {}
        
        // Preload ad for later use
        loadInterstitialAd()

        val navHost = supportFragmentManager.findFragmentById(R.id.fragmentContainerView) as? NavHostFragment
        // If the fragment is not a NavHostFragment, this falls back to looking up a controller on
        // the container view, which throws when none is attached.
        navController = navHost?.navController ?: findNavController(R.id.fragmentContainerView)
        // Runs only on first creation; after recreation the NavController restores its own back
        // stack, and navigating again would stack a second categoryFragment.
        if (savedInstanceState == null) {
            navController.navigate(R.id.categoryFragment)
        }

        setUpBottomBar()
    }

    /**
     * Loading is asynchronous, so mInterstitialAd stays null until onAdLoaded runs; a failed load
     * leaves it null and is not retried here, so the floating view opens ChatActivity directly.
     */
    fun loadInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(this, adUnitId, adRequest, object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                mInterstitialAd = interstitialAd
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                mInterstitialAd = null
            }
        })
    }

    private fun setUpBottomBar() {
        homebutton = findViewById(R.id.homeBtn)
        favbutton = findViewById(R.id.favBtn)
        morebutton = findViewById(R.id.moreBtn)
        settingbutton = findViewById(R.id.settingBtn)

        homeText = findViewById(R.id.textHome)
        favText = findViewById(R.id.textLove)
        moreText = findViewById(R.id.textMore)
        settingText = findViewById(R.id.textSetting)

        fab = findViewById(R.id.chatBot)

        // Starts hidden to match the initial categoryFragment; only the more tab makes it visible.
        fab.visibility = View.GONE

        fab.setOnClickListener {
            if (mInterstitialAd != null) {
                // Set before show so that both dismissal and a failed show still go on to
                // ChatActivity and queue a fresh ad.
                mInterstitialAd?.fullScreenContentCallback = object: FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        mInterstitialAd = null
                        startActivity(Intent(this@CategoryActivity, ChatActivity::class.java))
                        loadInterstitialAd() // Load next ad
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        mInterstitialAd = null
                        loadInterstitialAd()
                        startActivity(Intent(this@CategoryActivity, ChatActivity::class.java))
                    }

                    override fun onAdShowedFullScreenContent() {
                        // Cleared as soon as the ad appears so the same ad object is never shown
                        // twice; its callback object stays attached, so the dismiss handler still
                        // runs afterwards.
                        mInterstitialAd = null
                    }
                }
                mInterstitialAd?.show(this@CategoryActivity)
            } else {
                // Fallback if ad is not ready
                startActivity(Intent(this, ChatActivity::class.java))
            }
        }

        // Each tab handler does the same three steps: update the labels, set the floating view's
        // visibility, then navigate to its destination.
        homebutton.setOnClickListener {
            updateTabUI(homeText)
            fab.visibility = View.GONE
            navController.navigate(R.id.categoryFragment)
        }

        favbutton.setOnClickListener {
            updateTabUI(favText)
            fab.visibility = View.GONE
            navController.navigate(R.id.favoriteFragment)
        }

        morebutton.setOnClickListener {
            updateTabUI(moreText)
            fab.visibility = View.VISIBLE
            navController.navigate(R.id.moreFragment)
        }

        settingbutton.setOnClickListener {
            updateTabUI(settingText)
            fab.visibility = View.GONE
            navController.navigate(R.id.settingFragment)
        }
    }

    /**
     * Shows only the tapped tab's label and hides the other three; for example,
     * updateTabUI(favText) leaves favText VISIBLE and sets homeText, moreText and settingText to
     * GONE.
     */
    private fun updateTabUI(visibleText: TextView) {
        val allTexts = listOf(homeText, favText, moreText, settingText)
        for (t in allTexts) {
            t.visibility = if (t == visibleText) View.VISIBLE else View.GONE
        }
    }
}
