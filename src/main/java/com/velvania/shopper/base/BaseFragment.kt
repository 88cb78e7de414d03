/*
 * Gives every screen fragment a shared shell: a data-bound action bar with a title, a back button
 * and an optional primary button, a loading overlay driven by LoadingViewModel, and a container
 * for the subclass's own view. onCreate must run before anything else, because it creates both
 * view models and the link parser that later methods use. Subclasses inflate their own layout in
 * onCreateView and pass it through addContentView, which returns the root to give back to the
 * framework. The same instance also handles links and API errors, opening product pages, orders,
 * login, in-app web pages or Custom Tabs. Rx subscriptions are collected in one
 * CompositeDisposable that is released in onDestroy.
 */
package com.velvania.shopper.base

import android.content.Intent
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopViewModel
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.api.error.ErrorCode
import com.velvania.shopper.api.listener.ErrorListener
import com.velvania.shopper.app_modules.link.LinkListener
import com.velvania.shopper.app_modules.link.MobileLinkParser
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAreaFragment
import com.velvania.shopper.app_modules.login_logout.LoginActivity
import com.velvania.shopper.app_modules.order.NewGetOrderActivity
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.databinding.ActionButtonsBinding
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.events.LoginStatusEvent
import com.velvania.shopper.model.ProductItem
import com.velvania.shopper.model.TypeItem
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.MyAnimationHelper
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.isShopUrl
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.storeexpress.R
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

open class BaseFragment : BaseFragment2(), LinkListener, ErrorListener {
    /**
     * Scoped to the host activity, so sibling fragments in the same activity read and write the
     * same instance.
     */
    lateinit var sharedModel: ShopViewModel

    /**
     * Scoped to this fragment alone; the layout binds its loading and visible values.
     */
    lateinit var baseModel: LoadingViewModel

