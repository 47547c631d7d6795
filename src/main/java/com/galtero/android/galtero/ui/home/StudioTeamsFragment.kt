/*
 * Shows the studio team layout. When its view is created, it tells the host activity to use the
 * menu up-indicator, show the title and hide the centre logo. onAttach must have stored the
 * activity as ToolbarInterface before onCreateView runs.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.galtero.android.galtero.R
import com.galtero.android.galtero.databinding.FragmentStudioTeamBinding

class StudioTeamsFragment : Fragment() {

    private var mBinding : FragmentStudioTeamBinding? = null

    /**
     * Set only in onAttach when the context implements ToolbarInterface; otherwise reading it in
     * onCreateView throws.
     */
    lateinit var toolbarInterface: ToolbarInterface

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBinding = FragmentStudioTeamBinding.inflate(layoutInflater, container, false)
        toolbarInterface.onSetToolbar(R.drawable.ic_menu, true, false, null, null)
        return mBinding?.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.let {
            if (context is ToolbarInterface) {
                toolbarInterface = context
            }
        }
    }
}
