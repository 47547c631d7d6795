/*
 * Runs a screen that sells one monthly subscription through the Play Billing library and reports
 * the completed purchase to a backend. onCreate keeps the subscribe button disabled and connects
 * the billing client. Once setup succeeds, querySkuDetails loads the product details, and the
 * button is enabled and labelled with its price. A click launches the billing flow, whose outcome
 * arrives in onPurchasesUpdated. For a matching purchase, handlePurchase uploads its token through
 * RetrofitClient and then restarts the app at SplashActivity.
 */
package com.galtero.android.galtero.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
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
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Implementing PurchasesUpdatedListener lets initialBilling register this activity with
 * setListener(this), so purchase results come back to onPurchasesUpdated.
 */
class SubscribeActivity : AppCompatActivity(), PurchasesUpdatedListener {
	lateinit var mBinding: ActivitySubscribBinding
	private lateinit var billingClient: BillingClient
	/**
	 * Stays null until querySkuDetails returns, and stays null if the query fails or the product
	 * is not in the response.
	 */
	var skuDetails: SkuDetails? = null
	
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		mBinding = ActivitySubscribBinding.inflate(layoutInflater)
		setContentView(mBinding.root)
		
		AppUtils.setFullScreenActivity(this, mBinding.root)
		
		mBinding.imagePlay.setOnClickListener {
			AppUtils.playVideo(this, "https://s3-ap-southeast-2.amazonaws.com/example-bucket/subscription-video.mp4")
		}
		
		mBinding.tvTerms.setOnClickListener {
			AppUtils.openLink(this, "https://vendor-site.example/terms-and-conditions/")
		}
		
		mBinding.tvPrivacy.setOnClickListener {
			AppUtils.openLink(this, "https://vendor-site.example/privacy-policy/")
		}
		
		// Clicks only arrive once the button has been enabled inside the setup coroutine, which
		// happens after the details query has finished.
		mBinding.buttonSubscribe.setOnClickListener {
			val billingFlowParams = BillingFlowParams.newBuilder()
							 .setSkuDetails(skuDetails)
							 .build()
			billingClient.launchBillingFlow(this, billingFlowParams)
		}
		
		// Keeps the flow from being launched before the client is connected and the product
		// details are loaded.
		mBinding.buttonSubscribe.isEnabled = false
		
		initialBilling()
	}
	
	fun initialBilling() {
		billingClient = BillingClient.newBuilder(this)
						.enablePendingPurchases()
						.setListener(this)
						.build()
		
		// A setup result other than OK does nothing here, so the button stays disabled.
		billingClient.startConnection(object : BillingClientStateListener {
			override fun onBillingSetupFinished(billingResult: BillingResult) {
				if (billingResult.responseCode ==  BillingClient.BillingResponseCode.OK) {
					// lifecycleScope runs this on the main thread and cancels it if the activity
					// is destroyed, so the view updates after the suspending query are made on the
					// UI thread.
					lifecycleScope.launch {
						// Billing is ready: load the subscription details and show its price.
						skuDetails = querySkuDetails()
						mBinding.buttonSubscribe.text = getString(R.string.f_subscribe, skuDetails?.price)
						mBinding.buttonSubscribe.isEnabled = true
					}
				}
			}
			// Only a toast is shown on disconnection, and this code makes no attempt to reconnect.
			override fun onBillingServiceDisconnected() {
				Toast.makeText(this@SubscribeActivity, getString(R.string.t_subscribe_invalid), Toast.LENGTH_LONG).show()
			}
		})
	}
	
	suspend fun querySkuDetails(): SkuDetails? {
		val skuList = ArrayList<String>()
		skuList.add("subscribe_monthly_599")
		
		val params = SkuDetailsParams.newBuilder()
		params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
		
		// leverage querySkuDetails Kotlin extension function
		val skuDetailsResult = withContext(Dispatchers.IO) {
			billingClient.querySkuDetails(params.build())
		}
		
		// Process the result.
		if (skuDetailsResult.billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
			if (skuDetailsResult.skuDetailsList != null) {
				for (skuDetails in skuDetailsResult.skuDetailsList!!) {
					if (skuDetails.sku == "subscribe_monthly_599") {
						return skuDetails
					}
				}
			}
		} else {
			lifecycleScope.launch {
				AppUtils.showErrorDialog(this@SubscribeActivity, getString(R.string.t_error),
								getString(R.string.f_error, skuDetailsResult.billingResult.responseCode, skuDetailsResult.billingResult.debugMessage))
			}
		}
		// Reached when the response is not OK, when the list is null, or when no entry has the
		// requested product ID.
		return null
	}
	
	/**
	 * Only the purchase for the monthly product ID is handled, and any other purchases in the list
	 * are ignored. A user cancellation is dropped silently, and every other outcome shows its
	 * response code and debug message.
	 */
	override fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?) {
		if (billingResult?.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
			val purchase = purchases.firstOrNull { it.sku == "subscribe_monthly_599" } ?: return
			Log.d("log", "PurchaseToken  received")
			
			// handlePurchase suspends on the network call, so it needs a coroutine.
			lifecycleScope.launch {
				handlePurchase(purchase)
			}
		} else if (billingResult?.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
			// The user cancelled the purchase; nothing to report.
		} else {
			lifecycleScope.launch {
				AppUtils.showErrorDialog(this@SubscribeActivity, getString(R.string.t_error),
								getString(R.string.f_error, billingResult?.responseCode, billingResult?.debugMessage))
			}
		}
	}
	
	suspend fun handlePurchase(purchase: Purchase) {
		mBinding.progressBar.visibility = View.VISIBLE
		
		// If no auth token is stored, nothing is recorded or uploaded.
		val token = AppSetting.getInstance(this)?.token ?: return
		// The purchase token is saved before the upload and is cleared only after the server
		// reports success, so it remains stored after a failed upload.
		AppSetting.getInstance(this)?.purchaseToken = purchase.purchaseToken
		
		Log.d("log", "PurchaseToken   received")
		val resource = RetrofitClient.postPurchaseDetail(token, purchase.sku, purchase.purchaseToken)
		
		mBinding.progressBar.visibility = View.INVISIBLE
		
		if (resource.status == APIStatus.SUCCESS) {
			AppSetting.getInstance(this)?.purchaseToken = null
			AppUtils.showPopupDialog(this, getString(R.string.app_name), "", null, null, getString(R.string.ok)) { _, _ ->
				val intent = Intent(this, SplashActivity::class.java)
				// finishAffinity closes every activity in this task before SplashActivity starts,
				// so the app restarts from its entry screen.
				finishAffinity()
				startActivity(intent)
			}
		} else {
			// The server's error code is appended in parentheses, for example "(code 500)" when
			// errorCode is 500.
			AppUtils.showErrorDialog(this, getString(R.string.err_network_error), getString(R.string.err_fail_to_uploaded_purchase_detail) + "\n\n(code" + resource.errorCode + ")")
		}
	}
}
