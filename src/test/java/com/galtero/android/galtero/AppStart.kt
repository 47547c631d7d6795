package com.galtero.android.galtero

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galtero.android.galtero.TestApp.nextStarted
import com.galtero.android.galtero.TestApp.start
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.ui.LoginActivity
import com.galtero.android.galtero.ui.SplashActivity
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Starts the app as its host would (README): the backend stand-in, then SplashActivity with its
 * main looper run, following each screen that it opens, and prints the screen that it lands on.
 * With -Demail and -Dpassword, that account is stored on the stand-in and logs in on the login
 * screen. Left out of the test run; `mvn test -Dtest=AppStart` runs it.
 */
@RunWith(RobolectricTestRunner::class)
class AppStart {

    @Test
    fun start() {
        TestApp.reset()
        val email = System.getProperty("email")
        val password = System.getProperty("password")
        if (email != null && password != null) {
            runBlocking { RetrofitClient.register(email, password, "4000") }
        }
        var screen: Activity = start(SplashActivity::class.java)
        while (true) {
            if (screen is LoginActivity && email != null && password != null && screen.mBinding.editTextEmail.text.isEmpty()) {
                screen.mBinding.editTextEmail.setText(email)
                screen.mBinding.editTextPassword.setText(password)
                screen.mBinding.buttonLogIn.performClick()
            }
            val next = try {
                nextStarted(screen)
            } catch (e: AssertionError) {
                break
            }
            @Suppress("UNCHECKED_CAST")
            screen = start(Class.forName(next.component!!.className) as Class<Activity>, next)
        }
        println("Screen: ${screen.javaClass.simpleName}")
        print(screen.window.decorView, "  ")
    }

    private fun print(view: View, indent: String) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) {
            println("$indent${view.javaClass.simpleName}: ${view.text}")
        }
        if (view is ViewGroup) (0 until view.childCount).forEach { print(view.getChildAt(it), indent) }
    }
}
