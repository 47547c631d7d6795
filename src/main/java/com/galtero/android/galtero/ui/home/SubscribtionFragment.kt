/*
 * Shows a subscription screen for one monthly subscription product and takes a purchase through
 * Google Play Billing to the app's backend. The host activity supplies the toolbar and payment
 * callbacks in onAttach, and onCreateView relies on them already being set. The subscribe button
 * stays disabled until a price arrives, either from the shared HomeViewModel's SKU LiveData or
 * from initialBilling's own connection and query. Purchase results come back through
 * onPurchasesUpdated, which passes the matching purchase to handlePurchase to post its token to
 * the server and, on success, restart from SplashActivity.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetails
import com.android.billingclient.api.SkuDetailsParams
import com.android.billingclient.api.querySkuDetails
import com.galtero.android.galtero.R
import com.galtero.android.galtero.api.APIStatus
import com.galtero.android.galtero.api.RetrofitClient
import com.galtero.android.galtero.databinding.ActivitySubscribBinding
import com.galtero.android.galtero.ui.SplashActivity
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Registers itself as the billing client's purchase listener in initialBilling, so every purchase
 * result reaches onPurchasesUpdated.
 */
class SubscribtionFragment : Fragment(), PurchasesUpdatedListener {
    val args: PaintingDetailFragmentArgs by navArgs()

    private lateinit var billingClient: BillingClient
    var skuDetails: SkuDetails? = null
    private lateinit var mBinding: ActivitySubscribBinding
    lateinit var toolbarInterface: ToolbarInterface
    lateinit var purchaseInterface: PurchaseInterface

    /**
     * Scoped to the activity's ViewModelStore, so the same HomeViewModel is shared with the
     * activity; the !! throws if first read while the fragment has no activity.
     */
    val viewModel by lazy {
        ViewModelProvider(this.activity?.viewModelStore!!, HomeViewModel.Factory(this.activity?.application!!)).get(
            HomeViewModel::class.java
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        mBinding = ActivitySubscribBinding.inflate(layoutInflater, container, false)
        // toolbarInterface is lateinit and set only when the host implements ToolbarInterface, so
        // any other host makes this line throw UninitializedPropertyAccessException.
        toolbarInterface.onSetToolbar(
            R.drawable.ic_menu, true, false,null, null
        )
        context?.also { context ->
            mBinding.imagePlay.setOnClickListener {
                AppUtils.playVideo(
                    context,
                    "https://media.example/subscription-video.mp4"
                )
            }
            mBinding.tvTerms.text =
                AppUtils.htmlSpanned("<u>" + getString(R.string.t_terms_of_service) + "</u>")
            mBinding.tvPrivacy.text =
                AppUtils.htmlSpanned("<u>" + getString(R.string.t_privacy_policy) + "</u>")
            mBinding.tvTerms.setOnClickListener {
                AppUtils.openLink(context, "https://shop.example/terms-and-conditions/")
            }
            mBinding.tvPrivacy.setOnClickListener {
                AppUtils.openLink(context, "https://shop.example/privacy-policy/")
            }
            mBinding.buttonSubscribe.setOnClickListener {
                purchaseInterface.onMakePayment()
            }
            // Kept disabled until a price is known, so a tap cannot start payment before SKU
            // details exist.
            mBinding.buttonSubscribe.isEnabled = false
        }
        // Bound to viewLifecycleOwner so updates stop once the view is destroyed; a null value
        // still enables the button, with a null price in the text.
        viewModel.liveDataSkuDetails.observe(viewLifecycleOwner, Observer {
            mBinding.buttonSubscribe.text = getString(R.string.f_subscribe, it?.price)
            mBinding.buttonSubscribe.isEnabled = true
        })

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarInterface) {
            toolbarInterface = context
        }
        if (context is PurchaseInterface) {
            purchaseInterface = context
        }
    }

