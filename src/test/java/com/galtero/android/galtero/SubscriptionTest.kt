/*
 * Robolectric tests of buying and restoring the monthly subscription on three screens: the
 * drawer's subscribe screen, SubscribeActivityV2 and SubscribeActivity. They use the billing stub
 * and the local backend. purchase hands the store a purchase and, when it is paid, tells the
 * backend to confirm it. buy follows the whole path on any screen: a tap with nothing owned gets
 * the store's error, a tap with a paid purchase gets the success dialog, and SplashActivity then
 * reads the expiry from the backend. Other tests cover a refused post, restoring an owned purchase
 * on start, and the expiry-date helpers.
 */
package com.galtero.android.galtero

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import backend.BackendServer
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.galtero.android.galtero.TestApp.dialogMessage
import com.galtero.android.galtero.TestApp.latestDialog
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.settings
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.TestApp.waitUntil
import com.galtero.android.galtero.databinding.ActivitySubscribBinding
import com.galtero.android.galtero.ui.MainActivity
import com.galtero.android.galtero.ui.SplashActivity
import com.galtero.android.galtero.ui.SubscribeActivity
import com.galtero.android.galtero.ui.SubscribeActivityV2
import com.galtero.android.galtero.utils.AppUtils
import com.google.gson.internal.LinkedTreeMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {

    /**
     * The button text expected once the stub's $5.99 price for subscribe_monthly_599 has loaded.
     */
    private val price = "Subscribe \$5.99 / month"

    @Before
    fun setUp() {
        // Each test gets a new account, so one test's subscription state does not reach the next
        // through the backend.
        TestApp.reset()
        settings.token = TestApp.newAccount().second
    }

    /** A purchase that the store stand-in owns; the backend confirms it when paid. */
    private fun purchase(paid: Boolean): Purchase {
        // A random token keeps purchases apart, because the backend lives for the whole test run.
        val purchase = Purchase("subscribe_monthly_599", "purchase-${UUID.randomUUID()}")
        BillingClient.giveTestPurchase(purchase)
        // Only a paid token is accepted when the app posts it to the backend; an unpaid one is
        // refused with code 422, as the refusal tests expect.
        if (paid) BackendServer.markPaid(purchase.purchaseToken)
        return purchase
    }

    private fun subscribeFragment(main: MainActivity): ActivitySubscribBinding {
        // Opens the drawer's subscribe destination without touching the drawer UI.
        main.mBinding.navView.menu.performIdentifierAction(R.id.nav_subscribe, 0)
        waitUntil("the subscribe screen") { main.findViewById<View>(R.id.button_subscribe) != null }
        // The binding root is three parents above the button, so this depends on the layout's
        // nesting.
        return ActivitySubscribBinding.bind(main.findViewById<View>(R.id.button_subscribe).parent.parent.parent as View)
    }

    private fun v2Binding(activity: SubscribeActivityV2): ActivitySubscribBinding {
        waitUntil("the subscribe fragment") { activity.findViewById<View>(R.id.button_subscribe) != null }
        return ActivitySubscribBinding.bind(activity.findViewById<View>(R.id.button_subscribe).parent.parent.parent as View)
    }

    /** Taps Subscribe without a purchase, then with one, and follows the success dialog to Splash. */
    private fun buy(activity: Activity, button: View, successMessage: String): Purchase {
        // The button becomes enabled with the price text once the product details have loaded.
        waitUntil("the price") { button.isEnabled && (button as android.widget.Button).text == price }
        button.performClick()
        // Nothing is owned yet, so the stub answers BILLING_UNAVAILABLE, which is 3, with its
        // debug message.
        waitUntil("the store's error") { dialogMessage() == "Billing error 3: The store is not available here" }

        // Now owned and paid, so the stub reports OK with this purchase and the backend accepts
        // it.
        val purchase = purchase(paid = true)
        button.performClick()
        waitUntil("the success dialog") { dialogMessage() == successMessage }
        (latestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(SplashActivity::class.java.name, nextStarted(activity).component?.className)
        // The saved token is cleared after the backend accepts it; refusedPostShowsFailureWithCode
        // shows it is kept after a refusal.
        assertEquals(null, settings.purchaseToken)
        // SplashActivity reads the new expiry date from the backend
        assertEquals(MainActivity::class.java.name, nextStarted(start(SplashActivity::class.java)).component?.className)
        // Set only by the splash's backend read that follows the purchase.
        assertTrue(settings.isSubscribed)
        return purchase
    }

    /** The terms and privacy links and the promo video of a subscribe screen. */
    private fun links(activity: Activity, binding: ActivitySubscribBinding, site: String) {
        binding.tvTerms.performClick()
        assertEquals("https://$site/terms-and-conditions/", nextStarted(activity).dataString)
        binding.tvPrivacy.performClick()
        assertEquals("https://$site/privacy-policy/", nextStarted(activity).dataString)
        binding.imagePlay.performClick()
        val video = nextStarted(activity)
        // Compares the URL and the MIME type together.
        assertEquals("https://media.example/subscription-video.mp4" to "video/*", video.dataString to video.type)
    }

    @Test
    fun subscribeInDrawer() {
        val main = start(MainActivity::class.java)
        val binding = subscribeFragment(main)
        links(main, binding, "shop.example")
        val purchase = buy(main, binding.buttonSubscribe, TestApp.context.getString(R.string.t_subscribe_successfully))
        // A successful purchase is also acknowledged with the store.
        assertTrue(purchase.isAcknowledged)
    }

    @Test
    fun refusedPostShowsFailureWithCode() {
        val main = start(MainActivity::class.java)
        val binding = subscribeFragment(main)
        waitUntil("the price") { binding.buttonSubscribe.isEnabled }
        val purchase = purchase(paid = false)
        binding.buttonSubscribe.performClick()
        // The backend's refusal of the unpaid token shows up in the dialog as code422.
        waitUntil("the failure dialog") { dialogMessage().contains("code422") }
        // The refused purchase's token stays in settings.
        assertEquals(purchase.purchaseToken, settings.purchaseToken)
    }

    @Test
    fun subscribeScreenV2() {
        val activity = start(SubscribeActivityV2::class.java)
        links(activity, v2Binding(activity), "company.example")
        buy(activity, v2Binding(activity).buttonSubscribe, TestApp.context.getString(R.string.t_subscribe_successfully))
    }

    @Test
    fun subscribeScreenV2ClosesAndRefusesUnpaidPost() {
        val activity = start(SubscribeActivityV2::class.java)
        val binding = v2Binding(activity)
        waitUntil("the price") { binding.buttonSubscribe.isEnabled }
        purchase(paid = false)
        binding.buttonSubscribe.performClick()
        waitUntil("the failure dialog") { dialogMessage().contains("code422") }
        binding.imageClose.performClick()
        // The close icon finishes the screen, even after a failed purchase.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun oldSubscribeScreen() {
        val activity = start(SubscribeActivity::class.java)
        // Expects an empty message, which dialogMessage also returns for a dialog that has no
        // message view.
        buy(activity, activity.mBinding.buttonSubscribe, "")
    }

    @Test
    fun restoreOnStartFollowsBackendExpiry() {
        // An owned and paid purchase is restored when MainActivity starts, and is acknowledged.
        val paid = purchase(paid = true)
        start(MainActivity::class.java)
        waitUntil("the restored subscription") { settings.isSubscribed }
        assertTrue(paid.isAcknowledged)

        // Starts again with only an unpaid purchase; the store still acknowledges it, but
        // isSubscribed, true from the first half, must become false.
        BillingClient.clearTestPurchases()
        val unpaid = purchase(paid = false)
        start(MainActivity::class.java)
        waitUntil("the acknowledgement") { unpaid.isAcknowledged }
        // Gives the backend's refusal time to arrive before the final check.
        Thread.sleep(300)
        waitUntil("the backend's answer") { true }
        assertFalse(settings.isSubscribed)
    }

    @Test
    fun restoreOnSubscribeScreenClosesIt() {
        purchase(paid = true)
        val activity = start(SubscribeActivityV2::class.java)
        // On SubscribeActivityV2 a restored subscription also finishes the screen.
        waitUntil("the restored subscription") { settings.isSubscribed && activity.isFinishing }
    }

    @Test
    fun expiryDates() {
        val attributes = LinkedTreeMap<String, Any>()
        // A map with no android_expires_at key counts as invalid; a past date is invalid, a
        // far-future one valid, and a null string invalid.
        assertFalse(AppUtils.isValid(attributes as Any?))
        attributes["android_expires_at"] = "2020-01-01 00:00:00"
        assertFalse(AppUtils.isValid(attributes as Any?))
        attributes["android_expires_at"] = "2999-01-01 00:00:00"
        assertTrue(AppUtils.isValid(attributes as Any?))
        assertFalse(AppUtils.isValid(null as String?))
        // 1577836800000 ms is 2020-01-01 00:00:00 UTC, so the server string is expected to be read
        // as UTC.
        assertEquals(1577836800000, AppUtils.getDateWithServerTimeStamp("2020-01-01 00:00:00").time)
    }
}
