/*
 * Wraps the view tree of the activity_login layout in an object with typed references to its
 * FrameLayout root and eight named child views. The inflate overloads build the tree from the
 * layout resource and pass it to bind, which looks up each child by ID in a fixed order and
 * constructs the object only when all are found. The constructor assigns every field once, so any
 * instance holds only non-null views. A missing child ends bind with a NullPointerException naming
 * that view's resource instead of a partly filled object.
 */
package com.galtero.android.galtero.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.galtero.android.galtero.R;

public final class ActivityLoginBinding implements ViewBinding {
    public final Button buttonLogIn;
    public final EditText editTextEmail;
    public final EditText editTextPassword;
    public final ImageView imageViewLogo;
    public final ProgressBar progressBar;
    /**
     * Private so the root is reached only through getRoot; it is the same view object that was
     * handed to bind.
     */
    private final FrameLayout rootView;
    public final TextView textViewForgetPassword;
    public final TextView textViewNoAccount;
    public final TextView tvVersion;

    private ActivityLoginBinding(FrameLayout rootView, Button buttonLogIn, EditText editTextEmail, EditText editTextPassword, ImageView imageViewLogo, ProgressBar progressBar, TextView textViewForgetPassword, TextView textViewNoAccount, TextView tvVersion) {
        this.rootView = rootView;
        this.buttonLogIn = buttonLogIn;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.imageViewLogo = imageViewLogo;
        this.progressBar = progressBar;
        this.textViewForgetPassword = textViewForgetPassword;
        this.textViewNoAccount = textViewNoAccount;
        this.tvVersion = tvVersion;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Passes a null parent, so the inflated root gets no layout params from a parent and is left
     * unattached.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent is given to the inflater only so it can build matching layout params;
     * attachToRoot stays false and the root is added by hand below. When attachToParent is true,
     * parent must be non-null or addView throws NullPointerException.
     */
    public static ActivityLoginBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Each lookup searches the whole subtree of rootView, not only direct children. The id
     * variable is set just before each lookup, so when control falls out of the nesting it holds
     * the ID of the first view not found. For example, if editText_password and tv_version are
     * both absent, checking stops at editText_password and only that ID is reported.
     */
    public static ActivityLoginBinding bind(View rootView) {
        int id = R.id.button_log_in;
        Button buttonLogIn = (Button) rootView.findViewById(R.id.button_log_in);
        if (buttonLogIn != null) {
            id = R.id.editText_email;
            EditText editTextEmail = (EditText) rootView.findViewById(R.id.editText_email);
            if (editTextEmail != null) {
                id = R.id.editText_password;
                EditText editTextPassword = (EditText) rootView.findViewById(R.id.editText_password);
                if (editTextPassword != null) {
                    id = R.id.imageView_logo;
                    ImageView imageViewLogo = (ImageView) rootView.findViewById(R.id.imageView_logo);
                    if (imageViewLogo != null) {
                        id = R.id.progressBar;
                        ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
                        if (progressBar != null) {
                            id = R.id.textView_forget_password;
                            TextView textViewForgetPassword = (TextView) rootView.findViewById(R.id.textView_forget_password);
                            if (textViewForgetPassword != null) {
                                id = R.id.textView_no_account;
                                TextView textViewNoAccount = (TextView) rootView.findViewById(R.id.textView_no_account);
                                if (textViewNoAccount != null) {
                                    id = R.id.tv_version;
                                    TextView tvVersion = (TextView) rootView.findViewById(R.id.tv_version);
                                    if (tvVersion != null) {
                                        // The root is cast to FrameLayout here, so binding a tree
                                        // whose root is another type throws ClassCastException
                                        // even when every child exists.
                                        return new ActivityLoginBinding((FrameLayout) rootView, buttonLogIn, editTextEmail, editTextPassword, imageViewLogo, progressBar, textViewForgetPassword, textViewNoAccount, tvVersion);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName gives the full package:type/entry form of the ID, which makes the
        // message name the exact missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
