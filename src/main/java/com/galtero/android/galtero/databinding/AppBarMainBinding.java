/*
 * Binds the views of the app bar layout in one pass. inflate loads the layout and hands its root
 * to bind. bind looks up each required view by id, wraps the included content section in a
 * ContentMainBinding and returns a holder whose final fields point at the found views. bind also
 * works on a root that was inflated elsewhere. A missing view, or a root that is not a
 * CoordinatorLayout, ends in an exception rather than a holder with nulls.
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
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * Holds the toolbar of R.layout.app_bar_main with its centre logo and painting bar, and the
 * included content_main in its own binding.
 */
public final class AppBarMainBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ImageView imageLogo;

  @NonNull
  public final ContentMainBinding includeContentMain;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final LinearLayout toolbarExtend;

  @NonNull
  public final TextView tvPaintingName;

  @NonNull
  public final TextView tvPaintingPos;

  private AppBarMainBinding(@NonNull CoordinatorLayout rootView, @NonNull ImageView imageLogo, @NonNull ContentMainBinding includeContentMain, @NonNull Toolbar toolbar, @NonNull LinearLayout toolbarExtend, @NonNull TextView tvPaintingName, @NonNull TextView tvPaintingPos) {
    this.rootView = rootView;
    this.imageLogo = imageLogo;
    this.includeContentMain = includeContentMain;
    this.toolbar = toolbar;
    this.toolbarExtend = toolbarExtend;
    this.tvPaintingName = tvPaintingName;
    this.tvPaintingPos = tvPaintingPos;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root takes no layout params from a container and is never attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AppBarMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against the parent without attaching, so the root's layout params follow the
    // parent's type; any attach is done by hand next. With attachToParent true and a null parent,
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.app_bar_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AppBarMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_logo;
      ImageView imageLogo = rootView.findViewById(id);
      if (imageLogo == null) {
        break missingId;
      }

      id = R.id.include_content_main;
      View includeContentMainView = rootView.findViewById(id);
      if (includeContentMainView == null) {
        break missingId;
      }
      // The nested bind searches only inside the included root. If that root lacks its progress
      // bar, the nested bind throws its own exception naming that id, before this method reaches
      // the toolbar lookup.
      ContentMainBinding includeContentMain = ContentMainBinding.bind(includeContentMainView);

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.toolbar_extend;
      LinearLayout toolbarExtend = rootView.findViewById(id);
      if (toolbarExtend == null) {
        break missingId;
      }

      id = R.id.tv_painting_name;
      TextView tvPaintingName = rootView.findViewById(id);
      if (tvPaintingName == null) {
        break missingId;
      }

      id = R.id.tv_painting_pos;
      TextView tvPaintingPos = rootView.findViewById(id);
      if (tvPaintingPos == null) {
        break missingId;
      }

      // The cast throws ClassCastException when bind is given a root from a layout whose top view
      // is not a CoordinatorLayout.
      return new AppBarMainBinding((CoordinatorLayout) rootView, imageLogo, includeContentMain, toolbar, toolbarExtend, tvPaintingName, tvPaintingPos);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
