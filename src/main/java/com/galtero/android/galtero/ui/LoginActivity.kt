/*
 * Login screen that checks email and password locally, passes them to LoginViewModel and reacts to
 * the observed result. The result drives a spinner, an error dialog, or saving the token and
 * restarting at SplashActivity. The observer is registered once in onCreate, so the result of
 * every later login call flows back through it.
 */
package com.galtero.android.galtero.ui

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.databinding.ActivityLoginBinding
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils

class LoginActivity : AppCompatActivity() {


    lateinit var mBinding: ActivityLoginBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        AppUtils.setFullScreenActivity(this, mBinding.root)

        mBinding.tvVersion.text = "v1.20"

        mBinding.textViewForgetPassword.setOnClickListener {
            AppUtils.openLink(this, "https://app.example/password/reset")
        }


        // The delegate scopes the model to this activity, so it survives rotation and is created
        // on first access.
        val model: LoginViewModel by viewModels()


        mBinding.buttonLogIn.setOnClickListener {
            val email = mBinding.editTextEmail.text.toString()
            // isBlank already covers the empty case, so whitespace-only input is rejected before
            // any network call.
            if (email.isEmpty() || email.isBlank()) {
                AppUtils.showErrorDialog(this, getString(R.string.err_input), getString(R.string.err_email_address_invalid))
                return@setOnClickListener
            }
            val password = mBinding.editTextPassword.text.toString()
            if (password.isEmpty() || password.isBlank()) {
                AppUtils.showErrorDialog(this, getString(R.string.err_input), getString(R.string.err_password_invalid))
                return@setOnClickListener
            }
            // This only posts the credentials. The request runs, and its result arrives, through
            // liveLoginResponse below.
            model.login(email, password)
        }


        mBinding.textViewNoAccount.setOnClickListener {
            val intent = Intent(this, RegisterActivity::class.java)
            // finishAffinity clears this task's activities, so Back cannot return to the login
            // screen.
            finishAffinity()
            startActivity(intent)
        }

        model.liveLoginResponse.observe(this, { resource ->
            when (resource.status) {
                APIStatus.LOADING -> {
                    mBinding.progressBar.visibility = View.VISIBLE
                }
                APIStatus.ERROR -> {
                    mBinding.progressBar.visibility = View.INVISIBLE
                    // The error text adds the server's code and message after the generic failure
                    // text.
                    AppUtils.showErrorDialog(this,getString(R.string.err_network_error), getString(R.string.err_log_in_fail_msg) + "\n\ncode:" + resource.errorCode + "\n\n" + resource.message)
                }
                APIStatus.SUCCESS -> {
                    mBinding.progressBar.visibility = View.INVISIBLE
                    // If getInstance returns null, no token is saved but navigation still happens.
                    // A null plainTextToken is stored as null.
                    AppSetting.getInstance(this)?.apply {
                        token = resource.data?.plainTextToken
                    }
                    val intent = Intent(this, SplashActivity::class.java)
                    finishAffinity()
                    startActivity(intent)
                }
                else -> {
                }
            }
        })
    }


}
