/*
 * Shows one painting's thumbnail, position label and name, all read from the argument Bundle that
 * newInstance fills. Tapping the thumbnail navigates from the home destination to the painting
 * detail screen with the painting id, the name and a position one higher than the label uses.
 */
package com.galtero.android.galtero.ui.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.databinding.FragmentPaintingBinding
import com.galtero.android.galtero.utils.GlideApp

class PaintingAvatarFragment : Fragment() {
    var painting: Painting? = null
    /**
     * Set in onCreateView; reading it before the view is created throws.
     */
    lateinit var mBinding: FragmentPaintingBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentPaintingBinding.inflate(layoutInflater, container, false)
        arguments?.also {
            // getInt yields 0 for a missing key, so a fragment made without newInstance gets id
            // and position 0.
            val paintingId = it.getInt(ARG_PAINTING_ID)
            val paintingPosition = it.getInt(ARG_PAINTING_POSITION)
            val paintingName = it.getString(ARG_PAINTING_NAME, "")
            val paintingImage = it.getString(ARG_PAINTING_IMAGE)
            // Without an attached context nothing is bound and the thumbnail gets no click
            // listener.
            context?.let { c ->
                GlideApp.with(c).load(paintingImage).into(mBinding.imageViewThumnail)

                mBinding.tvPaintingNumber.text = c.getString(R.string.f_painting_pos, paintingPosition)
                mBinding.tvPaintingName.text = paintingName

                mBinding.imageViewThumnail.setOnClickListener {
                    // For a fragment created with pos 2, the label is formatted with 2 while the
                    // detail screen receives 3.
                    findNavController().navigate(
                        HomeFragmentDirections.actionNavHomeToFragmentPaintingDetail(
                            paintingId, paintingName, paintingPosition + 1
                        )
                    )
                }
            }
        }
        return mBinding.root
    }

    private fun presenter(p: Painting) {
        context?.let {
            GlideApp.with(it).load(p.thumbnail_url).into(mBinding.imageViewThumnail)
        }
    }

    companion object {
        const val ARG_PAINTING_ID = "arg_painting_id"
        const val ARG_PAINTING_IMAGE = "arg_painting_image"
        const val ARG_PAINTING_POSITION = "arg_painting_position"
        const val ARG_PAINTING_NAME = "arg_painting_name"

        /**
         * Values go into fragment arguments rather than fields so the platform restores them when
         * it recreates the fragment.
         */
        fun newInstance(id: Int, imageUri: String, pos: Int, name: String): PaintingAvatarFragment {
            return PaintingAvatarFragment().apply {
                arguments = Bundle().apply {
                    putInt(ARG_PAINTING_ID, id)
                    putString(ARG_PAINTING_IMAGE, imageUri)
                    putInt(ARG_PAINTING_POSITION, pos)
                    putString(ARG_PAINTING_NAME, name)
                }
            }
        }
    }
}
