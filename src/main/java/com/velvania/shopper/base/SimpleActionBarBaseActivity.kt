/*
 * Base activity that binds a shared toolbar layout, styles it from ColorsAndBackgrounds, and gives
 * subclasses a content container, a progress overlay, product-detail navigation and a right-hand
 * toolbar button. onCreate applies the configured locale, binds the layout, then sets up the
 * toolbar, the back button and two Rx subscriptions. Every subscription goes into one
 * CompositeDisposable, which onDestroy disposes. The resumed flag is set in onStart and onResume
 * and cleared in onPause; it decides whether the connectivity and cart-count streams may show
 * their snackbars. Back presses pop fragments before the activity itself finishes, and a CRE007
 * error opens a delivery-area fragment.
 */
package com.velvania.shopper.base

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.net.NetworkInfo
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import com.google.android.material.snackbar.Snackbar
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.MainActivity
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.api.listener.ErrorListener
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAreaFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.BaseToolbarBinding
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.LocaleHelper
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.storeexpress.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

@Suppress("unused")
@SuppressLint("Registered")
open class SimpleActionBarBaseActivity : AppCompatActivity(), ErrorListener {

    /**
     * Assigned in onCreate, so any method that reads binding must run after setContentView or the
     * lateinit access throws.
     */
    protected lateinit var binding: BaseToolbarBinding

    /**
     * Serves as the Intent context inside the snackbar action lambda.
     */
    private val self = this
    /**
     * True from onStart until onPause, so it is already true between onStart and onResume; events
     * that arrive while it is false are dropped, not queued.
     */
    private var resumed = false


    private val TAG = javaClass.simpleName

    /**
     * Holds the activity's own subscriptions and those that subclasses add through addDisposable.
     * Once it is disposed in onDestroy, RxJava disposes anything added later immediately.
     */
    private val disposables = CompositeDisposable()
    protected var isActionBarVisible =true
    private fun setupBackButton() {
        binding.backButton.setOnClickListener {
            onBackPressed()
        }

    }


    private fun subscribeEvents() {

        // Only DISCONNECTED states pass the filter, so a red long snackbar appears on each drop
        // while the activity is in front; reconnecting shows nothing.
        disposables.add(
            com.github.pwittchen.reactivenetwork.library.rx2.ReactiveNetwork.observeNetworkConnectivity(VelvaniaApplication.getAppContext())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .filter(com.github.pwittchen.reactivenetwork.library.rx2.ConnectivityPredicate.hasState(NetworkInfo.State.DISCONNECTED))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    if (resumed) {
                        val snackbar = Snackbar.make(
                            findViewById<View>(android.R.id.content)!!,
                            getString(R.string.check_connection),
                            Snackbar.LENGTH_LONG
                        )

                        (snackbar.view).setBackgroundColor(
                            ContextCompat.getColor(this, R.color.md_red_800)
                        )

                        snackbar.show()
                    }
                }
        )

        disposables.add(
            EventBus
                .listen(CartCountChangedEvent::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe { cartCountChangedEvent ->
                    val data = cartCountChangedEvent.data
                    Logger.d(TAG, "sepet sayısı değişti: " + data.count)
                    // The count is a Double, so an empty cart is compared with 0.0; any other
                    // count leaves the Insider cart untouched.
                    if (data.count == 0.0) {
                        Log.d(TAG, "cartcleared 0 sepette ürün kalmadı ")
                        InsiderAnalytics.resetCart()
                    }
                    // The snackbar appears only for events that set showGoCartDialog, and only
                    // while the activity is in the foreground.
                    if (data.showGoCartDialog && resumed) {
                        val snackbar = Snackbar.make(
                            findViewById<View>(android.R.id.content)!!,
                            getString(R.string.product_added_cart),
                            5000
                        )
                        // This overrides the 5000 ms passed to make, because Snackbar.LENGTH_LONG
                        // has the value 0.
                        snackbar.setDuration(0)
                        val tv = (snackbar.view.findViewById<TextView>(R.id.snackbar_action))!!
                        tv.isAllCaps = false
                        tv.setTextColor(ColorsAndBackgrounds.getGoToCartTextColor())
                        // Tapping the action returns to MainActivity with FLAG_ACTIVITY_CLEAR_TOP,
                        // which finishes the activities above an existing instance, and passes the
                        // basket menu id under "will_menu_navigate".
                        snackbar.setAction(getString(R.string.go_to_cart)) {
                            val intent = Intent(self, MainActivity::class.java)
                            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                            intent.putExtra(
                                "will_menu_navigate",
                                R.id.basket
                            )
                            startActivity(intent)
                        }
                        snackbar.show()
                    }

                }
        )
    }

    private fun setupActionBar() {
        // The toolbar becomes the support action bar with an empty title; the visible title goes
        // in toolbarText so it can use the tertiary font and the theme colours.
        binding.toolbar.elevation = 12F
        this.setSupportActionBar(binding.toolbar)
        val actionBar = this.supportActionBar
        actionBar?.setTitle("")
        binding.toolbarText.setTypeface(FontManager.getTertiaryFont())
        binding.rightText.setTypeface(FontManager.getTertiaryFont())

        binding.rightText.setTextColor(ColorsAndBackgrounds.getActionBarButtonColor())
        binding.toolbarText.setTextColor(ColorsAndBackgrounds.getActionBarButtonColor())
        binding.toolbar.setBackgroundColor(ColorsAndBackgrounds.getActionBarColor())

        binding.backButton.iconTint=ColorStateList.valueOf(ColorsAndBackgrounds.getActionBarButtonColor())
    }

