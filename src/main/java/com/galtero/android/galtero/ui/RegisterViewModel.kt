/*
 * Turns each submitted email, password and postcode into a stream of network results. register
 * posts a RegisterData, and liveRegisterResponse maps each posted value to a new request.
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

class RegisterViewModel : ViewModel() {
    var liveRegisterData: MutableLiveData<RegisterData> = MutableLiveData<RegisterData>()

    val liveRegisterResponse: LiveData<Resource<ResRegister>> =
        Transformations.switchMap(liveRegisterData) {
            liveData {
                emit(
                    Resource.loading(
                        null
                    )
                )
                // LOADING is emitted first so the UI shows progress before the request completes.
                emit(
                    RetrofitClient.register(it.email, it.password, it.postcode)
                )
            }
        }
    fun register(
        email: String,
        password:String,
        postcode: String
    ){
        liveRegisterData.value=(RegisterData(email, password, postcode))
    }

}
