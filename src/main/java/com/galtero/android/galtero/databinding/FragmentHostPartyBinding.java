/*
 * Binds the fragment_host_party layout to typed fields: one button, one image view and fourteen
 * text views under a NestedScrollView root. Callers either use an inflate overload, which builds
 * the view tree and hands it to bind, or pass a tree they already have straight to bind. bind
 * looks up each view by id in a fixed order. It either returns an instance with every public field
 * set, or throws an exception naming the first id it could not find. The fields are final, so a
 * returned binding never changes afterwards.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

/**
 * Instances come only from bind, because the constructor is private, and each field is assigned
 * exactly once there.
 */
public final class FragmentHostPartyBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final Button buttonShareApp;

  @NonNull
  public final ImageView imageViewShoptify;

  @NonNull
  public final TextView tvDes;

  @NonNull
  public final TextView tvHowToHost;

  @NonNull
  public final TextView tvStep1;

  @NonNull
  public final TextView tvStep1Content;

  @NonNull
  public final TextView tvStep2;

  @NonNull
  public final TextView tvStep2Content;

  @NonNull
  public final TextView tvStep3;

  @NonNull
  public final TextView tvStep3Content;

  @NonNull
  public final TextView tvStep4;

  @NonNull
  public final TextView tvStep4Content;

  @NonNull
  public final TextView tvStep5;

  @NonNull
  public final TextView tvStep5Content;

  @NonNull
  public final TextView tvStep6;

  @NonNull
  public final TextView tvStep6Content;

  /**
   * Stores the views unchanged; bind is the only caller and passes them only after checking each
   * one for null.
   */
  private FragmentHostPartyBinding(@NonNull NestedScrollView rootView,
      @NonNull Button buttonShareApp, @NonNull ImageView imageViewShoptify, @NonNull TextView tvDes,
      @NonNull TextView tvHowToHost, @NonNull TextView tvStep1, @NonNull TextView tvStep1Content,
      @NonNull TextView tvStep2, @NonNull TextView tvStep2Content, @NonNull TextView tvStep3,
      @NonNull TextView tvStep3Content, @NonNull TextView tvStep4,
      @NonNull TextView tvStep4Content, @NonNull TextView tvStep5,
      @NonNull TextView tvStep5Content, @NonNull TextView tvStep6,
      @NonNull TextView tvStep6Content) {
    this.rootView = rootView;
    this.buttonShareApp = buttonShareApp;
    this.imageViewShoptify = imageViewShoptify;
    this.tvDes = tvDes;
    this.tvHowToHost = tvHowToHost;
    this.tvStep1 = tvStep1;
    this.tvStep1Content = tvStep1Content;
    this.tvStep2 = tvStep2;
    this.tvStep2Content = tvStep2Content;
    this.tvStep3 = tvStep3;
    this.tvStep3Content = tvStep3Content;
    this.tvStep4 = tvStep4;
    this.tvStep4Content = tvStep4Content;
    this.tvStep5 = tvStep5;
    this.tvStep5Content = tvStep5Content;
    this.tvStep6 = tvStep6;
    this.tvStep6Content = tvStep6Content;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    // Returns the same view that bind received, already cast to NestedScrollView so callers need
    // no cast.
    return rootView;
  }

  /**
   * Same as inflating with a null parent and no attaching; with no parent, the root's layout_
   * attributes do not become layout params.
   */
  @NonNull
  public static FragmentHostPartyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHostPartyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent only so the root gets layout params that suit it. attachToRoot is always
    // false, so inflate returns the layout root rather than the parent, and bind needs that root.
    View root = inflater.inflate(R.layout.fragment_host_party, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is then called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Finds all sixteen views under rootView with findViewById, which also checks rootView itself,
   * and builds the binding only when none is missing.
   */
  @NonNull
  public static FragmentHostPartyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each failed lookup breaks to the single error path after the block. The block's last
    // statement returns, so control reaches the code after it only through a break.
    missingId: {
      // Lookups run in this order and stop at the first null. If both button_share_app and
      // tv_step_3 are missing, only button_share_app is named in the error.
      id = R.id.button_share_app;
      Button buttonShareApp = rootView.findViewById(id);
      if (buttonShareApp == null) {
        break missingId;
      }

      id = R.id.imageView_shoptify;
      ImageView imageViewShoptify = rootView.findViewById(id);
      if (imageViewShoptify == null) {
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

      id = R.id.tv_step_1;
      TextView tvStep1 = rootView.findViewById(id);
      if (tvStep1 == null) {
        break missingId;
      }

      id = R.id.tv_step_1_content;
      TextView tvStep1Content = rootView.findViewById(id);
      if (tvStep1Content == null) {
        break missingId;
      }

      id = R.id.tv_step_2;
      TextView tvStep2 = rootView.findViewById(id);
      if (tvStep2 == null) {
        break missingId;
      }

      id = R.id.tv_step_2_content;
      TextView tvStep2Content = rootView.findViewById(id);
      if (tvStep2Content == null) {
        break missingId;
      }

      id = R.id.tv_step_3;
      TextView tvStep3 = rootView.findViewById(id);
      if (tvStep3 == null) {
        break missingId;
      }

      id = R.id.tv_step_3_content;
      TextView tvStep3Content = rootView.findViewById(id);
      if (tvStep3Content == null) {
        break missingId;
      }

      id = R.id.tv_step_4;
      TextView tvStep4 = rootView.findViewById(id);
      if (tvStep4 == null) {
        break missingId;
      }

      id = R.id.tv_step_4_content;
      TextView tvStep4Content = rootView.findViewById(id);
      if (tvStep4Content == null) {
        break missingId;
      }

      id = R.id.tv_step_5;
      TextView tvStep5 = rootView.findViewById(id);
      if (tvStep5 == null) {
        break missingId;
      }

      id = R.id.tv_step_5_content;
      TextView tvStep5Content = rootView.findViewById(id);
      if (tvStep5Content == null) {
        break missingId;
      }

      id = R.id.tv_step_6;
      TextView tvStep6 = rootView.findViewById(id);
      if (tvStep6 == null) {
        break missingId;
      }

      id = R.id.tv_step_6_content;
      TextView tvStep6Content = rootView.findViewById(id);
      if (tvStep6Content == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a NestedScrollView, for example when
      // bind is given a tree from a different layout.
      return new FragmentHostPartyBinding((NestedScrollView) rootView, buttonShareApp,
          imageViewShoptify, tvDes, tvHowToHost, tvStep1, tvStep1Content, tvStep2, tvStep2Content,
          tvStep3, tvStep3Content, tvStep4, tvStep4Content, tvStep5, tvStep5Content, tvStep6,
          tvStep6Content);
    }
    // Turns the numeric id left by the failed lookup into its full resource name, so the message
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
