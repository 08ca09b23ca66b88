/*
 * Runs a chat screen where the user's messages, typed or picked from a horizontal hint bar, are
 * answered by BotService after a fixed 5-second delay. The messages list backs ChatAdapter and is
 * saved through SharedPrefsHelper after changes, so onCreate can restore it. A send goes from
 * sendUserMessage to addMessage to simulateBotTyping. The canSend flag, the send button and the
 * hint adapter stay disabled until the delayed reply runs, so a new message can't be sent while a
 * reply is pending. A call icon plays a bundled audio clip inside a dialog, and a delete icon
 * wipes the stored history after confirmation.
 */
package com.mivolia.quotesapp

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mivolia.quotesapp.chat.BotService
import com.mivolia.quotesapp.chat.ChatAdapter
import com.mivolia.quotesapp.chat.ChatMessage
import com.mivolia.quotesapp.chat.HintAdapter

class ChatActivity : AppCompatActivity() {

    private lateinit var recyclerView: RecyclerView
    private lateinit var messageInput: EditText
    private lateinit var sendButton: ImageButton
    private lateinit var callButton: ImageView
    private lateinit var deleteIcon: ImageView
    private lateinit var hintRecycler: RecyclerView

    private lateinit var chatAdapter: ChatAdapter
    private lateinit var hintAdapter: HintAdapter

    /**
     * Backing list handed to ChatAdapter; each change below is paired with a notify call so the
     * RecyclerView matches it.
     */
    private val messages = mutableListOf<ChatMessage>()

    /**
     * Non-null only while the call dialog's clip is loaded; stopAudio releases it and sets it back
     * to null.
     */
    private var mediaPlayer: MediaPlayer? = null
    /**
     * Turns false when a message is sent and true again in the delayed reply block; both the send
     * button and hint taps check it.
     */
    private var canSend = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Zero clears any system UI visibility flags, so the status and navigation bars show
        // normally on this screen.
        window.decorView.systemUiVisibility = 0
        supportActionBar?.show()
        setContentView(R.layout.activity_chat)

        // Init views
        messageInput = findViewById(R.id.messageInput)
        sendButton = findViewById(R.id.sendButton)
        callButton = findViewById(R.id.callIcon)
        deleteIcon = findViewById(R.id.deleteIcon)
        recyclerView = findViewById(R.id.messageList)
        hintRecycler = findViewById(R.id.hint_recycler)

        // Load previous messages and setup chat adapter
        messages.addAll(SharedPrefsHelper.getChatMessages(this))
        chatAdapter = ChatAdapter(messages)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = chatAdapter

        // Setup hint bar
        hintAdapter = HintAdapter(BotService.getAllQuestions()) { hint ->
            if (canSend) sendUserMessage(hint)
        }
        // The hint bar is hidden until the input field gains focus.
        hintRecycler.visibility = View.GONE

        messageInput.setOnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                hintRecycler.visibility = View.VISIBLE
            } else {
                hintRecycler.visibility = View.GONE
                // When focus leaves the field, the keyboard is hidden using the window token of
                // the view that lost focus.
                val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.windowToken, 0)
            }
        }

        hintRecycler.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        hintRecycler.adapter = hintAdapter

        // Send button click
        sendButton.setOnClickListener {
            val userInput = messageInput.text.toString().trim()
            // Trimming means whitespace-only input sends nothing.
            if (userInput.isNotEmpty() && canSend) {
                sendUserMessage(userInput)
            }
        }

        // Call icon click
        callButton.setOnClickListener { showCallDialog() }

        // Delete chat icon click
        deleteIcon.setOnClickListener { confirmAndClearChat() }

        // Auto-scroll if messages restored
        if (messages.isNotEmpty()) {
            // Jumps to the last restored message without animation.
            recyclerView.scrollToPosition(messages.size - 1)
        }
    }

    private fun sendUserMessage(userInput: String) {
        // Locks all three send paths; simulateBotTyping's delayed block unlocks them.
        canSend = false
        sendButton.isEnabled = false
        hintAdapter.setClickable(false)
        addMessage(userInput, isUser = true)
        messageInput.setText("")
        simulateBotTyping(userInput)
    }

    private fun addMessage(text: String, isUser: Boolean) {
        messages.add(ChatMessage(text, isUser))
        chatAdapter.notifyItemInserted(messages.size - 1)
        // Posting the scroll lets it run after the RecyclerView has laid out the inserted row.
        recyclerView.post {
            recyclerView.smoothScrollToPosition(messages.size - 1)
        }
        // The list is saved here before the typing placeholder is added, so the placeholder is
        // never stored unless it has been replaced.
        SharedPrefsHelper.saveChatMessages(this, messages)
    }

    private fun simulateBotTyping(userInput: String) {
        val typingMessage = ChatMessage("Bhabhi is typing...", isUser = false)
        messages.add(typingMessage)
        // The placeholder's index is remembered so the delayed block can overwrite that row in
        // place.
        val typingIndex = messages.size - 1
        chatAdapter.notifyItemInserted(typingIndex)
        recyclerView.post {
            recyclerView.smoothScrollToPosition(typingIndex)
        }
        // Runs on the main thread after 5000 ms, and only then asks BotService for the reply.
        Handler(Looper.getMainLooper()).postDelayed({
            val response = BotService.generateResponse(userInput)
            // The chat may have been cleared while the bot was typing
            if (typingIndex < messages.size) {
                messages[typingIndex] = ChatMessage(response, isUser = false)
                chatAdapter.notifyItemChanged(typingIndex)
                recyclerView.post {
                    recyclerView.smoothScrollToPosition(typingIndex)
                }
                SharedPrefsHelper.saveChatMessages(this, messages)
            }
            // Sending is re-enabled even when no placeholder was replaced.
            canSend = true
            sendButton.isEnabled = true
            hintAdapter.setClickable(true)
        }, 5000)
    }

    private fun showCallDialog() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.dialog_call)
        dialog.setCancelable(true)

        // The clip starts as soon as the dialog is built.
        mediaPlayer = MediaPlayer.create(this, R.raw.audiofile)
        mediaPlayer?.start()

        // When the clip ends, the dialog closes and stopAudio runs; the dismiss listener calls
        // stopAudio again, which finds mediaPlayer null and does nothing.
        mediaPlayer?.setOnCompletionListener {
            if (dialog.isShowing) dialog.dismiss()
            stopAudio()
        }

        // A user cancel of the dialog stops the clip early.
        dialog.setOnDismissListener { stopAudio() }
        dialog.show()
    }

    private fun stopAudio() {
        // stop is called only while playing, but release is always called.
        mediaPlayer?.apply {
            if (isPlaying) stop()
            release()
        }
        mediaPlayer = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the player if the activity is destroyed while a call is playing.
        stopAudio()
    }

    // Delete chat dialog and logic
    private fun confirmAndClearChat() {
        AlertDialog.Builder(this)
            .setTitle("Clear Chat History")
            .setMessage("Are you sure you want to delete all chat messages? This action cannot be undone.")
            .setPositiveButton("Delete") { _, _ ->
                clearChatHistory()
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun clearChatHistory() {
        messages.clear()
        // A full refresh because every row is removed at once.
        chatAdapter.notifyDataSetChanged()
        // The stored copy is cleared too, so the history doesn't return on the next launch.
        SharedPrefsHelper.clearChatMessages(this)
        recyclerView.scrollToPosition(0)
    }
}
