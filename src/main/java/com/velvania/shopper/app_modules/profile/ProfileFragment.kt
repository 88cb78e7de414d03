/*
 * Runs the account tab. onCreate obtains CountryListViewModel and subscribes to login changes.
 * onCreateView binds the AccountVariables header, hooks the menu list to the ViewModel's
 * profileItems and wires the header, the login button and the language and country sections.
 * showAccount redraws the header and rebuilds the menu when the view is created, when login state
 * changes and when the unread notification list changes. Menu taps go through open to fragments,
 * activities or the logout dialog, and the pickers write AppConfig and post the new value to
 * sharedModel.
 */
package com.velvania.shopper.app_modules.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.account.ChangePasswordFragment
import com.velvania.shopper.account.CustomerInfoFragment
import com.velvania.shopper.analytics.AddressSession
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.app_modules.address.AddressListFragment
import com.velvania.shopper.app_modules.alarm.PriceAlarmListActivity
import com.velvania.shopper.app_modules.alarm.StockAlarmListActivity
import com.velvania.shopper.app_modules.app_info.AboutTheAppActivity
import com.velvania.shopper.app_modules.app_info.ContactUsActivity
import com.velvania.shopper.app_modules.coupon.CouponListFragment
import com.velvania.shopper.app_modules.notification_center.NotificationCenterFragment
import com.velvania.shopper.app_modules.store_branches.OurStoresActivity
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.ProfileBinding
import com.velvania.shopper.lastviewed.LastViewedProductsFragment
import com.velvania.shopper.model.LanguageItem
import com.velvania.shopper.model.MyAccountItemType
import com.velvania.shopper.model.ProfileItem
import com.velvania.shopper.model.data.CountryModel
import com.velvania.shopper.model.enum_.CustomerInformationScreenType
import com.velvania.shopper.points.PointsFragment
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.extensions.gone
import com.velvania.shopper.util.extensions.show
import com.velvania.storeexpress.R

/** The account tab: customer header or login invitation, country / language / currency, and the account menu */
class ProfileFragment : BaseFragment(), CountryClickListener {
    private lateinit var binding: ProfileBinding
    private lateinit var viewModel: CountryListViewModel
    /**
     * Its getters read AppConfig on each access; notifyChange makes data binding read them again.
     */
    private val accountVariables = AccountVariables()
    private val countries = ArrayList<CountryModel>()
    /**
     * Kept so a country pick can close the dialog that showCountries opened.
     */
    private var countryDialog: AlertDialog? = null
    /**
     * Drives the badge flag on the Notifications menu entry.
     */
    private var hasUnreadNotifications = false

