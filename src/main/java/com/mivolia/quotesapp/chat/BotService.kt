package com.mivolia.quotesapp.chat

/**
 * Bhabhi, the scripted chat bot. A message that is one of the ready questions gets its answer;
 * otherwise the first word of the message that the bot knows picks the reply; otherwise the bot
 * says it did not understand.
 */
object BotService {

    private val answers = linkedMapOf(
        "Hello" to "Hello ji! Kaise ho? \ud83d\ude0a",
        "How are you?" to "Main bilkul theek hoon, tum sunao? \ud83d\ude04",
        "What is your name?" to "Sab mujhe pyaar se Bhabhi kehte hain \ud83d\ude0d",
        "Tell me a quote" to "Muskurate raho, kyunki zindagi ek baar milti hai \u2728",
        "Good night" to "Good night! Meethe sapne dekhna \ud83c\udf19"
    )

    private val wordReplies = mapOf(
        "hi" to "Hi! Aaj kya baat karni hai? \ud83d\ude0a",
        "hello" to "Hello ji! Kaise ho? \ud83d\ude0a",
        "love" to "Pyaar toh sabse pyaari cheez hai \u2764\ufe0f",
        "sad" to "Udaas mat ho, sab theek ho jayega \ud83e\udd17",
        "quote" to "Har din ek nayi shuruaat hai \ud83c\udf1e",
        "name" to "Mera naam Bhabhi hai \ud83d\ude09",
        "bye" to "Bye bye! Jaldi wapas aana \ud83d\udc4b"
    )

    private const val DEFAULT_REPLY = "Hmm, yeh samajh nahi aaya. Kuch aur poochho! \ud83e\udd14"

    fun getAllQuestions(): List<String> = answers.keys.toList()

    fun generateResponse(userInput: String): String {
        val input = userInput.trim()
        answers.entries.firstOrNull { it.key.equals(input, ignoreCase = true) }?.let { return it.value }
        val words = input.lowercase().split(Regex("[^\\p{L}\\p{N}]+"))
        return words.firstNotNullOfOrNull { wordReplies[it] } ?: DEFAULT_REPLY
    }
}
