/*
 * Builds a screen with three collapsible sections and a row of image buttons. Tapping a section
 * title flips that title's own ClickListener state, shows or hides the matching included layout
 * and swaps the arrow. Four images only show a coming-soon toast. imageAu checks the isSubscribed
 * flag in AppSetting and either says the user is subscribed or opens SubscribeActivityV2. The
 * toolbar is set through the host activity, which onAttach captures before onCreateView runs.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.galtero.android.galtero.R
import com.galtero.android.galtero.databinding.FragmentEverythingYourKnowBinding
import com.galtero.android.galtero.ui.SubscribeActivityV2
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils

class EverythingFragment : Fragment() {

    private lateinit var mBinding: FragmentEverythingYourKnowBinding
    /**
     * The host must implement ToolbarInterface, because this is set only in onAttach and is read
     * in onCreateView.
     */
    lateinit var toolbarInterface: ToolbarInterface

    val comingSoon = View.OnClickListener {
        Toast.makeText(context, getString(R.string.t_comming_soon), Toast.LENGTH_LONG).show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {

        mBinding = FragmentEverythingYourKnowBinding.inflate(layoutInflater, container, false)
        toolbarInterface.onSetToolbar(R.drawable.ic_menu, true, false, null, null)
        mBinding.apply {
            // Each title gets its own listener, so each section keeps separate state. Since expand
            // starts false, the first tap shows the section with an up arrow.
            tvSupplies.setOnClickListener(ClickListener(includeSettingSupplies.root))
            tvPaintsRequired.setOnClickListener(ClickListener(includePaintsRequired.root))
            tvSettingTheMood.setOnClickListener(ClickListener(includeSettingTheMood.root))

            imageNz.setOnClickListener(comingSoon)
            imageUk.setOnClickListener(comingSoon)
            imageUs.setOnClickListener(comingSoon)
            imageCa.setOnClickListener(comingSoon)

            imageAu.setOnClickListener {
                // context is null once the fragment is detached, so taps then do nothing.
                context?.let { context ->
                    if(AppSetting.getInstance(context)?.isSubscribed == true) {
                        Toast.makeText(context, getString(R.string.t_you_subscribed), Toast.LENGTH_LONG).show()
                    } else {
                        val gotoSubscribe = Intent(context, SubscribeActivityV2::class.java)
                        startActivity(gotoSubscribe)
                    }
                }
            }
            includeSettingTheMood.imageSpotify.setOnClickListener {
                context?.let {
                    AppUtils.openLink(it, "https://open.spotify.com/user/example_user")
                }
            }
        }

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(context is ToolbarInterface) toolbarInterface = context
    }

    inner class ClickListener(val innerView: View) : View.OnClickListener {

        var expand = false

        override fun onClick(v: View?) {
            expand = !expand
            innerView.visibility = if (expand) View.VISIBLE else View.GONE

            // Visibility always toggles, but the arrow is redrawn only while attached. The cast
            // requires v to be a TextView.
            context?.let { context ->
                val visual = AppUtils.colouredDrawable(
                    context,
                    if (!expand) R.drawable.arrow_down else R.drawable.arrow_up,
                    R.color.colorTextBlack
                )

                (v as TextView).setCompoundDrawablesWithIntrinsicBounds(null, null,
                    visual, null)
            }
        }
    }

}
