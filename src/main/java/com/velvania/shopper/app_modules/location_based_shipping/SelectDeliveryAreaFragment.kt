/*
 * Shows three linked spinners for choosing a delivery city, town and district, then sends the
 * choice to the server through ShippingLocationViewModel. Setting the saved country code loads
 * cities. Choosing a city loads towns. Choosing a town loads districts, and the district spinner
 * is hidden when a town has none. Each step is driven by the view model's LiveData code fields,
 * which the fragment both writes from spinner listeners and observes. On a successful submit the
 * codes and titles are saved to AppConfig, a DeliveryAddressChangedEvent is posted, and after a
 * short delay the user moves on to delivery time or goes back.
 */
package com.velvania.shopper.app_modules.location_based_shipping

import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.velvania.shopper.AppConfig
import com.velvania.shopper.AppSettings.INSTANCE as AppSettings
import com.velvania.shopper.analytics.AnalyticsLogger
import com.velvania.shopper.base.BaseFragment
import com.velvania.shopper.custom_views.FontManager
import com.velvania.shopper.databinding.SpinnerFormBinding
import com.velvania.shopper.model.ResponseStates
import com.velvania.shopper.model.Result
import com.velvania.shopper.model.data.CityModel
import com.velvania.shopper.model.data.DistrictModel
import com.velvania.shopper.model.data.TownModel
import com.velvania.shopper.model.response.GetCitiesResponse
import com.velvania.shopper.model.response.GetDistrictsResponse
import com.velvania.shopper.model.response.GetTownsResponse
import com.velvania.shopper.model.response.SetLocationResponse
import com.velvania.shopper.util.Logger
import com.velvania.shopper.util.addFragment
import com.velvania.shopper.util.getApiMessage
import com.velvania.shopper.util.withTypeFace
import com.velvania.shopper.events.DeliveryAddressChangedEvent
import com.velvania.shopper.events.EventBus
import com.velvania.storeexpress.R
import es.dmoral.toasty.Toasty

/**
 * Spinner roles: firstSpinner holds cities, thirdSpinner holds towns, and secondSpinner holds
 * districts.
 */
class SelectDeliveryAreaFragment : BaseFragment() {

    private lateinit var binding: SpinnerFormBinding
    private lateinit var viewModel: ShippingLocationViewModel
    /**
     * True only while the last successful districts response had entries; it decides district
     * validation, spinner visibility, error toasts and whether a district is sent on submit.
     */
    private var hasDistricts = false

