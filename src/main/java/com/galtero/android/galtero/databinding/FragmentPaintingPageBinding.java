/*
 * Binds the fragment_painting_page layout to typed fields: a NestedScrollView root, a
 * ConstraintLayout, two image views and three text views. The inflate overloads create the view
 * tree and hand it to bind, and bind can also be called directly on a tree inflated elsewhere. It
 * looks up the six children by id and returns a binding only when every one is present. Otherwise
 * it throws an exception naming the first missing id.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class FragmentPaintingPageBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ConstraintLayout constraintVideo;

  @NonNull
  public final ImageView imageViewPlay;

  @NonNull
  public final ImageView imageViewThumnail;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvExpires;

  @NonNull
  public final TextView tvName;

  /**
   * Only bind calls this, after confirming that all six views are non-null.
   */
  private FragmentPaintingPageBinding(@NonNull NestedScrollView rootView,
      @NonNull ConstraintLayout constraintVideo, @NonNull ImageView imageViewPlay,
      @NonNull ImageView imageViewThumnail, @NonNull TextView tvDes, @NonNull TextView tvExpires,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.constraintVideo = constraintVideo;
    this.imageViewPlay = imageViewPlay;
    this.imageViewThumnail = imageViewThumnail;
    this.tvDes = tvDes;
    this.tvExpires = tvExpires;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaintingPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaintingPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the returned view is the layout root that bind
    // expects. Passing parent still lets the root take layout params suited to that parent.
    View root = inflater.inflate(R.layout.fragment_painting_page, parent, false);
    // Requires a non-null parent when true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaintingPageBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Order matters for the error text: the first lookup that returns null decides which id is
      // reported.
      id = R.id.constraint_video;
      ConstraintLayout constraintVideo = rootView.findViewById(id);
      if (constraintVideo == null) {
        break missingId;
      }

      id = R.id.imageView_play;
      ImageView imageViewPlay = rootView.findViewById(id);
      if (imageViewPlay == null) {
        break missingId;
      }

      id = R.id.imageView_thumnail;
      ImageView imageViewThumnail = rootView.findViewById(id);
      if (imageViewThumnail == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_expires;
      TextView tvExpires = rootView.findViewById(id);
      if (tvExpires == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed in is not a NestedScrollView.
      return new FragmentPaintingPageBinding((NestedScrollView) rootView, constraintVideo,
          imageViewPlay, imageViewThumnail, tvDes, tvExpires, tvName);
    }
    // Converts the id set just before the failed lookup into a readable resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
