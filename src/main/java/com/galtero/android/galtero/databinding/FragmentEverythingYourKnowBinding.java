/*
 * Binds the view tree of fragment_everything_your_know. inflate builds it, and bind looks up five
 * image views, three included sections and three heading texts, in that order, then returns them
 * with the NestedScrollView root. Each included section is bound by its own binding class on the
 * view found under its include id, so a section missing one of its own views aborts this bind too.
 * DrawerTest binds an already shown fragment view this way to click the headings and images.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * Holds the three headings of R.layout.fragment_everything_your_know, their included sections
 * in their own bindings, and the country images.
 */
public final class FragmentEverythingYourKnowBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final ImageView imageAu;

  @NonNull
  public final ImageView imageCa;

  @NonNull
  public final ImageView imageNz;

  @NonNull
  public final ImageView imageUk;

  @NonNull
  public final ImageView imageUs;

  /**
   * A nested binding rather than a plain view, so callers reach the section's views, and its root,
   * through that binding.
   */
  @NonNull
  public final LayoutPaintsRequiredBinding includePaintsRequired;

  @NonNull
  public final LayoutSettingSuppliesBinding includeSettingSupplies;

  @NonNull
  public final LayoutSettingTheMoodBinding includeSettingTheMood;

  @NonNull
  public final TextView tvPaintsRequired;

  @NonNull
  public final TextView tvSettingTheMood;

  @NonNull
  public final TextView tvSupplies;

  private FragmentEverythingYourKnowBinding(@NonNull NestedScrollView rootView, @NonNull ImageView imageAu, @NonNull ImageView imageCa, @NonNull ImageView imageNz, @NonNull ImageView imageUk, @NonNull ImageView imageUs, @NonNull LayoutPaintsRequiredBinding includePaintsRequired, @NonNull LayoutSettingSuppliesBinding includeSettingSupplies, @NonNull LayoutSettingTheMoodBinding includeSettingTheMood, @NonNull TextView tvPaintsRequired, @NonNull TextView tvSettingTheMood, @NonNull TextView tvSupplies) {
    this.rootView = rootView;
    this.imageAu = imageAu;
    this.imageCa = imageCa;
    this.imageNz = imageNz;
    this.imageUk = imageUk;
    this.imageUs = imageUs;
    this.includePaintsRequired = includePaintsRequired;
    this.includeSettingSupplies = includeSettingSupplies;
    this.includeSettingTheMood = includeSettingTheMood;
    this.tvPaintsRequired = tvPaintsRequired;
    this.tvSettingTheMood = tvSettingTheMood;
    this.tvSupplies = tvSupplies;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentEverythingYourKnowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentEverythingYourKnowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and adding by hand keeps the parent's layout params on
    // the root while leaving the attach choice to the caller.
    View root = inflater.inflate(R.layout.fragment_everything_your_know, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentEverythingYourKnowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the first missing id in this order is reported: if image_ca and tv_supplies are both
    // absent, the message names image_ca.
    missingId: {
      id = R.id.image_au;
      ImageView imageAu = rootView.findViewById(id);
      if (imageAu == null) {
        break missingId;
      }

      id = R.id.image_ca;
      ImageView imageCa = rootView.findViewById(id);
      if (imageCa == null) {
        break missingId;
      }

      id = R.id.image_nz;
      ImageView imageNz = rootView.findViewById(id);
      if (imageNz == null) {
        break missingId;
      }

      id = R.id.image_uk;
      ImageView imageUk = rootView.findViewById(id);
      if (imageUk == null) {
        break missingId;
      }

      id = R.id.image_us;
      ImageView imageUs = rootView.findViewById(id);
      if (imageUs == null) {
        break missingId;
      }

      id = R.id.include_paints_required;
      View includePaintsRequiredView = rootView.findViewById(id);
      if (includePaintsRequiredView == null) {
        break missingId;
      }
      // The paints and supplies bindings only wrap their root, so the view found under the include
      // id must itself be a LinearLayout, or the cast inside their bind fails.
      LayoutPaintsRequiredBinding includePaintsRequired = LayoutPaintsRequiredBinding.bind(includePaintsRequiredView);

      id = R.id.include_setting_supplies;
      View includeSettingSuppliesView = rootView.findViewById(id);
      if (includeSettingSuppliesView == null) {
        break missingId;
      }
      LayoutSettingSuppliesBinding includeSettingSupplies = LayoutSettingSuppliesBinding.bind(includeSettingSuppliesView);

      id = R.id.include_setting_the_mood;
      View includeSettingTheMoodView = rootView.findViewById(id);
      if (includeSettingTheMoodView == null) {
        break missingId;
      }
      // The mood section also needs image_spotify inside the included view. Without it, that
      // binding's exception, naming image_spotify, leaves this method.
      LayoutSettingTheMoodBinding includeSettingTheMood = LayoutSettingTheMoodBinding.bind(includeSettingTheMoodView);

      id = R.id.tv_paints_required;
      TextView tvPaintsRequired = rootView.findViewById(id);
      if (tvPaintsRequired == null) {
        break missingId;
      }

      id = R.id.tv_setting_the_mood;
      TextView tvSettingTheMood = rootView.findViewById(id);
      if (tvSettingTheMood == null) {
        break missingId;
      }

      id = R.id.tv_supplies;
      TextView tvSupplies = rootView.findViewById(id);
      if (tvSupplies == null) {
        break missingId;
      }

      // Nothing here ties a heading to its section. Pairs such as tvSupplies with
      // includeSettingSupplies are matched by callers, as DrawerTest does.
      return new FragmentEverythingYourKnowBinding((NestedScrollView) rootView, imageAu, imageCa, imageNz, imageUk, imageUs, includePaintsRequired, includeSettingSupplies, includeSettingTheMood, tvPaintsRequired, tvSettingTheMood, tvSupplies);
    }
    // Reaching this line means the labelled block was left by a break, so id still holds the
    // lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
