/*
 * Wraps the root of layout_paints_required. bind only checks for null and casts, so no child
 * lookup can fail here.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * The paints section has no views with ids, so the binding only wraps its root.
 */
public final class LayoutPaintsRequiredBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutPaintsRequiredBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutPaintsRequiredBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutPaintsRequiredBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_paints_required, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutPaintsRequiredBinding bind(@NonNull View rootView) {
    // Without this check, a null root would pass the cast below, since casting null succeeds in
    // Java, and give a binding whose root is null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Any view other than a LinearLayout fails here with ClassCastException.
    return new LayoutPaintsRequiredBinding((LinearLayout) rootView);
  }
}
