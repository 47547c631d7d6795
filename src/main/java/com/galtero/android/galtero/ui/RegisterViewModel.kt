package com.galtero.android.galtero.ui

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import com.galtero.android.galtero.api.Resource
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.api.mode.ResRegister

class RegisterViewModel : ViewModel() {
    var liveLoginData: MutableLiveData<RegisterData> = MutableLiveData<RegisterData>()

    val liveRegisterResponse: LiveData<Resource<ResRegister>> =
        Transformations.switchMap(liveLoginData) {
            liveData {
                // Loading goes out first so the progress bar shows during the request.
                emit(
                    Resource.loading(
                        null
                    )
                )
                emit(
                    RetrofitClient.register(it.name, it.password, it.postcode)
                )
            }
        }
    fun register(
        name: String,
        password:String,
        postcode: String
    ){
        // Assigning value needs the main thread.
        liveLoginData.value=(RegisterData(name, password, postcode))
    }

}
