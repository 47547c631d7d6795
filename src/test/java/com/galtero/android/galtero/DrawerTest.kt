/*
 * Checks the navigation drawer of MainActivity under Robolectric with a logged-in account. setUp
 * resets TestApp, stores a fresh account's token and starts the main screen. open selects a drawer
 * item and polls until the nav host's primary fragment has a view and matches the current
 * destination. It then returns that fragment, so tests can bind its view with the matching binding
 * class and click through it. Link items and images are checked by the view intent they start,
 * read through viewed.
 */
package com.galtero.android.galtero

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.ActionBar
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.FragmentNavigator
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.settings
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.TestApp.waitUntil
import com.galtero.android.galtero.databinding.FragmentEverythingYourKnowBinding
import com.galtero.android.galtero.databinding.FragmentHostPartyBinding
import com.galtero.android.galtero.databinding.FragmentStudioTeamBinding
import com.galtero.android.galtero.databinding.ItemDotTextBinding
import com.galtero.android.galtero.ui.MainActivity
import com.galtero.android.galtero.ui.SubscribeActivityV2
import com.galtero.android.galtero.ui.home.EverythingFragment
import com.galtero.android.galtero.ui.home.HomeFragment
import com.galtero.android.galtero.ui.home.HostingPartyFragment
import com.galtero.android.galtero.ui.home.StudioTeamsFragment
import com.galtero.android.galtero.ui.home.SubscribtionFragment
import com.galtero.android.galtero.ui.widget.DotTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class DrawerTest {

    private lateinit var main: MainActivity

    @Before
    fun setUp() {
        TestApp.reset()
        // The token is stored before the activity starts, so MainActivity is created with an
        // account already signed in.
        settings.token = TestApp.newAccount().second
        main = start(MainActivity::class.java)
    }

    private fun open(item: Int): Fragment {
        // The item runs as if tapped, but the new fragment may not exist yet, hence the polling
        // below.
        main.mBinding.navView.menu.performIdentifierAction(item, 0)
        var fragment: Fragment? = null
        waitUntil("destination $item") {
            // The nav host's child fragment manager holds the current destination's fragment;
            // takeIf skips one whose view is not yet created.
            fragment = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
                .childFragmentManager.primaryNavigationFragment?.takeIf { it.view != null }
            val destination = main.findNavController().currentDestination as FragmentNavigator.Destination
            // Both the destination id and the fragment class must match, so a fragment left over
            // from the previous destination does not end the wait early.
            destination.id == item && fragment?.javaClass?.name == destination.className
        }
        return fragment!!
    }

    private fun MainActivity.findNavController() = androidx.navigation.Navigation.findNavController(this, R.id.nav_host_fragment)

    /**
     * nextStarted gives the next started intent, and the also block asserts it is an ACTION_VIEW
     * before returning it.
     */
    private fun viewed(): Intent = nextStarted(main).also { assertEquals(Intent.ACTION_VIEW, it.action) }

    @Test
    fun drawerOpensEachDestinationWithTopLevelToolbar() {
        val destinations = mapOf(
            R.id.nav_everything to EverythingFragment::class.java,
            R.id.nav_hosting to HostingPartyFragment::class.java,
            R.id.nav_our_studio to StudioTeamsFragment::class.java,
            R.id.nav_subscribe to SubscribtionFragment::class.java,
            R.id.nav_home to HomeFragment::class.java,
        )
        val toolbar = main.mBinding.include.toolbar
        for ((item, type) in destinations) {
            assertEquals(type, open(item).javaClass)
            // Every destination, home included, is expected to show ic_menu as the navigation
            // icon, with the title shown and toolbarExtend hidden.
            assertEquals(R.drawable.ic_menu, shadowOf(toolbar.navigationIcon).createdFromResId)
            assertTrue(main.supportActionBar!!.displayOptions and ActionBar.DISPLAY_SHOW_TITLE != 0)
            assertEquals(View.GONE, main.mBinding.include.toolbarExtend.visibility)
        }
        // mapOf keeps insertion order, so home is opened last and its title is the one left on the
        // toolbar.
        assertEquals(main.getString(R.string.menu_home), toolbar.title.toString())
    }

    @Test
    fun drawerLinks() {
        val links = mapOf(
            R.id.nav_facebook to "https://www.facebook.com/examplestudio/",
            R.id.nav_instergram to "https://www.instagram.com/examplestudio/",
            R.id.nav_privacy to "https://studio.example/terms-and-conditions/",
        )
        for ((item, url) in links) {
            main.mBinding.navView.menu.performIdentifierAction(item, 0)
            assertEquals(url, viewed().dataString)
        }
    }

    @Test
    fun everythingSectionsExpandAndCollapseOnTheirOwn() {
        // Binding the fragment's existing view gives typed access to the same views the fragment
        // uses; nothing new is inflated.
        val binding = FragmentEverythingYourKnowBinding.bind(open(R.id.nav_everything).requireView())
        val sections = listOf(
            binding.tvSupplies to binding.includeSettingSupplies.root,
            binding.tvPaintsRequired to binding.includePaintsRequired.root,
            binding.tvSettingTheMood to binding.includeSettingTheMood.root,
        )
        // compoundDrawables index 2 is the right-hand drawable, where the heading's arrow is
        // expected.
        fun arrow(heading: TextView) = shadowOf(heading.compoundDrawables[2]).createdFromResId
        for ((heading, section) in sections) {
            heading.performClick()
            assertEquals(View.VISIBLE, section.visibility)
            assertEquals(R.drawable.arrow_up, arrow(heading))
            // Opening one section must leave the other two hidden, so each section toggles on its
            // own.
            sections.filter { it.first != heading }.forEach { assertEquals(View.GONE, it.second.visibility) }
            heading.performClick()
            assertEquals(View.GONE, section.visibility)
            assertEquals(R.drawable.arrow_down, arrow(heading))
        }
        val supplies = binding.includeSettingSupplies.root
        // Each child of the supplies section is a DotTextView whose first child is bound as an
        // item row with a text and a dot image.
        val items = (0 until supplies.childCount).map { ItemDotTextBinding.bind((supplies.getChildAt(it) as DotTextView).getChildAt(0)) }
        assertEquals(main.getString(R.string.t_shop_kits), items[0].text.text.toString())
        assertEquals(View.GONE, items[0].imageDot.visibility)
        assertEquals(main.getString(R.string.t_supply_canvas), items[1].text.text.toString())
        assertEquals(View.VISIBLE, items[1].imageDot.visibility)
    }

    @Test
    fun everythingCountriesAndSpotify() {
        val binding = FragmentEverythingYourKnowBinding.bind(open(R.id.nav_everything).requireView())
        // imageAu is left out here. It is tested below, where it opens SubscribeActivityV2 for an
        // unsubscribed user and shows a toast once subscribed.
        for (flag in listOf(binding.imageNz, binding.imageUk, binding.imageUs, binding.imageCa)) {
            ShadowToast.reset()
            flag.performClick()
            assertEquals(main.getString(R.string.t_comming_soon), ShadowToast.getTextOfLatestToast())
        }
        binding.imageAu.performClick()
        assertEquals(SubscribeActivityV2::class.java.name, nextStarted(main).component?.className)
        // Setting isSubscribed is enough for the same image to show the already-subscribed toast
        // instead of starting the subscribe screen.
        settings.isSubscribed = true
        binding.imageAu.performClick()
        assertEquals(main.getString(R.string.t_you_subscribed), ShadowToast.getTextOfLatestToast())
        binding.includeSettingTheMood.imageSpotify.performClick()
        assertEquals("https://open.spotify.com/user/example_user", viewed().dataString)
    }

    @Test
    fun hostingPartySharesBothStoreLinks() {
        val binding = FragmentHostPartyBinding.bind(open(R.id.nav_hosting).requireView())
        binding.buttonShareApp.performClick()
        val chooser = nextStarted(main)
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The share goes through a chooser, so the text is read from the wrapped intent in
        // EXTRA_INTENT.
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.contains("https://play.google.com/store/apps/details?id=com.galtero.android.galtero"))
        assertTrue(text.contains("https://apps.apple.com/app/idYOUR_APP_STORE_ID"))
        binding.imageViewShoptify.performClick()
        assertEquals("https://open.spotify.com/user/example-user", viewed().dataString)
    }

    @Test
    fun ourStudioShowsItsTexts() {
        val binding = FragmentStudioTeamBinding.bind(open(R.id.nav_our_studio).requireView())
        assertEquals(main.getString(R.string.t_our_studio), binding.tvOurStudio.text.toString())
        assertEquals(main.getString(R.string.t_thanks), binding.tvThanks.text.toString())
        // Opening this destination also sets the toolbar title to the menu item's label.
        assertEquals(main.getString(R.string.menu_our_studio), main.mBinding.include.toolbar.title.toString())
    }
}
