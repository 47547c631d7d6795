/*
 * Sells one monthly subscription through Google Play Billing while hosting the subscription
 * fragment, and reports each purchase token to the backend. onCreate builds the billing client.
 * When setup succeeds, it looks up the subscription's details, publishes them to the view model,
 * and re-checks existing subscription purchases for a user not yet marked subscribed.
 * onMakePayment launches the billing flow with the cached skuDetails, and Play returns the outcome
 * to onPurchasesUpdated, which hands a matching purchase to handlePurchase. All paths share the
 * progress bar, billingClient and the AppSetting singleton.
 */
package com.galtero.android.galtero.ui

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.acknowledgePurchase
import com.android.billingclient.api.querySkuDetails
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.api.mode.Painting
import com.galtero.android.galtero.databinding.ActivitySubscribeNewBinding
import com.galtero.android.galtero.ui.home.PurchaseInterface
import com.galtero.android.galtero.ui.home.SubscribtionFragmentV2
import com.galtero.android.galtero.ui.home.ToolbarInterface
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribeActivityV2 : AppCompatActivity(), ToolbarInterface, PurchasesUpdatedListener,
    PurchaseInterface {

    /**
     * Created on first access, which happens in the billing setup callback after onCreate has
     * finished.
     */
    val viewModel: SubscribeViewModel by lazy {
        ViewModelProvider(
            this,
            SubscribeViewModel.Factory(application)
        )[SubscribeViewModel::class.java]
    }

    lateinit var mBinding:ActivitySubscribeNewBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mBinding is lateinit, so it must be assigned before any path reaches showProgressBar.
        mBinding = ActivitySubscribeNewBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        actionBar?.hide()
        supportFragmentManager.beginTransaction()
            .add(R.id.fragment_container, SubscribtionFragmentV2())
            .commit()
        // Runs last in onCreate and assigns billingClient, which every billing method below reads.
        initialBilling()

    }



    /**
     * Assigned only in initialBilling, so acknowledgePurchase, querySkuDetails and onMakePayment
     * depend on onCreate having run.
     */
    private lateinit var billingClient: BillingClient

    /**
     * Stays null until the setup callback's query returns, and stays null if that query fails or
     * the product is absent; onMakePayment passes it on unchecked.
     */
    var skuDetails: SkuDetails? = null

    /**
     * Acts only on a PURCHASED purchase that is not yet acknowledged, so pending or already
     * acknowledged purchases are left alone; the outcome is only logged and never returned to the
     * caller.
     */
    suspend fun acknowledgePurchase(purchases: Purchase) {

        if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.purchaseToken)
                        .build()
                val ackPurchaseResult = billingClient.acknowledgePurchase(acknowledgePurchaseParams)
                if (ackPurchaseResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    Log.i("handlePurchase", "handlePurchase: successfully to acknowledge")
                } else {
                    Log.i("handlePurchase", "handlePurchase: failed to acknowledge")

                }
            }
        }

    }



    /**
     * Returns early, with the progress bar still shown, if AppSetting or its auth token is null;
     * the token is saved before the upload and cleared only on success, so after a failed upload
     * it remains stored.
     */
    suspend fun handlePurchase(purchases: Purchase) {
        showProgressBar(true)
        val appSetting = AppSetting.getInstance(this) ?: return
        val authKey = appSetting.token ?: return
        AppSetting.getInstance(this)?.purchaseToken = purchases.purchaseToken
        Log.d("log","PurchaseToken received")
        val response = RetrofitClient.postPurchaseDetail(authKey,purchases.sku,purchases.purchaseToken)
        if(response.status == APIStatus.SUCCESS) {
            showProgressBar(false)
            AppSetting.getInstance(this)?.purchaseToken = null
            AppUtils.showPopupDialog(
                this, getString(R.string.app_name),getString(R.string.t_subscribe_successfully),
                null,
                null,
                getString(R.string.ok),
                DialogInterface.OnClickListener { dialog, which ->
                    val intent = Intent(this,SplashActivity::class.java)
                    // Clears every activity in this task first, so SplashActivity starts as the
                    // only screen.
                    finishAffinity()
                    startActivity(intent)
                }
            )
        }else{
            showProgressBar(false)
            // The error code is appended straight after "code", so an errorCode of 500 reads
            // "code500".
            AppUtils.showErrorDialog(
                this,
                getString(R.string.err_network_error),
                getString(R.string.err_fail_to_uploaded_purchase_detail) + "\n\ncode" + response.errorCode + "\n\n" + response.message

            )
        }



    }

    /**
     * INVISIBLE keeps the bar's layout space, so the screen does not shift when it toggles.
     */
    fun showProgressBar(isShow: Boolean) {
        mBinding.progressBar.visibility = if (isShow) View.VISIBLE else View.INVISIBLE
    }


    /**
     * A null billingResult, or OK with a null purchase list, matches neither of the first two
     * branches and falls through to the error dialog; the OK-with-null case shows a dialog
     * carrying the OK code.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult?,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            // Only the first monthly subscription purchase is handled
            for (purchase in purchases) {
                if (purchase.sku == "subscribe_monthly_599") {
                    Log.d("log","PurchaseToken received")
                    // lifecycleScope cancels the upload if the activity is destroyed mid-request.
                    lifecycleScope.launch {
                        handlePurchase(purchase)
                    }
                    // Returning here skips any later purchases in the list, even ones with the
                    // same SKU.
                    return
                }
            }
        } else if (billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            AppUtils.showErrorDialog(
                this,
                getString(R.string.t_error),
                getString(
                    R.string.f_error,
                    billingResult?.responseCode,
                    billingResult?.debugMessage
                )
            )
        }
    }

    /**
     * Asks only for the one subscription SKU. It returns the matching entry, and returns null
     * either after an error dialog on a non-OK response or silently when an OK response lacks that
     * SKU.
     */
    suspend fun querySkuDetails(): SkuDetails? {
        val skuList = ArrayList<String>()
        skuList.add("subscribe_monthly_599")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        // leverage querySkuDetails Kotlin extension function
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }

        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            // Process the result.
            skuDetailsResult.skuDetailsList?.forEach {
                if (it.sku == "subscribe_monthly_599") {
                    return it
                }
            }
        } else {
            // withContext has already returned to the caller's dispatcher, the main thread under
            // lifecycleScope, so showing a dialog here is allowed.
            AppUtils.showErrorDialog(
                this,
                getString(R.string.t_error),
                getString(
                    R.string.f_error,
                    skuDetailsResult.billingResult.responseCode,
                    skuDetailsResult.billingResult.debugMessage
                )
            )
        }
        return null
    }

    /**
     * setListener(this) routes every purchase update, including those from onMakePayment's flow,
     * to onPurchasesUpdated.
     */
    fun initialBilling() {
        // Initialize a new instance of BillingClient
        billingClient =
            BillingClient.newBuilder(this)
                .enablePendingPurchases()
                .setListener(this)
                .build()

        // Connection is asynchronous; nothing billing-related runs until onBillingSetupFinished
        // reports OK.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    lifecycleScope.launch {
                        skuDetails = querySkuDetails()
                        // Assigning value requires the main thread, which holds because
                        // lifecycleScope runs on Main.
                        viewModel.liveDataSkuDetails.value = skuDetails

                        val purchaseResult =
                            billingClient.queryPurchases(BillingClient.SkuType.SUBS)


                        purchaseResult.purchasesList?.forEach {
                            Log.i(
                                "queryPurchases",
                                "queryPurchases ${it.sku}, ack: ${it.isAcknowledged}"
                            )
                            // Runs only when isSubscribed is exactly false; a null AppSetting
                            // skips the purchase, while a missing token becomes an empty string.
                            if (AppSetting.getInstance(this@SubscribeActivityV2)?.isSubscribed == false) {
                                val authKey = AppSetting.getInstance(this@SubscribeActivityV2)?.token ?: ""
                                    if (it.sku == "subscribe_monthly_599") {
                                        // Each matching purchase gets its own coroutine, so
                                        // several matches would upload concurrently.
                                        lifecycleScope.launch{
                                            showProgressBar(true)
                                            // Acknowledgement is awaited before the upload, but
                                            // its result is not checked, so the upload happens
                                            // either way.
                                            if(!it.isAcknowledged){
                                                acknowledgePurchase(it)
                                            }
                                            val response = RetrofitClient.postPurchaseDetail(
                                                authKey,
                                                it.sku,
                                                it.purchaseToken
                                            )
                                            showProgressBar(false)
                                            if(response.status == APIStatus.SUCCESS){
                                                // The flag is set from AppUtils.isValid on the
                                                // returned expires_date, which is null when the
                                                // response carries no data.
                                                AppSetting.getInstance(this@SubscribeActivityV2)?.isSubscribed = AppUtils.isValid(response.data?.expires_date)

                                                if(AppSetting.getInstance(this@SubscribeActivityV2)?.isSubscribed == true){
                                                    // This screen closes, back to home, only when that
                                                    // derived flag came out true.
                                                    finish()
                                                }

                                            }
                                        }

                                    }
                            }
                        }



                        // Validate purchase if not subscribed by activity load then goto home screen else her continue
                    }

                }
            }

            // Only logged, so after a disconnect the client stays unconnected until the activity
            // is created again.
            override fun onBillingServiceDisconnected() {
                Log.i("initialBilling", "onBillingServiceDisconnected")
            }
        })
    }



    /**
     * The result of this flow does not come back here; it arrives in onPurchasesUpdated.
     */
    override fun onMakePayment() {
        // initial billing flow here
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(skuDetails)
            .build()

        billingClient.launchBillingFlow(this, billingFlowParams)

    }

    /**
     * Toolbar requests from the hosted fragment are accepted and ignored on this screen.
     */
    override fun onSetToolbar(
        upIndicatorId: Int,
        isShowTitle: Boolean,
        isShowCenterLogo: Boolean,
        painting: Painting?,
        pos: Int?
    ) {

    }

}
