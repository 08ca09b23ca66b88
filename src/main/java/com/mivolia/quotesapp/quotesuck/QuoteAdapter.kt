/*
 * Binds a mutable list of Quote items to RecyclerView rows. In each row a tap cycles the text
 * among three languages, the copy button copies the text that is showing, and the like button
 * toggles a like. Like state is read from and written to SharedPrefsHelper by quote id, and each
 * change is also passed to onLikeChanged. updateQuotes replaces the list contents and redraws
 * every row.
 */
package com.mivolia.quotesapp.quotesuck

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.mivolia.quotesapp.R
import com.mivolia.quotesapp.SharedPrefsHelper

class QuoteAdapter(private var list: MutableList<Quote>, private val context: Context, private val onLikeChanged: (Quote, Boolean) -> Unit) : RecyclerView.Adapter<QuoteAdapter.QuoteViewHolder>() {

    inner class QuoteViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val changeText: LinearLayout = view.findViewById(R.id.changeText)
        val textEnglish: TextView = view.findViewById(R.id.textEnglish)
        val copyButton: ImageView = view.findViewById(R.id.copyButton)
        val likeButton: ImageView = view.findViewById(R.id.likeButton)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): QuoteViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.quote_layout, parent, false)
        return QuoteViewHolder(view)
    }

    override fun onBindViewHolder(holder: QuoteViewHolder, position: Int) {
        val quote = list[position]
        // Language shown for this item: 0 = Roman Hindi, 1 = English, 2 = Hindi
        var curLang = 1;
        holder.textEnglish.text = quote.text

        // curLang lives only in this bind call, so a rebound or recycled row starts again at
        // English. The click lambda captures it and keeps the count across taps.
        holder.changeText.setOnClickListener {
            // Starting from 1, taps give 2 (Hindi), then 0 (Roman Hindi), then 1 (English) again.
            curLang = (curLang + 1) % 3;
            holder.textEnglish.text = when (curLang) {
                0 -> quote.textRomanHindi;
                1 -> quote.text;
                else -> quote.textHindi;
            }
        }
        var isLiked = SharedPrefsHelper.isQuoteLiked(context , quote.id)
        holder.likeButton.setImageResource(if(isLiked) R.drawable.like else R.drawable.unlike)
        holder.likeButton.isSelected = isLiked

        holder.likeButton.setOnClickListener {
            // Reads the stored state again rather than using isLiked from bind time, so repeated
            // taps keep alternating.
            if (!SharedPrefsHelper.isQuoteLiked(context, quote.id)) {
                SharedPrefsHelper.toggleQuoteLike(context, quote, true)
                holder.likeButton.setImageResource(R.drawable.like)
                onLikeChanged(quote, true)
            } else  {
                SharedPrefsHelper.toggleQuoteLike(context, quote, false)
                holder.likeButton.setImageResource(R.drawable.unlike)
                onLikeChanged(quote, false)
            }
        }

        holder.copyButton.setOnClickListener {
            // Takes the text currently shown, which may be Hindi or Roman Hindi rather than
            // English.
            val textToCopy = holder.textEnglish.text.toString()
            val anim = AnimationUtils.loadAnimation(context , R.anim.fade_in)
            holder.copyButton.startAnimation(anim)
            val clipboard = context.getSystemService(ClipboardManager::class.java)
            val clip = ClipData.newPlainText("quote", textToCopy)
            // If no clipboard service is returned, nothing is copied, but the toast below still
            // shows.
            clipboard?.setPrimaryClip(clip)
            Toast.makeText(context , "Copied: $textToCopy" , Toast.LENGTH_SHORT ).show()

        }

    }

    override fun getItemCount() = list.size

    fun updateQuotes(newList: List<Quote>) {
        // Clears and refills the same list object passed to the constructor, so any other holder
        // of that list sees the new contents.
        list.clear()
        list.addAll(newList)
        notifyDataSetChanged()
    }
}
