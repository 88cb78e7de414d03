/*
 * Shows an address form for adding or editing one address, checks it against field rules from the
 * server, and saves or deletes it through AddressFormViewModel. Once the view exists, the view
 * model is asked for the field list. When it arrives, loadData fills hints, phones and visibility
 * and starts a country → city → town → district cascade, in which each load handler picks the
 * stored or geocoded entry and fetches the next level. Bottom-sheet picks and onAddressConfirmed
 * from the map screen feed the same cascade, and each clear helper wipes every level below it. The
 * view model's address object is the shared state: listeners write into it, onSaveClicked checks
 * it before saveAddress, and saveResult and orderResult report back through observers that show
 * dialogs and post bus events.
 */
package com.velvania.shopper.app_modules.address

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders
import com.afollestad.materialdialogs.LayoutMode
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.bottomsheets.BottomSheet
import com.afollestad.materialdialogs.list.listItems
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.velvania.shopper.AppConfig
import com.velvania.shopper.ShopConfigHolder
import com.velvania.shopper.ShopperSettingsCache
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.custom_views.ConfirmDialog
import com.velvania.shopper.databinding.AddressFormBinding
import com.velvania.shopper.events.AddressAddedEvent
import com.velvania.shopper.events.AddressSavedEvent
import com.velvania.shopper.events.AddressUpdatedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.AddressFieldModel
import com.velvania.shopper.model.data.AddressModel
import com.velvania.shopper.model.data.CityModel
import com.velvania.shopper.model.data.CountryModel
import com.velvania.shopper.model.data.DistrictModel
import com.velvania.shopper.model.data.TownModel
import com.velvania.shopper.model.enum_.AddressDetailPageType
import com.velvania.shopper.model.enum_.AddressFieldType
import com.velvania.shopper.model.enum_.TagPosition
import com.velvania.shopper.model.response.ClassicResponseItem
import com.velvania.shopper.model.response.InvoiceOrDeliveryItem
import com.velvania.shopper.model.response.GetAddressFieldsResponse
import com.velvania.shopper.model.response.GetCitiesResponse
import com.velvania.shopper.model.response.GetCountriesResponse
import com.velvania.shopper.model.response.GetDistrictsResponse
import com.velvania.shopper.model.response.GetTownsResponse
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.Tool
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.customAfterTextChanged
import com.velvania.shopper.util.extensions.setSoftInputModeAdjustPan
import com.velvania.shopper.util.extensions.setSoftInputModeResizable
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.isValidTcNo
import com.velvania.shopper.util.localeValue
import com.velvania.shopper.util.toBooleanVelvaNia
import com.velvania.shopper.util.toHtmlSpanned
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty
import java.util.Locale

/**
 * Also serves as the map screen's AddressMapFragment.AddressCallback. Every view and view-model
 * access goes through ?. so that callbacks arriving after onDestroy has nulled the fields do
 * nothing.
 */
class AddressDetailFragment : BaseFragment(), AddressMapFragment.AddressCallback {

    /**
     * Created in onCreate and scoped to this fragment by ViewModelProviders; set to null in
     * onDestroy.
     */
    private var viewModel: AddressFormViewModel? = null
    /**
     * Inflated in onCreateView and set to null in onDestroy. No handler below assumes it is
     * present.
     */
    private var binding: AddressFormBinding? = null
    private val TAG = AddressDetailFragment::class.java.simpleName

    /**
     * Geocoded values written only by onAddressConfirmed and null until the user confirms a map
     * point. autoProvinceName is matched against city titles in onCitiesLoaded, selectCountry and
     * autoSelectCity.
     */
    private var autoProvinceName: String? = null
    private var autoDistrictName: String? = null
    /**
     * A non-blank autoCountryName sends showCountryDialog down its automatic path.
     * onCountryFieldClick blanks it so that a manual tap always gets the list.
     */
    private var autoCountryName: String? = null
    /**
     * Compared with each service country code in showCountryDialog. It is passed straight to
     * fetchCities when the country list is empty.
     */
    private var autoCountryCode: String? = null
    /**
     * Used only in onTownsLoaded, where it is upper-cased into the district input text.
     */
    private var autoNeighborhoodName: String? = null
    /**
     * Candidate town names from the map screen. Only the values are read; onTownsLoaded stops at
     * the first value that equals a service town title.
     */
    private var autoTownList: HashMap<Int, String> = HashMap()

    /**
     * True when the latest town load returned an empty or null list. It makes floorInput typeable
     * and stops onTownFieldClick from opening a list.
     */
    private var townEmpty = false
    /**
     * Same rule as townEmpty for the district level, read by onDistrictsLoaded and
     * onDistrictFieldClick.
     */
    private var districtEmpty = false

