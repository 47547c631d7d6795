/*
 * Wraps the root of layout_setting_supplies. inflate builds it, and bind only guards against null
 * and casts, since the section exposes no child views by id.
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
 * The supplies section has no views with ids, so the binding only wraps its root.
 */
public final class LayoutSettingSuppliesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private LayoutSettingSuppliesBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingSuppliesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingSuppliesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_setting_supplies, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingSuppliesBinding bind(@NonNull View rootView) {
    // Casting null would succeed in Java, so this explicit check is what stops a binding with a
    // null root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other view type throws ClassCastException here.
    return new LayoutSettingSuppliesBinding((LinearLayout) rootView);
  }
}
