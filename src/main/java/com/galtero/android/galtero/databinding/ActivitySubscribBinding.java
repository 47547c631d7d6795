/*
 * Wraps the view tree of the activity_subscrib layout: a FrameLayout root with a button, three
 * ImageViews, a progress bar and seven TextViews. inflate builds the tree from the layout and
 * calls bind, which fetches all twelve children by ID in a fixed order and only then calls the
 * private constructor. Each field is final and assigned once, so a returned instance never holds a
 * null view. The first child that cannot be found ends bind with a NullPointerException whose
 * message gives that child's resource name.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class ActivitySubscribBinding implements ViewBinding {
    public final Button buttonSubscribe;
    public final ImageView imageClose;
    public final ImageView imagePlay;
    /**
     * Typed as TextView, so bind casts the view found under imageView_logo to TextView; if the
     * layout defines that ID with a view that is not a TextView, bind throws ClassCastException.
     */
    public final TextView imageViewLogo;
    public final ImageView imageViewPromoVideo;
    public final ProgressBar progressBar;
    /**
     * Reached only through getRoot; it is the same root view that bind received.
     */
    private final FrameLayout rootView;
    public final TextView tvBringingHome;
    public final TextView tvPrice;
    public final TextView tvPrivacy;
    public final TextView tvSubDes;
    public final TextView tvTerms;
    public final TextView tvTitle;

    private ActivitySubscribBinding(FrameLayout rootView, Button buttonSubscribe, ImageView imageClose, ImageView imagePlay, TextView imageViewLogo, ImageView imageViewPromoVideo, ProgressBar progressBar, TextView tvBringingHome, TextView tvPrice, TextView tvPrivacy, TextView tvSubDes, TextView tvTerms, TextView tvTitle) {
        this.rootView = rootView;
        this.buttonSubscribe = buttonSubscribe;
        this.imageClose = imageClose;
        this.imagePlay = imagePlay;
        this.imageViewLogo = imageViewLogo;
        this.imageViewPromoVideo = imageViewPromoVideo;
        this.progressBar = progressBar;
        this.tvBringingHome = tvBringingHome;
        this.tvPrice = tvPrice;
        this.tvPrivacy = tvPrivacy;
        this.tvSubDes = tvSubDes;
        this.tvTerms = tvTerms;
        this.tvTitle = tvTitle;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * No parent is supplied, so the root is neither attached nor given layout params from a
     * parent.
     */
    public static ActivitySubscribBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent, when given, lets the inflater create suitable layout params, while attachment
     * happens only through the explicit addView call; attachToParent true with a null parent
     * throws NullPointerException there.
     */
    public static ActivitySubscribBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subscrib, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups run in the same order as the constructor parameters, and id is updated before each
     * one, so at the fall-through it names the first missing child. Example: with tv_price and
     * tv_title both missing, the chain stops at tv_price after eight successful lookups and that
     * ID goes into the message.
     */
    public static ActivitySubscribBinding bind(View rootView) {
        int id = R.id.button_subscribe;
        Button buttonSubscribe = (Button) rootView.findViewById(R.id.button_subscribe);
        if (buttonSubscribe != null) {
            id = R.id.image_close;
            ImageView imageClose = (ImageView) rootView.findViewById(R.id.image_close);
            if (imageClose != null) {
                id = R.id.image_play;
                ImageView imagePlay = (ImageView) rootView.findViewById(R.id.image_play);
                if (imagePlay != null) {
                    id = R.id.imageView_logo;
                    // Unlike the other layouts' imageView_logo lookups, this one casts to TextView
                    // to match the field type.
                    TextView imageViewLogo = (TextView) rootView.findViewById(R.id.imageView_logo);
                    if (imageViewLogo != null) {
                        id = R.id.imageView_promo_video;
                        ImageView imageViewPromoVideo = (ImageView) rootView.findViewById(R.id.imageView_promo_video);
                        if (imageViewPromoVideo != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.tv_bringing_home;
                                TextView tvBringingHome = (TextView) rootView.findViewById(R.id.tv_bringing_home);
                                if (tvBringingHome != null) {
                                    id = R.id.tv_price;
                                    TextView tvPrice = (TextView) rootView.findViewById(R.id.tv_price);
                                    if (tvPrice != null) {
                                        id = R.id.tv_privacy;
                                        TextView tvPrivacy = (TextView) rootView.findViewById(R.id.tv_privacy);
                                        if (tvPrivacy != null) {
                                            id = R.id.tv_sub_des;
                                            TextView tvSubDes = (TextView) rootView.findViewById(R.id.tv_sub_des);
                                            if (tvSubDes != null) {
                                                id = R.id.tv_terms;
                                                TextView tvTerms = (TextView) rootView.findViewById(R.id.tv_terms);
                                                if (tvTerms != null) {
                                                    id = R.id.tv_title;
                                                    TextView tvTitle = (TextView) rootView.findViewById(R.id.tv_title);
                                                    if (tvTitle != null) {
                                                        // Casting the root to FrameLayout is the last check,
                                                        // so a wrong root type is found only after all
                                                        // twelve children were located.
                                                        return new ActivitySubscribBinding((FrameLayout) rootView, buttonSubscribe, imageClose, imagePlay, imageViewLogo, imageViewPromoVideo, progressBar, tvBringingHome, tvPrice, tvPrivacy, tvSubDes, tvTerms, tvTitle);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Converts the numeric ID to its package:type/entry resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers get either a complete binding or an
        // exception.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
