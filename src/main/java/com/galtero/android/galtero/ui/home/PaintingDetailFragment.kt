/*
 * Shows one painting's thumbnail and HTML description and lets the user start its video. onAttach
 * stores the host activity as ToolbarInterface and PlayVideoInterface when it implements them.
 * onCreateView then reads the navigation arguments and inflates the layout. A coroutine loads the
 * painting from the local database, passes it to the toolbar callback and binds the views. A tap
 * on play logs an analytics event and hands the video URL back to the host.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.galtero.android.galtero.R
import com.galtero.android.galtero.databinding.FragmentPaintingPageBinding
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.utils.AppUtils
import com.galtero.android.galtero.utils.GlideApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.launch

class PaintingDetailFragment : Fragment() {
    companion object {
        const val ARG_PAINTING_ID = "arg_painting_id"
        /**
         * Stores the id in the arguments under ARG_PAINTING_ID, while args reads the keys
         * paintingId, paintName and paintPos.
         */
        fun newInstance(id: Int): PaintingDetailFragment {
            val fragment = PaintingDetailFragment()
            val args = Bundle()
            args.putInt(ARG_PAINTING_ID, id)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Set in onAttach only when the host implements ToolbarInterface; reading it before then
     * throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarInterface: ToolbarInterface
    /**
     * Built from the fragment's arguments through PaintingDetailFragmentArgs.fromBundle on first
     * access.
     */
    val args: PaintingDetailFragmentArgs by navArgs()

    private lateinit var mBinding: FragmentPaintingPageBinding
    /**
     * Like toolbarInterface, this is assigned only when the host implements PlayVideoInterface.
     */
    lateinit var playVideoInterface: PlayVideoInterface
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = FragmentPaintingPageBinding.inflate(layoutInflater, container, false)
        firebaseAnalytics = Firebase.analytics
        val paintingId = args.paintingId
        val paintName = args.paintName
        val paintPos = args.paintPos
        // The coroutine runs in the fragment's lifecycle scope, so it is cancelled when the
        // fragment is destroyed.
        context?.let { ctx ->
            lifecycleScope.launch {
                val db = MyDatabase.getInstance(ctx)
                val paintingDao = db.paintingDao()
                val paint = paintingDao.getPainting(paintingId)
                // The toolbar is configured even when no painting matches the id, and painting is
                // then null.
                toolbarInterface.onSetToolbar(
                    R.drawable.ic_arrow_back_ios,
                    isShowTitle = false,
                    isShowCenterLogo = false,
                    painting = paint, pos = paintPos
                )
                // With a null painting, the image, description and play button are left unbound.
                paint?.let {
                    GlideApp.with(ctx).load(it.thumbnail_url).into(mBinding.imageViewThumnail)
                    mBinding.imageViewPlay.setOnClickListener {
                        // A missing video URL shows a toast instead, so the analytics event is
                        // logged only for playbacks that go ahead.
                        if (paint.video_url == null) {
                            Toast.makeText(ctx, getString(R.string.t_video_invalid), Toast.LENGTH_LONG).show()
                        } else {
                            firebaseAnalytics.logEvent("started_video") {
                                param("painting_name", paint.name ?: "")
                            }
                            playVideoInterface.onPlayVideo(paint.video_url)
                        }
                    }
                    // The description is rendered as HTML, and a null description becomes empty
                    // text.
                    mBinding.tvDes.text = AppUtils.htmlSpanned(paint.description ?: "")
                }
            }


        }
        return mBinding.root
    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarInterface)
            toolbarInterface = context
        if (context is PlayVideoInterface) {
            playVideoInterface = context
        }
    }
}
