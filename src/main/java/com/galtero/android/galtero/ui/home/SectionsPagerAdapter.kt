/*
 * Pages through a list of paintings, building one PaintingAvatarFragment per page from that
 * painting's id, thumbnail URL, index and name; only the current fragment is resumed.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.galtero.android.galtero.api.mode.Painting

class SectionsPagerAdapter(private val context: Context, fm: FragmentManager, val paintings: List<Painting>)
    : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Null thumbnail URLs and names become empty strings; the position passed on is 0-based,
     * unlike the list adapter's numbering.
     */
    override fun getItem(position: Int): Fragment {
        // getItem is called to instantiate the fragment for the given page.
        return PaintingAvatarFragment.newInstance(paintings.get(position).id, paintings.get(position).thumbnail_url?:"", position, paintings.get(position).name?:"")
    }

    override fun getCount(): Int {
        return paintings.size
    }
}
