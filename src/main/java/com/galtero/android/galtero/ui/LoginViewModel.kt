/*
 * Turns each posted LoginData into a LiveData stream of request states for the login screen.
 */
package com.galtero.android.galtero.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galtero.android.galtero.api.Resource
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.api.mode.ResRegister

class LoginViewModel : ViewModel(){
    var liveLoginData: MutableLiveData<LoginData> = MutableLiveData<LoginData>()


    /**
     * switchMap starts a fresh liveData block for each new LoginData and stops forwarding the
     * previous one. Each block emits loading first, then the result of RetrofitClient.login.
     */
    val liveLoginResponse: LiveData<Resource<ResRegister>> = Transformations.switchMap(liveLoginData) { data ->
        liveData {
            emit(Resource.loading(null))
            emit(RetrofitClient.login(data.email,data.password))
        }
    }

    fun login(email : String, password : String){
        // Setting value must happen on the main thread; the click listener calls it there.
        liveLoginData.value = LoginData(email,password)
    }

}
