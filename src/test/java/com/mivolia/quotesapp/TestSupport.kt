package com.mivolia.quotesapp

import android.content.ClipboardManager
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.io.IOException
import java.net.Socket
import java.time.Duration

/** Starts the quotes API stand-in (stubs/api, json-server on loopback) and points the app at it. */
object ApiStandIn {
    const val PORT = 3210
    private var process: Process? = null

    init {
        Runtime.getRuntime().addShutdownHook(Thread { process?.destroy() })
    }

    fun start() {
        // Retrofit hands callbacks to the main looper only on Android's VM, as a device does.
        System.setProperty("java.vm.name", "Dalvik")
        System.setProperty("quotes.api.url", "http://127.0.0.1:$PORT/")
        if (answers()) return
        process = ProcessBuilder("node", "node_modules/json-server/lib/cli/bin.js", "--host", "127.0.0.1", "--port", "$PORT", "db.json")
            .directory(File("stubs/api")).redirectErrorStream(true).redirectOutput(File("target/api-stand-in.log")).start()
        repeat(100) { if (answers()) return; Thread.sleep(100) }
        error("the API stand-in did not start: see target/api-stand-in.log")
    }

    /** Runs [block] with the stand-in stopped, then starts it again. */
    fun whileStopped(block: () -> Unit) {
        process?.destroy(); process?.waitFor(); process = null
        try { block() } finally { start() }
    }

    private fun answers() = try { Socket("127.0.0.1", PORT).close(); true } catch (e: IOException) { false }
}

val context: Context get() = RuntimeEnvironment.getApplication()

/** Robolectric's default network lacks the internet capability that a connected device reports. */
fun goOnline() {
    val connectivity = context.getSystemService(ConnectivityManager::class.java)
    val capabilities = ShadowNetworkCapabilities.newInstance()
    shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
}

/** Starts MainActivity with the intent the launcher sends. */
fun launchApp(): MainActivity = Robolectric.buildActivity(
    MainActivity::class.java,
    context.packageManager.getLaunchIntentForPackage(context.packageName)
).setup().get()

fun idle(millis: Long = 50) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

/** Idles the main looper while background work (HTTP) goes on, until [done] holds. */
fun waitFor(done: () -> Boolean) {
    repeat(100) { idle(); if (done()) return; Thread.sleep(50) }
    error("condition not met")
}

fun lastToast(): String? = ShadowToast.getTextOfLatestToast()?.toString()

fun clipText(): String? =
    context.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

fun RecyclerView.rows(): List<View> = (0 until childCount).map { getChildAt(it) }

/** The texts that [this] shows, hidden views left out. */
fun View.texts(): List<String> = when {
    visibility != View.VISIBLE -> emptyList()
    this is TextView -> listOf(text.toString())
    this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
    else -> emptyList()
}
