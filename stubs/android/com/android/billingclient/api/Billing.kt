/*
 * Purchases live in the companion's list shared by every client, so a purchase a test gives stays
 * owned across activities until clearTestPurchases. Unlike the real library, no Play service or
 * store UI is involved, and connecting always reports OK.
 */
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper

/*
 * Stand-in for Google Play Billing (the served releases have another API, and the real one needs
 * the Play Store): only the members that the app calls. It answers unpaid: it connects, knows the
 * monthly subscription subscribe_monthly_599 and its price, owns no purchases, and its billing flow
 * ends without a purchase (BILLING_UNAVAILABLE). Only a test's own call to
 * BillingClient.giveTestPurchase gives it a purchase: then it is owned, queryPurchases lists it and
 * the billing flow for its product reports OK with it. Callbacks arrive on the main looper.
 */

class BillingResult(val responseCode: Int, val debugMessage: String = "")

class SkuDetails(val sku: String, val type: String, val price: String)

class SkuDetailsResult(val billingResult: BillingResult, val skuDetailsList: List<SkuDetails>?)

/**
 * Built from a SKU and token, unlike the real Purchase, which is parsed from the store's JSON and
 * signature.
 */
class Purchase(val sku: String, val purchaseToken: String) {
    val purchaseState = PurchaseState.PURCHASED
    var isAcknowledged = false
        internal set

    object PurchaseState {
        const val PURCHASED = 1
    }

    class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>?)
}

interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult?, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

class SkuDetailsParams private constructor(val skus: List<String>, val type: String) {
    class Builder {
        private var skus = listOf<String>()
        private var type = ""
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun setType(type: String) = apply { this.type = type }
        fun build() = SkuDetailsParams(skus, type)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails?) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder {
        private var purchaseToken = ""
        fun setPurchaseToken(purchaseToken: String) = apply { this.purchaseToken = purchaseToken }
        fun build() = AcknowledgePurchaseParams(purchaseToken)
    }

    companion object {
        fun newBuilder() = Builder()
    }
}

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {

    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
        const val BILLING_UNAVAILABLE = 3
        const val ITEM_NOT_OWNED = 8
    }

    object SkuType {
        const val SUBS = "subs"
    }

    class Builder {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    private val main = Handler(Looper.getMainLooper())

    fun startConnection(listener: BillingClientStateListener) {
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    internal fun skuDetails(params: SkuDetailsParams) = SkuDetailsResult(
        BillingResult(BillingResponseCode.OK),
        products.filter { it.type == params.type && it.sku in params.skus }
    )

    fun queryPurchases(skuType: String) = Purchase.PurchasesResult(
        BillingResult(BillingResponseCode.OK),
        owned.filter { product(it.sku)?.type == skuType }
    )

    /**
     * The activity is ignored and no store screen opens; the returned result is always OK, and the
     * real outcome arrives only through the listener.
     */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val purchase = owned.firstOrNull { it.sku == params.skuDetails?.sku }
        val result = if (purchase == null) {
            BillingResult(BillingResponseCode.BILLING_UNAVAILABLE, "The store is not available here")
        } else {
            BillingResult(BillingResponseCode.OK)
        }
        main.post { listener?.onPurchasesUpdated(result, purchase?.let { mutableListOf(it) }) }
        return BillingResult(BillingResponseCode.OK)
    }

    internal fun acknowledge(params: AcknowledgePurchaseParams): BillingResult {
        val purchase = owned.firstOrNull { it.purchaseToken == params.purchaseToken }
            ?: return BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "No such purchase")
        purchase.isAcknowledged = true
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        private val products = listOf(SkuDetails("subscribe_monthly_599", SkuType.SUBS, "$5.99"))
        private val owned = mutableListOf<Purchase>()

        fun newBuilder(context: Context) = Builder()

        private fun product(sku: String) = products.firstOrNull { it.sku == sku }

        /** For tests only: the store now owns this purchase. */
        fun giveTestPurchase(purchase: Purchase) {
            owned.add(purchase)
        }

        /** For tests only: the store owns nothing again. */
        fun clearTestPurchases() {
            owned.clear()
        }
    }
}

/**
 * Answers at once from the fixed product list, where the real extension waits on the Play service.
 */
suspend fun BillingClient.querySkuDetails(params: SkuDetailsParams): SkuDetailsResult =
    skuDetails(params)

suspend fun BillingClient.acknowledgePurchase(params: AcknowledgePurchaseParams): BillingResult =
    acknowledge(params)