    /**
     * Creates billingClient, which querySkuDetails needs; calling that query before this method
     * runs throws, because the field is lateinit.
     */
    fun initialBilling() {
        context?.also { context ->
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // The setup callback is not tied to the view, so the query runs in the
                        // fragment's lifecycleScope and updates the button once it resumes.
                        lifecycleScope.launch {
                            skuDetails = querySkuDetails()
                            mBinding.buttonSubscribe.text =
                                getString(R.string.f_subscribe, skuDetails?.price)
                            mBinding.buttonSubscribe.isEnabled = true
                        }
                    }
                }

                // Only shows a toast; no reconnect is attempted, so later queries use a
                // disconnected client.
                override fun onBillingServiceDisconnected() {
                    Toast.makeText(activity, getString(R.string.t_subscribe_invalid) , Toast.LENGTH_LONG).show()
                }

            })
        }

    }

    /**
     * Asks for one subscription SKU and returns its details only when the response is OK and the
     * list contains that SKU; an OK response without it, or any error code, returns null, and an
     * error also shows a dialog with the code and debug message.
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
            skuDetailsResult.skuDetailsList?.forEach {
                if(it.sku == "subscribe_monthly_599")
                    return it
            }
        }else{
            context?.also { context ->
                AppUtils.showErrorDialog(
                    context, getString(R.string.t_error), getString(
                        R.string.f_error,
                        skuDetailsResult.billingResult.responseCode,
                        skuDetailsResult.billingResult.debugMessage
                    )
                )
            }
        }
        return null
    }

    /**
     * Handles only the first purchase with the expected SKU: the return ends the method right
     * after launching handlePurchase, so later matches are skipped. A null billingResult falls
     * through to the error dialog.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK
            && purchases != null
        ) {
            purchases.forEach {
                if( it.sku == "subscribe_monthly_599" ) {
                    Log.d("log", "PurchaseToken  " + it.purchaseToken)
                    lifecycleScope.launch {
                        handlePurchase(it)
                    }
                    // Returns from onPurchasesUpdated itself, not just from the forEach lambda.
                    return
                }
            }
        } else if (billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // The user cancelled the purchase flow; nothing to report.
        } else {
            context?.also { context ->
                AppUtils.showErrorDialog(
                    context, getString(R.string.t_error), getString(
                        R.string.f_error,
                        billingResult?.responseCode, billingResult?.debugMessage
                    )
                )
            }
        }
    }

    /**
     * Runs on the main thread inside lifecycleScope; the network call happens in
     * RetrofitClient.postPurchaseDetail, so the progress bar shows while it waits.
     */
    suspend fun handlePurchase(purchases: Purchase) {
        context?.also { context ->
            mBinding.progressBar.visibility = View.VISIBLE
            // With no saved login token the method returns here and the progress bar stays
            // visible.
            val token = AppSetting.getInstance(context)?.token ?: return
            // Keeps the purchase token in AppSetting until the server confirms it; it is cleared
            // only on success.
            AppSetting.getInstance(context)?.purchaseToken = purchases.purchaseToken
            Log.d("log", "PurchaseToken   " + purchases.purchaseToken)
            val result = RetrofitClient.postPurchaseDetail(token, purchases.sku, purchases.purchaseToken)
            mBinding.progressBar.visibility = View.INVISIBLE
            if (result.status == APIStatus.SUCCESS) {
                AppSetting.getInstance(context)?.purchaseToken = null
                AppUtils.showPopupDialog(context, getString(R.string.app_name), context.getString(R.string.t_subscribe_successfully),
                    null, null, getString(R.string.ok)
                ) {_, _ ->
                    val intent = Intent(context, SplashActivity::class.java)
                    // finishAffinity closes this task's activities before SplashActivity starts,
                    // so the app starts fresh with the new subscription state.
                    activity?.finishAffinity()
                    context.startActivity(intent)
                }
            } else {
                // The message joins the upload failure text with the server's error code and
                // message, each separated by blank lines.
                AppUtils.showErrorDialog(
                    context, getString(R.string.err_network_error), getString(R.string.err_fail_to_uploaded_purchase_detail)
                            + "\n\ncode" + result.errorCode + "\n\n" +  result.message
                )
            }

        }
    }
}
