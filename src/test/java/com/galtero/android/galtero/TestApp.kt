package com.galtero.android.galtero

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.utils.AppSetting
import kotlinx.coroutines.runBlocking
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration
import java.util.UUID

/**
 * Test helpers: the backend stand-in on this machine (RetrofitClient pointed at it), a clean app
 * state for each test, and waiting on the main looper while the app talks to the backend.
 */
object TestApp {
    val backend: BackendServer by lazy {
        BackendServer(0).also { System.setProperty("backend.url", it.url()) }
    }

    val context get() = RuntimeEnvironment.getApplication()

    val settings get() = AppSetting.getInstance(context)

    /** Starts the backend and forgets the singletons that held the previous test's application. */
    fun reset() {
        backend
        AppSetting.INSTANCE = null
        MyDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        BillingClient.clearTestPurchases()
        BackendServer.servePaintings(null)
    }

    /** Runs the main looper until the condition holds, for at most ten seconds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10))
            Thread.sleep(10)
        }
    }

    fun nextStarted(activity: Activity): Intent {
        var intent: Intent? = null
        waitUntil("an activity to start") {
            intent = shadowOf(activity).nextStartedActivity
            intent != null
        }
        return intent!!
    }

    fun <T : Activity> start(type: Class<T>, intent: Intent? = null): T =
        Robolectric.buildActivity(type, intent).setup().get()

    fun latestDialog(): Dialog? = ShadowDialog.getLatestDialog()

    fun dialogMessage(dialog: Dialog? = latestDialog()): String =
        dialog?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /** Registers a new account with the backend and returns its email and token. */
    fun newAccount(password: String = "secret1"): Pair<String, String> {
        val email = "painter-${UUID.randomUUID()}@example.com"
        val token = runBlocking { RetrofitClient.register(email, password, "4000") }.data!!.plainTextToken
        return email to token
    }
}