    /**
     * Read-only view of the link parser for subclasses; it is null after onDestroy.
     */
    protected val helper: MobileLinkParser?
        get() = _helper
    private var _binding: ActionButtonsBinding? = null
    /**
     * Takes the runtime subclass name, so each screen logs under its own tag.
     */
    private val logTag: String = this.javaClass.simpleName
    /**
     * True between onStart and onPause, so it already turns false while the fragment is paused but
     * still started.
     */
    var isStarted: Boolean = false
        private set
    private val disposables = CompositeDisposable()
    private var _helper: MobileLinkParser? = null
    /**
     * Set in onPause and used once by the next onResume.
     */
    private var reloadNeeded = false
    private var toolbarEnabled = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        baseModel = ViewModelProviders.of(this)[LoadingViewModel::class.java]
        sharedModel = ViewModelProviders.of(requireActivity())[ShopViewModel::class.java]
        Logger.d(logTag, "baseModel : ${baseModel}")
        // This fragment is passed as the parser's LinkListener, so parsed links come back to
        // showMessage. requireContext cannot fail here because onCreate runs while attached.
        _helper = MobileLinkParser(this@BaseFragment, this.requireContext())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        _binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_base, container, false
        )
        // The binding needs the lifecycle owner so that LiveData changes on baseModel reach the
        // layout.
        _binding?.setViewModel(baseModel)
        _binding?.setLifecycleOwner(this)
        applyActionBarColors()
        setupBackButton()
        // Subclasses attach their content through addContentView and return its root
        return null
    }

    private fun setupBackButton() {
        _binding?.mSecondaryButton?.setOnClickListener {
            goBack()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger.d(logTag, "onDestroy: BaseFragment")
        disposables.dispose()
        _helper = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Logger.d(logTag, "onDestroyView: BaseFragment")
        // After this, every _binding?. call in this class does nothing, so title or button changes
        // made after the view is gone are dropped.
        _binding = null
    }

    override fun setBusy(busy: Boolean) {
        // postValue lets callers run on any thread. Delivery is async, so several posts made
        // before delivery collapse into the last value.
        baseModel.loading.postValue(busy)
    }

    fun markLoggedInOnly() {
        baseModel.loading.postValue(true)
    }
    fun markLoggedIn() {
        baseModel.visible.postValue(true)
        baseModel.loading.postValue(true)
    }

    override fun onPause() {
        super.onPause()
        isStarted = false
        // The decision is made at pause time, not at resume time.
        reloadNeeded = AppConfig.shouldReloadAfterPause()
    }

    override fun onResume() {
        super.onResume()
        // The flag is cleared even when the fragment is hidden, so a hidden fragment skips that
        // reload rather than postponing it.
        if (reloadNeeded) {
            reloadNeeded = false
            if (isVisible) {
                reloadAfterPause()
            }
        }
    }

    /**
     * Hook for subclasses. Here it only logs.
     */
    protected open fun reloadAfterPause() {
        Logger.d(logTag, "reloadIfNeedAfterComingFromPauseState()")
    }

    override fun onStart() {
        super.onStart()
        isStarted = true
    }

    /**
     * Returns null if the base layout was not inflated, so a subclass must call super.onCreateView
     * before this.
     */
    protected fun addContentView(view: View): View? {
        _binding?.mContainer?.addView(view)
        return _binding?.root
    }

    protected fun setToolbarEnabled(value: Boolean) {
        toolbarEnabled = value
    }

    /**
     * Only stores the flag; this class never reads it itself.
     */
    protected fun isToolbarEnabled() = toolbarEnabled

    protected fun setActionBarTitle(title: String) {
        // The bar may be hidden by default, so setting a title is also what makes it visible.
        _binding?.mRootLayout?.visibility = View.VISIBLE
        _binding?.mRootLayout?.requestLayout()
        _binding?.mTitleView?.text = title
    }

    protected fun showPrimaryButton(text: String, action: () -> Unit) {
        _binding?.mPrimaryButton?.visibility = View.VISIBLE
        _binding?.mPrimaryButton?.setTextColor(ColorsAndBackgrounds.getActionBarButtonColor())
        _binding?.mPrimaryButton?.text = text
        // Azerbaijani labels get a 10sp text size. It is never reset, so a later call in another
        // language keeps whatever size is already set.
        if (AppConfig.currentLanguage() == "az") {
            _binding?.mPrimaryButton?.textSize = 10f
        }
        _binding?.mPrimaryButton?.setOnClickListener {
            action()
        }
    }

    private fun applyActionBarColors() {
        val actionBarBackgroundColor = ColorsAndBackgrounds.getActionBarColor()
        _binding?.mRootLayout?.setBackgroundColor(actionBarBackgroundColor)
        _binding?.mTitleView?.setTextColor(ColorsAndBackgrounds.getActionBarButtonColor())
        // The title and the back icon share the button color, so they contrast with the bar
        // background.
        _binding?.mSecondaryButton?.iconTint = ColorStateList.valueOf(ColorsAndBackgrounds.getActionBarButtonColor())
    }

    protected open fun goBack() {
        activity?.onBackPressed()
    }

    /**
     * The default is read from sharedModel when the call is made, so this must not run before
     * onCreate. It does nothing when the fragment is detached.
     */
    fun goLogin(requestCode: Int = sharedModel.getMaxCount()) {
        context?.let {
            val intent = Intent(it, LoginActivity::class.java)
            intent.putExtra("request_code", requestCode)
            it.startActivity(intent)
            activity?.overridePendingTransition(R.anim.bottom_up, R.anim.nothing)
        }
    }

    override fun onError(code: ErrorCode) {
        when (code) {
            // Only this code is handled: it stacks the delivery-area picker on the activity's
            // fragment manager. Every other code is just logged.
            ErrorCode.CRE007 -> {
                Logger.d(logTag, "SelectDeliveryAddressAreaFragment açılacak.")
                activity?.let {
                    it.supportFragmentManager?.let { it2 ->
                        it2.addFragment(SelectDeliveryAreaFragment.create(), "SelectDeliveryAddressAreaFragment")
                    }
                }
            }
            else -> {
                Logger.d(logTag, "errorCode: " + code)
            }
        }
    }

    protected fun fadeInView(view: ImageView?) {
        view?.alpha = 0f
        view?.visibility = View.VISIBLE
        // setListener(null) removes any listener left on the view's reused animator, so an old end
        // callback cannot fire on this fade to 70% opacity.
        view?.animate()
            ?.alpha(0.7f)
            ?.setDuration(MyAnimationHelper.mShortAnimationDuration)
            ?.setListener(null)
    }
    protected fun hideView(view: ImageView?) {
        // INVISIBLE keeps the view's layout space, so nearby views do not shift.
        view?.visibility = View.INVISIBLE
    }
    protected fun subscribeToLoginStatus() {
        // Each call adds a new subscription, so calling it twice delivers each event twice until
        // onDestroy. Work happens on the io scheduler and results arrive on the main thread.
        disposables.add(
            EventBus.observe(LoginStatusEvent::class.java)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe {
                    handleLoginStatus(it)
                }
        )
    }

    /**
     * Override point. The base version only logs.
     */
    protected open fun loginStatusChanged(state: Boolean, code: Int) {
        Logger.d(logTag, "loginStatusChanged, state: $state, code: $code")
    }

    private fun handleLoginStatus(event: LoginStatusEvent) {
        Logger.d(logTag, "subscribeToLoginStatusChange : " + event.login + ", code: " + event.code)
        loginStatusChanged(event.login, event.code)
    }

    /**
     * Lets subclasses write subscribe(...).addDisposable() so their streams end with this fragment
     * in onDestroy.
     */
    fun Disposable.addDisposable() {
        disposables.add(this)
    }

    fun resetLoginStatusDelayed() {
        // Handler() binds to the calling thread's Looper, so this must be called from a thread
        // that has one, such as the main thread. The reset runs 200 ms later.
        Handler().postDelayed({
            resetLoginStatus()
        }, 200)
    }

    private fun resetLoginStatus() {
        // A null value counts as not false, so it still posts false; only an existing false is
        // skipped.
        if (baseModel.visible.value != false) baseModel.visible.postValue(false)
        baseModel.loading.postValue(false)
    }

    fun openOrders() {
        context?.apply {
            startActivity(Intent(this, NewGetOrderActivity::class.java))
        }
    }

    protected fun openProductDetail(item: ProductItem) {
        AnalyticsLogger.logProductClick(AnalyticsLogger.ProductClickData(item))
        Logger.d(logTag, "Ürün detay açılacak.")
        context?.apply {
            // A null id is passed as an empty string. If createIntent returns null, no activity
            // starts, but the analytics click has already been logged.
            ProductDetailActivity.createIntent(this, item.id ?: "", AddressSession.getSource())
                ?.run {
                    startActivity(this)
                }
        }
    }

    override fun showMessage(url: String) {
        try {
            // Shop URLs stay in the app: PDFs go to Toolkt.openPdf and other pages are posted as a
            // WebViewFragment on the event bus. Any other URL opens in a Custom Tab colored with
            // app_main_color.
            if (requireContext().isShopUrl(url)) {
                if (url.isPdf()) {
                    context?.apply {
                        Toolkt.openPdf(url, this)
                    }
                } else {
                    val fragment = WebViewFragment.newInstance(url)
                    EventBus.post(EventMessage(fragment))
                }
            } else {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.app_main_color
                    )
                )
                customTabsIntent.setShowTitle(true)
                val customtabs = customTabsIntent.build()
                customtabs.launchUrl(requireContext(), Uri.parse(urlWithUserLoginSafety(url)))
            }
        } catch (e: Exception) {
            // Any failure, including requireContext on a detached fragment, is only logged, so the
            // caller never sees an exception.
            Logger.d("openWebView açılamaz.", e.message)
        }
    }

    fun showTypeItems(items: MutableList<TypeItem>, previousPage: String, productListHeader: String) {
        // Does nothing after onDestroy, when the parser has been cleared.
        _helper?.navigateItems(items, previousPage, productListHeader, false)
    }
}
