/*
 * Wraps the view tree of the activity_register layout, giving typed access to its FrameLayout root
 * and nine child views: a button, three text fields, a logo image, a progress bar and three text
 * views. inflate turns the layout into views and calls bind, which finds the children by ID one
 * after another and creates the object only if none is missing. On the first missing child, bind
 * stops and throws a NullPointerException carrying that view's resource name. All fields are final
 * and set once in the private constructor.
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

public final class ActivityRegisterBinding implements ViewBinding {
    public final Button buttonLogIn;
    public final EditText editTextEmail;
    public final EditText editTextPassword;
    public final EditText editTextPostcode;
    public final ImageView imageViewLogo;
    public final ProgressBar progressBar;
    /**
     * Exposed only through getRoot; it is the root passed to bind, not one of the looked-up
     * children.
     */
    private final FrameLayout rootView;
    public final TextView textViewByRegister;
    public final TextView textViewNoAccount;
    public final TextView textViewWelcome;

    private ActivityRegisterBinding(FrameLayout rootView, Button buttonLogIn, EditText editTextEmail, EditText editTextPassword, EditText editTextPostcode, ImageView imageViewLogo, ProgressBar progressBar, TextView textViewByRegister, TextView textViewNoAccount, TextView textViewWelcome) {
        this.rootView = rootView;
        this.buttonLogIn = buttonLogIn;
        this.editTextEmail = editTextEmail;
        this.editTextPassword = editTextPassword;
        this.editTextPostcode = editTextPostcode;
        this.imageViewLogo = imageViewLogo;
        this.progressBar = progressBar;
        this.textViewByRegister = textViewByRegister;
        this.textViewNoAccount = textViewNoAccount;
        this.textViewWelcome = textViewWelcome;
    }

    @Override // androidx.viewbinding.ViewBinding
    public FrameLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root receives no parent layout params and is not attached
     * anywhere.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches by itself; the root is added to parent only when attachToParent is
     * true, and then parent must not be null or addView throws.
     */
    public static ActivityRegisterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.activity_register, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The nesting follows the constructor's argument order, and id is reassigned before every
     * lookup so that at the throw below it is the ID of the first view found missing. For
     * instance, if editText_postcode and textView_welcome are both absent, the checks end at
     * editText_postcode and that is the only ID reported.
     */
    public static ActivityRegisterBinding bind(View rootView) {
        int id = R.id.button_log_in;
        Button buttonLogIn = (Button) rootView.findViewById(R.id.button_log_in);
        if (buttonLogIn != null) {
            id = R.id.editText_email;
            EditText editTextEmail = (EditText) rootView.findViewById(R.id.editText_email);
            if (editTextEmail != null) {
                id = R.id.editText_password;
                EditText editTextPassword = (EditText) rootView.findViewById(R.id.editText_password);
                if (editTextPassword != null) {
                    id = R.id.editText_postcode;
                    // Reads the third EditText; a view with this ID that is not an EditText makes
                    // the cast throw ClassCastException rather than fall to the missing-view
                    // message.
                    EditText editTextPostcode = (EditText) rootView.findViewById(R.id.editText_postcode);
                    if (editTextPostcode != null) {
                        id = R.id.imageView_logo;
                        ImageView imageViewLogo = (ImageView) rootView.findViewById(R.id.imageView_logo);
                        if (imageViewLogo != null) {
                            id = R.id.progressBar;
                            ProgressBar progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
                            if (progressBar != null) {
                                id = R.id.textView_by_register;
                                TextView textViewByRegister = (TextView) rootView.findViewById(R.id.textView_by_register);
                                if (textViewByRegister != null) {
                                    id = R.id.textView_no_account;
                                    TextView textViewNoAccount = (TextView) rootView.findViewById(R.id.textView_no_account);
                                    if (textViewNoAccount != null) {
                                        id = R.id.textView_welcome;
                                        TextView textViewWelcome = (TextView) rootView.findViewById(R.id.textView_welcome);
                                        if (textViewWelcome != null) {
                                            // Casts the root to FrameLayout, so a tree whose root
                                            // is another layout class fails here after all
                                            // children were found.
                                            return new ActivityRegisterBinding((FrameLayout) rootView, buttonLogIn, editTextEmail, editTextPassword, editTextPostcode, imageViewLogo, progressBar, textViewByRegister, textViewNoAccount, textViewWelcome);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName returns the package:type/entry form, which identifies the missing view
        // in the exception text.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
