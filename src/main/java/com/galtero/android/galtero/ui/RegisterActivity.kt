/*
 * Collects an email, password and postcode, checks them locally, and passes valid input to
 * RegisterViewModel.register. The activity observes liveRegisterResponse and reacts to each
 * status. LOADING shows the progress bar. SUCCESS logs a sign-up event, stores the returned token
 * and restarts the task at SplashActivity. ERROR shows a dialog with the error code and message.
 * registerEmail is the only state shared between the click handler and the observer.
 */
package com.galtero.android.galtero.ui

import android.content.Intent
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.databinding.ActivityRegisterBinding
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

class RegisterActivity : AppCompatActivity() {
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    lateinit var mBinding: ActivityRegisterBinding
    var registerEmail = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityRegisterBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        AppUtils.setFullScreenActivity(this, mBinding.root)
        // LinkMovementMethod makes links inside this text view respond to taps.
        mBinding.textViewByRegister.movementMethod = LinkMovementMethod.getInstance()

        firebaseAnalytics = Firebase.analytics
        // The viewModels() delegate ties the model to this activity, so it keeps its LiveData
        // across configuration changes.
        val model: RegisterViewModel by viewModels()

        //set Event Listener
        mBinding.buttonLogIn.setOnClickListener {
            //Verify if the user input is valid or not
            val email: String = mBinding.editTextEmail.text.toString()
            // The checks run in order, and each failure shows a dialog and returns. Only the first
            // problem is reported: an empty email with a short password shows only the email
            // error.
            if (email.isEmpty() || email.isBlank()) {
                AppUtils.showErrorDialog(
                    this,
                    getString(R.string.err_input),
                    getString(R.string.err_email_address_invalid)
                )
                return@setOnClickListener
            }
            if (!AppUtils.isEmailValid(email)){
                AppUtils.showErrorDialog(
                    this,
                    getString(R.string.err_input),
                    getString(R.string.err_email_address_format_invalid)
                )
                return@setOnClickListener
            }
            val password: String = mBinding.editTextPassword.text.toString()
            // Passwords shorter than six characters are rejected. For example, "abc12" (5) fails
            // and "abc123" passes. Six spaces also fail because they are blank.
            if (password.isEmpty() || password.isBlank() || password.length < 6) {
                AppUtils.showErrorDialog(
                    this,
                    getString(R.string.err_input),
                    getString(R.string.err_password_invalid_register)
                )
                return@setOnClickListener
            }
            val postcode: String = mBinding.editTextPostcode.text.toString()
            // The postcode is only checked for being non-blank; its format is not checked here.
            if (postcode.isEmpty() || postcode.isBlank()) {
                AppUtils.showErrorDialog(
                    this,
                    getString(R.string.err_input),
                    getString(R.string.err_postcode_invalid)
                )
                return@setOnClickListener
            }
            // This is saved before the request so that the SUCCESS branch logs the address that
            // was actually submitted.
            registerEmail = email
            model.register(
                email,
                password,
                postcode
            )
        }

        mBinding.textViewNoAccount.setOnClickListener {
            val intent = Intent(this, LoginActivity::class.java)
            // finishAffinity finishes this activity and those below it in the task, so pressing
            // back from LoginActivity does not return here.
            finishAffinity()
            startActivity(intent)
        }
        model.liveRegisterResponse.observe(
            this
        ) {
            // Each status change from the model arrives here. A single submission normally
            // produces LOADING followed by either SUCCESS or ERROR.
            when (it.status) {
                APIStatus.SUCCESS -> {
                    mBinding.progressBar.visibility = View.INVISIBLE

                    firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SIGN_UP) {
                        param("email", registerEmail)
                    }
                    // register success.
                    AppSetting.getInstance(this)?.token = it.data?.plainTextToken

                    // If AppSetting.getInstance returns null, the safe call above skips storing
                    // the token, but navigation to SplashActivity still happens.
                    val intent = Intent(this, SplashActivity::class.java)
                    finishAffinity()
                    startActivity(intent)
                }
                APIStatus.LOADING -> {
                    mBinding.progressBar.visibility = View.VISIBLE
                }
                APIStatus.ERROR -> {
                    mBinding.progressBar.visibility = View.INVISIBLE
                    // The body reads like "<fail message>\n\ncode:500\n\n<message>", with the
                    // error code and message taken from the Resource.
                    AppUtils.showErrorDialog(
                        this,
                        getString(R.string.err_network_error),
                        getString(R.string.err_register_in_fail_msg) + "\n\ncode:" + it.errorCode + "\n\n" + it.message
                    )
                }
            }
        }
    }
}
