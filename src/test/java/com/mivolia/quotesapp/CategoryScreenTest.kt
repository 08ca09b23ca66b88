/*
 * Drives CategoryActivity under Robolectric against the local API that ApiStandIn runs, covering
 * the category list, a category's quotes, errors, favourites and tabs. HTTP answers arrive on
 * background threads and only take effect once the main looper is idled, so loadedRows and the
 * other checks poll through waitFor. The expected data comes from that server's db.json: four
 * categories, two Love quotes with id 101 first, and Sad with none. Changing that data breaks
 * these tests.
 */
package com.mivolia.quotesapp

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.net.InetAddress
import java.net.ServerSocket

@RunWith(RobolectricTestRunner::class)
class CategoryScreenTest {
    /**
     * The English texts of the Love quotes, in the order the server returns them.
     */
    private val love = listOf(
        "Love is not how much you say it, but how much you show it.",
        "Where there is love, there is life."
    )
    private lateinit var activity: CategoryActivity

    @Before
    fun setUp() {
        ApiStandIn.start()
        // setup() drives the activity through create, start and resume, so the first fragment's
        // view exists before each test body runs.
        activity = Robolectric.buildActivity(CategoryActivity::class.java).setup().get()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)
    private fun navController() = Navigation.findNavController(activity, R.id.fragmentContainerView)

    /**
     * Returns once the list has any rows, or exactly `expected` rows when that is given. While a
     * fragment is being replaced, findViewById can give null, which counts as no rows.
     */
    private fun loadedRows(expected: Int? = null): List<View> {
        var rows = emptyList<View>()
        waitFor {
            rows = activity.findViewById<RecyclerView?>(R.id.recyclerView)?.rows().orEmpty()
            rows.isNotEmpty() && (expected == null || rows.size == expected)
        }
        return rows
    }

    /**
     * Only Love has quotes to wait for. For other names the caller waits for its own outcome.
     */
    private fun openCategory(name: String): List<View> {
        loadedRows(4).first { it.texts() == listOf(name) }.performClick()
        idle()
        return if (name == "Love") loadedRows(2) else emptyList()
    }

    @Test
    fun categoryListShowsEveryCategoryWithItsColour() {
        val rows = loadedRows(4)
        assertEquals(listOf("Love", "Motivation", "Friendship", "Sad"), rows.flatMap { it.texts() })
        // Only the first row's colour is checked, and its background must be a ColorDrawable or
        // the cast throws.
        assertEquals(Color.parseColor("#F8BBD0"), (rows[0].background as ColorDrawable).color)
    }

    @Test
    fun categoryErrorIsToldNotACrash() = ApiStandIn.whileStopped {
        Robolectric.buildActivity(CategoryActivity::class.java).setup()
        // With the server stopped the connection is refused, so the test expects onFailure's
        // "Error:" toast, not a crash.
        waitFor { lastToast()?.startsWith("Error:") == true }
    }

    @Test
    fun openingACategoryShowsOnlyItsQuotesUnderItsHeader() {
        val quotes = openCategory("Love")
        assertEquals(R.id.quoteListFragment, navController().currentDestination?.id)
        assertEquals("Love", view<TextView>(R.id.headingTitle).text.toString())
        assertEquals(Color.parseColor("#F8BBD0"), (view<View>(R.id.headBackGround).background as ColorDrawable).color)
        assertEquals(love, quotes.map { it.findViewById<TextView>(R.id.textEnglish).text.toString() })

        // The option view on the quote list header must open an AlertDialog whose message is the
        // dialougeText string.
        view<View>(R.id.quoteOption).performClick()
        val info = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(info.isShowing)
        assertEquals(activity.getString(R.string.dialougeText), info.findViewById<TextView>(android.R.id.message)?.text.toString())
    }

    @Test
    fun categoryWithoutQuotesShowsEmptyText() {
        openCategory("Sad")
        waitFor { lastToast() == "No quotes found for this category" }
        assertEquals(View.VISIBLE, view<View>(R.id.emptyText).visibility)
        assertEquals(View.GONE, view<View>(R.id.recyclerView).visibility)
    }

    @Test
    fun quoteListErrorAndInvalidCategoryAreTold() {
        val categories = loadedRows(4)
        ApiStandIn.whileStopped {
            // The rows were captured before the server stopped, so this click opens a quote list
            // whose request fails. The empty text must still show.
            categories[0].performClick()
            waitFor { lastToast()?.startsWith("Error:") == true }
            assertEquals(View.VISIBLE, view<View>(R.id.emptyText).visibility)
        }
        // Navigating directly with a blank id and a colour that is not a hex code tests both
        // fallbacks: an "Invalid category" toast and a white header.
        navController().navigate(R.id.quoteListFragment, bundleOf("category_id" to " ", "name" to "X", "color_hex" to "orange1"))
        waitFor { lastToast() == "Invalid category" }
        assertEquals(Color.WHITE, (view<View>(R.id.headBackGround).background as ColorDrawable).color)
    }

