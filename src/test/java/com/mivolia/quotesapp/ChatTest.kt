/*
 * Checks the chat screen and BotService under Robolectric. The screen tests type into the input,
 * press send and then advance the main looper's clock. A typing row appears at once, and the bot's
 * reply replaces it after a delay that idle(5000) covers. Expected replies are taken from
 * BotService itself, so the screen tests follow its tables, while the last test fixes its matching
 * order: ready questions first, then known words, then the default.
 */
package com.mivolia.quotesapp

import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.mivolia.quotesapp.chat.BotService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * The placeholder row shown while a reply is pending.
     */
    private val typing = "Bhabhi is typing..."

    private fun launch() = Robolectric.buildActivity(ChatActivity::class.java).setup()

    private fun ChatActivity.shown() = findViewById<RecyclerView>(R.id.messageList).rows().flatMap { it.texts() }

    private fun ChatActivity.send(text: String) {
        findViewById<EditText>(R.id.messageInput).setText(text)
        findViewById<View>(R.id.sendButton).performClick()
        idle()
    }

    @Test
    fun sentMessagesGetTheBotsReplyAfterTyping() {
        val chat = launch().get()
        // Input that is only spaces is trimmed to nothing and sends no message.
        chat.send("   ")
        assertEquals(emptyList<String>(), chat.shown())

        chat.send("hello")
        // Before the delay only the user's text and the typing row show, and the input field is
        // already cleared.
        assertEquals(listOf("hello", typing), chat.shown())
        assertEquals("", chat.findViewById<EditText>(R.id.messageInput).text.toString())
        idle(5000)
        val hello = BotService.generateResponse("hello")
        // The typing row must be replaced by the reply, not left beside it.
        assertEquals(listOf("hello", hello), chat.shown())

        chat.send("I feel sad")
        idle(5000)
        assertEquals(listOf("hello", hello, "I feel sad", BotService.generateResponse("I feel sad")), chat.shown())
    }

    @Test
    fun hintTapSendsTheHintUnlessAReplyIsPending() {
        val chat = launch().get()
        chat.findViewById<View>(R.id.messageInput).requestFocus()
        idle()
        val hints = chat.findViewById<RecyclerView>(R.id.hint_recycler)
        // Only the laid-out hint rows are compared, because a horizontal list may show fewer rows
        // than there are questions.
        assertEquals(BotService.getAllQuestions().take(hints.childCount), hints.rows().flatMap { it.texts() })
        hints.rows()[1].performClick()
        idle()
        // This tap comes while the first reply is pending, so HintAdapter's clickable flag must
        // ignore it. Only the second question and its answer may appear.
        hints.rows()[0].performClick()
        idle(5000)
        val question = BotService.getAllQuestions()[1]
        assertEquals(listOf(question, BotService.generateResponse(question)), chat.shown())
    }

    @Test
    fun historyOutlivesRestartUntilDeleted() {
        val controller = launch()
        controller.get().send("hello")
        idle(5000)
        val history = controller.get().shown()
        // recreate destroys and rebuilds the activity, so the history must be restored from
        // SharedPrefsHelper.
        controller.recreate()
        idle()
        assertEquals(history, controller.get().shown())

        controller.get().findViewById<View>(R.id.deleteIcon).performClick()
        // Deleting goes through the confirmation dialog's positive button and must clear both the
        // screen and the stored list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals(emptyList<String>(), controller.get().shown())
        assertTrue(SharedPrefsHelper.getChatMessages(controller.get()).isEmpty())
    }

    @Test
    fun callDialogPlaysTheAudioAndClosesWhenItEnds() {
        // Every media file reports a length of 600 ms, so idling 700 ms passes the end of
        // playback, and the dialog must close when playback completes.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(600, 0) }
        var player: ShadowMediaPlayer? = null
        ShadowMediaPlayer.setCreateListener { _, shadow -> player = shadow }
        val chat = launch().get()
        chat.findViewById<View>(R.id.callIcon).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals(ShadowMediaPlayer.State.STARTED, player?.state)
        idle(700)
        assertFalse(dialog.isShowing)
    }

    @Test
    fun botAnswersQuestionsThenKnownWordsThenDefault() {
        val questions = BotService.getAllQuestions()
        val fallback = BotService.generateResponse("xyz")
        // Every ready question must get its own answer, never the default.
        assertTrue(questions.map { BotService.generateResponse(it) }.none { it == fallback })
        // Matching a ready question trims spaces and ignores case.
        assertEquals(BotService.generateResponse("What is your name?"), BotService.generateResponse("  what is YOUR name? "))
        assertTrue(BotService.generateResponse("What is your name?").startsWith("Sab mujhe"))
        // "your name please" is not a ready question, so the known word "name" picks the reply.
        assertTrue(BotService.generateResponse("your name please").startsWith("Mera naam"))
        // The input is lowercased and split on anything that is not a letter or digit, so "sad" is
        // found before the comma and that word's reply is given.
        assertTrue(BotService.generateResponse("so SAD, bye").startsWith("Udaas"))
        assertTrue(fallback.startsWith("Hmm"))
    }
}
