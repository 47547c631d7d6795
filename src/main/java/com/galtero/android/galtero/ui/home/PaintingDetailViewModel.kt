package com.galtero.android.galtero.ui.home

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.Resource
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.utils.AppSetting

class PaintingDetailViewModel(
    application: Application
) : AndroidViewModel(application) {

    /**
     * Always builds a PaintingDetailViewModel whatever modelClass is asked for, hence the
     * unchecked cast.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return PaintingDetailViewModel(application) as T
        }
    }

    val liveDataPaintingList: LiveData<Resource<List<Painting>?>> = liveData {
        val context : Context = application.applicationContext
        // Emit the cached paintings first, or a loading state when there are none
        val paintings = AppSetting.getInstance(context)?.paintings
        if (paintings.isNullOrEmpty()) {
            emit(Resource.loading(null))
        } else {
            emit(Resource.success(paintings))
        }

        // A missing settings instance or token sends an empty string as the token.
        val paintingsResource =  RetrofitClient.paintings(AppSetting.getInstance(context)?.token?:"")

        when(paintingsResource.status){
            APIStatus.ERROR -> {
                // Error carries null data, replacing any cached success emitted above.
                emit(Resource.error(paintingsResource.errorCode, paintingsResource.message, null))
            } else -> {
                // An equal list that was shown is not re-emitted, so observers already showing the
                // cached list skip a redraw; an empty cache was shown as loading.
                if(paintings.isNullOrEmpty() || paintings!=paintingsResource.data)
                    emit(Resource.success(paintingsResource.data))
            }
        }
    }
}
