/*
 * Binds the fragment_studio_team layout, a NestedScrollView root with fourteen text views, to
 * typed final fields. Both inflate overloads create the tree and pass it to bind, and code that
 * already has the tree can call bind directly. bind resolves the fourteen views by id one after
 * another. The first miss ends the search and becomes the id named in the thrown exception, so a
 * returned binding always has every field set.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * Exposes the views as public final fields that callers read directly; nothing changes them after
 * construction.
 */
public final class FragmentStudioTeamBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView tvAtHomeDes;

  @NonNull
  public final TextView tvBecc;

  @NonNull
  public final TextView tvBeccNones;

  @NonNull
  public final TextView tvBronte;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHowToHost;

  @NonNull
  public final TextView tvLocationBrisbane;

  @NonNull
  public final TextView tvLocationHobart;

  @NonNull
  public final TextView tvOurStudio;

  @NonNull
  public final TextView tvThanks;

  @NonNull
  public final TextView tvTheStudioBrisbane;

  @NonNull
  public final TextView tvTheStudioDes1;

  @NonNull
  public final TextView tvTheStudioDes2;

  @NonNull
  public final TextView tvTheTeam;

  /**
   * Private so the null checks in bind cannot be bypassed; the arguments are stored unchanged.
   */
  private FragmentStudioTeamBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView tvAtHomeDes, @NonNull TextView tvBecc, @NonNull TextView tvBeccNones,
      @NonNull TextView tvBronte, @NonNull TextView tvDes, @NonNull TextView tvHowToHost,
      @NonNull TextView tvLocationBrisbane, @NonNull TextView tvLocationHobart,
      @NonNull TextView tvOurStudio, @NonNull TextView tvThanks,
      @NonNull TextView tvTheStudioBrisbane, @NonNull TextView tvTheStudioDes1,
      @NonNull TextView tvTheStudioDes2, @NonNull TextView tvTheTeam) {
    this.rootView = rootView;
    this.tvAtHomeDes = tvAtHomeDes;
    this.tvBecc = tvBecc;
    this.tvBeccNones = tvBeccNones;
    this.tvBronte = tvBronte;
    this.tvDes = tvDes;
    this.tvHowToHost = tvHowToHost;
    this.tvLocationBrisbane = tvLocationBrisbane;
    this.tvLocationHobart = tvLocationHobart;
    this.tvOurStudio = tvOurStudio;
    this.tvThanks = tvThanks;
    this.tvTheStudioBrisbane = tvTheStudioBrisbane;
    this.tvTheStudioDes1 = tvTheStudioDes1;
    this.tvTheStudioDes2 = tvTheStudioDes2;
    this.tvTheTeam = tvTheTeam;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the root given to bind, typed as NestedScrollView so callers need no cast.
    return rootView;
  }

  @NonNull
  public static FragmentStudioTeamBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with a null parent and no attaching; without a parent, the root's
    // layout_ attributes are not turned into layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStudioTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for building layout params. attachToRoot is false, so the call returns
    // the layout root and not the parent.
    View root = inflater.inflate(R.layout.fragment_studio_team, parent, false);
    // With attachToParent true, parent must not be null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStudioTeamBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Fourteen lookups follow in a fixed order. If tv_des and tv_the_team are both absent, the
      // error names tv_des: it is checked fifth and the search stops there.
      id = R.id.tv_at_home_des;
      TextView tvAtHomeDes = rootView.findViewById(id);
      if (tvAtHomeDes == null) {
        break missingId;
      }

      id = R.id.tv_becc;
      TextView tvBecc = rootView.findViewById(id);
      if (tvBecc == null) {
        break missingId;
      }

      id = R.id.tv_becc_nones;
      TextView tvBeccNones = rootView.findViewById(id);
      if (tvBeccNones == null) {
        break missingId;
      }

      id = R.id.tv_bronte;
      TextView tvBronte = rootView.findViewById(id);
      if (tvBronte == null) {
        break missingId;
      }

      id = R.id.tv_des;
      TextView tvDes = rootView.findViewById(id);
      if (tvDes == null) {
        break missingId;
      }

      id = R.id.tv_how_to_host;
      TextView tvHowToHost = rootView.findViewById(id);
      if (tvHowToHost == null) {
        break missingId;
      }

      id = R.id.tv_location_brisbane;
      TextView tvLocationBrisbane = rootView.findViewById(id);
      if (tvLocationBrisbane == null) {
        break missingId;
      }

      id = R.id.tv_location_hobart;
      TextView tvLocationHobart = rootView.findViewById(id);
      if (tvLocationHobart == null) {
        break missingId;
      }

      id = R.id.tv_our_studio;
      TextView tvOurStudio = rootView.findViewById(id);
      if (tvOurStudio == null) {
        break missingId;
      }

      id = R.id.tv_thanks;
      TextView tvThanks = rootView.findViewById(id);
      if (tvThanks == null) {
        break missingId;
      }

      id = R.id.tv_the_studio_brisbane;
      TextView tvTheStudioBrisbane = rootView.findViewById(id);
      if (tvTheStudioBrisbane == null) {
        break missingId;
      }

      id = R.id.tv_the_studio_des1;
      TextView tvTheStudioDes1 = rootView.findViewById(id);
      if (tvTheStudioDes1 == null) {
        break missingId;
      }

      id = R.id.tv_the_studio_des2;
      TextView tvTheStudioDes2 = rootView.findViewById(id);
      if (tvTheStudioDes2 == null) {
        break missingId;
      }

      id = R.id.tv_the_team;
      TextView tvTheTeam = rootView.findViewById(id);
      if (tvTheTeam == null) {
        break missingId;
      }

      // Reached only after all fourteen checks pass. The cast fails with ClassCastException if
      // rootView is not a NestedScrollView.
      return new FragmentStudioTeamBinding((NestedScrollView) rootView, tvAtHomeDes, tvBecc,
          tvBeccNones, tvBronte, tvDes, tvHowToHost, tvLocationBrisbane, tvLocationHobart,
          tvOurStudio, tvThanks, tvTheStudioBrisbane, tvTheStudioDes1, tvTheStudioDes2, tvTheTeam);
    }
    // id still holds the value set just before the failing lookup, so the name reported is the
    // view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