    /**
     * Only CRE007 is handled, by pushing SelectDeliveryAreaFragment under the tag
     * "SelectDeliveryAddressAreaFragment"; every other code is only logged.
     */
    override fun onError(code: ErrorCode) {
        when (code) {
            ErrorCode.CRE007 -> {
                Logger.d(TAG, "SelectDeliveryAddressAreaFragment açılacak.")
                supportFragmentManager.let {
                    it.addFragment(
                        SelectDeliveryAreaFragment.create(),
                        "SelectDeliveryAddressAreaFragment"
                    )
                }
            }
            else ->
                Logger.d(TAG, "errorCode: $code")
        }
    }

    /**
     * Member extension, so a subclass can write subscribe(...).addDisposable() to tie a
     * subscription to this activity's lifetime.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    protected fun isActivityResumed(): Boolean {
        return resumed
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The locale is applied before setContentView so the inflated views pick up strings in the
        // configured language; attachBaseContext wraps the base context the same way.
        LocaleHelper.setLocale(this, AppConfig.getLanguage())
        binding = DataBindingUtil.setContentView<BaseToolbarBinding>(this, R.layout.activity_simple_action_bar_layout)
        setupActionBar()
        setupBackButton()
        subscribeEvents()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(TAG,"onDestroy: SimpleActionBarBaseActivity" )
        // After disposal, no stream callback can reach the views of the destroyed activity.
        disposables.dispose()
    }

    override fun onStart() {
        super.onStart()
        resumed = true
    }

    override fun onPause() {
        super.onPause()
        resumed = false
    }

    override fun onResume() {
        super.onResume()
        resumed = true

    }

    protected open fun showProgress() {
        // The change is posted to the view's message queue, so callers on any thread can use it;
        // the visibility changes later on the main thread.
        binding.progressBarLayout.post { binding.progressBarLayout.visibility = View.VISIBLE }
    }

    protected open fun hideProgress() {
        binding.progressBarLayout.post { binding.progressBarLayout.visibility = View.GONE }
    }

    /**
     * Logs the click, then builds the intent from the item id (an empty string when the id is
     * null) and the selected address id. createIntent may return null, and in that case nothing
     * opens. The slide-in from the right is reversed in onBackPressed for ProductDetailActivity.
     */
    protected fun openProductDetail(item: ProductItem) {

        AnalyticsLogger.logProductClick(AnalyticsLogger.ProductClickData(item))

        Logger.d(TAG, "Ürün detay açılacak.")

        val intent = ProductDetailActivity.createIntent(
            this, item.id ?: "", AddressSession.getSelectedAddressId()
        )
        intent?.let {
            startActivity(it)
            overridePendingTransition(
                R.anim.slide_in_right_medium,
                R.anim.nothing
            )
        }
    }

    protected fun addContentChildView(view: View) {
        binding.contentLayout.addView(view)

    }

    protected fun inflateContent(layout: Int) {
        // The view is inflated with no parent, so the layout_ params on the layout's root are
        // dropped and contentLayout's default params apply.
        val inflatedView = layoutInflater.inflate(layout, null)
        binding.contentLayout.addView(inflatedView)
    }

    override fun onBackPressed() {
        // Fragments on the back stack are popped before the activity itself is finished.
        if (supportFragmentManager.backStackEntryCount > 0) {

            // Only a visible SelectDeliveryTimeFragment in compact mode with location-based
            // shipping turned on is treated differently; any other top fragment pops a single
            // entry.
            if (AppConfig.isLocationBasedShippingEnabled() && AppSettings.isCompact()) {
                val deliveryTimeFragment = supportFragmentManager.findFragmentByTag("SelectDeliveryTimeFragment")
                if (deliveryTimeFragment != null && deliveryTimeFragment.isVisible) {
                    Logger.d(
                        TAG,
                        "DeliveryTimeFragment'ta geri işlemi yapıldı. Ana menüye atılacak."
                    )
                    // Clears the whole back stack so the user lands on the main menu
                    supportFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
                } else {
                    supportFragmentManager.popBackStack()
                }
            } else {
                supportFragmentManager.popBackStack()
            }
        } else {
            super.onBackPressed()
            // This reverses the slide-in that openProductDetail uses when a ProductDetailActivity
            // finishes.
            if (this is ProductDetailActivity) {
                overridePendingTransition(
                    R.anim.nothing,
                    R.anim.slide_out_right_medium

                )
            }

        }
    }

    override fun attachBaseContext(newBase: Context?) {

        // A null context skips the locale wrapper and is passed straight to super.
        if (newBase != null) {
            super.attachBaseContext(LocaleHelper.onAttach(newBase, AppConfig.getLanguage()))
        } else
            super.attachBaseContext(newBase)

    }

    /**
     * When show is false, the title is ignored and the whole toolbar is hidden, including the back
     * button and the right-hand text; nothing here makes it visible again.
     */
    fun setCustomActionBar(title: String, show :Boolean=true){
        if(show){
            binding.toolbarText.setText(title)}
        else{
            binding.toolbar.visibility=View.GONE
        }

    }
    /**
     * Each call replaces the earlier click listener on rightText, so only the last action set
     * runs.
     */
    fun setActionBarButton(text:String,action:()->Unit){

        binding.apply {
            rightText.setText(text)
            rightText.setTextColor(ColorsAndBackgrounds.getActionBarButtonColor())
            rightText.setOnClickListener { action() }
        }
    }
}
