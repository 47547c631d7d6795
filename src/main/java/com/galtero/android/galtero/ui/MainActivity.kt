/*
 * MainActivity hosts the drawer navigation and toolbar and runs Play Billing for one monthly
 * subscription product. onCreate builds the views and navigation, then calls initialBilling.
 * initialBilling connects the billing client, loads the product details into skuDetails and the
 * view model, and re-checks owned subscriptions with the server. A purchase started by
 * onMakePayment comes back through onPurchasesUpdated into handlePurchase, which acknowledges it,
 * uploads it and restarts at SplashActivity on success. billingClient and skuDetails are set up
 * during initialBilling, and the subscription, token and paintings state lives in AppSetting.
 */
package com.galtero.android.galtero.ui

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.navigation.ui.setupActionBarWithNavController
import androidx.navigation.ui.setupWithNavController
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingClient.SkuType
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
import com.galtero.android.galtero.databinding.ActivityMainBinding
import com.galtero.android.galtero.db.MyDatabase
import com.galtero.android.galtero.ui.home.HomeViewModel
import com.galtero.android.galtero.ui.home.PlayVideoInterface
import com.galtero.android.galtero.ui.home.PurchaseInterface
import com.galtero.android.galtero.ui.home.ToolbarInterface
import com.galtero.android.galtero.utils.AppSetting
import com.galtero.android.galtero.utils.AppUtils
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MainActivity : AppCompatActivity(), ToolbarInterface, PurchasesUpdatedListener,
    PurchaseInterface, PlayVideoInterface {

    /**
     * Assigned in onCreate and used only there, to log the launch event.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics
    private lateinit var appBarConfiguration: AppBarConfiguration
    lateinit var mBinding: ActivityMainBinding
    /**
     * Assigned only in initialBilling, so onMakePayment, acknowledgePurchase and querySkuDetails
     * need initialBilling to have run first, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var billingClient: BillingClient
    /**
     * Created on first access and scoped to this activity through ViewModelProvider(this, ...);
     * initialBilling publishes the product details into its LiveData.
     */
    val viewModel by lazy() {
        ViewModelProvider(this, HomeViewModel.Factory(application))[HomeViewModel::class.java]
    }
    /**
     * Holds the monthly product details once querySkuDetails succeeds; it stays null before the
     * billing connection finishes, or when the query fails or finds no match.
     */
    var skuDetails: SkuDetails? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(mBinding.root)


        // Obtain the FirebaseAnalytics instance.
        firebaseAnalytics = Firebase.analytics

        // The event carries the current time from AppUtils.nowTime as its date parameter.
        firebaseAnalytics.logEvent("app_opened") {
            param("date", AppUtils.nowTime())
        }

        setSupportActionBar(mBinding.include.toolbar)
        // Title display starts off; onSetToolbar turns it on or off for each screen.
        supportActionBar?.setDisplayShowTitleEnabled(false)

        val drawerLayout: DrawerLayout = mBinding.drawerLayout
        val navView: NavigationView = mBinding.navView
        val navController = findNavController(R.id.nav_host_fragment)

        // Drawer items that match navigation destinations navigate through the controller and get
        // highlighted for the current destination.
        navView.setupWithNavController(navController)
        // Passing each menu ID as a set of Ids because each
        // menu should be considered as top level destinations.
        appBarConfiguration = AppBarConfiguration(
            setOf(
                R.id.nav_home,
                R.id.nav_everything,
                R.id.nav_hosting,
                R.id.nav_our_studio,
                R.id.nav_privacy,
                R.id.nav_subscribe
            ), drawerLayout
        )
        // Destinations in appBarConfiguration show the drawer icon instead of an up arrow.
        setupActionBarWithNavController(navController, appBarConfiguration)

        // The subscription state is reset on every launch and re-checked through billing.
        AppSetting.getInstance(this)?.isSubscribed = false

        // AppSetting.getInstance is null-safe here, so initialBilling runs only when an instance
        // exists and its flag reads false.
        if (AppSetting.getInstance(this)?.isSubscribed == false) {
            initialBilling()
        }

    }

    /**
     * Returns true without inflating anything, so the toolbar shows no option items.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        return true
    }

    override fun onSupportNavigateUp(): Boolean {
        val navController = findNavController(R.id.nav_host_fragment)
        // With the drawer in appBarConfiguration, navigateUp opens the drawer on top-level
        // destinations; if the controller cannot go up, the default handling runs.
        return navController.navigateUp(appBarConfiguration) || super.onSupportNavigateUp()
    }

    fun onClickMenuItem(item: MenuItem) {


        // Items that match none of these ids do nothing here.
        if (item.itemId == R.id.nav_facebook) {
            AppUtils.openFacebook(this, "100000000000000", "examplestudio")
        } else if (item.itemId == R.id.nav_instergram) {
            AppUtils.openIns(this, "https://www.instagram.com/examplestudio/")
        } else if (item.itemId == R.id.nav_privacy) {

            AppUtils.openLink(this,  "https://studio.example/terms-and-conditions/")

        } else if (item.itemId == R.id.nav_logout) {


            // Cancel only closes the dialog. Log out clears the token, the subscription flag, the
            // stored paintings in the database and the cached paintings list, all inside one
            // coroutine. Only then does it close every activity and restart at SplashActivity, so
            // the next screen sees the logged-out state.
            AppUtils.showPopupDialog(this, getString(R.string.app_name), getString(R.string.f_log_out_message),
                getString(R.string.t_cancel), { _, _ ->
                }, getString(R.string.t_log_out), { _, _ ->
                    lifecycleScope.launch {
                        AppSetting.getInstance(this@MainActivity)?.token = null
                        AppSetting.getInstance(this@MainActivity)?.isSubscribed = false
                        MyDatabase.getInstance(this@MainActivity).paintingDao().deleteAll()
                        AppSetting.getInstance(this@MainActivity)?.paintings = listOf()

                        finishAffinity()
                        startActivity(Intent(this@MainActivity, SplashActivity::class.java))
                    }

                }
            )


        }
    }

    /**
     * Fragments call this to restyle the shared toolbar. The up indicator is always tinted yellow.
     * The extra strip with position and name shows only when painting is non-null, and pos goes
     * into the format string as given, even when null.
     */
    override fun onSetToolbar(
        upIndicatorId: Int,
        isShowTitle: Boolean,
        isShowCenterLogo: Boolean,
        painting: Painting?,
        pos: Int?
    ) {

        supportActionBar?.setHomeAsUpIndicator(
            AppUtils.colouredDrawable(
                this,
                upIndicatorId,
                R.color.colorYellow
            )
        )
        supportActionBar?.setDisplayShowTitleEnabled(isShowTitle)

        mBinding.include.imageLogo.isVisible = isShowCenterLogo
        if (painting == null) {
            mBinding.include.toolbarExtend.isVisible = false
        } else {
            mBinding.include.toolbarExtend.isVisible = true

            mBinding.include.tvPaintingPos.text = getString(R.string.f_painting_pos, pos)
            mBinding.include.tvPaintingName.text = painting.name
        }
    }

    fun showProgressBar(isShow: Boolean) {
        // isInvisible hides the bar but keeps its layout space, so content does not shift when it
        // toggles.
        mBinding.include.includeContentMain.progressBar.isInvisible = !isShow
    }

    override fun onPurchasesUpdated(
        billingResult: BillingResult?,
        purchases: MutableList<Purchase>?
    ) {
        // Proceeds only when the response is OK and the list is present. Only the first purchase
        // of the monthly product is handled, and the method returns silently when the list has
        // none.
        if (billingResult?.responseCode == BillingResponseCode.OK && purchases != null) {
            val purchase = purchases.firstOrNull {
                it.sku == "subscribe_monthly_599"
            } ?: return

            Log.d("log", "PurchaseToken received for " + purchase.sku)
            // handlePurchase suspends, so it runs in lifecycleScope on the main thread and is
            // cancelled if the activity is destroyed.
            lifecycleScope.launch {
                handlePurchase(purchase)
            }

        } else if (billingResult?.responseCode == BillingResponseCode.USER_CANCELED) {
            // Handle an error caused by a user cancelling the purchase flow
        } else {
            // Handle any other error codes.
            val title = getString(R.string.t_error)
            // Every other response code, including a null result, shows an error dialog with the
            // code and the debug message.
            val message =
                getString(R.string.f_error, billingResult?.responseCode, billingResult?.debugMessage)
            AppUtils.showErrorDialog(this, title, message)
        }
    }

    /**
     * Only purchases in the PURCHASED state that are not yet acknowledged are sent. Pending or
     * already acknowledged ones are skipped, and a failed acknowledgement is only logged, so
     * callers continue either way.
     */
    suspend fun acknowledgePurchase(purchases: Purchase) {
        if (purchases.purchaseState == Purchase.PurchaseState.PURCHASED) {
            if (!purchases.isAcknowledged) {
                val acknowledgePurchaseParams =
                    AcknowledgePurchaseParams.newBuilder()
                        .setPurchaseToken(purchases.purchaseToken)
                val acknowledgePurchaseResult =
                    billingClient.acknowledgePurchase(acknowledgePurchaseParams.build())
                if (acknowledgePurchaseResult.responseCode == BillingResponseCode.OK) {
                    Log.i("handlePurchase", "handlePurchase: successfully to acknowledge")
                } else {
                    Log.i("handlePurchase", "handlePurchase: failed to acknowledge")
                }

            }
        }
    }

    suspend fun handlePurchase(purchases: Purchase) {

        // The progress bar shows before acknowledging and hides only on the success or failure
        // paths after the upload.
        showProgressBar(true)

        acknowledgePurchase(purchases)

        // Without a stored login token, the method stops before saving or uploading the purchase.
        val token = AppSetting.getInstance(this)?.token ?: return
        // The purchase token is saved before the upload and cleared only after the server reports
        // success, so it stays stored when the upload fails.
        AppSetting.getInstance(this)?.purchaseToken = purchases.purchaseToken
        Log.d("log", "PurchaseToken stored for " + purchases.sku)

        val result = RetrofitClient.postPurchaseDetail(
            token,
            purchases.sku,
            purchases.purchaseToken
        )

        // On success the OK button restarts the app at SplashActivity. On failure the dialog shows
        // the server error code and message.
        if (result.status == APIStatus.SUCCESS) {
            showProgressBar(false)
            AppSetting.getInstance(this)?.purchaseToken = null

            AppUtils.showPopupDialog(
                this,
                getString(R.string.app_name),
                getString(R.string.t_subscribe_successfully),
                null,
                null,
                getString(R.string.ok)
            ) { _, _ ->

                val intent = Intent(this, SplashActivity::class.java)
                finishAffinity()
                startActivity(intent)
            }
        } else {
            showProgressBar(false)
            AppUtils.showErrorDialog(
                this,
                getString(R.string.err_network_error),
                getString(R.string.err_fail_to_uploaded_purchase_detail)
                        + "\n\ncode" + result.errorCode + "\n\n" + result.message)
        }


    }

    /**
     * Asks for subscription-type details of the single monthly product, running the query on
     * Dispatchers.IO. The return inside forEach leaves the whole function with the first matching
     * item. It returns null when the list is null or nothing matches, and after showing an error
     * dialog for a non-OK response.
     */
    suspend fun querySkuDetails(): SkuDetails? {

        val skuList = ArrayList<String>()
        skuList.add("subscribe_monthly_599")

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // leverage querySkuDetails Kotlin extension function
        val skuDetailsResult =
            withContext(Dispatchers.IO) {
                billingClient.querySkuDetails(params.build())
            }

        // Process the result.
        if (skuDetailsResult.billingResult.responseCode == BillingResponseCode.OK) {
            val skuDetailsList = skuDetailsResult.skuDetailsList
            skuDetailsList?.filter {
                it.sku == "subscribe_monthly_599"
            }?.forEach {
                return it
            }
        } else {
            val title = getString(R.string.t_error)
            val message =
                getString(
                    R.string.f_error,
                    skuDetailsResult.billingResult.responseCode,
                    skuDetailsResult.billingResult.debugMessage
                )
            AppUtils.showErrorDialog(this, title, message)
        }
        return null
    }

    fun initialBilling() {
        // Pending purchases are enabled and this activity is the listener, so purchase results
        // arrive in onPurchasesUpdated. startConnection is asynchronous and reports back through
        // the listener below.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener(this)
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingResponseCode.OK) {
                    //在建立好连接后执行查询

                    // 查询商品信息
                    lifecycleScope.launch {

                        // lifecycleScope dispatches on the main thread, which setting
                        // LiveData.value requires.
                        skuDetails = querySkuDetails()

                        viewModel.liveDataSkuDetails.value = skuDetails

                        // 查询当前订阅状态
                        val purchases = billingClient.queryPurchases(SkuType.SUBS)
                        // Each owned subscription is logged and checked on its own.
                        purchases.purchasesList?.forEach {

                            Log.i(
                                "queryPurchases",
                                "queryPurchases " + it.sku + ", ack: " + it.isAcknowledged
                            )

                            // Both values are read before the inner coroutine starts. A missing
                            // login token becomes an empty string here, whereas handlePurchase
                            // returns early in that case.
                            var isLocalSubscribe = AppSetting.getInstance(this@MainActivity)?.isSubscribed
                            val token = AppSetting.getInstance(this@MainActivity)?.token ?: ""

                            // Only the monthly product is re-checked, and only while the local
                            // flag is false; each match gets its own coroutine.
                            if (it.sku == "subscribe_monthly_599" && isLocalSubscribe == false) {
                                lifecycleScope.launch {
                                    // The progress bar shows in both branches, but only
                                    // unacknowledged purchases are acknowledged before the upload.
                                    if (!it.isAcknowledged) {
                                        showProgressBar(true)
                                        acknowledgePurchase(purchases = it)
                                    } else {
                                        showProgressBar(true)

                                    }

                                    val result = RetrofitClient.postPurchaseDetail(
                                        token,
                                        it.sku,
                                        it.purchaseToken
                                    )
                                    showProgressBar(false)
                                    if (result.status == APIStatus.SUCCESS) {

                                        // The local flag becomes the result of AppUtils.isValid on
                                        // the returned expiry date. When that is true, the app
                                        // navigates to the home destination.
                                        AppSetting.getInstance(this@MainActivity)?.isSubscribed =
                                            AppUtils.isValid(
                                                result.data?.expires_date
                                            )
                                        // 获取成功判断是否已经订阅
                                        if (AppSetting.getInstance(this@MainActivity)?.isSubscribed == true) {
                                            findNavController(R.id.nav_host_fragment).navigate(R.id.nav_home)
                                        }
                                    }
                                }
                            }


                        }
                    }
                }
            }

            // A lost connection is only logged.
            override fun onBillingServiceDisconnected() {
                Log.i("initialBilling", "onBillingServiceDisconnected")
            }
        })

    }

    override fun onMakePayment() {

        // Uses the cached skuDetails from initialBilling, and the outcome of the billing flow
        // arrives in onPurchasesUpdated.
        val flowParams =
            BillingFlowParams.newBuilder()
                .setSkuDetails(skuDetails)
                .build()
        billingClient.launchBillingFlow(this, flowParams)

    }

    override fun onPlayVideo(url: String?) {

        // Subscribed users play the video, and a null url makes the call return without action.
        // Everyone else is sent to SubscribeActivityV2.
        if (AppSetting.getInstance(this)?.isSubscribed == true) {
            AppUtils.playVideo(this, url ?: return)
        } else {
            startActivity(Intent(this, SubscribeActivityV2::class.java))
        }

    }
}