    companion object Factory {
        fun create() = SelectDeliveryAreaFragment()
    }
    private val TAG = SelectDeliveryAreaFragment::class.java.simpleName


    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, parent, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_select_delivery_address_area, parent, false)
        // The view model is scoped to this fragment, so the code fields and loaded lists persist
        // across view recreation but not beyond the fragment.
        viewModel = ViewModelProviders.of(this).get(ShippingLocationViewModel::class.java)
        AnalyticsLogger.logScreenView("teslimat_bolgesi_secim")
        setActionBarTitle(getString(R.string.select_delivery_area))

        // Observers are registered before the country code is set below, so that value reaches
        // onCountryCodeChanged and starts the city load.
        observeViewModel()
        bindClickListeners()

        viewModel.countryCodeLive.value = AppConfig.savedCountryCode()

        return addContentView(binding.root)
    }

    private fun bindClickListeners() {
        binding.submitButton.setOnClickListener {
            onSubmitClick(it)
        }
    }

    private fun onSubmitClick(view: View) {
        submitLocation()
    }

    private fun observeViewModel() {
        viewModel.loading.observe(viewLifecycleOwner, Observer { onLoadingChanged(it) })
        viewModel.countryCodeLive.observe(viewLifecycleOwner,  Observer { onCountryCodeChanged(it) })
        viewModel.cityCodeLive.observe(viewLifecycleOwner,  Observer { onCityCodeChanged(it) })
        viewModel.townCodeLive.observe(viewLifecycleOwner,  Observer { onDistrictCodeChanged(it) })
        viewModel.cities.observe(viewLifecycleOwner,  Observer { onCitiesResponse(it) })
        viewModel.towns.observe(viewLifecycleOwner,  Observer { onTownsResponse(it) })
        viewModel.districts.observe(viewLifecycleOwner,  Observer { onDistrictsResponse(it) })
        viewModel.setLocationResult.observe(viewLifecycleOwner,  Observer { onSetLocationResult(it) })
    }

    private fun onLoadingChanged(loading: Boolean?) {
        if (loading == true) {
            markLoggedInOnly()
        } else {
            resetLoginStatusDelayed()
        }
    }

    /**
     * Every change clears the saved location message; an empty or null country code loads nothing.
     */
    private fun onCountryCodeChanged(countryCode: String?) {
        AppConfig.saveLocationMessage("")
        if (countryCode?.isNotEmpty() == true) {
            viewModel.loadCities(countryCode)
        }
    }

    /**
     * A non-empty city code loads its towns. An empty or null code resets the town code and title
     * and refills the town spinner with only its placeholder, and the reset town code in turn
     * clears districts through onDistrictCodeChanged.
     */
    private fun onCityCodeChanged(cityCode: String?) {
        AppConfig.saveLocationMessage("")
        if (cityCode?.isNotEmpty() == true) {
            viewModel.loadTowns(cityCode)
        } else {
            viewModel.townCodeLive.value = ""
            viewModel.selectedCityCode = ""
            populateTowns(ArrayList())
        }
    }

    /**
     * Despite its name, this observes townCodeLive: a non-empty town code loads that town's
     * districts, while an empty one clears the district code and title and leaves the district
     * spinner with only its placeholder.
     */
    private fun onDistrictCodeChanged(districtCode: String?) {
        AppConfig.saveLocationMessage("")
        if (districtCode?.isNotEmpty() == true) {
            viewModel.loadDistricts(districtCode)
        } else {
            viewModel.districtCodeLive.value = ""
            viewModel.selectedTownCode = ""
            populateDistricts(ArrayList())
        }
    }

    /**
     * Each response handler turns loading off first, whether the response succeeded or failed.
     */
    private fun onCitiesResponse(response: GetCitiesResponse?) {
        viewModel.loading.value = false
        if (response?.responseState == ResponseStates.success) {
            Logger.d(TAG, "Şehirler çekildi : ${response.cities}")
            populateCities(response.cities)
        } else {
            Logger.d(TAG, "Şehirler çekilemedi : ${response?.responseMessage}")
            Toasty.error(requireContext(), response?.responseMessage?:"").show()
        }
    }

    /**
     * Builds the city spinner with a placeholder at position 0, so real cities sit one position
     * later than in the response. For example, with response codes "34" and "06" and saved code
     * "06", data is [placeholder, "34", "06"] and selectedPosition is 2. If no entry matches the
     * saved code, indexOfFirst gives -1.
     */
    private fun populateCities(cities: List<CityModel>?) {

        // First entry is a placeholder prompting the user to choose
        val data = arrayListOf<CityModel>()
        data.add(CityModel().apply {
            title = getString(R.string.select_city)
        })
        data.addAll(cities?: arrayListOf())

        val textList = data.map { withTypeFace(it.title, FontManager.getTitleFont()) }.toTypedArray()
        val spinnerAdapter = ArrayAdapter<CharSequence>(requireContext(), R.layout.item_spinner_address, textList)
        val selectedPosition = data.indexOfFirst { it.code == AppConfig.savedCityCode() }

        binding.firstSpinner.adapter = spinnerAdapter
        binding.firstSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Writing cityCodeLive triggers onCityCodeChanged, which loads towns or clears them.
            // selectedCountryCode receives the city's title, and that title is later stored as the
            // city name.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Logger.d(TAG, "onItemSelected : $position")
                viewModel.cityCodeLive.value = data[position].code
                viewModel.selectedCountryCode = data[position].title
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d(TAG, "onNothingSelected")
            }
        }
        binding.firstSpinner.setSelection(selectedPosition)
    }

    /**
     * On failure this shows the fixed not_found text, not the server message as the cities handler
     * does.
     */
    private fun onTownsResponse(response: GetTownsResponse?) {
        viewModel.loading.value = false
        if (response?.responseState == ResponseStates.success) {
            Logger.d(TAG, "İlçeler çekildi : ${response.towns}")
            populateTowns(response.towns)
        } else {
            Logger.d(TAG, "İlçeler çekilemedi : ${response?.responseMessage}")
            Toasty.error(requireContext(), getString(R.string.not_found)).show()
        }
    }

    /**
     * Same placeholder-first layout as the city spinner; the preselected row is the one matching
     * AppConfig's saved town code.
     */
    private fun populateTowns(towns: List<TownModel>?) {

        val data = arrayListOf<TownModel>()
        data.add(TownModel().apply {
            title = getString(R.string.select_town)
        })
        data.addAll(towns?: arrayListOf())

        val textList = data.map { withTypeFace(it.title, FontManager.getTitleFont()) }.toTypedArray()
        val spinnerAdapter = ArrayAdapter<CharSequence>(requireContext(), R.layout.item_spinner_address, textList)

        val selectedPosition = data.indexOfFirst { it.code == AppConfig.savedTownCode() }

        binding.thirdSpinner.adapter = spinnerAdapter
        binding.thirdSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // Writing townCodeLive triggers district loading; selectedCityCode receives the town's
            // title.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Logger.d(TAG, "onItemSelected : $position")
                viewModel.townCodeLive.value = data[position].code
                viewModel.selectedCityCode = data[position].title
            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d(TAG, "onNothingSelected")
            }
        }
        binding.thirdSpinner.setSelection(selectedPosition)
    }

    /**
     * An empty or null district list on success hides the district spinner and label and clears
     * hasDistricts, so submit then needs no district. A failed request shows a toast only if the
     * previous response had districts; otherwise it stays silent.
     */
    private fun onDistrictsResponse(response: GetDistrictsResponse?) {
        viewModel.loading.value = false
        if (response?.responseState == ResponseStates.success) {
            Logger.d(TAG, "mahalleler çekildi : ${response.data}")
            if (!response.data.isNullOrEmpty()) {
                hasDistricts = true
                populateDistricts(response.data)
                binding.secondSpinner.visibility = View.VISIBLE
                binding.secondLabel.visibility = View.VISIBLE
            } else {
                hasDistricts = false
                binding.secondSpinner.visibility = View.GONE
                binding.secondLabel.visibility = View.GONE
            }
        } else {
            if (hasDistricts) {
                Logger.d(TAG, "mahalleler çekilemedi : ${response?.responseMessage}")
                Toasty.error(requireContext(), getString(R.string.not_found)).show()
            }
        }
    }

    /**
     * Fills the district spinner (secondSpinner) with the same placeholder-first layout,
     * preselecting AppConfig's saved district code.
     */
    private fun populateDistricts(districts: List<DistrictModel>?) {
        val data = arrayListOf<DistrictModel>()
        data.add(DistrictModel().apply {
            title = getString(R.string.select_district)
        })
        data.addAll(districts?: arrayListOf())

        val textList = data.map {withTypeFace(it.title, FontManager.getTitleFont())}.toTypedArray()
        val spinnerAdapter = ArrayAdapter<CharSequence>(requireContext(), R.layout.item_spinner_address, textList)

        val selectedPosition = data.indexOfFirst { it.code == AppConfig.savedDistrictCode() }

        binding.secondSpinner.adapter = spinnerAdapter
        binding.secondSpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {

            // selectedTownCode receives the district's title, which is passed as the third field
            // of DeliveryAddressChangedEvent.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                Logger.d(TAG, "onItemSelected : $position")
                viewModel.districtCodeLive.value = data[position].code
                viewModel.selectedTownCode = data[position].title

            }

            override fun onNothingSelected(parent: AdapterView<*>) {
                Logger.d(TAG, "onNothingSelected")
            }
        }
        binding.secondSpinner.setSelection(selectedPosition)
    }

    /**
     * Checks run in order city, town, district, and only the first missing one is reported. Blank
     * codes count as missing, so choosing a placeholder whose code is blank fails validation.
     * District is required only when hasDistricts is true.
     */
    private fun submitLocation() {
        when {
            viewModel.cityCodeLive.value.isNullOrBlank() -> {
                Logger.d(TAG, "city code seçilmemiş")
                Toasty.error(requireContext(), getString(R.string.select_city)).show()
            }

            viewModel.townCodeLive.value.isNullOrBlank() -> {
                Logger.d(TAG, "town code seçilmemiş")
                Toasty.error(requireContext(), getString(R.string.select_town)).show()
            }

            viewModel.districtCodeLive.value.isNullOrBlank() && hasDistricts -> {
                Logger.d(TAG, "district code seçilmemiş")
                Toasty.error(requireContext(), getString(R.string.select_district)).show()
            }

            else -> {
                Logger.d(TAG, "set Location servisi çağrılacak.")
                val city = viewModel.cityCodeLive.value ?: ""
                val town = viewModel.townCodeLive.value ?: ""
                if (hasDistricts) {
                    val district = viewModel.districtCodeLive.value ?: ""
                    // The country passed here comes from AppConfig.getCountryCode(), while the
                    // success handler saves countryCodeLive's value.
                    viewModel.setLocation(AppConfig.getCountryCode(), city, town, district)
                } else {
                    // With no districts, null is sent in place of a district code.
                    viewModel.setLocation(AppConfig.getCountryCode(), city, town, null)
                }
            }
        }
    }

    /**
     * Only Result.Success is handled; any other Result, or null, produces no UI feedback here.
     */
    private fun onSetLocationResult(result: Result<SetLocationResponse>?) {
        if (result is Result.Success<*>) {
            val response: SetLocationResponse? = result.data as SetLocationResponse?
            if (response?.success == true) {
                Toasty.success(requireContext(), getApiMessage(response.message)).show()
                AppConfig.setCityCode(viewModel.cityCodeLive.value?:"")
                AppConfig.setTownCode(viewModel.townCodeLive.value?:"")
                // The district code is saved even when no district was required, using whatever
                // districtCodeLive holds, or "" if it is null.
                AppConfig.setDistrictCode(viewModel.districtCodeLive.value?:"")
                AppConfig.setCountryCode(viewModel.countryCodeLive.value ?: "")
                AppConfig.setCityName(viewModel.selectedCountryCode)
                AppConfig.setTownName(viewModel.selectedCityCode)

                // isCompact becomes true when the response's data is non-empty, and navigateNext
                // reads it to choose the next screen.
                AppSettings.isCompact =  (result.data as SetLocationResponse).data.isNullOrEmpty().not()

                EventBus.post(DeliveryAddressChangedEvent(
                    viewModel.selectedCountryCode,
                    viewModel.selectedCityCode,
                    viewModel.selectedTownCode
                ))

                // Handler() without a looper uses the current thread's looper. Navigation waits
                // 300 ms after the success toast and event post.
                Handler().postDelayed({
                    navigateNext()
                }, 300)
            } else {
                // A null or blank API message falls back to the generic retry text.
                val message = getApiMessage(response?.message).takeIf { !it.isNullOrBlank() }
                    ?: getString(R.string.something_went_wrong_try_again)
                Toasty.error(requireContext(), message).show()
            }
        }
    }

    /**
     * When isCompact is true, the delivery-time fragment is added on top; otherwise the activity
     * handles a back press, which returns from this screen.
     */
    private fun navigateNext() {
        if (AppSettings.isCompact) {
            activity?.supportFragmentManager?.addFragment(SelectDeliveryTimeFragment.newInstance(), "SelectDeliveryTimeFragment")
        } else {
            activity?.onBackPressed()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
