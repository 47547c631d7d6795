/*
 * Binds the mood section: inflate builds layout_setting_the_mood, and bind requires its one image
 * by id, then keeps it with the LinearLayout root. FragmentEverythingYourKnowBinding binds the
 * included copy of this layout through bind.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * Holds the Spotify link of R.layout.layout_setting_the_mood.
 */
public final class LayoutSettingTheMoodBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageSpotify;

  private LayoutSettingTheMoodBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageSpotify) {
    this.rootView = rootView;
    this.imageSpotify = imageSpotify;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSettingTheMoodBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSettingTheMoodBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching by hand after inflating against the parent keeps its layout params. Asking to
    // attach with a null parent throws at addView.
    View root = inflater.inflate(R.layout.layout_setting_the_mood, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSettingTheMoodBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.image_spotify;
      ImageView imageSpotify = rootView.findViewById(id);
      if (imageSpotify == null) {
        break missingId;
      }

      return new LayoutSettingTheMoodBinding((LinearLayout) rootView, imageSpotify);
    }
    // The message carries the full resource name, so a missing image_spotify inside the everything
    // screen surfaces from the outer bind under this name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
