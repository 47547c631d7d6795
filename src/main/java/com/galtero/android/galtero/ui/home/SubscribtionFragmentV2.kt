/*
 * Shows a monthly subscription offer, loads its price from Google Play Billing and reports a
 * completed purchase to the app's backend. onAttach takes the host's toolbar and purchase
 * callbacks, and onCreateView uses them, so attach must come first. The subscribe button stays
 * disabled until a price arrives, either from the shared view model's live data or from
 * initialBilling followed by querySkuDetails. Play sends purchase results to onPurchasesUpdated,
 * which passes the matching purchase to handlePurchase. handlePurchase keeps the purchase token in
 * AppSetting while the upload runs and restarts the app from SplashActivity on success.
 */
package com.galtero.android.galtero.ui.home

import android.content.Context
import android.content.DialogInterface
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
import com.galtero.android.galtero.ui.SubscribeViewModel
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SubscribtionFragmentV2 : Fragment(), PurchasesUpdatedListener {

    val args: PaintingDetailFragmentArgs by navArgs()
    /**
     * Assigned only in onAttach, and only when the host implements ToolbarInterface; otherwise the
     * read in onCreateView throws UninitializedPropertyAccessException.
     */
    lateinit var toolbarInterface: ToolbarInterface
    lateinit var purchaseInterface: PurchaseInterface
    private lateinit var mBinding: ActivitySubscribBinding
    /**
     * Built in initialBilling; querySkuDetails reads it, so calling that first throws.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Stays null until querySkuDetails finds the product, and stays null if it does not.
     */
    var skuDetails: SkuDetails? = null
    /**
     * Scoped to the activity's viewModelStore, so fragments in the same activity share one
     * instance; the !! calls throw if this is first read while detached.
     */
    val viewModel: SubscribeViewModel by lazy {
        val application = activity?.application!!
        val factory = SubscribeViewModel.Factory(application)
        ViewModelProvider(activity?.viewModelStore!!, factory)
                .get(SubscribeViewModel::class.java)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater rather than the inflater parameter.
        mBinding = ActivitySubscribBinding.inflate(layoutInflater, container, false)
        toolbarInterface.onSetToolbar(R.drawable.ic_menu, true, false, null, null)
        mBinding.imageClose.setOnClickListener { activity?.finish() }
        context?.let { context ->
            mBinding.imagePlay.setOnClickListener {
                AppUtils.playVideo(
                    context, "https://media.example/subscription-video.mp4"
                )
            }
            mBinding.tvTerms.text = AppUtils.htmlSpanned("<u>" + getString(R.string.t_terms_of_service) + "</u>")
            mBinding.tvPrivacy.text = AppUtils.htmlSpanned("<u>" + getString(R.string.t_privacy_policy) + "</u>")
            mBinding.tvTerms.setOnClickListener {
                AppUtils.openLink(context, "https://company.example/terms-and-conditions/")
            }
            mBinding.tvPrivacy.setOnClickListener {
                AppUtils.openLink(context, "https://company.example/privacy-policy/")
            }
            mBinding.buttonSubscribe.setOnClickListener {
                purchaseInterface.onMakePayment()
            }
            // Kept disabled until a price is known, so the host's payment call cannot start before
            // a product is loaded.
            mBinding.buttonSubscribe.isEnabled = false
        }

        // Every emission re-enables the button and rewrites its label with the emitted price.
        viewModel.liveDataSkuDetails.observe(viewLifecycleOwner, Observer { skuDetails ->
            mBinding.buttonSubscribe.text = getString(R.string.f_subscribe, skuDetails?.price)
            mBinding.buttonSubscribe.isEnabled = true
        })

        return mBinding.root
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is ToolbarInterface) toolbarInterface = context
        if (context is PurchaseInterface) purchaseInterface = context
    }

    /**
     * Does nothing when the fragment has no context; the connection result arrives asynchronously
     * in the listener below.
     */
    fun initialBilling() {
        context?.let { context ->
            billingClient = BillingClient.newBuilder(context)
                .enablePendingPurchases()
                .setListener(this)
                .build()
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    // Only an OK setup starts the product query; any other code leaves the button
                    // disabled.
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        // Runs in lifecycleScope, so the query and the button update are cancelled
                        // when the fragment is destroyed.
                        lifecycleScope.launch {
                            skuDetails = querySkuDetails()
                            mBinding.buttonSubscribe.text = getString(R.string.f_subscribe, skuDetails?.price)
                            mBinding.buttonSubscribe.isEnabled = true
                        }
                    }
                }

                // Shows a toast only; no reconnect is attempted here.
                override fun onBillingServiceDisconnected() {
                    Toast.makeText(
                        activity, getString(R.string.t_subscribe_invalid), Toast.LENGTH_LONG
                    ).show()
                }
            })
        }

    }

    /**
     * Asks for the single subscription id and returns its details, or null. An OK result whose
     * list is null or lacks the id also returns null, with no dialog.
     */
    suspend fun querySkuDetails(): SkuDetails? {
        val skuList = ArrayList<String>()
        skuList.add("subscribe_monthly_599")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // The suspending billing query runs on the IO dispatcher; the result is handled back on
        // the caller's dispatcher.
        val skuDetailsResult = withContext(Dispatchers.IO) {
            billingClient.querySkuDetails(params.build())
        }
        if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            skuDetailsResult.skuDetailsList?.forEach {
                if (it.sku == "subscribe_monthly_599") return it
            }
        } else {
            // On a non-OK code the dialog shows both the numeric response code and the debug
            // message.
            context?.let { context ->
                AppUtils.showErrorDialog(
                    context = context,
                    title = getString(R.string.t_error),
                    msg = getString(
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
     * Play calls this after a purchase flow; both arguments may be null, so every branch reads
     * them with safe calls.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult?,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                // Only the first purchase matching the subscription id is handled; the loop stops
                // after it.
                if (purchase.sku == "subscribe_monthly_599") {
                    Log.d("log", "PurchaseToken received");
                    lifecycleScope.launch {
                        handlePurchase(purchase)
                    }
                    break;
                }
            }
        } else if (billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow.
        } else {
            // Handle any other error codes.
            context?.let { context ->
                AppUtils.showErrorDialog(
                    context = context,
                    title = getString(R.string.t_error),
                    msg = getString(
                        R.string.f_error,
                        billingResult?.responseCode,
                        billingResult?.debugMessage
                    )
                )
            }
        }

    }

    /**
     * Posts the purchase to the server and then either restarts the app or shows an error.
     */
    suspend fun handlePurchase(purchases: Purchase) {
        val context = context ?: return
        mBinding.progressBar.visibility = View.VISIBLE
        // A stored auth token is required; without one nothing is posted.
        val token = AppSetting.getInstance(context)?.token ?: return
        // The purchase token is saved before the network call, so it is still stored if the upload
        // fails. It is cleared only after a successful upload.
        AppSetting.getInstance(context)?.purchaseToken = purchases.purchaseToken
        Log.d("log", "PurchaseToken stored");
        val data = RetrofitClient.postPurchaseDetail(
            token,
            purchases.sku,
            purchases.purchaseToken
        )
        mBinding.progressBar.visibility = View.INVISIBLE
        if (data.status == APIStatus.SUCCESS) {
            AppSetting.getInstance(context)?.purchaseToken = null
            AppUtils.showPopupDialog(
                context = context,
                title = getString(R.string.app_name),
                msg = context.getString(R.string.t_subscribe_successfully),
                textNegative = null,
                negativeListener = null,
                textPositive = getString(R.string.ok),
                positiveListener = DialogInterface.OnClickListener { _, _ ->
                    val intent = Intent(context, SplashActivity::class.java)
                    // finishAffinity closes this task's activities before SplashActivity starts,
                    // so the app restarts with the new subscription state.
                    activity?.finishAffinity()
                    context.startActivity(intent)
                })
        } else {
            // The message joins the text "code", the server's errorCode and its message, separated
            // by blank lines.
            AppUtils.showErrorDialog(
                context = context,
                title = getString(R.string.err_network_error),
                msg = getString(R.string.err_fail_to_uploaded_purchase_detail) + "\n\n" +
                        "code" + data.errorCode + "\n\n" + data.message
            )
        }
    }
}
