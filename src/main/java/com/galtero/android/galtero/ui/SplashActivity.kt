/*
 * Decides where the app goes after launch. With no stored token, it waits 300 ms and opens
 * LoginActivity. With a token, it fetches the user through RetrofitClient inside lifecycleScope.
 * On success it opens MainActivity; on error it shows a toast and opens LoginActivity. On success
 * it first saves whether the user's extra_attributes pass AppUtils.isValid as the isSubscribed
 * setting. Every path calls finish() before startActivity, so the splash does not remain on the
 * back stack.
 */
package com.galtero.android.galtero.ui

import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.databinding.ActivitySplashBinding
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class SplashActivity : AppCompatActivity() {

    lateinit var mBinding: ActivitySplashBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        AppUtils.setFullScreenActivity(this, mBinding.root)

        // This is null when no token is stored and also when getInstance yields null; both cases
        // lead to login.
        val token = AppSetting.getInstance(this@SplashActivity)?.token

        if (token == null) {
            lifecycleScope.launch {
                delay(300)
                val gotoLogin = Intent(this@SplashActivity, LoginActivity::class.java)
                finish()
                startActivity(gotoLogin)
            }
            // Returning here stops the token request below from also running.
            return
        }

        lifecycleScope.launch {
            // The call runs in lifecycleScope, so it is cancelled if the activity is destroyed
            // before it returns.
            val result = RetrofitClient.user(token)
            when (result.status) {
                APIStatus.LOADING -> {

                }
                APIStatus.ERROR -> {
                    Toast.makeText(this@SplashActivity, result.message, Toast.LENGTH_LONG).show()
                    val intent = Intent(this@SplashActivity, LoginActivity::class.java)
                    finish()
                    startActivity(intent)
                }
                APIStatus.SUCCESS -> {
                    // Written before MainActivity starts, so screens opened afterwards read the
                    // updated flag.
                    AppSetting.getInstance(this@SplashActivity)?.isSubscribed =
                        AppUtils.isValid(result.data?.extra_attributes)

                    val gotoHome = Intent(this@SplashActivity, MainActivity::class.java)
                    finish()
                    startActivity(gotoHome)
                }
            }
        }
    }
}
