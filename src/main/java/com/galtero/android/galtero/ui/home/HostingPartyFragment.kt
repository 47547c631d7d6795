/*
 * Shows the hosting-party screen, asks the host activity to set its toolbar, and wires one button
 * to share the app and one image to open a fixed external link. onAttach stores the host as
 * ToolbarInterface before onCreateView uses it, so the host must implement that interface or the
 * lateinit access throws.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galtero.android.galtero.R
import com.galtero.android.galtero.databinding.FragmentHostPartyBinding
import com.galtero.android.galtero.utils.AppUtils

class HostingPartyFragment : Fragment() {
    private lateinit var mBinding: FragmentHostPartyBinding
    lateinit var toolbarInterface: ToolbarInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentHostPartyBinding.inflate(layoutInflater, container, false)
        toolbarInterface.onSetToolbar(R.drawable.ic_menu, true, false, null, null)
        mBinding.buttonShareApp.setOnClickListener {
            // Both click handlers skip their action when the fragment is no longer attached and
            // context is null.
            context?.let {
                AppUtils.shareApp(it)
            }
        }
        mBinding.imageViewShoptify.setOnClickListener {
            context?.let {
                AppUtils.openLink(it, "https://open.spotify.com/user/example-user")
            }
        }
        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarInterface)
            toolbarInterface = context
    }
}
