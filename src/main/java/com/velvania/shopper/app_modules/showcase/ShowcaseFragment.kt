package com.velvania.shopper.app_modules.showcase

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabsIntent
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.google.android.gms.common.GoogleApiAvailability
import com.google.firebase.messaging.FirebaseMessaging
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.VelvaniaApplication
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.analytics.TrackingSource
import com.velvania.shopper.analytics2.InsiderAnalytics
import com.velvania.shopper.api.service.ApiClient
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryAreaFragment
import com.velvania.shopper.app_modules.location_based_shipping.SelectDeliveryTimeFragment
import com.velvania.shopper.app_modules.location_based_shipping.ShippingRepository
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFragment
import com.velvania.shopper.app_modules.product_detail.ProductDetailActivity
import com.velvania.shopper.app_modules.product_gallery.ProductGalleryFragment
import com.velvania.shopper.app_modules.product_search.SearchProductFragment
import com.velvania.shopper.app_modules.story.StoryActivity
import com.velvania.shopper.appConfig
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ProductListBinding
import com.velvania.shopper.model.IndexItem
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.CartCountChangeData
import com.velvania.shopper.model.enum_.BottomActionButtonType
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.GetCustomerInformationResponse
import com.velvania.shopper.model.response.IndexResponseItem
import com.velvania.shopper.model.response.SetLocationResponse
import com.velvania.shopper.rx.Events
import com.velvania.shopper.events.EventBus as RxBus
import com.velvania.shopper.events.CartCountChangedEvent
import com.velvania.shopper.events.DeliveryAddressChangedEvent
import com.velvania.shopper.events.EventMessage
import com.velvania.shopper.event.LicenseExpiredEvent
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.ui.web.WebViewFragment
import com.velvania.shopper.util.ColorsAndBackgrounds.INSTANCE as ColorsAndBackgrounds
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.Toolkt
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.currencyTRYtoTL
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isNetworkOrOtherErrorMessage
import com.velvania.shopper.util.isPdf
import com.velvania.shopper.util.isShopUrl
import com.velvania.shopper.util.loadUrl
import com.velvania.shopper.util.shouldPageUpShow
import com.velvania.shopper.util.toArrayList
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.urlWithUserLoginSafety
import com.velvania.storeexpress.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ShowcaseFragment : BaseFragment() {

    private val TAG = ShowcaseFragment::class.java.simpleName


    enum class SearchBarAction {
        Notifications, Orders, Deeplink
    }

    private var searchBarAction: SearchBarAction? = null

    private var pageUpEnabled = false
    private var actionButtonEnabled = false
    private var scrollPositionY: Int = 0

    private lateinit var binding: ProductListBinding
    private lateinit var viewModel: ShowcaseViewModel
    private val adapter = ShowcaseBaseAdapter(
        ArrayList(),
        { items, previousPage, header -> showTypeItems(items.toMutableList(), previousPage, header) },
        { openDeliveryAddressArea() },
        { id: String -> openProductDetail(id) },
        { openDeliveryTimeSelection() },
        { items: ArrayList<IndexItem.OptionsBean>, position: Int -> openStory(items, position) }
    )
    private val locationRepository = ShippingRepository()

    //region PRIVATE FUNCTIONS
    private fun loadShowcase() {
        val datas = AppSettings.getDefaultParams()
        datas["fetch_product_detail"] = true
        datas["new"] = true

        // If the notification criteria cannot be built, the failure is only logged. The index
        // request is still sent, just without those keys.
        try {
            datas.putAll(buildRequestParams())
        } catch (exception: Exception) {
            Logger.d(TAG, exception.message)
            Logger.c(
                TAG,
                "Notification Kriterleri gönderilemedi. ${exception.message}"
            )
        }

        // cihaz ve bildirim kimlikleri loga yazılmaz, sadece anahtarlar
        Logger.d(TAG, "showcase send data : ${datas.keys}")

        ApiClient.getService().index(datas).enqueue(object : Callback<IndexResponseItem> {

            override fun onFailure(call: Call<IndexResponseItem>, t: Throwable) {
                Logger.c(TAG, "showcase ürünler çekilemedi. : ${t.message}")
                showErrorDialog()
            }

            override fun onResponse(
                call: Call<IndexResponseItem>, response: Response<IndexResponseItem>
            ) {
                if (response.isSuccessful) {
                    val indexResponseItem = response.body()
                    if (indexResponseItem?.success == true) {
                        // The cart count is broadcast on the bus and written to the shared model
                        // only while attached to an activity. A response arriving after detach
                        // leaves both untouched.
                        if (indexResponseItem.data?.cart_total_count != null) {
                            activity?.let {
                                RxBus.publish(
                                    CartCountChangedEvent(
                                        CartCountChangeData(
                                            indexResponseItem.data!!.cart_total_count!!.toDouble(), false
                                        )
                                    )
                                )

                                sharedModel.cartCount.value = indexResponseItem.data!!.cart_total_count?.toDouble()
                            }
                        }

                        indexResponseItem.data?.let { responseData ->
                            if (!responseData.app_license!!) {
                                Logger.d(TAG, "lisans süresi dolmuş.")
                                RxBus.publish(LicenseExpiredEvent(true))
                            }
                        }

                        val indexList = ArrayList<IndexItem>()

                        // slider süresi için tanımlanan indexi static olarak set ediyoruz.
                        setSliderIndex(indexResponseItem.data?.slider_index ?: 0)

                        AppSettings.saveSliderDuration(indexResponseItem.data?.slider_duration ?: 0)

                        indexResponseItem.data?.let { responseData ->
                            responseData.list?.let { indexItemArray: List<IndexItem> ->
                                for (indexItem: IndexItem in indexItemArray) {
                                    Log.d(TAG, "onResponse: options indexItem ${indexItem.type}")
                                    // Sections whose options are null are dropped from the list. A
                                    // section with an empty options list is still kept.
                                    indexItem.options?.let {
                                        if (it.isNotEmpty()) {
                                            for (options in indexItem.options!!) {
                                                Log.d(TAG, "onResponse: options ${options.name}")
                                            }
                                        }
                                        indexList.add(indexItem)
                                    }
                                }
                            }
                        }

                        // updateItems returns early once the fragment is detached, so a late
                        // response cannot touch the adapter or binding.
                        updateItems(indexList)
                    } else {
                        showErrorDialog()
                        Logger.c(TAG, "Show Case success false döndü.")
                    }
                } else {
                    showErrorDialog()
                    Logger.c(TAG, "response durumu false döndü. ${response.message()}")
                }
            }
        })
    }

    private fun addCatalogSections(list: ArrayList<IndexItem>) {
        // The callback mutates the same list that updateItems hands to the adapter and then calls
        // setItems again. Whether it fires before or after the delivery item is inserted, that
        // item still ends up at index 0. Results arriving after the fragment has stopped are
        // dropped.
        VelvaniaApplication.catalogManager()?.loadCatalogs { mList: ArrayList<CatalogModel> ->
            if (isStarted) {
                for (catalog in mList) {
                    val list2: ArrayList<IndexItem.OptionsBean> = catalog.products.map {
                        return@map IndexItem.toIndexItemBean(it)
                    } as ArrayList<IndexItem.OptionsBean>
                    val catalogItem = IndexItem().apply {
                        name = catalog.name
                        column = 2
                        type = "catalog"
                        options = list2
                        is_header_visible = true
                    }

                    // liste sosyal medya öğesi ile bitiyorsa katalog onun önüne eklenir
                    if (list.lastOrNull()?.type == "socialmedia") {
                        list.add(list.size - 1, catalogItem)
                    } else {
                        list.add(catalogItem)
                    }
                }
                adapter.setItems(list)
            }
        }
    }

    private fun updateItems(list: ArrayList<IndexItem>) {
        Logger.d(TAG, "New run fonksiyonu çalışıyor.")
        if (!isAdded) return
        if (AppSettings.isCatalogActive && AppSettings.isHomeCatalogActive) {
            addCatalogSections(list)
        }
        // teslimat alanı öğesi listenin başına ekleniyor.
        if (AppSettings.isActiveLocationBasedShipping) {
            // The delivery bar is always rebuilt as a new item at position 0 on every load.
            // refreshLocationDependentData and notifyItemChanged(0) rely on that position.
            val item = IndexItem()
            item.apply {
                name = buildDeliveryAreaText()
                name2 = buildDeliveryTimeText()
                type = "delivery_area"
            }
            list.add(0, item)
        }

        // sonuçları göster.
        adapter.setItems(list)

        // değerleri güncelle
        updateLastViewedProducts()

        // yenilemeyi kapat.
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
        hideShimmer()
    }

    private fun clearPageParams() {
        pageTitle = ""
        pageType = ""
        pageId = ""
    }

    private fun openDeliveryTimeSelection() {
        activity?.supportFragmentManager?.let {
            it.addFragment(
                SelectDeliveryTimeFragment(),
                "SelectDeliveryTimeFragment"
            )
        }
    }

    private fun loadBottomButtonIcon() {
        Glide.with(this).load(ShopperSettingsCache.getBottomActionButton()?.actionButton?.icon)
            .apply(RequestOptions.circleCropTransform())
            .into(binding.backIcon)
    }

    /**
     * This does nothing unless the current list has a "last_viewed_products" section. It runs both
     * after each full load and whenever the view model's last-viewed LiveData changes.
     */
    private fun updateLastViewedProducts() {
        val productList = adapter.getItems()
        if (productList.any { it.type == "last_viewed_products" }) {
            val lastViewedList =
                viewModel.lastViewedProducts.value

            lastViewedList?.let {
                val beans = lastViewedList.map {
                    val o = IndexItem.OptionsBean()
                    o.type = "product"
                    o.id = it.productId
                    o.type_id = it.productId
                    o.name = it.title
                    o.price_sell = it.priceSell
                    o.price_not_discounted = it.priceNotDiscounted
                    o.discount_percent = it.discountPercent
                    o.display_vat = it.displayVat
                    o.is_display_product = it.isDisplayProduct
                    o.brand = it.brand
                    o.image = it.pImage ?: ""
                    o.url = ""
                    o.vat = it.vat
                    o.in_stock = true
                    // A "TRY" code in either direction, in any letter case, is shown through
                    // currencyTRYtoTL, falling back to "TL" when that returns null. Every other
                    // code is passed through unchanged.
                    it.targetCurrency?.let { wC ->
                        o.target_currency = if (wC.equals("TRY", true)) {
                            wC.currencyTRYtoTL() ?: "TL"
                        } else {
                            it.targetCurrency
                        }
                    }

                    it.currency?.let { wC ->
                        o.currency = if (wC.equals("TRY", true)) {
                            it.currency?.currencyTRYtoTL() ?: "TL"
                        } else {
                            it.currency
                        }
                    }
                    return@map o
                }

                val lastViewedDataSet = productList.firstOrNull {
                    it.type == "last_viewed_products"
                }

                // The section is edited in place: three columns, with the header shown only when
                // at least one product exists. Only that row is then rebound.
                lastViewedDataSet?.let {
                    lastViewedDataSet.apply {
                        is_header_visible = beans.isNotEmpty()
                        column = 3
                        options = beans.toArrayList()
                    }
                }

                val dataIndex =
                    adapter.getItems().indexOfFirst { it.type == "last_viewed_products" }
                adapter.notifyItemChanged(dataIndex)
            }
        }
    }

    //endregion

    /**
     * REQUEST BODY
     */
    private fun buildRequestParams(): HashMap<String, Any?> {
        val notificationCriteria = HashMap<String, Any?>()
        activity?.let {
            notificationCriteria["device_id"] = AppSettings.deviceId
        }
        notificationCriteria["registration_id"] = AppSettings.registrationId
        notificationCriteria["customer_id"] = AppSettings.customerId
        notificationCriteria["platform"] = "android"
        return notificationCriteria
    }

    //region RX
    private fun subscribeRxEvents() {
        subscribeToLoginStatus()

        (
            RxBus.listen(Events.ShowcaseScrollToTop::class.java).filter { it.position.toInt() >= 0 }
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe {
                    binding.productList.smoothScrollToPosition(0)
                    Logger.d(TAG, "rx ile yukarı çıkma tetiklendi..")
                }
        ).addDisposable()

        if (AppSettings.isActiveLocationBasedShipping) {
            (
                RxBus.listen(DeliveryAddressChangedEvent::class.java).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        Logger.d(TAG, "rxUpdateDeliveryAddressArea tetiklendi. Veriler tekrar yüklenecek.")
                        // A new delivery area reloads the whole showcase, which also rebuilds the
                        // delivery bar item.
                        onDeliveryAddressAreaChanged()
                    }
            ).addDisposable()

            (
                RxBus.listen(Events.DeliveryTimeSelected::class.java).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe {
                        Logger.d(TAG, "rxDeliveryTimeSelected tetiklendi. Zaman barı yenilenecek.")
                        // A delivery-time change only rewrites the bar texts. No service call is
                        // made and the list is not reloaded.
                        refreshLocationDependentData(
                            fullRefresh = false, reloadOnFinish = true
                        )
                    }
            ).addDisposable()
        }
    }

    //endregion

    //region PRIVATE FUNCTIONS

    private fun openStory(items: ArrayList<IndexItem.OptionsBean>, position: Int) {
        storyItems = items
        // A detached fragment has no context, so the tap is ignored. storyItems is still replaced.
        if (context != null) {
            val intent = Intent(context, StoryActivity::class.java)
            intent.putExtra("CLICKED_POSITION", position)
            startActivity(intent)
        }
    }

    private fun openDeliveryAddressArea() {
        activity?.supportFragmentManager?.let {
            it.addFragment(
                SelectDeliveryAreaFragment(),
                "SelectDeliveryAddressAreaFragment"
            )
        }
    }

    /**
     * The shimmer and the pull-to-refresh spinner are cleared even when the dialog is not shown.
     * Otherwise a failed load would leave them running.
     */
    private fun showErrorDialog() {
        hideShimmer()
        if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
        if (isStarted) {
            activity?.let { thisRun ->
                ConfirmDialog(thisRun).apply {
                    setOkText(thisRun.getString(R.string.try_again))
                    setCancelText(thisRun.getString(R.string.cancel))
                    setOkListener { retryLoad(this) }
                    setCancelListener {
                        closeOnError(this, thisRun)
                    }
                    setTitleText(thisRun.getString(R.string.unsuccessful))
                    setContentText(isNetworkOrOtherErrorMessage)
                    // The dialog cannot be dismissed by back or an outside tap. The user must
                    // either retry the load or close the activity.
                    setCancelable(false)
                    show()
                }
            }
        }
    }

    private fun onDeliveryAddressAreaChanged() {
        Logger.d(TAG, "deliveryAddressAreaChanged. Veriler tekrar yüklenecek.")
        markLoggedInOnly()
        loadShowcase()
    }

    private fun retryLoad(dialog: ConfirmDialog) {
        markLoggedIn()
        loadShowcase()
        dialog.dismiss()
    }

    private fun closeOnError(dialog: ConfirmDialog, thisRun: FragmentActivity) {
        dialog.dismiss()
        Tool.finishActivity(thisRun)
    }

    /**
     * Examples: no city → selection prompt; city A, town B, no district → "A, B"; with district C
     * → "A, B, C".
     */
    private fun buildDeliveryAreaText(): String {
        return when {
            AppSettings.selectedCityName.isEmpty() -> getString(R.string.click_for_delivery_area_selection)

            AppSettings.selectedDistrictName.isNullOrEmpty() -> {
                AppSettings.selectedCityName + ", " + AppSettings.selectedTownName
            }

            else -> {
                AppSettings.selectedCityName + ", " + AppSettings.selectedTownName + ", " + AppSettings.selectedDistrictName
            }
        }
    }

    private fun buildDeliveryTimeText(): String {
        return if (AppSettings.selectedDeliveryTimeText.isEmpty()) {
            getString(R.string.delivery_time_two_lines)
        } else {
            AppSettings.selectedDeliveryTimeText
        }
    }

    /**
     * Every success, failure and error path below ends by calling onFinish exactly once. Callers
     * such as onCreateView depend on that to start the showcase load. fullRefresh=false only
     * rewrites the bar texts and makes no service call.
     */
    private fun refreshLocationDependentData(
        fullRefresh: Boolean = false,
        reloadOnFinish: Boolean = true,
        onFinish: () -> Unit = {}
    ) {
        if (!AppSettings.isActiveLocationBasedShipping) return onFinish()

        // 1. UI shipping bar'ı güncelle
        if (reloadOnFinish) {
            // Precondition: when reloadOnFinish is true, the adapter must already hold a
            // "delivery_area" item, or first() throws. updateItems inserts that item at index 0,
            // which is why notifyItemChanged(0) rebinds the right row.
            adapter.getItems().first { it.type == "delivery_area" }.apply {
                name = buildDeliveryAreaText()
                name2 = buildDeliveryTimeText()
            }
            adapter.notifyItemChanged(0)
        }

        // 2. Servislere gerekli istek atılmalı mı bak?
        if (!fullRefresh) return onFinish()

        // 3. setLocation servisine istek at.
        Logger.d(
            TAG,
            "selectedCityCode: " + AppSettings.selectedCityCode + ",selectedCityName: " + AppSettings.selectedCityName + "\n, selectedTownCode: " + AppSettings.selectedTownCode + ", selectedTownName: " + AppSettings.selectedTownName + "selectedDistrictCode: " + AppSettings.selectedDistrictCode + ", selectedDistrictName: " + AppSettings.selectedDistrictName
        )

        (
            locationRepository.setLocation(
                AppConfig.getCountryCode(),
                AppSettings.selectedCityCode,
                AppSettings.selectedTownCode,
                AppSettings.selectedDistrictCode
            ).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
                .subscribe({ onSetLocationResult(onFinish, it) }, { onLocationSetFailed(onFinish, it) })
        ).addDisposable()

    }

    private fun buildTopicName(s: String): String {
        val topicName = if (appConfig().useAppNameTopic == true) {
            getString(R.string.app_name)
        } else {
            "Android_" + s.replace("https://", "").replace("http://", "").replace("www.", "")
                .replace(".", "_").replace("/rest1/", "")
        }
        return topicName
    }

    private fun hideShimmer() {
        Logger.d(TAG, "*** hideShimmerOrLoading ***")
        // The fade starts only from a fully visible, fully opaque shimmer, so repeated calls do
        // not restart it. The content layout becomes visible only when the 400 ms fade ends.
        if (binding.shimmerLayout.visibility == View.VISIBLE && binding.shimmerLayout.alpha == 1f) {
            Logger.d(TAG, "*** Shimmer visible ***")
            binding.shimmerLayout.animate()
                .alphaBy(1f)
                .alpha(0f)
                .setDuration(400)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        binding.shimmerLayout.stopShimmer()
                        binding.rootLayout.visibility = View.VISIBLE
                    }
                })
                .start()
        } else {
            resetLoginStatusDelayed()
        }
    }

    private fun onSetLocationResult(
        onFinish: () -> Unit, result: Result<SetLocationResponse>
    ) {
        // Outcome table. setLocation fails: both the delivery area and the delivery time are
        // cleared. It succeeds with an empty time list: only the time is cleared. It succeeds and
        // the saved date and operation are still offered with Status true: setDeliveryTime is sent
        // again. Any other case clears the time.
        when (result) {
            is Result.Success -> {
                val r = (result.data as SetLocationResponse?)
                // Yeni adres için setLocation servisi başarılı döndü. Kayıtlı adres var.
                if (r?.success == true) {
                    Logger.d(TAG, "setLocation başarılı, elimizdeki veriler kalacak.")
                    // gösterilecek tarih ve zamanı var mı kontrol et.
                    AppSettings.isCompact =
                        (result.data as SetLocationResponse).data?.isNotEmpty() == true
                    // setLocation bir liste döndürüyor. Bu listede seçimi sakladığımız tarihi arıyoruz.
                    // Seçilen tarih servise ait objenin içerisinde.
                    if (AppSettings.isCompact) {
                        // zaman listesi var.
                        if (AppSettings.selectedDeliveryDate.isNotEmpty() && AppSettings.selectedOperationId != 0) {

                            // tercih edilen tarihin aynısını (günün) alıyoruz.
                            val date = (result.data as SetLocationResponse).data?.firstOrNull {
                                it?.Date == AppSettings.selectedDeliveryDate
                            }

                            // daha sonra bu güne ait operasyonu buluyoruz.
                            val operation = date?.Items?.firstOrNull { item ->
                                item?.Id == AppSettings.selectedOperationId
                            }

                            // eğer tercih edilen operasyon listede
                            // ve status'u true ise tekrar setDeliveryTime servisini çağır.
                            val isPreviousOperationValid = operation?.Status == true

                            // The saved operation is reused only if it is found under the same
                            // date and its Status is exactly true. A missing date, a missing
                            // operation, or a null Status all take the clearing branch.
                            if (isPreviousOperationValid) {
                                Logger.d(
                                    TAG,
                                    "Önceden seçili tarihler hala geçerli ve seçilebilir. setDeliveryTime servisine sorgu atılacak."
                                )
                                val serviceObservable = locationRepository.setDeliveryTime(
                                    AppSettings.selectedOperationId,
                                    AppSettings.selectedDeliveryDate
                                )

                                (
                                    serviceObservable.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            { onSetDeliveryTimeResult(onFinish, it) },
                                            { onDeliveryTimeFailed(onFinish, it) })
                                ).addDisposable()
                            } else {
                                // setLocation servisi başarılı döndü fakat önceden kaydetmiş olduğumuz tarih
                                // artık seçilebilir değil. Dolayısıyla localde tutulan tarih, zaman bilgileri siliniyor.
                                Logger.d(
                                    TAG,
                                    "Önceden seçili olan tarihler şu an geçerli değil. Localdeki zaman verileri sliniyor."
                                )
                                // Artık tarih yok.
                                AppSettings.clearDeliveryTime()
                                onFinish()
                            }
                        }
                        // ilk defa seçim yapılacak günlük bir operasyon yok.
                        else {
                            Logger.d(
                                TAG, "Gün ve operasyon id önceden kaydedilmemiş. Esgeçiliyor."
                            )
                            AppSettings.clearDeliveryTime()
                            onFinish()
                        }
                    } else {
                        Logger.d(
                            TAG,
                            "Seçilen adreste zaman seçenekleri yok. Localdeki zaman bilgileri silinecek."
                        )
                        // Artık zaman yok. Temizle.
                        AppSettings.clearDeliveryTime()
                        onFinish()
                    }
                } else {
                    Logger.d(
                        TAG,
                        "setLocation başarısız : ${getApiMessage(r?.message)}, localde tutulan veriler silinecek"
                    )
                    AppSettings.clearDeliveryArea()
                    AppSettings.clearDeliveryTime()
                    onFinish()
                }
            }

            is Result.Error -> onFinish()

            else -> {
            }
        }
    }

    private fun openProductDetail(id: String) {
        Log.d("TAG", "isDetailCategory:qwe $id ")
        activity?.let {
            // newIntent may return null, in which case nothing is opened.
            ProductDetailActivity.newIntent(it, id, TrackingSource.showcaseProduct)?.let { intent ->
                startActivity(intent)
                activity?.overridePendingTransition(R.anim.slide_in_right_medium, R.anim.nothing)
            }
        }
    }

    private fun onSetDeliveryTimeResult(
        onFinish: () -> Unit, result: Result<ClassicResponseItem>
    ) {
        // Only a reply with success == false clears the saved delivery time. A Result.Error or a
        // thrown error keeps it and just finishes.
        if (result is Result.Success) {
            val r = (result.data as ClassicResponseItem?)
            // eğer kaydedilen tarih kullanım için uygunsa bir şey yapma.
            if (r?.success == true) {
                Logger.d(
                    TAG,
                    "Seçili olan tarihler tekrar set edildi. Servis başarılı döndü. Temiz operasyon."
                )
                onFinish()
            } // bir sıkıntı var. localdeki verileri sil.
            else {
                Logger.d(
                    TAG,
                    "Tarih set etme servisi başarısız döndü, localdeki tarih bilgileri silinecek. mesaj: ${getApiMessage(
                        r?.message
                    )}"
                )
                AppSettings.clearDeliveryTime()
                onFinish()
            }
        } else if (result is Result.Error) {
            onFinish()
        }
    }

    private fun onDeliveryTimeFailed(
        onFinish: () -> Unit, throwable: Throwable?
    ) {
        onFinish()
    }

    private fun onLocationSetFailed(
        onFinish: () -> Unit, throwable: Throwable?
    ) {
        onFinish()
    }
    //endregion

    override fun loginStatusChanged(isLoggedIn: Boolean, requestCode: Int) {
        Logger.d(TAG, "loginStatusChanged : $isLoggedIn requestCode : $requestCode")
        // This runs with reloadOnFinish=true, which assumes the showcase has already loaded its
        // "delivery_area" row.
        if (AppSettings.isActiveLocationBasedShipping) {
            Logger.d(TAG, "isLogin isActiveLocationBasedShipping")
            refreshLocationDependentData(
                fullRefresh = true, reloadOnFinish = true
            )
        }
        ShopperSettingsCache.apply {
            // Prices can depend on login under forced-dealer or hide-prices settings. Every row is
            // therefore rebound, not just the changed ones.
            if (forceDealer == true || hidePricesIfNoLogin == true) {
                Logger.d(TAG, "Bayi zorlama veya fiyatları gizleme aktif. Liste yenilenecek.")
                binding.productList.adapter?.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_showcase, container, false)
        AnalyticsLogger.logScreenView("anasayfa")
        InsiderAnalytics.onHomeOpened()

        with(InsiderAnalytics) {
            if (AppSettings.isLoggedIn) {
                login()
                setEmail(AppSettings.customerEmail)
                Logger.d(
                    TAG, "userInformation userInformation userInformation -> ${
                        AppSettings.customerName
                    }, ${AppSettings.customerSurname}, ${
                        AppSettings.customerId
                    }"
                )
                setUserInfo(
                    AppSettings.customerName,
                    AppSettings.customerSurname,
                    AppSettings.customerId
                )
                setPhone(AppSettings.customerPhone)
            }
        }
        viewModel = ViewModelProviders.of(this).get(ShowcaseViewModel::class.java)

        subscribeRxEvents()

        // This subscribes to the topic on every view creation. The name is rebuilt for the log
        // line below but comes out the same.
        FirebaseMessaging.getInstance().subscribeToTopic(buildTopicName(appConfig().host))

        Logger.d(TAG, "Topic Name :" + buildTopicName(appConfig().host))

        // applyActionBarColors must run before observeViewModel: it calls setupSearchBarAction,
        // which sets searchBarAction, and observeViewModel only starts the unread-notification
        // badge observer when that field is already Notifications.
        applyActionBarColors()
        setupListeners()
        observeViewModel()

        if (AppSettings.isActiveLocationBasedShipping) {
            // With location-based shipping, setLocation is sent first and the showcase is loaded
            // only from onFinish, so the index request runs after the location call has finished.
            // reloadOnFinish is false because no "delivery_area" item exists in the adapter yet.
            refreshLocationDependentData(
                fullRefresh = true, reloadOnFinish = false
            ) {
                Logger.d(TAG, "updateDeliveryAddressArea bitti loadData çalışıyor.")
                loadShowcase()
            }
        } else {
            Logger.d(TAG, "loadData çalışıyor. Normal işleyiş")
            loadShowcase()
        }
        // Customer details are fetched only when logged in. The observer below saves them and then
        // refreshes the notification topics.
        if (AppSettings.isLoggedIn) {
            viewModel.fetchCustomerInformation()
        }

        return addContentView(binding.root)
    }

    /**
     * These fields are static and shared by every instance. Page parameters set from outside are
     * consumed by the next onResume of any ShowcaseFragment.
     */
    companion object {
        @JvmStatic
        private var pageType: String? = null

        @JvmStatic
        private var pageId: String? = null

        @JvmStatic
        private var pageTitle: String? = null
        private var handler: Handler? = Handler()
        private var sliderIndex: Int = -1
        /**
         * StoryActivity receives only the clicked position in its intent. It reads the item list
         * through getStoryItems, so storyItems must be set before the activity starts.
         */
        private var storyItems = ArrayList<IndexItem.OptionsBean>()

        fun getStoryItems(): ArrayList<IndexItem.OptionsBean> {
            return storyItems
        }

        fun getHandler(): Handler? {
            return handler
        }

        fun getSliderIndex(): Int {
            return sliderIndex
        }

        fun createFragment(): ShowcaseFragment {
            return ShowcaseFragment()
        }

        fun setCategoryTitle(categoryTitle: String?) {
            pageTitle = categoryTitle
        }

        fun setSliderIndex(newSliderIndex: Int) {
            sliderIndex = newSliderIndex
        }

        fun setPageType(newPageType: String?) {
            pageType = newPageType
        }

        fun setPageId(newPageId: String?) {
            pageId = newPageId
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // This drops the adapter's static timer reference so the shared companion handler is not
        // left pointing at a runnable from this instance.
        ShowcaseBaseAdapter.timer = null
        Logger.d(TAG, "composite disposable rx temizlendi..")
    }

    override fun onPause() {
        super.onPause()
        val it: Int? = AppSettings.sliderDuration
        // The slider timer callback is removed unless sliderDuration is exactly 0. A null duration
        // is treated like an active slider.
        if (it == null || it != 0) {
            if (getHandler() != null) {
                ShowcaseBaseAdapter.timer?.let { it1 ->
                    getHandler()?.removeCallbacks(
                        it1
                    )
                }
                Logger.d(TAG, "on Pause Çalıştı,removeCallbacks")
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Null and "" both mean "nothing pending". After publishing, clearPageParams resets to "",
        // so the navigation happens only once and the second check below cannot fire for the same
        // request.
        if (!pageType.isNullOrEmpty()) {
            // Category pages open by pageId. "newproducts" and "discounted" pass an empty id and
            // forward the pageType instead.
            if (pageType == "category") {
                RxBus.publish(
                    EventMessage(
                        ProductGalleryFragment.newInstance(
                            "category",
                            pageId,
                            pageTitle,
                            "",
                            TrackingSource.showcaseCategory,
                            null
                        )
                    )
                )
                clearPageParams()
            }

            if (pageType == "newproducts" || pageType == "discounted") {
                RxBus.publish(
                    EventMessage(
                        ProductGalleryFragment.newInstance(
                            "category",
                            "",
                            pageTitle,
                            "",
                            TrackingSource.showcaseCategory,
                            null,
                            pageType
                        )
                    )
                )
                clearPageParams()
            }
        }
    }

    // region UI handlers
    private fun onPageUpClicked(view: View) {
        binding.productList.smoothScrollToPosition(0)
        Logger.d(TAG, "Yukarı çıkma butonu tıklandı.")
    }

    private fun onActionButtonClicked(view: View) {
        try {
            // A missing button URL becomes "". Shop URLs stay in the app: PDFs go to the viewer,
            // everything else to WebViewFragment. All other URLs open in a Custom Tab after
            // urlWithUserLoginSafety. Any exception is only logged.
            val buttonUrl: String = ShopperSettingsCache.getBottomActionButton()?.actionButton?.url ?: ""
            if (buttonUrl.contains("whatsapp")) {
                InsiderAnalytics.whatsappClicked()
            }
            if (requireContext().isShopUrl(buttonUrl)) {
                if (buttonUrl.isPdf) {
                    context?.let { Toolkt.openPdf(buttonUrl, it) }
                } else {
                    RxBus.publish(EventMessage(WebViewFragment.newInstance(buttonUrl)))
                }
            } else {
                val customTabsIntent = CustomTabsIntent.Builder()
                customTabsIntent.setToolbarColor(ColorsAndBackgrounds.appMainColor)
                customTabsIntent.setShowTitle(true)
                val customTabsIntent1: CustomTabsIntent = customTabsIntent.build()
                context?.let { customTabsIntent1.launchUrl(it, Uri.parse(buttonUrl.urlWithUserLoginSafety())) }
            }
        } catch (exception: Exception) {
            Logger.d(TAG, exception.message)
        }
        Logger.d(TAG, "Action Butonu tıklandı hadi göster kendini kovboy.")
    }

    private fun onSearchClicked(view: View) {
        activity?.supportFragmentManager?.let {
            it.addFragment(
                SearchProductFragment.newInstance(),
                "SearchProductFragment"
            )
        }
    }


    // ikisi de arama alanına tıklamayı tetikler.
    private fun onSearchBarNavClicked(view: View) = binding.includedToolbar!!.imgSearch.performClick()
    /**
     * The voice and barcode buttons are wired to these handlers. Both just replay a tap on the
     * main search icon.
     */
    private fun onSearchBarMenuClicked(view: View) = binding.includedToolbar!!.imgSearch.performClick()

    /**
     * EXTRA SEARCHBAR ACTIONS
     */
    private fun onSearchBarExtraActionClicked(view: View) {
        Logger.d(TAG, "searchBarExtraActionButton clicked")
        // When the extra action requires login and the user is logged out, the login screen opens
        // and the action itself is not run.
        if (ShopperSettingsCache.getSearchBarHomeExtra()?.needLogin.toBooleanVelvaNia() && !AppSettings.isLoggedIn) {
            Logger.d(TAG, "action için login gerekli ve kullanıcı login olmamış. Login ekranı açılacak.")
            goLogin()
        } else {
            when (searchBarAction) {
                SearchBarAction.Notifications -> {
                    Logger.d(TAG, "NotificationListFragment açılacak")
                    RxBus.publish(EventMessage(NotificationCenterFragment.newInstance()))
                }

                SearchBarAction.Orders -> {
                    Logger.d(TAG, "NewGetOrderActivity açılacak")
                    openOrders()
                }

                SearchBarAction.Deeplink -> {
                    Logger.d(TAG, "Deeplink açılacak, link = ${ShopperSettingsCache.getSearchBarHomeExtra()?.url}")
                    val url = ShopperSettingsCache.getSearchBarHomeExtra()?.url
                    if (url != null) {
                        helper?.parse(url, TrackingSource.searchBarAction)
                    }
                }

                null -> {
                }
            }
        }
    }

    private fun setupSearchBarAction() {
        // The type is matched in lowercase. An unknown type leaves searchBarAction null and the
        // extra button hidden.
        val actionType = ShopperSettingsCache.getSearchBarHomeExtra()?.type?.lowercase()
        var visible = false

        when (actionType) {
            "notifications" -> {
                Logger.d(TAG, "showSearchBarAction: Notifiations")
                searchBarAction = SearchBarAction.Notifications
                visible = true
            }

            "deeplink" -> {
                Logger.d(TAG, "showSearchBarAction: Deeplink")
                searchBarAction = SearchBarAction.Deeplink
                visible = true
            }

            "orders" -> {
                Logger.d(TAG, "showSearchBarAction: Orders")
                searchBarAction = SearchBarAction.Orders
                visible = true
            }

            else -> Logger.d(TAG, "showSearchBarAction: Undefined")
        }

        if (visible) {
            Logger.d(TAG, "searchbar home extra action görünecek. Icon yüklenecek.")
            binding.frameContainer.visibility = View.VISIBLE
            binding.imageView.loadUrl(ShopperSettingsCache.getSearchBarHomeExtra()?.icon ?: "")
        }
    }

    private fun observeViewModel() {
        if (searchBarAction == SearchBarAction.Notifications) {
            Logger.d(TAG, "Searchbar extra notification modunda. Bildirim sayısı dinlemeye başlandı.")
            sharedModel.unreadNotifications.observe(viewLifecycleOwner) { unreadNotificationList ->
                Logger.d(TAG, "unreadNotificationList size: ${unreadNotificationList?.size}")
                if ((unreadNotificationList?.size ?: 0) > 0) {
                    binding.placeholderView.visibility = View.VISIBLE
                } else {
                    binding.placeholderView.visibility = View.GONE
                }
            }
        }

        viewModel.customerInformation.observe(viewLifecycleOwner, { result ->
            when (result) {
                is Result.Success -> {
                    (result.data as GetCustomerInformationResponse).data?.let { getCustomerInformationModel ->
                        getCustomerInformationModel.getOrNull(0)?.let { getCustomerInformationModel1 ->
                            AppSettings.apply {
                                saveCustomerFullName(getCustomerInformationModel1.name + " " + getCustomerInformationModel1.surname)
                                saveCustomerBirthdate(getCustomerInformationModel1.birthdateTimeStamp)
                                saveCustomerGender(getCustomerInformationModel1.gender)
                                saveCustomerGroupId(getCustomerInformationModel1.customerGroupId ?: "")
                            }
                            Toolkt.setupNotificationTopics()
                        }
                    }
                }

                else -> {
                }
            }
        })
        viewModel.lastViewedProducts.observe(viewLifecycleOwner, {
            updateLastViewedProducts()
        })

    }


    private fun applyActionBarColors() {
        binding.emptyContainer.setBackgroundColor(ColorsAndBackgrounds.actionBarColor)
        binding.rootLayout.setBackgroundColor(ColorsAndBackgrounds.getIndexBackgroundColor())
        binding.productList.apply {
            setHasFixedSize(true)
            // The layout manager is set only when a context is available. The adapter is attached
            // either way.
            context?.let {
                val layoutManager = LinearLayoutManager(it, RecyclerView.VERTICAL, false)
                this.layoutManager = layoutManager
            }
        }
        binding.productList.adapter = adapter

        // eğer action button varsa, durumu al.
        when (ShopperSettingsCache.getBottomActionButtonType()) {
            BottomActionButtonType.hide -> {
                Logger.d(TAG, "Bottom action button tamamen gizlenecek.")
            }

            BottomActionButtonType.actionOnly -> {
                binding.backIcon.visibility = View.VISIBLE
                this.actionButtonEnabled = true
                loadBottomButtonIcon()
            }

            BottomActionButtonType.pageUpOnly -> {
                this.pageUpEnabled = true
            }

            BottomActionButtonType.pageUpAndActionActive -> {
                binding.backIcon.visibility = View.VISIBLE
                this.pageUpEnabled = true
                this.actionButtonEnabled = true
                loadBottomButtonIcon()
            }
            else -> {
            }
        }
        // hesabım gizlemesi
        if (ShopperSettingsCache.isAccountHidden) {
            binding.includedToolbar!!.barcodeSearchButton.visibility = View.GONE
        }

        // bildirimleri gizlemesi
        if (ShopperSettingsCache.isNotificationsHidden || (Tool.isHMS(context) && GoogleApiAvailability.getInstance()
                .isGooglePlayServicesAvailable(requireContext()) == 9)
        ) {
            binding.includedToolbar!!.voiceSearchButton.visibility = View.GONE
        }

        // extra action
        if (!ShopperSettingsCache.getSearchBarHomeExtra()?.type.isNullOrEmpty()) {
            Logger.d(TAG, "searchBarHomeExtraActionType : ${ShopperSettingsCache.getSearchBarHomeExtra()?.type}")
            setupSearchBarAction()
        }
    }

    //endregion
    private fun setupListeners() {
        binding.apply {
            // Pull-to-refresh reloads the index directly. It does not re-run setLocation.
            swipeRefresh.setOnRefreshListener { loadShowcase() }

            cartIcon.setOnClickListener { view -> onPageUpClicked(view) }

            backIcon.setOnClickListener { view -> onActionButtonClicked(view) }

            productList.addOnScrollListener(object : RecyclerView.OnScrollListener() {

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)

                    // scrollPositionY accumulates dy, but it resets to 0 whenever the list is back
                    // at the very top, so accumulated drift cannot keep the arrow visible there.
                    val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    if (computeVerticalScrollOffset != 0) {
                        scrollPositionY += dy
                    } else {
                        scrollPositionY = 0
                    }

                    Logger.d(TAG, "dx pozisyon -> $dx")
                    Logger.d(TAG, "dy pozisyon -> $dy")
                    Logger.d(
                        TAG,
                        "compute vertical scroll offset = $computeVerticalScrollOffset"
                    )

                    Logger.d(
                        TAG,
                        "scrollPositionY = $scrollPositionY"
                    )

                    // kaydirma asagiya dogru oluyorsa
                    if (dy > 0) {
                        if (cartIcon.visibility == View.VISIBLE) {
                            hideView(cartIcon)
                            Logger.d(TAG, "yukarı çıkma oku gizlendi.")
                        }
                    } else {
                        // eger pageup aktif ise
                        if (pageUpEnabled) {
                            // ve belirli bir seviyeye ulasilmissa => scrollPositionY olarak bahsetmek istiyorum
                            if (scrollPositionY.shouldPageUpShow() && cartIcon.visibility != View.VISIBLE) {
                                fadeInView(cartIcon)
                                Logger.d(
                                    TAG,
                                    "yukarı çıkma oku görünür hale geldi.")
                            } else if (!scrollPositionY.shouldPageUpShow() && cartIcon.visibility == View.VISIBLE
                            ) {
                                hideView(cartIcon)
                                Logger.d(
                                    TAG,
                                    "yukarı çıkma oku belirli bir seviyede olduğu için gizlendi.")
                            }
                        }
                    }
                }
            })

            includedToolbar!!.imgSearch.setOnClickListener { view -> onSearchClicked(view) }
            includedToolbar!!.voiceSearchButton.setOnClickListener { view -> onSearchBarMenuClicked(view) }
            includedToolbar!!.barcodeSearchButton.setOnClickListener { view -> onSearchBarNavClicked(view) }
            frameContainer.setOnClickListener { view -> onSearchBarExtraActionClicked(view) }
        }
    }
}
