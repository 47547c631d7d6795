/*
 * Wraps the activity_subscribe_new layout, a FrameLayout root holding another FrameLayout meant as
 * a container plus a progress bar. inflate creates the views and calls bind, which checks
 * fragment_container and then progressBar, returning the binding only when both exist.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class ActivitySubscribeNewBinding implements ViewBinding {
    public final FrameLayout fragmentContainer;
    public final ProgressBar progressBar;
    /**
     * Private root exposed by getRoot; it is distinct from fragmentContainer, which is a child
     * found by ID.
     */
    private final FrameLayout rootView;

    private ActivitySubscribeNewBinding(FrameLayout rootView, FrameLayout fragmentContainer, ProgressBar progressBar) {
        this.rootView = rootView;
        this.fragmentContainer = fragmentContainer;
        this.progressBar = progressBar;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static ActivitySubscribeNewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because the root is added with addView after
     * inflating with attachToRoot false.
     */
    public static ActivitySubscribeNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_subscribe_new, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * id is set before each lookup, so if fragment_container is missing the message names it and
     * progressBar is never searched for.
     */
    public static ActivitySubscribeNewBinding bind(View rootView) {
        int id = R.id.fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) rootView.findViewById(R.id.fragment_container);
        if (fragmentContainer != null) {
            id = R.id.progressBar;
            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
            if (progressBar != null) {
                return new ActivitySubscribeNewBinding((FrameLayout) rootView, fragmentContainer, progressBar);
            }
        }
        // The resource name comes in package:type/entry form, identifying which of the two views
        // was missing.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
