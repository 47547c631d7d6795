/*
 * Shows the home screen: a video thumbnail whose play button opens an external link, and a
 * ViewPager2 carousel of paintings with a row of radio-button dots that follow the current page.
 * The host activity is stored in onAttach as a ToolbarInterface, which onCreateView then uses to
 * set up the toolbar, so attachment has to come first. Painting data comes from an activity-scoped
 * HomeViewModel LiveData observed with the view's lifecycle. Each emission toggles a progress bar;
 * success builds the dots, pager padding, adapter and page callback, while error shows a dialog.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.get
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.databinding.FragmentHomeBinding
import com.galtero.android.galtero.utils.AppUtils
import com.galtero.android.galtero.utils.GlideApp

class HomeFragment : Fragment() {
    /**
     * Assigned in onCreateView; because it is lateinit, reading it before then throws.
     */
    private lateinit var mBinding: FragmentHomeBinding
    lateinit var toolbarInterface: ToolbarInterface
    /**
     * Upper bound on the number of dots; every page at or past this index maps to the last dot.
     */
    val maxdot: Int = 16

    /**
     * Created on first access and scoped to the activity's ViewModelStore, so a recreated view of
     * this fragment gets the same instance back.
     */
    val viewModel: HomeViewModel by lazy {
        val factory = HomeViewModel.Factory(activity?.application!!)
        ViewModelProvider(activity?.viewModelStore!!, factory).get(HomeViewModel::class.java)
    }
    /**
     * Index of the selected dot, kept between 0 and maxdot - 1; it lives on the fragment, not the
     * view.
     */
    var currentPos = 0

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        mBinding = FragmentHomeBinding.inflate(layoutInflater, container, false)
        context?.let {
            toolbarInterface.onSetToolbar(
                    R.drawable.ic_menu,
                    isShowCenterLogo = false,
                    isShowTitle = true
            )

            val drawableMiniRequest = GlideApp.with(it).load(R.drawable.intro_thumbnail_small)
            drawableMiniRequest.into(mBinding.imageVideo)

            mBinding.imageViewPlay.setOnClickListener { pView ->
                AppUtils.openLink(it, "https://videos.example/intro-video.mp4")
            }

            // Observing with viewLifecycleOwner ties the observer to this view, so an old view
            // stops receiving updates and a recreated view registers its own observer.
            viewModel.liveDataPaintingList.observe(viewLifecycleOwner, Observer { resource ->
                mBinding.progressBar.visibility = if (resource.status == APIStatus.LOADING) View.VISIBLE else View.INVISIBLE

                when (resource.status) {
                    APIStatus.SUCCESS -> {
                        resource.data?.let { data ->
                            // Dots, pages and the page callback all come from the first list this
                            // view shows, so a later emission adds none of them again.
                            val isFirstList = mBinding.viewPager.adapter == null
                            // With 30 paintings in the first list, only indices 0 to 15 add a dot,
                            // which gives 16 dots.
                            data.forEachIndexed { index, paint ->
                                if (index < maxdot && isFirstList) {
                                    val radioView = MyRadioView(it)
                                    mBinding.radioGroup.addView(radioView)
                                }
                            }

                            val sectionsPagerAdapter = SectionsPagerAdapter(it, childFragmentManager, data)

                            // Keeps one page on each side laid out, which the neighbouring pages
                            // need because they are partly on screen.
                            mBinding.viewPager.offscreenPageLimit = 1

                            // Pad the inner RecyclerView so the neighbouring pages peek in at the sides
                            mBinding.viewPager.getChildAt(0).let {
                                val recyclerView = it as RecyclerView

                                val peekOffset = recyclerView.resources.getDimensionPixelOffset(R.dimen.peekOffset)
                                val halfPageMargin = recyclerView.resources.getDimensionPixelOffset(R.dimen.halfPageMargin)
                                // Each side is padded by both dimensions together; this runs on
                                // every success but sets the same values, so repeating it changes
                                // nothing.
                                val peek = halfPageMargin + peekOffset

                                recyclerView.setPadding(peek, 0, peek, 0)
                                recyclerView.clipToPadding = false
                            }

                            if (mBinding.viewPager.adapter == null) {
                                mBinding.viewPager.adapter = PaintingViewAdapter(data, this)
                            }


                            if (isFirstList) mBinding.viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                                override fun onPageScrollStateChanged(state: Int) {
                                    super.onPageScrollStateChanged(state)
                                }

                                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                                }

                                override fun onPageSelected(position: Int) {
                                    // Clamps to the last dot, so page 20 selects dot 15 and page 3
                                    // selects dot 3.
                                    currentPos = if (position >= maxdot)
                                        maxdot - 1
                                    else
                                        position

                                    mBinding.radioGroup.check(mBinding.radioGroup[currentPos].id)
                                }
                            })

                            // Selects the dot for the last known position, which stays on the
                            // fragment instance; an empty list has no dot to select.
                            mBinding.radioGroup.getChildAt(currentPos)?.let { dot -> mBinding.radioGroup.check(dot.id) }
                        }

                    }
                    // Shows the localized network-error text together with the resource message;
                    // LOADING has no branch here and only shows the progress bar above.
                    APIStatus.ERROR -> AppUtils.showErrorDialog(it, it.getString(R.string.err_network_error), resource.message)
                }
            })
        }

        return mBinding.root
    }

    /**
     * Android calls this before onCreateView, so toolbarInterface is set by then only if the host
     * implements ToolbarInterface.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarInterface) {
            toolbarInterface = context
        }
    }

    private val mAnimator =
            ViewPager2.PageTransformer { page: View, position: Float ->
                page.rotation = 0f

                val pageMargin = 350f // << This is where you manage the space between items
                page.translationY = 500f * Math.abs(position)
                page.translationX = pageMargin * Math.abs(position)
                page.scaleX = if (Math.abs(position) > 1) 0f else 1 - Math.abs(position)
                page.scaleY = if (Math.abs(position) > 1) 0f else 1 - Math.abs(position)
            }
}
