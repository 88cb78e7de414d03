/*
 * Backs a cascading country, city, town and district picker and then saves the chosen location.
 * The three load methods raise the shared loading flag and pass a LiveData to AddressRepository,
 * so their results reach observers through getCities, getTowns and getDistricts rather than
 * through return values. setLocation sends the four codes through ShippingRepository as an RxJava
 * request on the io scheduler. On either outcome it lowers loading and posts to setLocationResult,
 * and on failure it also raises a retryable RequestErrorModel. The four code LiveData objects and
 * the three selected-code strings are only stored and exposed here, and callers set and read them
 * through the getters and setters.
 */
package com.velvania.shopper.app_modules.location_based_shipping;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.app_modules.address.AddressRepository;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.model.response.SetLocationResponse;

import kotlin.Unit;

public final class ShippingLocationViewModel extends BaseViewModel {

    private final AddressRepository addressRepository = new AddressRepository();
    private final ShippingRepository locationRepository = new ShippingRepository();
    /**
     * This class never writes to any of the four code LiveData objects. Each getter returns the
     * live instance, so callers post to and observe the same object.
     */
    private final androidx.lifecycle.MutableLiveData<String> cityCode = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<String> countryCode = new androidx.lifecycle.MutableLiveData<>();
    /**
     * The selected codes are plain strings that start empty, not LiveData, so changing one
     * notifies no observer. Only the matching setter changes each one.
     */
    private String selectedCountryCode = "";
    private final androidx.lifecycle.MutableLiveData<String> districtCode = new androidx.lifecycle.MutableLiveData<>();
    private String selectedCityCode = "";
    private final androidx.lifecycle.MutableLiveData<String> townCode = new androidx.lifecycle.MutableLiveData<>();
    private String selectedTownCode = "";
    private final androidx.lifecycle.MutableLiveData<GetCitiesResponse> citiesOfCountry = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<GetTownsResponse> townsOfCity = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<Result<SetLocationResponse>> setLocationResult = new androidx.lifecycle.MutableLiveData<>();
    private final androidx.lifecycle.MutableLiveData<GetDistrictsResponse> districtsOfTownOfCity = new androidx.lifecycle.MutableLiveData<>();

    // Kotlin default-argument bridge: bit 0 defaults the country code, bit 3 defaults the district code
    public static void setLocation$default(ShippingLocationViewModel viewModel, String countryCode, String cityCode,
                                           String townCode, String districtCode, int defaultMask, Object marker) {
        // cityCode and townCode are always passed through unchanged. With mask 9 (1 | 8) the call
        // becomes setLocation(AppConfig country code, cityCode, townCode, null), and with mask 0
        // all four arguments are used as given. marker is never read.
        viewModel.setLocation((defaultMask & 1) != 0 ? AppConfig.Companion.getCountryCode() : countryCode, cityCode,
                townCode, (defaultMask & 8) != 0 ? null : districtCode);
    }

    public final void loadCities(String countryCode) {
        getLoading().postValue(Boolean.TRUE);
        // Loading is raised here, but nothing in this method lowers it. fetchCities receives
        // citiesOfCountry itself, which is why the method returns nothing.
        addressRepository.fetchCities(countryCode, citiesOfCountry);
    }

    public final void loadDistricts(String townCode) {
        getLoading().postValue(Boolean.TRUE);
        // Follows the same pattern as loadCities: districtsOfTownOfCity is passed in, and
        // districts are requested by town code, one level below loadTowns.
        addressRepository.fetchDistricts(townCode, districtsOfTownOfCity);
    }

    public final void loadTowns(String cityCode) {
        getLoading().postValue(Boolean.TRUE);
        addressRepository.fetchTowns(cityCode, townsOfCity);
    }

    public final void setLocation(String countryCode,
                                  String cityCode,
                                  String townCode,
                                  String districtCode) {
        getLoading().postValue(Boolean.TRUE);
        // The four codes go to the repository in the same order, and addDisposable hands the
        // subscription to BaseViewModel.
        addDisposable(locationRepository.setLocation(countryCode,
                cityCode,
                townCode,
                districtCode)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    getLoading().postValue(Boolean.FALSE);
                    // postValue queues the result for the main thread, so observers of
                    // getSetLocationResult see it only after this callback returns.
                    setLocationResult.postValue(result);
                }, error -> {
                    getLoading().postValue(Boolean.FALSE);
                    // on failure, publish an empty result and a retryable error
                    setLocationResult.postValue(new Result.Success<>(new SetLocationResponse()));
                    // A null throwable or a null message becomes an empty string before the error
                    // model is built.
                    String errorMessage = error != null ? error.getLocalizedMessage() : null;
                    getMessage().setValue(new RequestErrorModel(errorMessage == null ? "" : errorMessage,
                            "setLocation", () -> {
                                // The lambda captures all four codes, so a retry resubmits the
                                // same location, including a null district if one was sent.
                                setLocation(countryCode, cityCode, townCode, districtCode);
                                return Unit.INSTANCE;
                            }));
                })
        );
    }

    public final androidx.lifecycle.MutableLiveData<String> getCountryCodeLive() {
        return countryCode;
    }

    public final androidx.lifecycle.MutableLiveData<String> getCityCodeLive() {
        return cityCode;
    }

    public final androidx.lifecycle.MutableLiveData<String> getTownCodeLive() {
        return townCode;
    }

    public final androidx.lifecycle.MutableLiveData<String> getDistrictCodeLive() {
        return districtCode;
    }

    public final androidx.lifecycle.MutableLiveData<GetCitiesResponse> getCities() {
        return citiesOfCountry;
    }

    public final androidx.lifecycle.MutableLiveData<GetTownsResponse> getTowns() {
        return townsOfCity;
    }

    public final String getSelectedCountryCode() {
        return selectedCountryCode;
    }

    public final String getSelectedCityCode() {
        return selectedCityCode;
    }

    public final androidx.lifecycle.MutableLiveData<Result<SetLocationResponse>> getSetLocationResult() {
        return setLocationResult;
    }

    public final androidx.lifecycle.MutableLiveData<GetDistrictsResponse> getDistricts() {
        return districtsOfTownOfCity;
    }

    public final String getSelectedTownCode() {
        return selectedTownCode;
    }

    public final void setSelectedCityCode(String code) {
        selectedCityCode = code;
    }

    public final void setSelectedCountryCode(String code) {
        selectedCountryCode = code;
    }

    public final void setSelectedTownCode(String code) {
        selectedTownCode = code;
    }
}
