package com.mivolia.quotesapp

import android.app.Activity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start, outside the test run (README: mvn -q test -Dtest=AppStart): Robolectric is the Android
 * host. The app is launched as the launcher does, with the API stand-in serving the data; after
 * the splash's delay this prints the screen it reached and what it shows. It asserts nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {
    @Test
    fun start() {
        ApiStandIn.start()
        goOnline()
        val splash = launchApp()
        println("Splash shows: ${splash.window.decorView.texts()}")
        idle(2000)
        val next = shadowOf(splash).nextStartedActivity
        @Suppress("UNCHECKED_CAST")
        val screenClass = Class.forName(next.component!!.className) as Class<Activity>
        val screen = Robolectric.buildActivity(screenClass, next).setup().get()
        repeat(40) { idle(); Thread.sleep(50) }
        println("Splash finished: ${splash.isFinishing}. Screen reached: ${screenClass.simpleName}, showing:")
        screen.window.decorView.texts().filter { it.isNotBlank() }.forEach { println("  $it") }
    }
}
