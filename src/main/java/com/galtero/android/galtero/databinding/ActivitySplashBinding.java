/*
 * Wraps the activity_splash layout, whose root is a ConstraintLayout, with typed references to two
 * Guideline views and one ImageView. inflate creates the views and calls bind, which checks
 * guideline_left, guideline_right and imageView_logo in that order and builds the object only when
 * all three exist.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class ActivitySplashBinding implements ViewBinding {
    public final Guideline guidelineLeft;
    public final Guideline guidelineRight;
    public final ImageView imageViewLogo;
    /**
     * Private root returned by getRoot as a ConstraintLayout; bind casts the given view to that
     * type.
     */
    private final ConstraintLayout rootView;

    private ActivitySplashBinding(ConstraintLayout rootView, Guideline guidelineLeft, Guideline guidelineRight, ImageView imageViewLogo) {
        this.rootView = rootView;
        this.guidelineLeft = guidelineLeft;
        this.guidelineRight = guidelineRight;
        this.imageViewLogo = imageViewLogo;
    }

    @Override // androidx.viewbinding.ViewBinding
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySplashBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * When attachToParent is true, parent must be non-null, since it is added to directly after
     * inflation with attachToRoot false.
     */
    public static ActivitySplashBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id moves ahead of each lookup, so the failure path reports the first absent view; if
     * guideline_right is missing, imageView_logo is never looked up and guideline_right is the ID
     * named.
     */
    public static ActivitySplashBinding bind(View rootView) {
        int id = R.id.guideline_left;
        Guideline guidelineLeft = (Guideline) rootView.findViewById(R.id.guideline_left);
        if (guidelineLeft != null) {
            id = R.id.guideline_right;
            Guideline guidelineRight = (Guideline) rootView.findViewById(R.id.guideline_right);
            if (guidelineRight != null) {
                id = R.id.imageView_logo;
                ImageView imageViewLogo = (ImageView) rootView.findViewById(R.id.imageView_logo);
                if (imageViewLogo != null) {
                    // Casting the root to ConstraintLayout throws ClassCastException if bind is
                    // handed a tree with a different root type.
                    return new ActivitySplashBinding((ConstraintLayout) rootView, guidelineLeft, guidelineRight, imageViewLogo);
                }
            }
        }
        // The exception message carries the package:type/entry name of the missing ID from
        // getResourceName.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
