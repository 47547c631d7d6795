/*
 * Binds the fragment_painting layout, a LinearLayout root holding one image view and two text
 * views, to typed final fields. The inflate overloads build the tree and pass it to bind. bind
 * finds each child by id and either returns a binding with every field set or throws, naming the
 * first missing id.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class FragmentPaintingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageViewThumnail;

  @NonNull
  public final TextView tvPaintingName;

  @NonNull
  public final TextView tvPaintingNumber;

  /**
   * Private, so the null checks in bind cannot be skipped; the views are stored as given.
   */
  private FragmentPaintingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageViewThumnail, @NonNull TextView tvPaintingName,
      @NonNull TextView tvPaintingNumber) {
    this.rootView = rootView;
    this.imageViewThumnail = imageViewThumnail;
    this.tvPaintingName = tvPaintingName;
    this.tvPaintingNumber = tvPaintingNumber;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the layout root is what gets returned. It attaches by
    // hand below only when asked, and parent must then be non-null.
    View root = inflater.inflate(R.layout.fragment_painting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaintingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked first, so a layout missing all three views reports imageView_thumnail.
      id = R.id.imageView_thumnail;
      ImageView imageViewThumnail = rootView.findViewById(id);
      if (imageViewThumnail == null) {
        break missingId;
      }

      id = R.id.tv_painting_name;
      TextView tvPaintingName = rootView.findViewById(id);
      if (tvPaintingName == null) {
        break missingId;
      }

      id = R.id.tv_painting_number;
      TextView tvPaintingNumber = rootView.findViewById(id);
      if (tvPaintingNumber == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout, or the cast throws ClassCastException.
      return new FragmentPaintingBinding((LinearLayout) rootView, imageViewThumnail,
          tvPaintingName, tvPaintingNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
