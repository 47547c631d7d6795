/*
 * Holds one SkuDetails in a LiveData that outlives configuration changes. It has a nested factory
 * because AndroidViewModel needs the Application in its constructor.
 */
package com.galtero.android.galtero.ui

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.android.billingclient.api.SkuDetails

class SubscribeViewModel(application: Application) : AndroidViewModel(application) {
    val liveDataSkuDetails: MutableLiveData<SkuDetails> = MutableLiveData()

    /**
     * Creates a [SubscribeViewModel] for the given application.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {

        // modelClass is ignored, so this is only valid when SubscribeViewModel is requested.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            return SubscribeViewModel(application) as T
        }
    }
}
