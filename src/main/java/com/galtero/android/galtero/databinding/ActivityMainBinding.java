/*
 * Binds the activity_main layout, whose root is a DrawerLayout, and exposes a NavigationView plus
 * a nested AppBarMainBinding built from the included app bar view. bind checks the include view
 * first, binds its subtree through AppBarMainBinding.bind, then checks nav_view, throwing
 * NullPointerException with the resource name of whichever view is missing.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
    public final DrawerLayout drawerLayout;
    public final AppBarMainBinding include;
    public final NavigationView navView;
    /**
     * Holds the same object as drawerLayout, since bind passes the cast root for both arguments.
     */
    private final DrawerLayout rootView;

    private ActivityMainBinding(DrawerLayout rootView, DrawerLayout drawerLayout, AppBarMainBinding include, NavigationView navView) {
        this.rootView = rootView;
        this.drawerLayout = drawerLayout;
        this.include = include;
        this.navView = navView;
    }

    @Override // androidx.viewbinding.ViewBinding
    public DrawerLayout getRoot() {
        return this.rootView;
    }

    public static ActivityMainBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToParent true, parent must be non-null; it is otherwise used only to derive
     * layout params for the inflated root.
     */
    public static ActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ActivityMainBinding bind(View rootView) {
        // Left unassigned at first; each failure branch sets it before it is read, so it names the
        // one view that was missing.
        int id;
        DrawerLayout drawerLayout = (DrawerLayout) rootView;
        View include = rootView.findViewById(R.id.include);
        if (include != null) {
            // The nested binding is built before nav_view is checked, so an exception from
            // AppBarMainBinding.bind surfaces first even when nav_view is also absent.
            AppBarMainBinding bindInclude = AppBarMainBinding.bind(include);
            NavigationView navView = (NavigationView) rootView.findViewById(R.id.nav_view);
            if (navView != null) {
                return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, bindInclude, navView);
            }
            id = R.id.nav_view;
        } else {
            id = R.id.include;
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
