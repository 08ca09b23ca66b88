/*
 * Tests the more tab's tools and the settings links through CategoryActivity under Robolectric.
 * openTool switches to the tab, taps an entry and returns the newest dialog, which the tests then
 * drive by view id through the small Dialog extensions. The checks fix exact results: a love
 * percentage for a given pair of names, the quiz score bands, the text repeater's output and
 * limits, and the https pages the settings rows open.
 */
package com.mivolia.quotesapp

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.mivolia.quotesapp.fragments.MoreFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MoreTabTest {
    private lateinit var activity: CategoryActivity

    @Before
    fun setUp() {
        ApiStandIn.start()
        activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
    }

    /** Opens the more tab, taps the entry and gives back the dialog it opens. */
    private fun openTool(entry: Int): Dialog {
        activity.findViewById<View>(R.id.moreBtn).performClick()
        idle()
        activity.findViewById<View>(entry).performClick()
        idle()
        // The newest dialog is taken to be the tool's sheet, and it must already be showing after
        // one idle.
        return ShadowDialog.getLatestDialog().also { assertTrue(it.isShowing) }
    }

    private fun Dialog.click(id: Int) = findViewById<View>(id).performClick()
    private fun Dialog.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)
    private fun Dialog.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun loveCalculatorGivesPercentageOrFieldErrors() {
        val sheet = openTool(R.id.loveCalculator)
        sheet.type(R.id.yourNameInput, "ab")
        sheet.click(R.id.calculateButton)
        // Only the empty field gets an error. The filled field has none, and no result box
        // appears.
        assertEquals("Enter partner's name", sheet.findViewById<EditText>(R.id.partnerNameInput).error)
        assertNull(sheet.findViewById<EditText>(R.id.yourNameInput).error)
        assertEquals(View.GONE, sheet.findViewById<View>(R.id.resultBox).visibility)

        // The partner name has spaces around it. 92% is fixed for these two inputs, so the
        // calculation must give the same result every time.
        sheet.type(R.id.partnerNameInput, " C ")
        sheet.click(R.id.calculateButton)
        assertEquals("Love Percentage: 92%", sheet.text(R.id.resultText))
        assertEquals(View.VISIBLE, sheet.findViewById<View>(R.id.resultBox).visibility)
    }

    @Test
    fun randomMessageShowsAndCopiesAMessageButNotThePlaceholder() {
        val dialog = openTool(R.id.randomMessage)
        // Tapping before generating must not copy the placeholder text.
        dialog.click(R.id.messageText)
        assertNull(clipText())
        dialog.click(R.id.generateMessageBtn)
        val message = dialog.text(R.id.messageText)
        // Any entry of MoreFragment.randomMessages is accepted, because the pick is random.
        assertTrue(message in MoreFragment.randomMessages)
        dialog.click(R.id.messageText)
        assertEquals(message, clipText())
    }

    private fun answerQuiz(answers: List<Int>): Dialog {
        val sheet = openTool(R.id.loyalty_meter)
        // The spinners are looked up by name, spinnerQ1 to spinnerQ15, through getIdentifier.
        val ids = (1..15).map { activity.resources.getIdentifier("spinnerQ$it", "id", activity.packageName) }
        // Selection 0 means unanswered. Selections 1 to 3 score 1 to 3 points, so 15 answers total
        // between 15 and 45.
        ids.zip(answers).forEach { (id, answer) -> sheet.findViewById<Spinner>(id).setSelection(answer) }
        sheet.click(R.id.buttonSubmitQuiz)
        idle()
        // After a complete quiz the newest dialog is the result AlertDialog. After an incomplete
        // one it is still the quiz sheet.
        return ShadowDialog.getLatestDialog()
    }

    private fun quizResult(answers: List<Int>) =
        (answerQuiz(answers) as AlertDialog).findViewById<TextView>(android.R.id.message)!!.text.toString()

    @Test
    fun loyaltyQuizScoresOutOf45WithItsType() {
        // Scores are the sums of the selection indexes: all 1s give 15, all 2s give 30, ten 2s and
        // five 3s give 20 + 15 = 35, and all 3s give 45. Each score lands in a different type.
        assertTrue(quizResult(List(15) { 1 }).let { "कुल स्कोर: 15/45" in it && "Certified Loyal Girl" in it })
        assertTrue(quizResult(List(15) { 2 }).let { "30/45" in it && "Flirt with Boundaries" in it })
        assertTrue(quizResult(List(10) { 2 } + List(5) { 3 }).let { "35/45" in it && "Playgirl Vibes" in it })
        assertTrue(quizResult(List(15) { 3 }).let { "45/45" in it && "Heart Hacker" in it })
    }

    @Test
    fun loyaltyQuizWithAnUnansweredQuestionShowsNoResult() {
        // Leaving only the last question unanswered is enough to withhold the result. The sheet
        // stays the newest dialog, and a toast asks for all answers.
        val sheet = answerQuiz(List(14) { 1 } + 0)
        assertSame(ShadowDialog.getLatestDialog(), sheet)
        assertEquals("कृपया सभी सवालों का जवाब दें।", lastToast())
    }

    @Test
    fun textRepeaterRepeatsCopiesAndClears() {
        val sheet = openTool(R.id.multi_text)
        // The text is trimmed before repeating, and each copy ends with a newline, so a count of 3
        // gives three lines and a trailing newline.
        sheet.type(R.id.input_text, " hi ")
        sheet.type(R.id.input_count, "3")
        sheet.click(R.id.generate_button)
        assertEquals("hi\nhi\nhi\n", sheet.text(R.id.multi_line_text))
        sheet.click(R.id.textCopy)
        assertEquals("hi\nhi\nhi\n", clipText())
        sheet.click(R.id.clearText)
        assertEquals("", sheet.text(R.id.multi_line_text))
    }

    @Test
    fun textRepeaterRefusesEmptyFieldsAndCountsOutside1To100() {
        val sheet = openTool(R.id.multi_text)
        sheet.type(R.id.input_count, "3")
        sheet.click(R.id.generate_button)
        assertEquals("कृपया टेक्स्ट और संख्या दोनों भरें", lastToast())
        sheet.type(R.id.input_text, "hi")
        // Zero, a value above 100 and a non-number all get the same range toast. ShadowToast.reset
        // makes sure each toast checked is a new one.
        for (count in listOf("0", "101", "abc")) {
            ShadowToast.reset()
            sheet.type(R.id.input_count, count)
            sheet.click(R.id.generate_button)
            assertEquals("कृपया 1 से 100 के बीच की संख्या दर्ज करें", lastToast())
        }
        sheet.type(R.id.input_count, "100")
        sheet.click(R.id.generate_button)
        // 100 copies, each ending in a newline, split into 101 lines, so subtracting one counts
        // the copies.
        assertEquals(100, sheet.text(R.id.multi_line_text).lines().size - 1)
    }

    @Test
    fun settingsRowsOpenTheirPages() {
        activity.findViewById<View>(R.id.settingBtn).performClick()
        idle()
        // Each row must start an ACTION_VIEW intent. nextStartedActivity removes the intent it
        // returns, so each tap's intent is read in turn.
        val pages = listOf(R.id.privacyPolicy, R.id.termsAndCondition, R.id.aboutUs).map {
            activity.findViewById<View>(it).performClick()
            shadowOf(activity).nextStartedActivity
        }
        assertTrue(pages.all { it.action == Intent.ACTION_VIEW && it.data?.scheme == "https" })
        // Only the last path segment is compared, so the pages' host is not pinned down.
        assertEquals(listOf("privacy-policy.html", "terms-conditions-body-font-family-segoe.html",
            "about-us-about-us-who-we-are-we-are.html"), pages.map { it.data?.lastPathSegment })
    }
}
