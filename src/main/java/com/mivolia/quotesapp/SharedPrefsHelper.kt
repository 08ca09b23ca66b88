/*
 * Stores liked quotes and chat history as JSON strings in one private SharedPreferences file,
 * sharing a single Gson instance. Each list is kept whole under its own key. Every change
 * therefore reads the full list, edits it in memory and writes it all back; toggleQuoteLike and
 * isQuoteLiked are built on getLikedQuotes and saveLikedQuotes. The readers return an empty list
 * when nothing is stored or the text cannot be parsed, so callers never get null.
 */
package com.mivolia.quotesapp

import android.content.Context
import android.content.SharedPreferences
import android.util.Log
import androidx.core.content.edit
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.mivolia.quotesapp.chat.ChatMessage
import com.mivolia.quotesapp.quotesuck.Quote

object SharedPrefsHelper {
    private const val PREF_NAME = "quotes_pref"
    private const val KEY_LIKED_QUOTES = "liked_quotes_json"
    private const val KEY_CHAT_MESSAGES = "chat_messages_json"
    private const val TAG = "SharedPrefsHelper"

    private val gson = Gson()

    private fun getPreferences(context: Context): SharedPreferences =
        context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    // --- Quotes saving ---
    fun saveLikedQuotes(context: Context, quotes: List<Quote>) {
        val prefs = getPreferences(context)
        val json = gson.toJson(quotes)
        // The KTX edit block applies the change asynchronously by default. A later read in the
        // same process still sees the new value from the in-memory cache.
        prefs.edit { putString(KEY_LIKED_QUOTES, json) }
        Log.d(TAG, "Saved liked quotes JSON: $json")
    }

    fun getLikedQuotes(context: Context): List<Quote> {
        val prefs = getPreferences(context)
        val json = prefs.getString(KEY_LIKED_QUOTES, null)
        return try {
            if (!json.isNullOrEmpty()) {
                // The TypeToken keeps the generic element type, which erasure would otherwise
                // lose.
                val type = object : TypeToken<List<Quote>>() {}.type
                // If the stored text is "null", fromJson returns null and the !! throws. The catch
                // below then turns that into an empty list.
                gson.fromJson<List<Quote>>(json, type)!!
            } else emptyList()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse liked quotes JSON", e)
            emptyList()
        }
    }

    /**
     * Quotes are matched by id only. Liking an id that is already present keeps the stored copy,
     * and unliking removes every entry with that id.
     */
    fun toggleQuoteLike(context: Context, quote: Quote, like: Boolean) {
        val currentList = getLikedQuotes(context).toMutableList()

        if (like) {
            if (currentList.none { it.id == quote.id }) {
                currentList.add(quote)
            } else {
                saveLikedQuotes(context, currentList)
                return
            }

        } else {
            currentList.removeAll { it.id == quote.id }
        }
        saveLikedQuotes(context, currentList)
    }

    fun isQuoteLiked(context: Context, quoteId: String): Boolean {
        // Each check re-reads and parses the whole stored list.
        return getLikedQuotes(context).any { quote -> quote.id == quoteId }
    }

    fun saveChatMessages(context: Context, messages: List<ChatMessage>) {
        val prefs = getPreferences(context)
        val json = gson.toJson(messages)
        prefs.edit { putString(KEY_CHAT_MESSAGES, json) }
        Log.d(TAG, "Saved chat messages JSON: $json")
    }

    fun getChatMessages(context: Context): MutableList<ChatMessage> {
        val prefs = getPreferences(context)
        val json = prefs.getString(KEY_CHAT_MESSAGES, null)
        return try {
            if (!json.isNullOrEmpty()) {
                val type = object : TypeToken<MutableList<ChatMessage>>() {}.type
                gson.fromJson<MutableList<ChatMessage>>(json, type)!!
            } else mutableListOf()
        } catch (e: Exception) {
            Log.e(TAG, "Failed to parse chat messages JSON", e)
            mutableListOf()
        }
    }

    fun clearChatMessages(context: Context) {
        val prefs = getPreferences(context)
        // After removal, getChatMessages finds null and returns a new empty list.
        prefs.edit { remove(KEY_CHAT_MESSAGES) }
        Log.d(TAG, "Cleared all saved chat messages")
    }
}
