/*
 * Supplies the home screen with a painting list and a holder for billing SKU details. When first
 * observed, the list LiveData shows the list cached in AppSetting, fetches the server list with
 * the stored token, and on success saves a changed list to MyDatabase's painting table and back to
 * AppSetting. The nested Factory builds the view model from an Application.
 */
package com.galtero.android.galtero.ui.home

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import com.android.billingclient.api.SkuDetails
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.Resource
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.utils.AppSetting

class HomeViewModel(application: Application) : AndroidViewModel(application) {

    // Emits the cached list first, then the server list, which replaces the cached list and the local
    // database when it differs
    val liveDataPaintingList: LiveData<Resource<List<Painting>>> = liveData {
        val localPaintingList = AppSetting.getInstance(application.applicationContext)?.paintings
        if (localPaintingList.isNullOrEmpty()) {
            // With no cache, observers first get a loading state with null data.
            emit(Resource.loading(null))
        } else {
            emit(Resource.success(localPaintingList))
        }
        val remotePaintingList =
            RetrofitClient.paintings(AppSetting.getInstance(application.applicationContext)?.token ?: "")
        if (remotePaintingList.status == APIStatus.ERROR) {
            // A failed fetch emits the server's code and message with null data and leaves both
            // stores untouched.
            emit(
                Resource.error(
                    remotePaintingList.errorCode,
                    remotePaintingList.message,
                    null
                )
            )
        } else {
            // List equality compares element by element, so an unchanged list that was shown causes
            // no second emission and no database write; an empty cache was shown as loading.
            if (!localPaintingList.isNullOrEmpty() && localPaintingList == remotePaintingList.data) {
                return@liveData
            } else {
                emit(Resource.success(remotePaintingList.data!!))
                remotePaintingList.data?.apply {
                    // Deleting before inserting leaves the table holding exactly the server list,
                    // with no rows from an older one.
                    MyDatabase.getInstance(application.applicationContext).paintingDao()
                        .deleteAll()
                    MyDatabase.getInstance(application.applicationContext).paintingDao()
                        .insertAll(this.toTypedArray())
                    AppSetting.getInstance(application.applicationContext)?.paintings = this
                }
            }
        }
    }

    val liveDataSkuDetails = MutableLiveData<SkuDetails>()

    /**
     * create builds a HomeViewModel from the stored application whatever class is requested; the
     * cast to T is unchecked.
     */
    class Factory(private val application: Application) : ViewModelProvider.NewInstanceFactory() {
        override fun <T : ViewModel?> create(modelClass: Class<T>): T {
            return HomeViewModel(application) as T
        }
    }
}
