/*
 * Robolectric tests of the home pager, the stored painting list and the painting detail page, run
 * against the local backend. Each test starts from TestApp.reset, usually with a token from a
 * freshly registered account. It then starts MainActivity and steps the main looper with waitUntil
 * until the views or settings reach the state under test. shownFragment and homeBinding read
 * whatever fragment the nav host shows at that moment. emissions watches a HomeViewModel directly,
 * without any activity. Detail tests go through openDetail, which taps a real pager page so the
 * navigation arguments come from the app itself.
 */
package com.galtero.android.galtero

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import com.galtero.android.galtero.TestApp.dialogMessage
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.settings
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.TestApp.waitUntil
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.Resource
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.databinding.FragmentHomeBinding
import com.galtero.android.galtero.databinding.FragmentPaintingBinding
import com.galtero.android.galtero.databinding.FragmentPaintingPageBinding
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.ui.MainActivity
import com.galtero.android.galtero.ui.SubscribeActivityV2
import com.galtero.android.galtero.ui.home.HomeFragmentDirections
import com.galtero.android.galtero.ui.home.HomeViewModel
import com.galtero.android.galtero.ui.home.PaintingDetailFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PaintingsTest {

    @Before
    fun setUp() = TestApp.reset()

    /**
     * The nav host keeps its current destination in its child fragment manager, so index 0 there
     * is the fragment on screen; the !! fails the test if the host is missing.
     */
    private fun shownFragment(main: MainActivity): Fragment =
        main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.fragments[0]

    /**
     * Binds again on every call, so callers see the fragment shown right now and not one captured
     * earlier.
     */
    private fun homeBinding(main: MainActivity) = FragmentHomeBinding.bind(shownFragment(main).requireView())

    /**
     * The observer is never removed, so the returned list keeps growing after this returns;
     * storedListIsShownFirst relies on that to check that no second value arrived.
     */
    private fun emissions(model: HomeViewModel, count: Int): List<Resource<List<Painting>>> {
        val seen = mutableListOf<Resource<List<Painting>>>()
        model.liveDataPaintingList.observeForever { seen.add(it) }
        waitUntil("$count emissions") { seen.size >= count }
        return seen
    }

    @Test
    fun homeShowsBackendPaintingsWithDotsAndPages() {
        // A token the backend has just issued, so the home screen gets a successful list.
        settings.token = TestApp.newAccount().second
        val main = start(MainActivity::class.java)
        // ViewPager2 holds its pages in an inner RecyclerView, its first child; each painting page
        // is a child of that.
        val pager = homeBinding(main).viewPager.getChildAt(0) as RecyclerView
        // The backend's default list has three paintings, ids 11, 12 and 13, as
        // storedListIsShownFirst shows.
        waitUntil("the pages") { pager.childCount == 3 }
        // One radio dot per painting.
        assertEquals(3, homeBinding(main).radioGroup.childCount)
        val second = FragmentPaintingBinding.bind(pager.getChildAt(1))
        // Page index 1 is labelled "2 /", so the shown position is one-based.
        assertEquals("2 /", second.tvPaintingNumber.text.toString())
        assertEquals("Harbour lights", second.tvPaintingName.text.toString())
        waitUntil("the thumbnail") { second.imageViewThumnail.drawable != null }
    }

    /** Fails if the block, or the main looper's work that it leaves, ends in an uncaught exception. */
    private fun assertNoCrash(block: () -> Unit) {
        val crashes = mutableListOf<Throwable>()
        // In Robolectric the main looper runs on the test thread, so crashes in posted work reach
        // this handler instead of ending the test early.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            block()
            waitUntil("the main looper to settle") { true }
        } finally {
            // Cleared even when the block fails, so the handler does not catch later tests'
            // exceptions.
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        // Comparing with an empty list puts every caught throwable into the failure message.
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun emptyBackendListEndsLoadingWithNoDots() {
        BackendServer.servePaintings("[]")
        settings.token = TestApp.newAccount().second
        assertNoCrash {
            val main = start(MainActivity::class.java)
            // INVISIBLE on the progress bar is the sign that loading has ended; with zero
            // paintings no dots are added.
            waitUntil("loading to end") { homeBinding(main).progressBar.visibility == View.INVISIBLE }
            assertEquals(0, homeBinding(main).radioGroup.childCount)
        }
    }

    @Test
    fun homeErrorsAndLinks() {
        // The backend refuses this token, so loading ends in its "Unauthenticated." error dialog.
        settings.token = "1|unknown"
        // Twenty paintings stored in settings; the assertion below expects only 16 dots for them.
        settings.paintings = (1..20).map { Painting(it, null, null, "Painting $it", null, null) }
        val main = start(MainActivity::class.java)
        waitUntil("the error dialog") { dialogMessage().contains("Unauthenticated.") }
        assertEquals(16, homeBinding(main).radioGroup.childCount)

        // The home play button opens the intro video with a plain ACTION_VIEW intent.
        homeBinding(main).imageViewPlay.performClick()
        val intent = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://videos.example/intro-video.mp4", intent.dataString)
    }

    @Test
    fun storedListIsShownFirstOnNextStartAndNotWrittenAgain() {
        settings.token = TestApp.newAccount().second
        // The first model emits LOADING and then the backend's three paintings.
        val first = emissions(HomeViewModel(TestApp.context), 2)
        assertEquals(APIStatus.LOADING, first[0].status)
        assertEquals(listOf(11, 12, 13), first[1].data!!.map { it.id })
        // The list reaches settings after it is emitted, so the test waits for the write before
        // reading it.
        waitUntil("the stored list") { settings.paintings == first[1].data }

        val dao = MyDatabase.getInstance(TestApp.context).paintingDao()
        val stored = runBlocking { dao.getAll() }.sortedBy { it.id }
        assertEquals(first[1].data, stored)
        // Sorted by id, paintings 11, 12 and 13 keep two videos, a null list and an empty list, so
        // null and empty both survive storage.
        assertEquals(listOf(2, null, 0), stored.map { it.painting_videos?.size })
        // With the database emptied, the next model's list cannot come from its rows.
        runBlocking { dao.deleteAll() }
        val next = emissions(HomeViewModel(TestApp.context), 1)
        // A second model starts directly with SUCCESS carrying the stored list; there is no
        // LOADING first.
        assertEquals(APIStatus.SUCCESS, next[0].status)
        assertEquals(first[1].data, next[0].data)
        Thread.sleep(500)
        waitUntil("the backend's answer") { true }
        // Still a single value, so the backend's later answer is not emitted again.
        assertEquals(1, next.size)
        // The database stays empty, so that answer is not written back.
        assertEquals(0, runBlocking { dao.getAll() }.size)
    }

    /**
     * Returns the activity and the detail fragment for the page at position, once the painting bar
     * is visible.
     */
    private fun openDetail(position: Int): Pair<MainActivity, PaintingDetailFragment> {
        settings.token = TestApp.newAccount().second
        val main = start(MainActivity::class.java)
        val pager = homeBinding(main).viewPager.getChildAt(0) as RecyclerView
        // The detail page reads the painting from the stored list, so the helper waits for both
        // the pages and that list.
        waitUntil("the pages and the stored list") { pager.childCount == 3 && settings.paintings.size == 3 }
        (pager.layoutManager!!.getChildAt(position) as View).findViewById<View>(R.id.imageView_thumnail).performClick()
        waitUntil("the detail page") { shownFragment(main) is PaintingDetailFragment }
        val detail = shownFragment(main) as PaintingDetailFragment
        waitUntil("the painting bar") { main.mBinding.include.toolbarExtend.visibility == View.VISIBLE }
        return main to detail
    }

    @Test
    fun detailReadsStoredPaintingAndGatesItsVideo() {
        val (main, detail) = openDetail(1)
        // The tapped page passes id 12, its name and the one-based position 2.
        assertEquals(12, detail.args.paintingId)
        assertEquals("Harbour lights", detail.args.paintName)
        assertEquals(2, detail.args.paintPos)
        assertEquals("2 /", main.mBinding.include.tvPaintingPos.text.toString())
        assertEquals("Harbour lights", main.mBinding.include.tvPaintingName.text.toString())
        // On the detail page the toolbar shows the back arrow.
        assertEquals(R.drawable.ic_arrow_back_ios, shadowOf(main.mBinding.include.toolbar.navigationIcon).createdFromResId)
        val page = FragmentPaintingPageBinding.bind(detail.requireView())
        assertEquals("Boats and reflections on the night water.", page.tvDes.text.toString().trim())
        waitUntil("the thumbnail") { page.imageViewThumnail.drawable != null }

        // The new account is not subscribed, so tapping play opens the subscribe screen and logs
        // the analytics event through the log-writing FirebaseAnalytics.
        page.imageViewPlay.performClick()
        assertEquals(SubscribeActivityV2::class.java.name, nextStarted(main).component?.className)
        assertTrue(ShadowLog.getLogsForTag("FirebaseAnalytics").any { it.msg == "started_video {painting_name=Harbour lights}" })

        settings.isSubscribed = true
        page.imageViewPlay.performClick()
        val play = nextStarted(main)
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals("https://videos.example/harbour.mp4", play.dataString)
        assertEquals("video/*", play.type)
    }

    @Test
    fun detailOfPaintingNotStoredShowsNoPaintingBar() {
        settings.token = TestApp.newAccount().second
        val main = start(MainActivity::class.java)
        assertNoCrash {
            // Goes straight to id 999, which is not in the stored list, bypassing the pager.
            main.findNavController(R.id.nav_host_fragment)
                .navigate(HomeFragmentDirections.actionNavHomeToFragmentPaintingDetail(999, "Missing", 1))
            val toolbar = main.mBinding.include.toolbar
            waitUntil("the back indicator") { shadowOf(toolbar.navigationIcon).createdFromResId == R.drawable.ic_arrow_back_ios }
        }
        // With no stored painting the bar stays GONE and the description stays empty.
        assertEquals(View.GONE, main.mBinding.include.toolbarExtend.visibility)
        assertEquals("", FragmentPaintingPageBinding.bind(shownFragment(main).requireView()).tvDes.text.toString())
    }

    @Test
    fun paintingWithoutVideoShowsToast() {
        // Position 2 is id 13, stored with an empty painting_videos list.
        val (main, detail) = openDetail(2)
        settings.isSubscribed = true
        FragmentPaintingPageBinding.bind(detail.requireView()).imageViewPlay.performClick()
        assertEquals(TestApp.context.getString(R.string.t_video_invalid), ShadowToast.getTextOfLatestToast())
        // Only the toast appears; no activity is started.
        assertEquals(null, shadowOf(main).nextStartedActivity)
    }
}
