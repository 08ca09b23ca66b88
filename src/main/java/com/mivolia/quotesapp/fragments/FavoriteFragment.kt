/*
 * Shows the liked quotes from SharedPrefsHelper and keeps the empty text in step with the list.
 * Storage is read once when the view is made. After that, each unlike reported by QuoteAdapter
 * reads storage again, replaces the adapter's data and checks whether any rows remain.
 */
package com.mivolia.quotesapp.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.mivolia.quotesapp.R
import com.mivolia.quotesapp.SharedPrefsHelper
import com.mivolia.quotesapp.quotesuck.QuoteAdapter

/**
 * The favourites tab: the liked quotes kept by SharedPrefsHelper. Unliking one here takes it off
 * the list; with none left the empty text shows.
 */
class FavoriteFragment : Fragment() {

    private lateinit var emptyFavorite: TextView
    private lateinit var quoteAdapter: QuoteAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_favorite, container, false)
        val favoriteRecycler = view.findViewById<RecyclerView>(R.id.favoriteRecycler)
        emptyFavorite = view.findViewById(R.id.emptyFavorite)

        // toMutableList gives the adapter its own list, separate from the one SharedPrefsHelper
        // returned.
        val likedQuotes = SharedPrefsHelper.getLikedQuotes(requireContext()).toMutableList()
        favoriteRecycler.layoutManager = LinearLayoutManager(requireContext())
        // The callback uses quoteAdapter, which this same statement assigns. That works only
        // because the lambda runs on a later tap, after the assignment.
        quoteAdapter = QuoteAdapter(likedQuotes, requireContext()) { _, isLiked ->
            if (!isLiked) {
                // Storage is read again instead of removing the row by position. By then the
                // unliked quote is no longer stored, so it drops out, as the favourites test
                // checks.
                quoteAdapter.updateQuotes(SharedPrefsHelper.getLikedQuotes(requireContext()))
                showEmpty(quoteAdapter.itemCount == 0)
            }
        }
        favoriteRecycler.adapter = quoteAdapter
        showEmpty(likedQuotes.isEmpty())
        return view
    }

    private fun showEmpty(empty: Boolean) {
        emptyFavorite.visibility = if (empty) View.VISIBLE else View.GONE
    }
}