    companion object {
        /**
         * A given address means Edit mode and is stored under "address"; null means Add mode with
         * no address key. onCreate reads both keys back.
         */
        fun newInstance(data: AddressModel?): AddressDetailFragment = AddressDetailFragment().apply {
            arguments = Bundle().apply {
                if (data != null) {
                    putString("address_detail_type", AddressDetailPageType.Edit.pageName)
                    putSerializable("address", data)
                } else {
                    putString("address_detail_type", AddressDetailPageType.Add.pageName)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The soft-input mode is switched to resizable while this fragment is attached, and
        // onDetach switches the activity back to adjust-pan.
        activity?.setSoftInputModeResizable()
    }

    override fun onDetach() {
        super.onDetach()
        activity?.setSoftInputModeAdjustPan()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model must exist before onCreateView, because binding, observers and
        // loadAddressFields all use it.
        viewModel = ViewModelProviders.of(this).get(AddressFormViewModel::class.java)

        // Only Edit mode puts an address in the arguments. The view model is given the result of
        // copy(), not the object read from the bundle.
        if (arguments?.containsKey("address") == true) {
            var newAddress = arguments?.getSerializable("address") as AddressModel
            newAddress = newAddress.copy()
            viewModel?.setAddress(newAddress)
        }
        // A missing type becomes an empty string before setPageType; applyActionBarColorsAndTitle
        // then uses Add mode only if pageType equals AddressDetailPageType.Add.
        val addressDetailType = arguments?.getString("address_detail_type") ?: ""
        viewModel?.setPageType(addressDetailType)
        Logger.d(TAG, "\ntitle: ${viewModel?.address?.title}, fullName: ${viewModel?.address?.fullName}\n, type: $addressDetailType")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        AnalyticsLogger.logScreenView("adres_detay")
        // The steps run in order: bind, set title and banners, register observers, wire listeners,
        // and only then call loadAddressFields. Field-dependent setup waits for
        // onAddressFieldsLoaded.
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_address_detail, container, false)
        binding?.setAddressItem(viewModel)
        applyActionBarColorsAndTitle()
        observeViewModel()
        setupBackButton()
        viewModel?.loadAddressFields()
        // The inflated root goes through addContentView from BaseFragment, and its result becomes
        // the fragment's view.
        return binding?.root?.let { addContentView(it) }
    }

    override fun onResume() {
        Logger.d(TAG, "onResume methodu çalıştı...")
        // Hides the keyboard each time the form comes back to the foreground, for example after
        // returning from the map screen.
        Tool.hideKeyboard(activity)
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this, every ?. chain in the handlers and dialog callbacks does nothing instead of
        // touching a destroyed view or view model.
        viewModel = null
        binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // Request code 1 is the code onMapButtonClick uses. The permission is checked again here
        // instead of reading grantResults, and the map opens only if fine location is now granted.
        if (requestCode == 1 && grantResults.isNotEmpty()
            && ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED
        ) {
            openAddressMaps()
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    private fun applyActionBarColorsAndTitle() {
        // Add mode gets the add title; Edit mode, or any other page type, gets the edit title.
        val textId = if (viewModel?.pageType == AddressDetailPageType.Add) R.string.add_address else R.string.edit_address
        setActionBarTitle(getString(textId))

        // Location Display
        if(ShopperSettingsCache.getMyAddressesUseLocation()=="1"){
            // hintText is the view wired to onMapButtonClick, so the map entry point is visible
            // only when getMyAddressesUseLocation() returns "1".
            binding?.hintText?.visibility = View.VISIBLE
        }else{
            binding?.hintText?.visibility = View.GONE
        }

        // Alert
        if (ShopperSettingsCache.addressAlertMessageTag?.positionList != null && ShopperSettingsCache.addressAlertMessageTag?.positionList != TagPosition.hide.toString()) {
            // The alert banner shows only when the tag has a position list and that list is not
            // TagPosition.hide. Its localized text is rendered as HTML.
            binding?.titleText?.visibility = View.VISIBLE
            binding?.titleText?.text = ShopperSettingsCache.addressAlertMessageTag?.translation?.localeValue?.text?.toHtmlSpanned()
        } else {
            binding?.titleText?.visibility = View.GONE
        }
    }

    // Register All Observers
    private fun observeViewModel() {
        // Observers are bound to viewLifecycleOwner, so they are removed with the view and a
        // re-created view does not add duplicates. loading2 carries the corporate flag that drives
        // onCompanyActiveChanged; loading feeds onLoadingChanged.
        viewModel?.saveResult?.observe(viewLifecycleOwner) { result -> onSaveResult(this, result) }
        viewModel?.orderResult?.observe(viewLifecycleOwner) { result -> onAddressSaveResult(this, result) }
        viewModel?.countries?.observe(viewLifecycleOwner) { response -> onCountriesLoaded(this, response) }
        viewModel?.cities?.observe(viewLifecycleOwner) { response -> onCitiesLoaded(this, response) }
        viewModel?.towns?.observe(viewLifecycleOwner) { response -> onTownsLoaded(this, response) }
        viewModel?.districts?.observe(viewLifecycleOwner) { response -> onDistrictsLoaded(this, response) }
        viewModel?.addressFieldsData?.observe(viewLifecycleOwner) { response -> onAddressFieldsLoaded(this, response) }
        viewModel?.loading2?.observe(viewLifecycleOwner){ checked -> onCompanyActiveChanged(this, checked) }
        viewModel?.loading?.observe(viewLifecycleOwner){ loading -> onLoadingChanged(this, loading) }
    }

    private fun setupBackButton() {
        // Wires every checkbox, text watcher and click target of the form. Each text watcher only
        // clears a validation error; the click targets on inputs open pickers or the map instead
        // of editing text.
        binding?.termsCheck?.setOnCheckedChangeListener { button, checked -> onEInvoiceChanged(this, button, checked) }
        binding?.defaultCheck?.setOnCheckedChangeListener { button, checked -> onAlsoInvoiceChanged(this, button, checked) }
        binding?.newsletterCheck?.setOnCheckedChangeListener { button, checked -> onNationalityChanged(this, button, checked) }
        // Each watcher clears the error that onSaveClicked or onSaveResult places on the paired
        // view. For example, typing in zipInput clears the Title error on vatLayout, and typing in
        // vatInput clears the TaxNumber error on phoneLayout.
        binding?.zipInput?.customAfterTextChanged { binding?.vatLayout?.clearError() }
        binding?.stateInput?.customAfterTextChanged { binding?.houseLayout?.clearError() }
        binding?.phoneInput?.customAfterTextChanged { binding?.nameLayout?.clearError() }
        binding?.companyInput?.customAfterTextChanged { binding?.emailLayout?.clearError() }
        binding?.extraInput?.customAfterTextChanged { binding?.stateLayout?.clearError() }
        binding?.vatInput?.customAfterTextChanged { binding?.phoneLayout?.clearError() }
        binding?.noteInput?.customAfterTextChanged { binding?.noteLayout?.clearError() }
        binding?.addressInput?.customAfterTextChanged { binding?.addressLayout?.clearError() }
        binding?.regionInput?.customAfterTextChanged { binding?.regionInput?.clearError() }
        binding?.countryCodeInput?.customAfterTextChanged { binding?.countryCodeInput?.clearError() }
        // applyButton runs validation and then saves; saveButton opens the delete confirmation.
        binding?.applyButton?.setOnClickListener { view -> onSaveClicked(this, view) }
        binding?.saveButton?.setOnClickListener { view -> onDeleteClicked(this, view) }
        // Picker entry points: emailInput chooses individual or corporate, houseInput the country,
        // cityInput the city, floorInput the town, nameInput the district, and hintText opens the
        // map.
        binding?.emailInput?.setOnClickListener { view -> onAddressTypeClick(this, view) }
        binding?.houseInput?.setOnClickListener { view -> onCountryFieldClick(this, view) }
        binding?.cityInput?.setOnClickListener { view -> onCityFieldClick(this, view) }
        binding?.floorInput?.setOnClickListener { view -> onTownFieldClick(this, view) }
        binding?.nameInput?.setOnClickListener { view -> onDistrictFieldClick(this, view) }
        binding?.hintText?.setOnClickListener { view -> onMapButtonClick(this, view) }
    }

    /**
     * Observer Implementations
     */

    // Observer that handles company status changes
    private fun onCompanyActiveChanged(instance: AddressDetailFragment, checked: Boolean) {
        // Writes isCompanyActive and swaps the field groups. Corporate mode shows company, tax
        // office, tax number and e-invoice as isShowMobile allows, and hides identity number and
        // the nationality checkbox. Individual mode does the reverse.
        with(instance) {
            if (checked) {
                viewModel?.address?.isCompanyActive = "1"
                binding?.emailInput?.setText(R.string.corporate_address)

                // Hide
                binding?.nameLayout?.visibility = View.GONE
                binding?.newsletterCheck?.visibility = View.GONE

                // Show
                binding?.emailLayout?.visibility = if (viewModel?.isShowMobile(AddressFieldType.Company) == true) View.VISIBLE else View.GONE
                binding?.stateLayout?.visibility = if (viewModel?.isShowMobile(AddressFieldType.TaxOffice) == true) View.VISIBLE else View.GONE
                binding?.phoneLayout?.visibility = if (viewModel?.isShowMobile(AddressFieldType.TaxNumber) == true) View.VISIBLE else View.GONE
                binding?.termsCheck?.visibility = if (viewModel?.isShowMobile(AddressFieldType.HasEInvoice) == true) View.VISIBLE else View.GONE
            } else {
                viewModel?.address?.isCompanyActive = "0"
                binding?.emailInput?.setText(R.string.individual_address)

                // Hide
                binding?.emailLayout?.visibility = View.GONE
                binding?.stateLayout?.visibility = View.GONE
                binding?.phoneLayout?.visibility = View.GONE
                binding?.termsCheck?.visibility = View.GONE

                // Visibility
                binding?.nameLayout?.visibility = if (viewModel?.isShowMobile(AddressFieldType.IdentityNumber) == true && viewModel?.address?.nationality != "1") View.VISIBLE else View.GONE
                // For individuals, identity number shows only when the field is enabled and
                // nationality is not "1", the same rule onNationalityChanged applies. The
                // nationality checkbox and noteLayout follow isShowMobile; the corporate branch
                // leaves noteLayout unchanged.
                binding?.newsletterCheck?.visibility = if (viewModel?.isShowMobile(AddressFieldType.Nationality) == true) View.VISIBLE else View.GONE
                binding?.noteLayout?.visibility = if (viewModel?.isShowMobile(AddressFieldType.PostCode) == true) View.VISIBLE else View.GONE
            }
        }
    }


    // Observes loading state and shows/hides loading spinner accordingly
    private fun onLoadingChanged(instance: AddressDetailFragment, loading: Boolean) {
        with(instance) {
            // This handler only routes the loading flag to markLoggedIn or resetLoginStatusDelayed
            // from BaseFragment.
            if (loading) markLoggedIn() else resetLoginStatusDelayed()
        }
    }

    // Handle address fields loading
    private fun onAddressFieldsLoaded(instance: AddressDetailFragment, response: GetAddressFieldsResponse) {
        with(instance) {
            Logger.d(TAG, "veriler hazır çalışacak.")
            // The response argument is not used, because loadData reads the field rules from
            // viewModel.addressFields.
            loadData()
        }
    }

    // Handle cities loading
    private fun onCitiesLoaded(instance: AddressDetailFragment, response: GetCitiesResponse) {
        with(instance) {
            Logger.d(TAG, "setAutoProvinceName setAutoProvinceName setAutoProvinceName setAutoProvinceName -> $autoProvinceName")
            Logger.d(TAG, "getCitiesResponse City count: ${response.cities?.size}")

            // companyLayout holds the city picker. clearCity hides it, and it reappears only once
            // a city list has arrived.
            binding?.companyLayout?.visibility = View.VISIBLE

            // A stored city code wins over the geocoded province. If the code is not in the list,
            // selectedCity is null, so the code and name become null, the input is blanked and
            // towns are fetched with "".
            if (!viewModel?.address?.cityCode.isNullOrEmpty()) { // İL Code
                val selectedCity: CityModel? = response.cities?.find { it.code == viewModel?.address?.cityCode }
                viewModel?.address?.cityCode = selectedCity?.code
                viewModel?.address?.city = selectedCity?.title
                binding?.cityInput?.setText(selectedCity?.title ?: "")
                viewModel?.fetchTowns(selectedCity?.code ?: "")
            } else {
                // İl code olmadan şehri dropdown da göster.
                binding?.cityInput?.setText("")
                // Without a stored code, the city whose title equals autoProvinceName is chosen.
                // With no geocoded name the field stays blank and no town fetch starts, so the
                // cascade waits for a manual pick.
                if (!autoProvinceName.isNullOrEmpty()) {
                    val selectedCity: CityModel? = response.cities?.find { it.title == autoProvinceName }
                    viewModel?.address?.cityCode = selectedCity?.code
                    viewModel?.address?.city = selectedCity?.title
                    binding?.cityInput?.setText(selectedCity?.title ?: "")
                    viewModel?.fetchTowns(selectedCity?.code ?: "")
                }
            }
        }
    }

    // Handle towns loading
    private fun onTownsLoaded(instance: AddressDetailFragment, response: GetTownsResponse) {
        with(instance) {
            Logger.d(TAG, "getTownsResponse Town count: ${response.towns?.size}")
            // zipLayout holds the town picker. It is shown again here after clearTown hid it.
            binding?.zipLayout?.visibility = View.VISIBLE
            // A null town list counts as empty, just like a list with no items.
            townEmpty = response.towns?.isEmpty() ?: true

            // Lookup order: stored town code first, then stored town name, then the geocoded
            // candidates in autoTownList. A code or name that is not found stores null code and
            // name and fetches districts with "".
            if (!viewModel?.address?.townCode.isNullOrEmpty()) { // İL ÇE Code
                val selectedTown: TownModel? = response.towns?.find { it.code == viewModel?.address?.townCode }
                viewModel?.address?.townCode = selectedTown?.code
                viewModel?.address?.town = selectedTown?.title
                binding?.floorInput?.setText(selectedTown?.title ?: "")
                viewModel?.fetchDistricts(selectedTown?.code ?: "")
            } else {
                if (!viewModel?.address?.town.isNullOrEmpty()) {
                    val selectedTown: TownModel? = response.towns?.find { it.title == viewModel?.address?.town }
                    viewModel?.address?.townCode = selectedTown?.code
                    viewModel?.address?.town = selectedTown?.title
                    binding?.floorInput?.setText(selectedTown?.title ?: "")
                    viewModel?.fetchDistricts(selectedTown?.code ?: "")
                } else {
                    binding?.floorInput?.setText("")
                    // Each geocoded candidate is compared with every service town title. The first
                    // exact match fills the text, stores the town, fetches its districts, and
                    // return@let ends both loops. For example, with candidates {0:"A", 1:"B"} and
                    // towns ["B","C"], "A" matches nothing and "B" matches index 0.
                    response.towns?.let { townsList ->
                        for ((_, value) in autoTownList) {
                            Logger.d(TAG, "Tahmini ilçe isimleri: ${autoTownList.values}")
                            for (i in townsList.indices) {
                                if (townsList[i].title == value) {
                                    binding?.floorInput?.setText(townsList[i].title)
                                    Logger.d(TAG, "İlçe sonucu, servis ile uyuşan değer      : ${townsList[i].title}")
                                    val selectedDistrict: TownModel? = townsList[i]
                                    // The district input gets the neighbourhood name upper-cased
                                    // with " MAH" appended. This line sets only the text;
                                    // address.district and districtCode are not written here.
                                    binding?.nameInput?.setText("${autoNeighborhoodName?.uppercase(Locale.ROOT)} MAH")
                                    viewModel?.address?.townCode = selectedDistrict?.code
                                    viewModel?.address?.town = selectedDistrict?.title
                                    viewModel?.fetchDistricts(selectedDistrict?.code ?: "")
                                    return@let
                                } else {
                                    // log town mismatch
                                    Logger.d(TAG, "Servisle uyuşan ilçe bilgisi bulunamadı!!!")
                                }
                            }
                        }
                    }
                }
            }
            // The town input is typeable only when the service had no towns. Otherwise it is not
            // focusable, and a tap opens the list in onTownFieldClick.
            binding?.floorInput?.isFocusable = townEmpty
            binding?.floorInput?.isFocusableInTouchMode = townEmpty
            Logger.d(TAG, "townEditText isFocusable: ${binding?.floorInput?.isFocusable}")
        }
    }

    // Handle districts loading
    private fun onDistrictsLoaded(instance: AddressDetailFragment, response: GetDistrictsResponse) {
        with(instance) {
            Logger.d(TAG, "getDistrictsResponse District count: ${response.data?.size}")

            // floorLayout holds the district picker and is shown again after clearDistrictFields
            // hid it.
            binding?.floorLayout?.visibility = View.VISIBLE
            districtEmpty = response.data?.isEmpty() ?: true

            // A stored district code is looked up first, and if it is missing from the list the
            // stored district name is still shown. Without a code, an empty name clears the field,
            // and a non-empty name is matched by title.
            if (!viewModel?.address?.districtCode.isNullOrEmpty()) {
                val district: DistrictModel? = response.data?.find { it.code == viewModel?.address?.districtCode }
                district?.let {
                    viewModel?.address?.districtCode = it.code
                    viewModel?.address?.district = it.title
                    binding?.nameInput?.setText(it.title)
                } ?: run {
                    binding?.nameInput?.setText(viewModel?.address?.district ?: "")
                }
            } else if (viewModel?.address?.district.isNullOrEmpty()) {
                binding?.nameInput?.setText("")
            } else {
                val district: DistrictModel? = response.data?.find { it.title == viewModel?.address?.district }
                district?.let {
                    viewModel?.address?.districtCode = it.code
                    viewModel?.address?.district = it.title
                    binding?.nameInput?.setText(it.title)
                } ?: run {
                    binding?.nameInput?.setText(viewModel?.address?.district ?: "")
                }
            }
            // The district input is typeable only when the service returned no districts;
            // otherwise taps open the list in onDistrictFieldClick.
            binding?.nameInput?.isFocusable = districtEmpty
            binding?.nameInput?.isFocusableInTouchMode = districtEmpty
            Logger.d(TAG, "districtEditText isFocusable: ${binding?.nameInput?.isFocusable}")
        }
    }

    // Handle countries loading
    private fun onCountriesLoaded(instance: AddressDetailFragment, response: GetCountriesResponse) {
        with(instance) {
            Logger.d(TAG, "getCountriesResponse County count: ${response.countries?.size}")

            // extraInputLayout holds the country picker. It is made visible as soon as the country
            // list arrives.
            binding?.extraInputLayout?.visibility = View.VISIBLE

            // Only a stored country code preselects a country and starts the city fetch; an
            // unknown code stores null values and calls fetchCities(""). With no code, the field
            // is blanked and the cascade waits for a pick or a map result.
            if (!viewModel?.address?.countryCode.isNullOrEmpty()) {
                val selectedCountry: CountryModel? = response.countries?.find { it?.code == viewModel?.address?.countryCode }
                viewModel?.address?.countryCode = selectedCountry?.code
                viewModel?.address?.country = selectedCountry?.title
                binding?.houseInput?.setText(selectedCountry?.title ?: "")
                viewModel?.fetchCities(selectedCountry?.code ?: "")
            } else {
                binding?.houseInput?.setText("")
            }
        }
    }

    // True when the field is required and has no value
    private fun isRequiredFieldEmpty(addressFieldModel: AddressFieldModel, fieldValue: String?): Boolean {
        Logger.d(TAG, "isRequiredFieldEmpty text:$fieldValue, field: ${addressFieldModel.fieldName}, isRequired: ${addressFieldModel.requiredMobile}")
        // Both null and "" count as empty. The result is true only when requiredMobile converts to
        // true, so an optional empty field passes.
        return fieldValue.isNullOrEmpty() && addressFieldModel.requiredMobile.toBooleanVelvaNia()
    }

    // Observer that handles save result
    private fun onSaveResult(instance: AddressDetailFragment, result: Result<ClassicResponseItem>) {
        // On success, a dialog that cannot be cancelled shows the API message, and its OK leaves
        // the screen through onSaveDialogOk. The bus event is posted right away, without waiting
        // for OK.
        with(instance) {
            when (result) {
                is Result.Success -> {
                    context?.let {
                        ConfirmDialog(it)
                            .apply {
                                setOkText(it.getString(R.string.ok))
                                setOkListener {
                                    onSaveDialogOk(this, instance)
                                }
                                setTitleText(it.getString(R.string.successful))
                                setContentText((result.data as ClassicResponseItem?)?.message.getApiMessage())
                                setCancelable(false)
                            }
                            .show()
                    }
                    // An empty or null id means the address had not been stored yet, so
                    // AddressAddedEvent is posted; otherwise AddressUpdatedEvent carries the
                    // edited address.
                    if (viewModel?.address?.id.isNullOrEmpty()) {
                        EventBus.post(AddressAddedEvent())
                    } else {
                        EventBus.post(AddressUpdatedEvent(viewModel?.address))
                    }
                }

                is Result.Error -> {
                    // Only the first error field of the first message item is used. It is mapped
                    // to the same view onSaveClicked marks for that field. "province", unknown
                    // names and a missing field fall back to an error toast with the result
                    // message.
                    val errorField = result.messageItem?.firstOrNull()?.errorField?.firstOrNull()
                    val errorMessage = result.message

                    errorField?.let {
                        when (it) {
                            "country_code" -> binding?.extraInputLayout?.showLayoutError(errorMessage)
                            "city_code" -> binding?.companyLayout?.showLayoutError(errorMessage)
                            "town", "town_code" -> binding?.zipLayout?.showLayoutError(errorMessage)
                            "district", "district_code" -> binding?.floorLayout?.showLayoutError(errorMessage)
                            "post_code" -> binding?.noteLayout?.showLayoutError(errorMessage)
                            "fullname" -> binding?.houseLayout?.showLayoutError(errorMessage)
                            "identity_number" -> binding?.nameLayout?.showLayoutError(errorMessage)
                            "title" -> binding?.vatLayout?.showLayoutError(errorMessage)
                            "company" -> binding?.emailLayout?.showLayoutError(errorMessage)
                            "tax_number" -> binding?.phoneLayout?.showLayoutError(errorMessage)
                            "tax_office" -> binding?.stateLayout?.showLayoutError(errorMessage)
                            "address" -> binding?.addressLayout?.showLayoutError(errorMessage)
                            "mobile_phone" -> binding?.regionInput?.showEditTextError(errorMessage)
                            "home_phone" -> binding?.countryCodeInput?.showEditTextError(errorMessage)
                            "province" -> context?.let { it1 -> Toasty.error(it1, result.message).show() }
                            else -> context?.let { it1 -> Toasty.error(it1, result.message).show() }
                        }
                    } ?: run {
                        context?.let { Toasty.error(it, result.message).show() }
                    }
                }
            }
        }
    }


    private fun onAddressSaveResult(instance: AddressDetailFragment, result: Result<InvoiceOrDeliveryItem>) {
        with(instance) {
            when (result) {
                is Result.Success -> {
                    // AddressSavedEvent carries the current address id and is posted before the
                    // dialog appears. The dialog's OK goes through onErrorDialogOk, which
                    // dismisses and goes back exactly as onSaveDialogOk does.
                    EventBus.post(AddressSavedEvent(viewModel?.address?.id))

                    context?.let {
                        ConfirmDialog(it)
                            .apply {
                                setOkText(it.getString(R.string.ok))
                                setOkListener { onErrorDialogOk(this, instance) }
                                setTitleText(it.getString(R.string.successful))
                                setContentText((result.data as ClassicResponseItem?)?.message.getApiMessage())
                                setCancelable(false)
                            }
                            .show()
                    }
                }

                is Result.Error -> {
                    // Unlike the success dialog, this one can be cancelled, and its OK only
                    // dismisses, so the user stays on the form.
                    context?.let {
                        ConfirmDialog(it)
                            .apply {
                                setOkText(it.getString(R.string.ok))
                                setOkListener { dismissErrorDialog(this) }
                                setTitleText(it.getString(R.string.warning))
                                setContentText(result.message)
                                setCancelable(true)
                            }
                            .show()
                    }
                }
            }
        }
    }

    /**
     * Listener Implementations
     */
    private fun onNationalityChanged(instance: AddressDetailFragment, compoundButton: CompoundButton, checked: Boolean) {
        with(instance) {
            // Stores "1" when checked and "0" otherwise. For an individual address with identity
            // number enabled, checking also clears phoneInput and hides nameLayout, and unchecking
            // shows nameLayout again. setupPhoneFields setting isChecked also triggers this
            // whenever the state changes.
            viewModel?.address?.nationality = if (checked) "1" else "0"
            if (viewModel?.address?.isCompanyActive == "0" && (viewModel?.isShowMobile(AddressFieldType.IdentityNumber) == true)) {
                if (checked) {
                    binding?.phoneInput?.setText("")
                    binding?.nameLayout?.visibility = View.GONE
                } else binding?.nameLayout?.visibility = View.VISIBLE
            }
        }
    }

    private fun onAlsoInvoiceChanged(instance: AddressDetailFragment, compoundButton: CompoundButton, checked: Boolean) {
        with(instance) {
            // Stored as the Int 1 or 0, unlike the string flags elsewhere; setupPhoneFields
            // compares it with 1.
            viewModel?.address?.alsoInvoice = if (checked) 1 else 0
        }
    }

    private fun onEInvoiceChanged(instance: AddressDetailFragment, compoundButton: CompoundButton, checked: Boolean) {
        // Stored as "1" or "0"; the e-invoice checkbox is shown only in corporate mode.
        with(instance) { viewModel?.address?.hasEInvoice = if (checked) "1" else "0" }
    }

    /**
     * Click Listener Implementations
     */

    private fun onSaveClicked(instance: AddressDetailFragment, view: View) {
        // Checks the address against the server field list in list order and stops at the first
        // failure. The matching view gets an error and return leaves the method, so saveAddress
        // runs only when no check fails and only one error shows at a time. Null entries and
        // unknown field names are logged and skipped.
        with(instance) {
            Logger.d(TAG, "saveButton Clicked, data: ${viewModel?.address}")
            viewModel?.address?.let { data ->
                viewModel?.addressFields?.let { addressFields ->
                    for (addressFieldModel in addressFields) {
                        if (addressFieldModel == null) {
                            Logger.d(TAG, "Bilinmeyen Address Field null")
                            continue
                        }
                        when (addressFieldModel.fieldName) {
                            AddressFieldType.Title.addressFieldName -> {
                                // Text fields follow one pattern: required-and-empty first, then
                                // the field's excludeChar set. For example, with excludeChar "<>"
                                // the title "Home<1>" is rejected.
                                if (isRequiredFieldEmpty(addressFieldModel, data.title)) {
                                    binding?.vatLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.title?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.vatLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.FullName.addressFieldName -> {
                                if (isRequiredFieldEmpty(addressFieldModel, data.fullName)) {
                                    binding?.houseLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.fullName?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.houseLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.IdentityNumber.addressFieldName -> {
                                // Identity number is checked only when nationality is "0" and the
                                // address is individual. The TC validity check applies only when
                                // the field is required and a value is present.
                                if (data.nationality == "0" && data.isCompanyActive == "0") {
                                    if (isRequiredFieldEmpty(addressFieldModel, data.identityNumber)) {
                                        binding?.nameLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                        return
                                    }
                                    data.identityNumber?.let {
                                        if (addressFieldModel.requiredMobile.toBooleanVelvaNia() && !it.isValidTcNo()) {
                                            binding?.nameLayout?.error = getString(R.string.invalid_tc)
                                            return
                                        }
                                    }
                                }
                            }
                            AddressFieldType.Company.addressFieldName -> {
                                // Company, tax office and tax number are required only when
                                // isCompanyActive is "1", but their excluded-character checks run
                                // in both modes.
                                if (data.isCompanyActive == "1" && isRequiredFieldEmpty(addressFieldModel, data.company)) {
                                    binding?.emailLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.company?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.emailLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.TaxOffice.addressFieldName -> {
                                if (data.isCompanyActive == "1" && isRequiredFieldEmpty(addressFieldModel, data.taxOffice)) {
                                    binding?.stateLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.taxOffice?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.stateLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.TaxNumber.addressFieldName -> {
                                if (data.isCompanyActive == "1" && isRequiredFieldEmpty(addressFieldModel, data.taxNumber)) {
                                    binding?.phoneLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.taxNumber?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.phoneLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.PostCode.addressFieldName -> {
                                if (isRequiredFieldEmpty(addressFieldModel, data.postCode)) {
                                    binding?.noteLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.postCode?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.noteLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            // Country and city are checked by code only. A name without a code
                            // still counts as empty.
                            AddressFieldType.Country.addressFieldName -> if (isRequiredFieldEmpty(addressFieldModel, data.countryCode)) {
                                binding?.extraInputLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                return
                            }
                            AddressFieldType.City.addressFieldName -> if (isRequiredFieldEmpty(addressFieldModel, data.cityCode)) {
                                binding?.companyLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                return
                            }
                            // Town passes when either its code or its name is present; the error
                            // needs both to be empty and the field to be required. District below
                            // uses the same rule.
                            AddressFieldType.Town.addressFieldName -> if (isRequiredFieldEmpty(addressFieldModel, data.townCode) && isRequiredFieldEmpty(addressFieldModel, data.town)) {
                                binding?.zipLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                return
                            }
                            AddressFieldType.District.addressFieldName -> if (isRequiredFieldEmpty(addressFieldModel, data.districtCode) && isRequiredFieldEmpty(addressFieldModel, data.district)) {
                                binding?.floorLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                return
                            }
                            AddressFieldType.Address.addressFieldName -> {
                                if (isRequiredFieldEmpty(addressFieldModel, data.address)) {
                                    binding?.addressLayout?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                                if (data.address?.containsExcludedChar(addressFieldModel.excludeChar.orEmpty()) == true) {
                                    binding?.addressLayout?.error = getString(R.string.can_not_contain_these_character, addressFieldModel.excludeChar.orEmpty())
                                    return
                                }
                            }
                            AddressFieldType.MobilePhone.addressFieldName -> {
                                // The format check runs first: any typed text the picker does not
                                // accept as a full number is flagged, even for an optional field.
                                // Because the validity listener stores "" for invalid numbers, the
                                // required check that follows can only fail on an empty or invalid
                                // input.
                                if (!binding?.regionInput?.text.isNullOrEmpty() && binding?.regionPicker?.isValidFullNumber != true) {
                                    binding?.regionInput?.error = getString(R.string.incorrect_format)
                                    return
                                }
                                if (isRequiredFieldEmpty(addressFieldModel, data.mobilePhone)) {
                                    binding?.regionInput?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }
                            AddressFieldType.HomePhone.addressFieldName -> {
                                // Same two-step check for the home phone, using countryPicker and
                                // countryCodeInput.
                                if (!binding?.countryCodeInput?.text.isNullOrEmpty() && binding?.countryPicker?.isValidFullNumber != true) {
                                    binding?.countryCodeInput?.error = getString(R.string.incorrect_format)
                                    return
                                }
                                if (isRequiredFieldEmpty(addressFieldModel, data.homePhone)) {
                                    binding?.countryCodeInput?.error = getString(R.string.required_field_cannot_be_empty)
                                    return
                                }
                            }
                            else -> Logger.d(TAG, "Bilinmeyen Address Field ${addressFieldModel.fieldName}")
                        }
                    }
                }
            }
            Logger.d(TAG, "setAddress işlemi tetikleniyor.")
            // Reached only when every check above passed.
            viewModel?.saveAddress()
        }
    }

    private fun onDeleteClicked(instance: AddressDetailFragment, view: View) {
        // Asks yes or no before deleting. Yes dismisses and calls deleteAddress through
        // confirmDelete; no only dismisses.
        with(instance) {
            Logger.d(TAG, "deleteButton clicked")
            context?.let {
                ConfirmDialog(it)
                    .apply {
                        setOkText(it.getString(R.string.yes))
                        setCancelText(it.getString(R.string.no))
                        setOkListener { confirmDelete(this, instance) }
                        setCancelListener { dismissDialog(this) }
                        setTitleText(it.getString(R.string.warning))
                        setContentText(it.getString(R.string.sure_delete_item))
                        setCancelable(true)
                    }
                    .show()
            }
        }
    }

    private fun onAddressTypeClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            // One app configuration gets fixed Turkish and English labels for those two language
            // codes; every other case uses string resources. Each list keeps individual first and
            // corporate second.
            val addressTypeList = if (ShopConfigHolder.isCurrentApp(ShopConfigHolder.App.Haibrag)) {
                when (AppConfig.languageCode) {
                    "tr" -> listOf("Fatura Tipi - Bireysel", "Fatura Tipi - Kurumsal")
                    "en" -> listOf("Invoice Type - Individual", "Invoice Type - Corporate")
                    else -> listOf(getString(R.string.individual_address), getString(R.string.corporate_address))
                }
            } else {
                listOf(getString(R.string.individual_address), getString(R.string.corporate_address))
            }
            context?.let { ctx ->
                MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_address_type)
                    // The pick posts i == 1 to loading2, and the observer onCompanyActiveChanged
                    // then stores isCompanyActive and swaps the visible fields.
                    listItems(items = addressTypeList) { _, i, _ ->
                        // Index 1 is the corporate address type
                        viewModel?.loading2?.postValue(i == 1)
                    }
                }
            }
        }
    }

    private fun onCountryFieldClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            // Blanking autoCountryName forces showCountryDialog to show the manual list, even
            // after a map confirmation.
            autoCountryName = ""
            showCountryDialog()
        }
    }

    private fun onCityFieldClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            // The list is built from the current cities value in the same order, so index i in the
            // callback points to the same city.
            context?.let { ctx ->
                val cityList = viewModel?.cities?.value?.cities?.map { it.title ?: "" } ?: emptyList()
                MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_city)
                    listItems(items = cityList) { _, i, _ ->
                        binding?.companyLayout?.clearError()
                        val city = viewModel?.cities?.value?.cities?.get(i)
                        Logger.d(TAG, "Normal selected: $i, ${city?.code}, ${city?.title}")
                        // Re-picking the current city, with both code and title equal, keeps town
                        // and district. Any other pick stores the city, clears town and district,
                        // and fetches the towns of the new city.
                        if (city?.code == viewModel?.address?.cityCode && city?.title == viewModel?.address?.city) {
                            Logger.d(TAG, "aynı City seçildi.")
                        } else {
                            viewModel?.address?.apply {
                                this.city = city?.title
                                cityCode = city?.code
                            }
                            binding?.cityInput?.setText(viewModel?.address?.city ?: "")
                            clearTown()
                            viewModel?.fetchTowns(city?.code ?: "")
                        }
                    }
                }
            }
        }
    }

    private fun onTownFieldClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            Logger.d(TAG, "townEditText click listener. isFocusable: ${view.isFocusable}")
            context?.let { ctx ->
                if (townEmpty) Logger.d(TAG, "Town manuel seçilecek.") else {
                    val townList = viewModel?.towns?.value?.towns?.map { it.title ?: "" } ?: emptyList()
                    Logger.d(TAG, "town size: ${townList.size}")
                    MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                        title(R.string.select_town)
                        listItems(items = townList) { _, i, _ ->
                            binding?.zipLayout?.clearError()
                            val town = viewModel?.towns?.value?.towns?.get(i)
                            // Same rule as for cities: an identical pick changes nothing, while a
                            // new town clears the district and fetches that town's districts.
                            if (town?.code == viewModel?.address?.townCode && town?.title == viewModel?.address?.town) {
                                Logger.d(TAG, "aynı Town seçildi.")
                            } else {
                                viewModel?.address?.apply {
                                    this.town = town?.title
                                    townCode = town?.code
                                }
                                binding?.floorInput?.setText(viewModel?.address?.town ?: "")
                                clearDistrictFields()
                                viewModel?.fetchDistricts(town?.code ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onDistrictFieldClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            Logger.d(TAG, "districtEditText click listener. isFocusable: ${view.isFocusable}")
            context?.let { ctx ->
                if (districtEmpty) {
                    binding?.nameInput?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                    Logger.d(TAG, "District manuel seçilecek.")
                } else {
                    binding?.nameInput?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_chevron_down_24, 0)
                    val districtList = viewModel?.districts?.value?.data?.map { it.title ?: "" } ?: emptyList()
                    Logger.d(TAG, "district size: ${districtList.size}")
                    MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                        title(R.string.select_district)
                        listItems(items = districtList) { _, i, _ ->
                            binding?.floorLayout?.clearError()
                            val district = viewModel?.districts?.value?.data?.get(i)
                            if (district?.code == viewModel?.address?.districtCode && district?.title == viewModel?.address?.district) {
                                Logger.d(TAG, "aynı district seçildi.")
                            } else {
                                viewModel?.address?.apply {
                                    this.district = district?.title
                                    districtCode = district?.code
                                }
                                // District is the last level, so no further fetch follows the
                                // pick.
                                binding?.nameInput?.setText(viewModel?.address?.district ?: "")
                            }
                        }
                    }
                }
            }
        }
    }

    private fun onMapButtonClick(instance: AddressDetailFragment, view: View) {
        with(instance) {
            // Asks for fine location with request code 1 when it is not granted, and
            // onRequestPermissionsResult then opens the map. If permission is already granted, the
            // map opens at once.
            if (ContextCompat.checkSelfPermission(requireContext(), "android.permission.ACCESS_FINE_LOCATION") != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf("android.permission.ACCESS_FINE_LOCATION"), 1)
                Logger.d(TAG, "izin yok ilk kez istendi")
            } else {
                Logger.d(TAG, "izin var devam et")
                openAddressMaps()
            }
        }
    }

    /**
     * Dialog Implementations
     */
    private fun showCountryDialog() {
        // Two paths: a non-blank autoCountryName, set by onAddressConfirmed, selects the country
        // automatically; otherwise a bottom sheet lists countries by title. The title and code
        // lists are built in the same order as the service list.
        context?.let { ctx ->
            val countryList = viewModel?.countries?.value?.countries?.map { it?.title ?: "" } ?: emptyList()
            val countryShortCodeList = viewModel?.countries?.value?.countries?.map { it?.code ?: "" } ?: emptyList()

            Logger.d(TAG, "List result countries -> $countryShortCodeList")

            if (!autoCountryName.isNullOrBlank()) {
                Logger.d(TAG, "GeoCoder kullanıldı")
                // With a country list, every index whose code equals autoCountryCode goes through
                // selectCountry. Without one, the geocoded code is used directly: city, town and
                // district are cleared, cities are fetched for that code, and autoSelectCity then
                // reads the current value of cities.
                val isCombinedCountriesList = countryShortCodeList.isNotEmpty()
                if (isCombinedCountriesList) {
                    Logger.d(TAG, "${ctx.resources.getString(R.string.app_name) + " Uygulamasına ait ülke listesi VAR!"} countries: $countryShortCodeList")
                    countryShortCodeList.forEachIndexed { index, countryCode ->
                        Logger.d(TAG, "autoCountryCode: $autoCountryName, countryCode: $countryCode")
                        if (autoCountryCode == countryCode) {
                            Logger.d(TAG, "in setAutoCountryCode == countryCode -> $autoCountryCode, $countryCode")
                            selectCountry(index)
                        }
                    }
                } else {
                    Logger.d(TAG, "${ctx.resources.getString(R.string.app_name) + " Uygulamasına ait ülke listesi YOK!"} countries: $countryList")
                    autoCountryCode?.let {
                        Logger.d(TAG, "GeoCoder dan gelen ülke kodu-> $it")
                        clearCity()
                        Logger.d(TAG, "Ülke konunun sonucu: $it")
                        viewModel?.fetchCities(it)
                        autoSelectCity()
                    }
                }
            } else {
                Logger.d(TAG, "MaterialDialog kullanıldı")
                MaterialDialog(ctx, BottomSheet(LayoutMode.WRAP_CONTENT)).show {
                    title(R.string.select_country_with_region)
                    listItems(items = countryList) { _, i, _ ->
                        selectCountry(i)
                    }
                }
            }
        }
    }

    /**
     * Re-picking the stored country returns early unless a geocoded province is pending; in that
     * case cities are reloaded so onCitiesLoaded can match autoProvinceName. Otherwise the country
     * is stored, every lower level is cleared and cities are fetched. Because clearCity empties
     * cityCode, onCitiesLoaded then takes its province-name branch.
     */
    private fun selectCountry(index: Int) {
        binding?.extraInputLayout?.clearError()
        val country = viewModel?.countries?.value?.countries?.get(index)
        Logger.d(TAG, "selectedCountry -----------------> $country")
        if (country?.code == viewModel?.address?.countryCode && country?.title == viewModel?.address?.country) {
            if (autoProvinceName.isNullOrEmpty()) {
                Logger.d(TAG, "aynı Country seçildi.")
                return
            }
        }
        Logger.d(TAG, "Selected province: $autoProvinceName")
        viewModel?.address?.apply {
            this.country = country?.title
            countryCode = country?.code
        }
        binding?.houseInput?.setText(viewModel?.address?.country ?: "")
        clearCity()
        viewModel?.fetchCities(country?.code ?: "")
    }

    /**
     * Compares each trimmed city title with autoProvinceName exactly; for example, the service
     * title " Alpha " matches "Alpha". A match that differs from the stored city clears the lower
     * levels and fetches its towns. The loop does not stop at the first match.
     */
    private fun autoSelectCity() {
        context?.let { ctx ->
            val cityNameList = viewModel?.cities?.value?.cities?.map { it.title ?: "" } ?: emptyList()
            for (i in cityNameList.indices) {
                val cityName = cityNameList[i]
                if (cityName.trim() == autoProvinceName) {
                    Logger.d(TAG, "Geocode: $autoProvinceName, ${autoProvinceName?.length}, Service ${cityName.trim()}, ${cityName.trim().length}")
                    binding?.companyLayout?.clearError()
                    val city = viewModel?.cities?.value?.cities?.get(i)
                    if (city?.code == viewModel?.address?.cityCode && city?.title == viewModel?.address?.city) {
                        Logger.d(TAG, "aynı City seçildi.")
                    } else {
                        viewModel?.address?.apply {
                            this.city = city?.title
                            cityCode = city?.code
                        }
                        binding?.cityInput?.setText(viewModel?.address?.city?.trim() ?: "")
                        clearTown()
                        viewModel?.fetchTowns(city?.code ?: "")
                    }
                }
            }
        }
    }

    /**
     * Dismisses first, then asks the view model to delete. The outcome arrives through the view
     * model's LiveData, not here.
     */
    private fun confirmDelete(dialog: ConfirmDialog, instance: AddressDetailFragment) {
        with(dialog) {
            dismiss()
            instance.viewModel?.deleteAddress()
        }
    }

    private fun dismissDialog(dialog: ConfirmDialog) {
        with(dialog) { dismiss() }
    }

    private fun dismissErrorDialog(dialog: ConfirmDialog) {
        with(dialog) { dismiss() }
    }

    /**
     * After dismissing, goBack is called on the fragment, not on the dialog.
     */
    private fun onSaveDialogOk(dialog: ConfirmDialog, instance: AddressDetailFragment) {
        with(dialog) {
            dismiss()
            instance.goBack()
        }
    }

    private fun onErrorDialogOk(dialog: ConfirmDialog, instance: AddressDetailFragment) {
        with(dialog) {
            dismiss()
            instance.goBack()
        }
    }


    /**
     * Adds the map screen with this fragment as its callback, so the confirmed point comes back
     * through onAddressConfirmed. The map screen slides in from the right.
     */
    private fun openAddressMaps() {
        activity?.let {
            it.supportFragmentManager.addFragment(
                AddressMapFragment.create(this@AddressDetailFragment),
                "AddressAddMapsFragment",
                enterAnim = R.anim.slide_in_right_medium,
                exitAnim = R.anim.slide_out_right_medium
            )
        }
    }


    override fun onAddressConfirmed(
        newOpenAddress: String,
        postCode: String,
        autoCountryName: String,
        autoProvinceName: String,
        autoDistrictName: String,
        autoNeighborhoodName: String,
        autoCountryCode: String,
        autoTownList: HashMap<Int, String>
    ) {
        // All geocoded values are stored first, because showCountryDialog and the load handlers it
        // triggers read them. Then the open address and post code are prefilled, a snackbar asks
        // the user to check them, and the automatic country selection starts.
        this.autoCountryName = autoCountryName
        this.autoProvinceName = autoProvinceName
        this.autoDistrictName = autoDistrictName
        this.autoNeighborhoodName = autoNeighborhoodName
        this.autoCountryCode = autoCountryCode
        this.autoTownList = autoTownList

        binding?.addressInput?.setText(newOpenAddress)
        binding?.noteInput?.setText(postCode)

        Snackbar.make(binding?.extraLayout as LinearLayout, resources.getString(R.string.please_check_your_address_information), Snackbar.LENGTH_LONG).show()
        showCountryDialog()
    }

    /**
     * Only five field types have their containers switched here: company toggle, title, country,
     * home phone and mobile phone. A container shows only when showMobile is "1"; other fields are
     * handled by onCompanyActiveChanged and the load handlers.
     */
    private fun updateFieldVisibility() {
        viewModel?.addressFields?.forEach { addressFieldModel ->
            val visibilityLayout = when (addressFieldModel?.fieldName) {
                AddressFieldType.IsCompanyActive.addressFieldName -> binding?.cityLayout
                AddressFieldType.Title.addressFieldName -> binding?.regionContainer
                AddressFieldType.Country.addressFieldName -> binding?.extraInputLayout // Country Hidden Area
                AddressFieldType.HomePhone.addressFieldName -> binding?.countryLayout // Home Phone Hidden Area
                AddressFieldType.MobilePhone.addressFieldName -> binding?.regionLayout // Mobile Phone Hidden Area
                else -> null
            }
            visibilityLayout?.visibility = addressFieldModel?.let { getFieldVisibility(it) } ?: View.GONE
        }
    }

    private fun getFieldVisibility(fieldModel: AddressFieldModel): Int {
        // Any showMobile value other than "1", including null, hides the field.
        return if (fieldModel.showMobile == "1") View.VISIBLE else View.GONE
    }

    private fun loadData() {
        Logger.d(TAG, "runData")
        // Setting loading2 directly makes the observer run onCompanyActiveChanged with the stored
        // isCompanyActive, so the right field group is visible before the lists load.
        viewModel?.loading2?.value = viewModel?.address?.isCompanyActive == "1"

        // Ülkeyi listele
        if (viewModel?.addressFields?.firstOrNull { it?.fieldName == "country" }?.showMobile == "1") {
            // If the country field is shown, the cascade starts from the country list; otherwise
            // the app's countryCode is stored with an empty country name and cities load directly.
            viewModel?.fetchCountries()
        } else {
            viewModel?.address?.country = ""
            viewModel?.address?.countryCode = AppConfig.countryCode
            viewModel?.fetchCities(AppConfig.countryCode)
        }

        // Hints, phone pickers and container visibility need the field list, so they are set up
        // only after it has arrived.
        setHints()
        setupPhoneFields()
        updateFieldVisibility()
    }

    private fun setupPhoneFields() {
        // Each picker gets the app's countryCode and is attached to its input before the stored
        // number is written, so the picker parses the text against that country.
        binding?.regionPicker?.setCountryForNameCode(AppConfig.countryCode)
        binding?.regionPicker?.registerCarrierNumberEditText(binding?.regionInput)
        // Stored numbers include the plus prefix, and removing the picker's prefix leaves the
        // national part for the input. For example, "+905551112233" with "+90" becomes
        // "5551112233".
        val strippedMobileNumber = viewModel?.address?.mobilePhone?.replace(binding?.regionPicker?.selectedCountryCodeWithPlus ?: "", "")
        binding?.regionInput?.setText(strippedMobileNumber)

        binding?.countryPicker?.setCountryForNameCode(AppConfig.countryCode)
        binding?.countryPicker?.registerCarrierNumberEditText(binding?.countryCodeInput)
        val strippedHomePhone = viewModel?.address?.homePhone?.replace(binding?.countryPicker?.selectedCountryCodeWithPlus ?: "", "")
        binding?.countryCodeInput?.setText(strippedHomePhone)

        // Validity listeners are registered after the texts are written. Setting the checkboxes
        // here fires the change listeners wired in setupBackButton whenever a state actually
        // changes.
        setupPhoneValidityListeners()
        binding?.newsletterCheck?.isChecked = viewModel?.address?.nationality == "1"
        binding?.termsCheck?.isChecked = viewModel?.address?.hasEInvoice == "1"
        binding?.defaultCheck?.isChecked = viewModel?.address?.alsoInvoice == 1
    }

    private fun setupPhoneValidityListeners() {
        // From this point on, every validity change of either picker rewrites the matching phone
        // field of the address.
        binding?.regionPicker?.setPhoneNumberValidityChangeListener { onMobilePhoneValidityChanged(this, it) }
        binding?.countryPicker?.setPhoneNumberValidityChangeListener { onHomePhoneValidityChanged(this, it) }
    }

    private fun onMobilePhoneValidityChanged(instance: AddressDetailFragment, isValid: Boolean) {
        Logger.d(instance.TAG, "mobilePhone Validity: $isValid, mobilePhone: ${instance.binding?.regionPicker?.fullNumberWithPlus}")
        instance.viewModel?.address?.apply {
            // Only a valid number is stored, with its plus prefix. Anything invalid stores "", so
            // onSaveClicked's required check treats it as empty.
            mobilePhone = if (isValid) instance.binding?.regionPicker?.fullNumberWithPlus.orEmpty() else ""
        }
    }

    private fun onHomePhoneValidityChanged(instance: AddressDetailFragment, isValid: Boolean) {
        Logger.d(instance.TAG, "homePhone Validity: $isValid, homePhone: ${instance.binding?.countryPicker?.fullNumberWithPlus}")
        instance.viewModel?.address?.apply {
            // Same rule for the home phone: the full number when valid, "" otherwise.
            homePhone = if (isValid) instance.binding?.countryPicker?.fullNumberWithPlus.orEmpty() else ""
        }
    }

    private fun setHints() {
        Logger.d(TAG, "setHints")
        binding?.apply {
            // Every label comes from the server field titles. The two checkboxes receive it as
            // their text, and the phone inputs as EditText hints.
            vatLayout.hint = viewModel?.getFieldTitle(AddressFieldType.Title)
            houseLayout.hint = viewModel?.getFieldTitle(AddressFieldType.FullName)
            nameLayout.hint = viewModel?.getFieldTitle(AddressFieldType.IdentityNumber)
            emailLayout.hint = viewModel?.getFieldTitle(AddressFieldType.Company)
            stateLayout.hint = viewModel?.getFieldTitle(AddressFieldType.TaxOffice)
            phoneLayout.hint = viewModel?.getFieldTitle(AddressFieldType.TaxNumber)
            addressLayout.hint = viewModel?.getFieldTitle(AddressFieldType.Address)
            noteLayout.hint = viewModel?.getFieldTitle(AddressFieldType.PostCode)
            extraInputLayout.hint = viewModel?.getFieldTitle(AddressFieldType.Country)
            companyLayout.hint = viewModel?.getFieldTitle(AddressFieldType.City)
            zipLayout.hint = viewModel?.getFieldTitle(AddressFieldType.Town)
            floorLayout.hint = viewModel?.getFieldTitle(AddressFieldType.District)
            newsletterCheck.text = viewModel?.getFieldTitle(AddressFieldType.Nationality)
            termsCheck.text = viewModel?.getFieldTitle(AddressFieldType.HasEInvoice)
            regionInput.hint = viewModel?.getFieldTitle(AddressFieldType.MobilePhone)
            countryCodeInput.hint = viewModel?.getFieldTitle(AddressFieldType.HomePhone)
        }
    }


    private fun clearTown() {
        // Clearing works downward: clearCity calls clearTown, which calls clearDistrictFields.
        // Each one empties the model's code and name and the input text, and hides the container
        // until the next load shows it.
        viewModel?.address?.town = ""
        viewModel?.address?.townCode = ""
        binding?.floorInput?.setText("")
        binding?.zipLayout?.visibility = View.GONE
        clearDistrictFields() // İlçeye ait eski verileri de silecek.
    }

    private fun clearDistrictFields() {
        viewModel?.address?.district = ""
        viewModel?.address?.districtCode = ""
        binding?.nameInput?.setText("")
        binding?.floorLayout?.visibility = View.GONE
    }

    private fun clearCity() {
        viewModel?.address?.city = ""
        viewModel?.address?.cityCode = ""
        binding?.cityInput?.setText("")
        binding?.companyLayout?.visibility = View.GONE
        clearTown() // İlçeye ait eski verileri de silecek.
    }

    /**
     * Yardımcı Fonksiyonlar
     */

    private fun String.containsExcludedChar(excludeChars: String): Boolean {
        // Returns true as soon as any character of excludeChars occurs in the string. For example,
        // "a&b" with "&%" gives true; an empty set always gives false.
        if (excludeChars.isEmpty()) return false
        for (char in excludeChars) if (this.contains(char)) return true
        return false
    }

    private fun TextInputLayout.clearError() {
        // The error is assigned only when one is set, so a keystroke with no error pending changes
        // nothing.
        if (error != null) error = null
    }

    private fun EditText.clearError() {
        if (error != null) error = null
    }

    private fun EditText.showEditTextError(errorMessage: String?) {
        // A hidden field is made visible first, so a server error for a field the form had hidden
        // can still be seen and focused.
        if (visibility == View.GONE) visibility = View.VISIBLE
        error = errorMessage
        requestFocus()
    }

    private fun TextInputLayout.showLayoutError(errorMessage: String?) {
        // Same as showEditTextError, for TextInputLayout containers: show if hidden, set the
        // error, then request focus.
        if (visibility == View.GONE) visibility = View.VISIBLE
        error = errorMessage
        requestFocus()
    }
}
