/*
 * Robolectric tests of where SplashActivity goes, based on the stored token. With no token it goes
 * to LoginActivity. With a token the backend accepts it goes to MainActivity and sets isSubscribed
 * from the account, which is false for a new account. With a refused token it toasts the backend's
 * message and goes to login.
 */
package com.galtero.android.galtero

import android.os.Looper
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.settings
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.ui.LoginActivity
import com.galtero.android.galtero.ui.MainActivity
import com.galtero.android.galtero.ui.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() = TestApp.reset()

    @Test
    fun withoutTokenSplashGoesToLogin() {
        val splash = start(SplashActivity::class.java)
        // Advances the main looper by 300 ms, which this test expects to be enough for the splash
        // to start login without any backend reply.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertEquals(LoginActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }

    @Test
    fun knownTokenGoesToMainUnsubscribed() {
        settings.token = TestApp.newAccount().second
        // Set true first so the final false shows that the splash overwrote it from the backend.
        settings.isSubscribed = true
        val next = nextStarted(start(SplashActivity::class.java))
        assertEquals(MainActivity::class.java.name, next.component?.className)
        assertFalse(settings.isSubscribed)
    }

    @Test
    fun refusedTokenShowsMessageAndGoesToLogin() {
        // A token the backend refuses; its message is shown in a toast.
        settings.token = "1|unknown"
        val next = nextStarted(start(SplashActivity::class.java))
        assertEquals(LoginActivity::class.java.name, next.component?.className)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Unauthenticated."))
    }
}
