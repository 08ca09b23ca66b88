/*
 * Shows the quotes of one category, taken from the fragment arguments, in a vertical list under a
 * header tinted with that category's colour. Each time the view is created, it first tries to load
 * and show a full-screen interstitial ad. It fetches quotes only after the ad is dismissed, fails
 * to load, fails to show or turns out to be absent. The fetch pulls the whole quote list through
 * the Retrofit client and keeps only the entries whose categoryId matches. The shared quotes list
 * backs the adapter, and two visibility helpers switch the list against either the loading
 * animation or the empty-state text.
 */
package com.mivolia.quotesapp.fragments

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.mivolia.quotesapp.R
import com.mivolia.quotesapp.api.RetrofitClient
import com.mivolia.quotesapp.quotesuck.Quote
import com.mivolia.quotesapp.quotesuck.QuoteAdapter

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuoteListFragment : Fragment() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var quoteAdapter: QuoteAdapter
    private lateinit var loadingView: LottieAnimationView
    private lateinit var emptyText: TextView
    private lateinit var quoteOption: ImageView
    /**
     * Holds an ad only between a successful load and its dismissal or show failure, and is set
     * back to null in both cases.
     */
    private var interstitialAd: InterstitialAd? = null
    /**
     * The same list instance is handed to QuoteAdapter, so it is cleared and refilled in place
     * rather than reassigned.
     */
    private val quotes = mutableListOf<Quote>()
    /**
     * A blank value makes startFetchingQuotes show the empty state instead of calling the network.
     */
    private var categoryId: String = ""
    private var categoryName: String = ""
    /**
     * Parsed with Color.parseColor, so a value must be in a form that method accepts, such as
     * "#RRGGBB".
     */
    private var colorHex: String = "#FFFFFF"

    companion object {
        private const val TAG = "QuoteListFragment"
        private const val ARG_CATEGORY_ID = "category_id"
        private const val ARG_CATEGORY_NAME = "name"
        private const val ARG_COLOR_HEX = "color_hex"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_quote_list, container, false)
        val headingTitle = view.findViewById<TextView>(R.id.headingTitle)
        val backgroundLayout = view.findViewById<RelativeLayout>(R.id.headBackGround)
        recyclerView = view.findViewById(R.id.recyclerView)
        loadingView = view.findViewById(R.id.loadingAnimation)
        emptyText = view.findViewById(R.id.emptyText)
        quoteOption = view.findViewById(R.id.quoteOption)

        quoteOption.setOnClickListener{
            showDialouge()
        }

        emptyText.visibility = View.GONE

        // With no arguments bundle, the field defaults stay: an empty id, an empty name and white.
        // With a bundle that lacks a key, the getString default applies instead, so the heading
        // reads "Unknown".
        arguments?.let {
            categoryId = it.getString(ARG_CATEGORY_ID, "")
            categoryName = it.getString(ARG_CATEGORY_NAME, "Unknown")
            colorHex = it.getString(ARG_COLOR_HEX, "#FFFFFF")
        }

        Log.d(TAG, "Category ID: $categoryId, Name: $categoryName, Color: $colorHex")

        headingTitle.text = categoryName
        // Color.parseColor throws IllegalArgumentException on an unrecognised string such as
        // "#12". The header then falls back to white instead of failing view creation.
        try {
            backgroundLayout.setBackgroundColor(Color.parseColor(colorHex))
        } catch (e: IllegalArgumentException) {
            Log.e(TAG, "Invalid color hex: $colorHex", e)
            backgroundLayout.setBackgroundColor(Color.WHITE)
        }

        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        // The lambda receives a quote and its new liked flag, and here it only logs them.
        quoteAdapter = QuoteAdapter(quotes, requireContext()) { quote, isLiked ->
            Log.d(TAG, "Quote ID ${quote.id} liked status changed to $isLiked")
        }
        recyclerView.adapter = quoteAdapter

        // Initialize AdMob
        MobileAds.initialize(requireContext()) { }

        // Load and show interstitial ad first
        loadAndShowInterstitialAd()

        return view
    }

    /**
     * Requests an ad with the unit id from the interstitial_ads string resource. Both load
     * callbacks return early when the fragment is no longer added, so a late result neither shows
     * an ad nor touches views, and no fetch is started in that case.
     */
    private fun loadAndShowInterstitialAd() {
        val adRequest = AdRequest.Builder().build()
        InterstitialAd.load(
            requireContext(),
            getString(R.string.interstitial_ads),
            adRequest,
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    if (!isAdded) return
                    Log.d(TAG, "Interstitial ad loaded")
                    interstitialAd = ad
                    showInterstitialAd()
                }

                // A load failure goes straight to the quote fetch, so the list still appears
                // without an ad.
                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    if (!isAdded) return
                    Log.e(TAG, "Failed to load interstitial ad: ${loadAdError.message}")
                    interstitialAd = null
                    // If ad fails to load, proceed to fetch quotes
                    startFetchingQuotes()
                }
            }
        )
    }

    /**
     * Callbacks are attached before show because dismissal and show failure are reported only
     * through them. Dismissal, show failure and a null ad each end in startFetchingQuotes, while a
     * successful show waits for dismissal.
     */
    private fun showInterstitialAd() {
        interstitialAd?.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                Log.d(TAG, "Interstitial ad dismissed")
                interstitialAd = null
                // After ad is dismissed, proceed to fetch quotes
                startFetchingQuotes()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                Log.e(TAG, "Failed to show interstitial ad: ${adError.message}")
                interstitialAd = null
                // If ad fails to show, proceed to fetch quotes
                startFetchingQuotes()
            }

            override fun onAdShowedFullScreenContent() {
                Log.d(TAG, "Interstitial ad shown")
                // Ad is now showing, no need to fetch quotes yet
            }
        }
        // show returns Unit, so the elvis branch runs only when interstitialAd is null, not when
        // showing fails.
        interstitialAd?.show(requireActivity()) ?: run {
            Log.d(TAG, "Interstitial ad not ready to show")
            // If ad isn't ready, proceed to fetch quotes
            startFetchingQuotes()
        }
    }

    /**
     * A blank id such as "" or "  " skips the network entirely and shows the empty text along with
     * a toast.
     */
    private fun startFetchingQuotes() {
        if (categoryId.isNotBlank()) {
            fetchQuotesByCategory(categoryId)
        } else {
            Log.e(TAG, "Invalid category ID: $categoryId")
            showEmptyMessage(true)
            Toast.makeText(requireContext(), "Invalid category", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Builds a modal dialog from two string resources, and its single positive button only
     * dismisses it.
     */
    private fun showDialouge() {
        val alertDialog = AlertDialog.Builder(requireContext())
        alertDialog.apply {
            setTitle(getString(R.string.dIalougeHead))
            setMessage(getString(R.string.dialougeText))

            setPositiveButton("समझ गया") { dialogInterface: DialogInterface, which: Int ->
                dialogInterface.dismiss()
            }

            show()
        }
    }

    /**
     * Requests every quote and filters on the client by equality of categoryId. For example, if 50
     * quotes come back and 8 carry this id, the list shows those 8.
     */
    private fun fetchQuotesByCategory(categoryId: String) {
        showLoading(true)
        RetrofitClient.instance.getAllQuotes().enqueue(object : Callback<List<Quote>> {
            override fun onResponse(call: Call<List<Quote>>, response: Response<List<Quote>>) {
                if (!isAdded) return
                showLoading(false)
                // A null body on a successful response is treated as an empty list and ends in the
                // "No quotes found" branch.
                if (response.isSuccessful) {
                    val allQuotes = response.body() ?: emptyList()
                    val filteredQuotes = allQuotes.filter { it.categoryId == categoryId }
                    if (filteredQuotes.isNotEmpty()) {
                        // The backing list is refilled in place first, and then the adapter
                        // receives the filtered list through updateQuotes.
                        quotes.clear()
                        quotes.addAll(filteredQuotes)
                        quoteAdapter.updateQuotes(filteredQuotes)
                        showEmptyMessage(false)
                    } else {
                        // On an empty or failed result, earlier quotes stay in the backing list
                        // and only the RecyclerView is hidden.
                        showEmptyMessage(true)
                        Toast.makeText(requireContext(), "No quotes found for this category", Toast.LENGTH_SHORT).show()
                    }
                } else {
                    showEmptyMessage(true)
                    Toast.makeText(requireContext(), "Failed to load quotes: ${response.code()}", Toast.LENGTH_SHORT).show()
                }
            }

            // Network and conversion errors arrive here, and this callback is guarded by isAdded
            // just like onResponse.
            override fun onFailure(call: Call<List<Quote>>, t: Throwable) {
                if (!isAdded) return
                showLoading(false)
                showEmptyMessage(true)
                Toast.makeText(requireContext(), "Error: ${t.localizedMessage}", Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Both helpers write recyclerView visibility, so the last call wins. After a fetch,
     * showLoading(false) makes the list visible, and showEmptyMessage(true) then hides it again.
     */
    private fun showLoading(show: Boolean) {
        loadingView.visibility = if (show) View.VISIBLE else View.GONE
        recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * Hiding the empty text also makes the list visible again.
     */
    private fun showEmptyMessage(show: Boolean) {
        emptyText.visibility = if (show) View.VISIBLE else View.GONE
        recyclerView.visibility = if (show) View.GONE else View.VISIBLE
    }
}
