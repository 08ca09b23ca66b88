package com.mivolia.quotesapp.chat

/**
 * One row of the chat. SharedPrefsHelper stores the list as JSON under these property names.
 */
data class ChatMessage(
    val text: String,
    val isUser: Boolean
)
