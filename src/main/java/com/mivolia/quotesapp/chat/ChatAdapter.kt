/*
 * Binds each ChatMessage to one of two bubble layouts. getItemViewType reads isUser,
 * onCreateViewHolder inflates the matching layout and passes the id of its TextView, and
 * onBindViewHolder only sets the text. The adapter keeps a reference to the caller's list without
 * copying it, so after that list changes the caller must notify the adapter.
 */
package com.mivolia.quotesapp.chat

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivolia.quotesapp.R

/**
 * Shows the activity's own message list: user messages on the right, bot messages on the left.
 */
class ChatAdapter(private val messages: List<ChatMessage>) : RecyclerView.Adapter<ChatAdapter.MessageViewHolder>() {

    /**
     * The two layouts use different text view ids, so the id comes in with the view and is looked
     * up once per holder rather than on every bind.
     */
    class MessageViewHolder(view: View, textId: Int) : RecyclerView.ViewHolder(view) {
        val messageText: TextView = view.findViewById(textId)
    }

    /**
     * The view type is the only thing that differs between rows. RecyclerView reuses holders only
     * for rows of the same type, so a user row never gets a bot bubble.
     */
    override fun getItemViewType(position: Int): Int =
        if (messages[position].isUser) VIEW_USER else VIEW_BOT

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MessageViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == VIEW_USER) {
            MessageViewHolder(inflater.inflate(R.layout.item_sender, parent, false), R.id.senderTextView)
        } else {
            MessageViewHolder(inflater.inflate(R.layout.item_bot, parent, false), R.id.botTextView)
        }
    }

    override fun onBindViewHolder(holder: MessageViewHolder, position: Int) {
        holder.messageText.text = messages[position].text
    }

    override fun getItemCount() = messages.size

    companion object {
        /**
         * The two values only need to differ, because onCreateViewHolder tests for VIEW_USER and
         * sends every other type to the bot layout.
         */
        private const val VIEW_USER = 1
        private const val VIEW_BOT = 2
    }
}
