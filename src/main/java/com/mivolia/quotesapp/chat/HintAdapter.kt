package com.mivolia.quotesapp.chat

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivolia.quotesapp.R

/**
 * The horizontal bar of ready questions. A tap hands the hint's text on, unless clicks are
 * switched off while a bot reply is pending.
 */
class HintAdapter(
    private val hints: List<String>,
    private val onHintClick: (String) -> Unit
) : RecyclerView.Adapter<HintAdapter.HintViewHolder>() {

    private var clickable = true

    class HintViewHolder(val hintText: TextView) : RecyclerView.ViewHolder(hintText)

    fun setClickable(clickable: Boolean) {
        this.clickable = clickable
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HintViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.message_bubble, parent, false)
        return HintViewHolder(view.findViewById(R.id.hint_text))
    }

    override fun onBindViewHolder(holder: HintViewHolder, position: Int) {
        val hint = hints[position]
        holder.hintText.text = hint
        holder.hintText.setOnClickListener {
            if (clickable) onHintClick(hint)
        }
    }

    override fun getItemCount() = hints.size
}
