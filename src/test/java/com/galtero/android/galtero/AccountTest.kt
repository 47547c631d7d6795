/*
 * Drives the login and registration screens under Robolectric, checking what each screen stores
 * and where it sends the user. register and logIn fill a freshly started activity's fields and
 * click its button. afterSplash then starts SplashActivity and reports the screen it opens next,
 * which shows whether the stored token counts as logged in. TestApp.reset runs before each test,
 * so every test starts from the same shared state, with accounts made through TestApp.newAccount.
 */
package com.galtero.android.galtero

import android.view.View
import com.galtero.android.galtero.TestApp.dialogMessage
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.settings
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.TestApp.waitUntil
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.ui.LoginActivity
import com.galtero.android.galtero.ui.MainActivity
import com.galtero.android.galtero.ui.RegisterActivity
import com.galtero.android.galtero.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AccountTest {

    @Before
    fun setUp() = TestApp.reset()

    private fun register(email: String, password: String, postcode: String): RegisterActivity {
        val activity = start(RegisterActivity::class.java)
        activity.mBinding.editTextEmail.setText(email)
        activity.mBinding.editTextPassword.setText(password)
        activity.mBinding.editTextPostcode.setText(postcode)
        // The click runs the screen's checks and, if they pass, its request. Callers then inspect
        // the dialog, the token or the next started activity.
        activity.mBinding.buttonLogIn.performClick()
        return activity
    }

    private fun logIn(email: String, password: String): LoginActivity {
        val activity = start(LoginActivity::class.java)
        activity.mBinding.editTextEmail.setText(email)
        activity.mBinding.editTextPassword.setText(password)
        activity.mBinding.buttonLogIn.performClick()
        return activity
    }

    /** Follows SplashActivity with the stored token to the screen that it opens. */
    private fun afterSplash(): String? = nextStarted(start(SplashActivity::class.java)).component?.className

    @Test
    fun registerStoresTokenLogsSignUpAndReachesMain() {
        // nanoTime makes the address new on every run, so the server never answers that it is
        // taken.
        val activity = register("new-${System.nanoTime()}@example.com", "secret1", "4000")
        assertEquals(SplashActivity::class.java.name, nextStarted(activity).component?.className)
        // The token must read Bearer, digits, a bar, then word characters, for example Bearer
        // 12|abcXYZ.
        assertTrue(settings.token!!.matches(Regex("Bearer \\d+\\|\\w+")))
        // The sign-up event is checked through log lines written under the FirebaseAnalytics tag,
        // with the new address among its values.
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg.startsWith("sign_up {email=new-") })
        assertEquals(MainActivity::class.java.name, afterSplash())
    }

    @Test
    fun registerRefusesEachBadInputWithItsOwnDialogAndPostsNothing() {
        // Each case spoils one field. five5 has five characters against secret1's seven, and draws
        // the register-specific password message.
        val cases = listOf(
            Triple(" ", "secret1", "4000") to R.string.err_email_address_invalid,
            Triple("not-an-email", "secret1", "4000") to R.string.err_email_address_format_invalid,
            Triple("a@example.com", "five5", "4000") to R.string.err_password_invalid_register,
            Triple("a@example.com", "secret1", " ") to R.string.err_postcode_invalid,
        )
        for ((input, message) in cases) {
            val activity = register(input.first, input.second, input.third)
            assertEquals(TestApp.context.getString(message), dialogMessage())
            // An invisible progress bar and no next activity are what the test takes as nothing
            // having been posted.
            assertEquals(View.INVISIBLE, activity.mBinding.progressBar.visibility)
            assertNull(shadowOf(activity).nextStartedActivity)
        }
    }

    @Test
    fun registerShowsServerRefusalWithCodeAndMessage() {
        // newAccount registers the address first, so this second registration is refused with code
        // 422.
        val (email, _) = TestApp.newAccount()
        val activity = register(email, "secret1", "4000")
        // The refusal comes back asynchronously, so the test polls until the dialog shows the code
        // before reading the message.
        waitUntil("the refusal dialog") { dialogMessage().contains("code:422") }
        assertTrue(dialogMessage().contains("The email has already been taken."))
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(settings.token)
    }

    @Test
    fun logInStoresBearerTokenAndReachesMain() {
        val (email, _) = TestApp.newAccount("secret1")
        val activity = logIn(email, "secret1")
        assertEquals(SplashActivity::class.java.name, nextStarted(activity).component?.className)
        assertTrue(settings.token!!.startsWith("Bearer "))
        assertEquals(MainActivity::class.java.name, afterSplash())
    }

    @Test
    fun logInRefusals() {
        // Blank email and blank password are refused with their own messages. The password message
        // here differs from the one used on registration.
        logIn("", "secret1")
        assertEquals(TestApp.context.getString(R.string.err_email_address_invalid), dialogMessage())
        logIn("a@example.com", " ")
        assertEquals(TestApp.context.getString(R.string.err_password_invalid), dialogMessage())

        val (email, _) = TestApp.newAccount("secret1")
        val activity = logIn(email, "wrong-password")
        waitUntil("the refusal dialog") { dialogMessage().contains("code:422") }
        assertNull(shadowOf(activity).nextStartedActivity)
        assertNull(settings.token)
    }

    @Test
    fun linksBetweenLoginAndRegister() {
        val login = start(LoginActivity::class.java)
        assertEquals("v1.20", login.mBinding.tvVersion.text.toString())
        login.mBinding.textViewForgetPassword.performClick()
        assertEquals("https://app.example/password/reset", nextStarted(login).dataString)
        login.mBinding.textViewNoAccount.performClick()
        assertEquals(RegisterActivity::class.java.name, nextStarted(login).component?.className)
        val register = start(RegisterActivity::class.java)
        register.mBinding.textViewNoAccount.performClick()
        assertEquals(LoginActivity::class.java.name, nextStarted(register).component?.className)
    }

    @Test
    fun logOutFromDrawerClearsEverythingAndRestartsAtSplash() {
        settings.token = TestApp.newAccount().second
        settings.isSubscribed = true
        val main = start(MainActivity::class.java)
        // Waits for the paintings to be stored, so the logout below has both settings and database
        // rows to clear.
        waitUntil("the stored paintings") { settings.paintings.isNotEmpty() }
        main.mBinding.navView.menu.performIdentifierAction(R.id.nav_logout, 0)
        // Logout asks for confirmation; clicking the positive button of the latest AlertDialog
        // confirms it.
        ShadowDialog.getLatestDialog().let { it as androidx.appcompat.app.AlertDialog }
            .getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(SplashActivity::class.java.name, nextStarted(main).component?.className)
        assertNull(settings.token)
        assertTrue(!settings.isSubscribed)
        assertTrue(settings.paintings.isEmpty())
        // getAll runs inside runBlocking, so the check waits for the database read to finish.
        assertTrue(runBlocking { MyDatabase.getInstance(TestApp.context).paintingDao().getAll() }.isEmpty())
        // With the token gone, the splash screen now sends the user to login instead of main.
        assertEquals(LoginActivity::class.java.name, afterSplash())
    }
}
