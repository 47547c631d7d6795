/*
 * Shows a fixed list of paintings in a RecyclerView, one FragmentPaintingBinding per row. Binding
 * a row loads the thumbnail with Glide, sets a 1-based number and the name, and makes a thumbnail
 * tap navigate to the detail screen through the hosting fragment's NavController.
 */
package com.galtero.android.galtero.ui.home

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.databinding.FragmentPaintingBinding
import com.galtero.android.galtero.utils.GlideApp

class PaintingViewAdapter(
    val paintList : List<Painting>,
    val fragment : Fragment
) : RecyclerView.Adapter<PaintingViewAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        return ViewHolder(FragmentPaintingBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = paintList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        with(paintList[position]) {
            GlideApp.with(holder.mView.root.context).load(this.thumbnail_url).into(holder.mView.imageViewThumnail)
            // The displayed number is position plus one, so the first row (position 0) reads as
            // painting 1.
            holder.mView.tvPaintingNumber.text = holder.mView.root.context.getString(R.string.f_painting_pos, position+1)
            holder.mView.tvPaintingName.text = this.name

            // The listener captures this row's painting and position at bind time; a null name is
            // passed as an empty string.
            holder.mView.imageViewThumnail.setOnClickListener{
                fragment.findNavController().navigate(HomeFragmentDirections.actionNavHomeToFragmentPaintingDetail(this.id, this.name?:"", position+1))
            }
        }
    }

    inner class ViewHolder(val mView: FragmentPaintingBinding) : RecyclerView.ViewHolder(mView.root) {

    }

}