    companion object {
        fun newInstance(): ProfileFragment = ProfileFragment()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProviders.of(this)[CountryListViewModel::class.java]
        // Subscribing here, before any view exists, means loginStatusChanged can run while binding
        // is still unset.
        subscribeToLoginStatus()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Logged each time the view is created.
        AnalyticsLogger.logScreenView("hesabim")
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile, container, false)
        binding.setViewModel(accountVariables)
        binding.titleText.text = getString(R.string.my_account)
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        // The adapter shares the ViewModel's list, so showAccount refills it in place; a tap looks
        // up the entry by position and skips entries with no type.
        binding.recyclerView.adapter = ProfileAdapter(viewModel.profileItems).apply {
            setOnItemClickListener { _, _, position -> viewModel.profileItems[position].type?.let { open(it) } }
        }
        binding.actionButton.setOnClickListener { goLogin() }
        // Tapping the customer header opens personal information.
        binding.rootLayout.setOnClickListener { open(MyAccountItemType.PersonalInformations) }
        binding.firstSection.setOnClickListener { chooseLanguage() }
        binding.secondSection.setOnClickListener { chooseCountry() }
        viewModel.countries.observe(viewLifecycleOwner) { showCountries(it) }
        sharedModel.unreadNotifications.observe(viewLifecycleOwner) {
            // Any non-empty unread list turns the badge on; null or empty turns it off.
            hasUnreadNotifications = !it.isNullOrEmpty()
            showAccount()
        }
        // Renders once right away, without waiting for the unread notifications value.
        showAccount()
        return addContentView(binding.root)
    }

    override fun loginStatusChanged(state: Boolean, code: Int) {
        super.loginStatusChanged(state, code)
        accountVariables.notifyChange()
        // Before onCreateView there are no views to update; the next onCreateView renders the
        // current state.
        if (::binding.isInitialized) showAccount()
    }

    private fun showAccount() {
        if (accountVariables.isLoggedIn) {
            binding.footerLayout.gone()
            binding.rootLayout.show()
            binding.nameText.text = accountVariables.name
            binding.emailText.text = accountVariables.email
            binding.phoneText.text = accountVariables.phone
        } else {
            binding.rootLayout.gone()
            binding.footerLayout.show()
            binding.footerText.text = getString(R.string.login_for_account)
            binding.actionButton.text = getString(R.string.login_or_register)
        }
        // The first section stands for language and currency together, so either setting shows it;
        // the second is the country section.
        if (ShopperSettingsCache.isShowLanguage || ShopperSettingsCache.isShowCurrency) binding.firstSection.show() else binding.firstSection.gone()
        if (ShopperSettingsCache.isShowCountry) binding.secondSection.show() else binding.secondSection.gone()
        binding.subtitleText.text = AppConfig.getCountry()
        binding.progressBar.gone()
        // The menu is rebuilt from scratch each time, so entries follow the current login state
        // and settings.
        viewModel.profileItems.clear()
        viewModel.profileItems.addAll(menuItems())
        binding.recyclerView.adapter?.notifyDataSetChanged()
    }

    private fun menuItems(): List<ProfileItem> {
        val items = ArrayList<ProfileItem>()
        // Every entry gets the same icon and no subtitle; only Notifications passes a badge flag.
        fun add(title: Int, type: MyAccountItemType, hasMiniOrange: Boolean = false) =
            items.add(ProfileItem(R.drawable.ic_account_item, getString(title), null, type, hasMiniOrange))
        // Account entries appear only for a logged-in customer, and the logout entry below is
        // added last for them.
        if (accountVariables.isLoggedIn) {
            add(R.string.my_orders, MyAccountItemType.Orders)
            add(R.string.personal_informations, MyAccountItemType.PersonalInformations)
            add(R.string.my_addresses, MyAccountItemType.Address)
            if (ShopperSettingsCache.getPointSystem() == "1") add(R.string.my_points, MyAccountItemType.MyPoints)
            if (ShopperSettingsCache.isActiveCouponList) add(R.string.my_coupons, MyAccountItemType.CouponList)
            // The alarm entries are hidden only when positionDetail is "hide"; a missing tag
            // leaves them shown.
            if (ShopperSettingsCache.stockAlarmTag?.positionDetail != "hide") add(R.string.stock_alarm_list_title, MyAccountItemType.StockAlarmList)
            if (ShopperSettingsCache.priceAlarmTag?.positionDetail != "hide") add(R.string.price_alarm_list_title, MyAccountItemType.PriceAlarmList)
            add(R.string.change_password, MyAccountItemType.ChangePassword)
        }
        add(R.string.last_viewed_products_title, MyAccountItemType.LastViewedProducts)
        add(R.string.notifications, MyAccountItemType.Notifications, hasUnreadNotifications)
        // A null showBranchOffices counts as off. Logged out with no branches and no contact
        // entries, the menu holds three items: last viewed, notifications, about.
        if (ShopperSettingsCache.showBranchOffices == true) add(R.string.our_stores, MyAccountItemType.OurStores)
        if (ShopperSettingsCache.contactInformationList.isNotEmpty()) add(R.string.contact_us, MyAccountItemType.ContactUs)
        add(R.string.about_the_app, MyAccountItemType.AboutTheApp)
        if (accountVariables.isLoggedIn) add(R.string.logout, MyAccountItemType.Exit)
        return items
    }

    private fun open(type: MyAccountItemType) {
        when (type) {
            MyAccountItemType.Orders -> openOrders()
            MyAccountItemType.PersonalInformations ->
                push(CustomerInfoFragment.newInstance(CustomerInformationScreenType.Update, sharedModel.maxCount), "CustomerInformationManagementFragment")
            MyAccountItemType.Address -> push(AddressListFragment.create(AddressSession.addressesPage()), "AddressListFragment")
            MyAccountItemType.ChangePassword -> push(ChangePasswordFragment.newInstance(), "ChangePasswordFragment")
            MyAccountItemType.MyPoints -> push(PointsFragment.create(), "PointsFragment")
            MyAccountItemType.CouponList -> push(CouponListFragment.newInstance(), "CouponListFragment")
            MyAccountItemType.LastViewedProducts -> push(LastViewedProductsFragment(), "LastViewedProductsFragment")
            MyAccountItemType.Notifications -> push(NotificationCenterFragment.newInstance(), "NotificationCenterFragment")
            MyAccountItemType.StockAlarmList -> start(StockAlarmListActivity::class.java)
            MyAccountItemType.PriceAlarmList -> start(PriceAlarmListActivity::class.java)
            MyAccountItemType.OurStores -> start(OurStoresActivity::class.java)
            MyAccountItemType.ContactUs -> start(ContactUsActivity::class.java)
            MyAccountItemType.AboutTheApp -> start(AboutTheAppActivity::class.java)
            MyAccountItemType.Exit -> ConfirmDialog(requireContext()).apply {
                setTitleText(getString(R.string.logout))
                setContentText(getString(R.string.logout_question))
                // Logout runs only after the customer confirms; the dialog is closed first either
                // way.
                setOkListener { dismiss(); sharedModel.logout() }
                setCancelListener { dismiss() }
                show()
            }
        }
    }

    private fun push(fragment: Fragment, tag: String) {
        // Added to the activity's fragment manager, not this fragment's; nothing happens once
        // detached.
        activity?.supportFragmentManager?.addFragment(fragment, tag)
    }

    private fun start(activityClass: Class<*>) {
        // Without a context the activity is not started.
        context?.let { startActivity(Intent(it, activityClass)) }
    }

    private fun chooseLanguage() {
        val languages = ShopperSettingsCache.getLanguageList()
        // With language off or no languages, the currency picker is tried instead; it returns
        // quietly when currency is unavailable too.
        if (!ShopperSettingsCache.isShowLanguage || languages.isEmpty()) {
            chooseCurrency()
            return
        }
        // both shown: the customer picks which to change
        if (ShopperSettingsCache.isShowCurrency && ShopperSettingsCache.getCurrencyList().isNotEmpty()) {
            // Choice 0 opens the language list, any other opens the currency list.
            choose(R.string.language_and_currency, listOf(getString(R.string.select_language), getString(R.string.select_currency))) { i ->
                if (i == 0) chooseLanguage(languages) else chooseCurrency()
            }
            return
        }
        // Only languages are available, so their list opens directly.
        chooseLanguage(languages)
    }

    private fun chooseLanguage(languages: List<LanguageItem>) {
        choose(R.string.select_language, languages.map { it.name }) { i ->
            AppConfig.setLanguageId(languages[i].id)
            // The chosen language is stored first, then logged, then posted; postValue delivers it
            // to sharedModel's observers on the main thread later.
            AnalyticsLogger.logLanguageChange(AnalyticsLogger.LanguageData(languages[i].id, "hesabim", "Hesabım -> ${languages[i].id}"))
            sharedModel.languageChanged.postValue(languages[i].id)
        }
    }

    private fun chooseCurrency() {
        val currencies = ShopperSettingsCache.getCurrencyList()
        if (!ShopperSettingsCache.isShowCurrency || currencies.isEmpty()) return
        choose(R.string.select_currency, currencies.map { it.name }) { i ->
            AppConfig.setCurrencyId(currencies[i].id)
            AnalyticsLogger.logCurrencyChange(AnalyticsLogger.CurrencyData(currencies[i].id, "hesabim", "Hesabım -> ${currencies[i].id}"))
            sharedModel.currencyChanged.postValue(currencies[i].id)
        }
    }

    private fun choose(title: Int, names: List<String>, onChosen: (Int) -> Unit) {
        // The tapped row index maps straight to the passed names, which callers build from their
        // lists in order.
        AlertDialog.Builder(requireContext())
            .setTitle(title)
            .setItems(names.toTypedArray()) { _, i -> onChosen(i) }
            .show()
    }

    private fun chooseCountry() {
        binding.progressBar.show()
        // The dialog opens only when the countries LiveData delivers, in showCountries.
        viewModel.loadCountries()
    }

    private fun showCountries(list: List<CountryModel>) {
        binding.progressBar.gone()
        // An empty list only hides the progress bar; no dialog opens.
        if (list.isEmpty()) return
        countries.clear()
        // countries backs both CountryAdapter and onCountrySelected, so the index a row reports
        // points into it.
        countries.addAll(list)
        val recyclerView = RecyclerView(requireContext())
        recyclerView.layoutManager = LinearLayoutManager(context)
        recyclerView.adapter = CountryAdapter(countries, this)
        countryDialog = AlertDialog.Builder(requireContext())
            .setTitle(R.string.select_country)
            .setView(recyclerView)
            .show()
    }

    /**
     * str is stored as the country code and i2 indexes countries for the name, empty when the
     * title is null; the dialog is dismissed before the change is posted.
     */
    override fun onCountrySelected(str: String, i2: Int) {
        countryDialog?.dismiss()
        AppConfig.setCountryCode(str)
        AppConfig.setCountryName(countries[i2].title ?: "")
        sharedModel.countryChanged.postValue(str)
    }
}
