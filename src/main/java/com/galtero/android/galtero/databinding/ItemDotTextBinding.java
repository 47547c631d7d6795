/*
 * Binds the item_dot_text layout, a LinearLayout root with one image view and two text views, to
 * final fields. inflate creates the tree and passes it to bind. bind looks up each child by id and
 * returns a binding only if all three exist; otherwise it throws, naming the first missing id.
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

public final class ItemDotTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageDot;

  @NonNull
  public final TextView text;

  @NonNull
  public final TextView tvPlaceHolder;

  private ItemDotTextBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageDot,
      @NonNull TextView text, @NonNull TextView tvPlaceHolder) {
    this.rootView = rootView;
    this.imageDot = imageDot;
    this.text = text;
    this.tvPlaceHolder = tvPlaceHolder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDotTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDotTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the layout root comes back for bind; parent, when given, only
    // shapes the root's layout params.
    View root = inflater.inflate(R.layout.item_dot_text, parent, false);
    // parent must be non-null here, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDotTextBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Checked in the order image_dot, text, tv_place_holder. If text and tv_place_holder are
      // both absent, text is the one reported.
      id = R.id.image_dot;
      ImageView imageDot = rootView.findViewById(id);
      if (imageDot == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      id = R.id.tv_place_holder;
      TextView tvPlaceHolder = rootView.findViewById(id);
      if (tvPlaceHolder == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ItemDotTextBinding((LinearLayout) rootView, imageDot, text, tvPlaceHolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