    @Test
    fun leavingWhileQuotesLoadIsNoCrash() {
        val categories = loadedRows(4)
        ApiStandIn.whileStopped {
            // Takes the quote request and answers nothing until it closes.
            ServerSocket(ApiStandIn.PORT, 50, InetAddress.getByName("127.0.0.1")).use {
                categories[0].performClick()
                // The visible animation shows the request is in flight before back is pressed. The
                // socket keeps it unanswered until the use block closes.
                waitFor { activity.findViewById<View?>(R.id.loadingAnimation)?.visibility == View.VISIBLE }
                activity.onBackPressedDispatcher.onBackPressed()
                idle()
            }
            // Idling after the socket closes lets the request's callback arrive after the quote
            // list has gone. The test only requires no crash and the category screen being
            // current.
            repeat(10) { idle(); Thread.sleep(50) }
        }
        assertEquals(R.id.categoryFragment, navController().currentDestination?.id)
    }

    @Test
    fun quoteRowSwitchesLanguageCopiesShownTextAndLikes() {
        val row = openCategory("Love")[0]
        val text = row.findViewById<TextView>(R.id.textEnglish)
        val shown = mutableListOf<String>()
        // Three taps must cycle Hindi, Hinglish and back to English, in that order.
        repeat(3) {
            row.findViewById<View>(R.id.changeText).performClick()
            shown += text.text.toString()
        }
        assertEquals(listOf("प्यार यह नहीं कि तुम कितना कहते हो, बल्कि यह कि तुम कितना जताते हो।",
            "Pyaar yeh nahi ki tum kitna kehte ho, balki yeh ki tum kitna jataate ho.", love[0]), shown)
        // A fourth tap shows Hindi again, so the copy check proves that the shown text is copied,
        // not the English one.
        row.findViewById<View>(R.id.changeText).performClick()
        row.findViewById<View>(R.id.copyButton).performClick()
        assertEquals(shown[0], clipText())

        val like = row.findViewById<View>(R.id.likeButton)
        like.performClick()
        // 101 is the id of the first Love quote in the server data.
        assertTrue(SharedPrefsHelper.isQuoteLiked(activity, "101"))
        like.performClick()
        assertFalse(SharedPrefsHelper.isQuoteLiked(activity, "101"))
    }

    @Test
    fun favouritesListLikedQuotesAndDropUnliked() {
        // Before any like, the favourites tab must show its empty text.
        view<View>(R.id.favBtn).performClick()
        idle()
        assertEquals(View.VISIBLE, view<View>(R.id.emptyFavorite).visibility)

        view<View>(R.id.homeBtn).performClick()
        openCategory("Love")[1].findViewById<View>(R.id.likeButton).performClick()
        view<View>(R.id.favBtn).performClick()
        idle()
        val favourites = view<RecyclerView>(R.id.favoriteRecycler)
        // childCount counts laid-out rows, so the test waits until the list has laid out after
        // navigation.
        waitFor { favourites.childCount == 1 }
        assertEquals(love[1], favourites.rows()[0].findViewById<TextView>(R.id.textEnglish).text.toString())
        assertEquals(View.GONE, view<View>(R.id.emptyFavorite).visibility)

        // Unliking from favourites must remove the row and bring the empty text back.
        favourites.rows()[0].findViewById<View>(R.id.likeButton).performClick()
        waitFor { favourites.childCount == 0 }
        assertEquals(View.VISIBLE, view<View>(R.id.emptyFavorite).visibility)
    }

    @Test
    fun tabsNavigateAndShowOnlyTheirLabel() {
        // Each triple is a tab button, the destination it must open and the only label that may be
        // visible afterwards.
        val tabs = listOf(
            Triple(R.id.favBtn, R.id.favoriteFragment, R.id.textLove),
            Triple(R.id.moreBtn, R.id.moreFragment, R.id.textMore),
            Triple(R.id.settingBtn, R.id.settingFragment, R.id.textSetting),
            Triple(R.id.homeBtn, R.id.categoryFragment, R.id.textHome)
        )
        for ((button, destination, label) in tabs) {
            view<View>(button).performClick()
            idle()
            assertEquals(destination, navController().currentDestination?.id)
            for ((_, _, other) in tabs) {
                assertEquals(other == label, view<View>(other).visibility == View.VISIBLE)
            }
            // The chat bot entry must be visible on the more tab and hidden on every other tab.
            assertEquals(button == R.id.moreBtn, view<View>(R.id.chatBot).visibility == View.VISIBLE)
        }
    }
}
