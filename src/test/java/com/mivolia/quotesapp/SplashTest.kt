/*
 * Checks MainActivity's start-up routing and that the generated R ids match the resource table.
 * Online, the splash must wait about two seconds, then open CategoryActivity and finish. With no
 * network it opens NoInternetActivity straight away.
 */
package com.mivolia.quotesapp

import android.net.ConnectivityManager
import android.view.animation.AnimationUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashTest {
    @Before
    fun setUp() = ApiStandIn.start()

    @Test
    fun onlineSplashOpensCategoryScreenAfterDelay() {
        goOnline()
        val splash = launchApp()
        // Nothing has started at 1900 ms, and something has at 2100 ms, so the delay lies between
        // 1.9 s and 2.1 s.
        idle(1900)
        assertEquals(null, shadowOf(splash).peekNextStartedActivity())
        idle(200)
        assertEquals(CategoryActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun offlineSplashOpensNoInternetScreen() {
        // With every network cleared there is no active network, which NetworkUtils counts as
        // offline.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).clearAllNetworks()
        val splash = launchApp()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(NoInternetActivity::class.java.name, next.component?.className)
        assertTrue(splash.isFinishing)
        // The started intent is passed to a real NoInternetActivity so its text can be checked.
        val screen = Robolectric.buildActivity(NoInternetActivity::class.java, next).setup().get()
        assertTrue(screen.findViewById<android.view.View>(R.id.main).texts().contains(screen.getString(R.string.no_internet)))
    }

    /** Every R.java field of a resource the app defines carries the id the resource table gives it. */
    @Test
    fun rJavaIdsMatchResourceTable() {
        var defined = 0
        // Each nested class of R is one resource type, and each of its fields is looked up by name
        // in that type of the table.
        for (type in R::class.java.declaredClasses) {
            // aapt v1 keeps 0x01 for attrs: R.anim.fade_in is an attr that refers to the animation.
            val tableType = if (type.simpleName == "anim") "attr" else type.simpleName
            for (field in type.declaredFields) {
                // Style names contain dots in resources but underscores in R fields, so the
                // underscores are turned back into dots before the lookup.
                val name = if (tableType == "style") field.name.replace('_', '.') else field.name
                val id = context.resources.getIdentifier(name, tableType, context.packageName)
                // getIdentifier returns 0 for a name it cannot find, and such fields are skipped
                // rather than failed.
                if (id == 0) continue
                defined++
                assertEquals("$tableType/$name", field.getInt(null), id)
            }
        }
        // Requiring more than 100 matches stops the test from passing when nothing was found.
        assertTrue(defined > 100)
        assertNotNull(AnimationUtils.loadAnimation(context, R.anim.fade_in))
    }
}
