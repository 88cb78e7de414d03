/*
 * Holds the state behind a customer information screen and relays its requests to two
 * repositories. Fetch and save calls hand one of the MutableLiveData holders to CustomerRepository
 * or to a lazily built AddressRepository, and that repository fills the holder. The view observes
 * those holders through the getters. Delete is the one request run here, as an Rx chain. Its
 * outcome lands in classicResult, or on failure in the base class message holder with a retry
 * action. The screen type must be set before fetchFieldSettings, because its API key picks which
 * field settings are requested.
 */
package com.velvania.shopper.account;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.app_modules.address.AddressRepository;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.CityModel;
import com.velvania.shopper.model.data.CountryModel;
import com.velvania.shopper.model.data.CustomerFieldModel;
import com.velvania.shopper.model.data.CustomerModel;
import com.velvania.shopper.model.data.TownModel;
import com.velvania.shopper.model.enum_.CustomerInformationScreenType;
import com.velvania.shopper.model.response.AddCustomerResponseItem;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CustomerFieldsResponse;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetCustomerInformationResponse;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

public final class CustomerInformationViewModel extends BaseViewModel {
  private final String tag = CustomerInformationViewModel.class.getSimpleName();

  private final CustomerRepository repository = new CustomerRepository();
  /**
   * Built on the first fetchCountries, fetchCities or fetchTowns call. A screen that never loads
   * address data never creates an AddressRepository, and the log line fires once, at that moment.
   */
  private final Lazy<AddressRepository> addressRepository = LazyKt.lazy(() -> {
    Logger.INSTANCE.d(tag, "addressRepository nesnesi oluşturuldu");
    return new AddressRepository();
  });

  /**
   * Defaults to Update. fetchFieldSettings reads it at call time, so a change made after that call
   * does not affect a request already sent.
   */
  private CustomerInformationScreenType screenType = CustomerInformationScreenType.Update;
  public final CustomerInformationScreenType getScreenType() { return screenType; }
  public final void setScreenType(CustomerInformationScreenType value) {
    screenType = value;
  }

  private final MutableLiveData<CustomerFieldsResponse> fieldsResponse = new MutableLiveData<>();
  public final MutableLiveData<CustomerFieldsResponse> getFieldsResponse() { return fieldsResponse; }

  private final MutableLiveData<Result<GetCustomerInformationResponse>> customerInfoResult = new MutableLiveData<>();
  public final MutableLiveData<Result<GetCustomerInformationResponse>> getCustomerInfoResult() { return customerInfoResult; }

  private final MutableLiveData<Result<GetCustomerInformationResponse>> updateResult = new MutableLiveData<>();
  public final MutableLiveData<Result<GetCustomerInformationResponse>> getUpdateResult() { return updateResult; }

  private final MutableLiveData<AddCustomerResponseItem> addCustomerResult = new MutableLiveData<>();
  public final MutableLiveData<AddCustomerResponseItem> getAddCustomerResult() { return addCustomerResult; }

  private final MutableLiveData<Result<ClassicResponseItem>> classicResult = new MutableLiveData<>();
  public final MutableLiveData<Result<ClassicResponseItem>> getClassicResult() { return classicResult; }

  /**
   * Replaced as a whole by the setter. It starts as an empty CustomerModel, so the getter returns
   * null only if null is set.
   */
  private CustomerModel customerData = new CustomerModel();
  public final CustomerModel getCustomerData() { return customerData; }
  public final void setCustomerData(CustomerModel value) {
    customerData = value;
  }

  /**
   * None of the three address lists has a setter. Callers receive the same ArrayList on every call
   * and fill or clear it in place.
   */
  private List<CountryModel> countries = new ArrayList<>();
  public final List<CountryModel> getCountries() { return countries; }

  private List<CityModel> cities = new ArrayList<>();
  public final List<CityModel> getCities() { return cities; }

  private List<TownModel> towns = new ArrayList<>();
  public final List<TownModel> getTowns() { return towns; }

  /**
   * Starts as Kotlin's read-only empty list, so it must be replaced through setCustomerFields
   * rather than added to in place.
   */
  private List<CustomerFieldModel> customerFields = CollectionsKt.emptyList();
  public final List<CustomerFieldModel> getCustomerFields() { return customerFields; }

  public final void setCustomerFields(List<CustomerFieldModel> value) {
    customerFields = value;
  }

  /**
   * Both flags start false and change only through their setters; nothing in this class sets them.
   */
  private boolean saveEnabled;
  public final boolean isSaveEnabled() { return saveEnabled; }
  public final void setSaveEnabled(boolean value) { saveEnabled = value; }

  private boolean fieldsEnabled;
  public final boolean isFieldsEnabled() { return fieldsEnabled; }
  public final void setFieldsEnabled(boolean value) { fieldsEnabled = value; }

  /**
   * Each lookup holder is built on its first getValue(), either by the matching fetch call or by
   * the view reading getCountriesResponse().getValue(). Both paths get the same instance, so
   * observing before or after fetching reaches the same holder.
   */
  private final Lazy<MutableLiveData<GetCountriesResponse>> countriesResponse = LazyKt.lazy(() -> {
    Logger.INSTANCE.d(tag, "fetchCountriesResponse nesne oluşturuldu");
    return new MutableLiveData<GetCountriesResponse>();
  });
  public final Lazy<MutableLiveData<GetCountriesResponse>> getCountriesResponse() { return countriesResponse; }

  private final Lazy<MutableLiveData<GetCitiesResponse>> citiesResponse = LazyKt.lazy(() -> {
    Logger.INSTANCE.d(tag, "fetchCitiesResponse nesne oluşturuldu");
    return new MutableLiveData<GetCitiesResponse>();
  });
  public final Lazy<MutableLiveData<GetCitiesResponse>> getCitiesResponse() { return citiesResponse; }

  private final Lazy<MutableLiveData<GetTownsResponse>> townsResponse = LazyKt.lazy(() -> {
    Logger.INSTANCE.d(tag, "fetchTownResponse nesne oluşturuldu");
    return new MutableLiveData<GetTownsResponse>();
  });
  public final Lazy<MutableLiveData<GetTownsResponse>> getTownsResponse() { return townsResponse; }

  /**
   * Hands the model and updateResult to the repository, which delivers the outcome there. Unlike
   * deleteCustomer, this method does not set the loading flag.
   */
  public final void updateCustomer(CustomerModel customerData) {
    Logger.INSTANCE.d(tag, "updateCustomer");
    repository.updateCustomer(customerData, updateResult);
  }

  public final void addCustomer(CustomerModel customerData) {
    Logger.INSTANCE.d(tag, "addCustomer");
    repository.addCustomer(customerData, addCustomerResult);
  }

  public final void deleteCustomer() {
    // Set on the calling thread before subscribing; onDeleteResult clears it on either outcome.
    getLoading().setValue(true);
    // Work runs on the io scheduler and the result comes back on the Android main thread. That is
    // why onDeleteResult can use setValue rather than postValue.
    Disposable disposable = repository.deleteCustomer()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(result -> onDeleteResult(result));
    // Passed to the base class's addDisposable so it is tracked with the view model's other
    // subscriptions.
    addDisposable(disposable);
  }

  /**
   * A result that is neither Success nor Error only clears the loading flag and is otherwise
   * ignored.
   */
  private void onDeleteResult(Result result) {
    getLoading().setValue(false);
    if (result instanceof Result.Success) {
      classicResult.setValue(result);
    } else if (result instanceof Result.Error) {
      Result.Error error = (Result.Error) result;
      // Retry action offered with the error
      RequestErrorModel requestError = new RequestErrorModel(error.getMessage(), "deleteCustomer", () -> {
        deleteCustomer();
        return Unit.INSTANCE;
      });
      getMessage().setValue(requestError);
      Logger.INSTANCE.c(tag, "deleteCustomer rx error : " + error.getMessage());
    }
  }

  public final void fetchCustomerInformation() {
    Logger.INSTANCE.d(tag, "fetchCustomerInformation");
    repository.fetchCustomerInformation(customerInfoResult);
  }

  public final void fetchFieldSettings() {
    Logger.INSTANCE.d(tag, "fetchFieldSettings");
    repository.fetchCustomerFields(screenType.getApiKey(), fieldsResponse);
  }

  public final void fetchCountries() {
    Logger.INSTANCE.d(tag, "fetchCountries");
    // getValue() on both lazies builds the repository and the countries holder on first use. That
    // holder is then passed on, so the response lands where getCountriesResponse points.
    addressRepository.getValue().fetchCountries(countriesResponse.getValue());
  }

  public final void fetchCities(String countryCode) {
    Logger.INSTANCE.d(tag, "fetchCities, countryCode : " + countryCode);
    // Every call shares one cities holder, so each response replaces the previous one whatever
    // countryCode was used.
    addressRepository.getValue().fetchCities(countryCode, citiesResponse.getValue());
  }

  public final void fetchTowns(String cityCode) {
    Logger.INSTANCE.d(tag, "fetchTowns, cityCode: " + cityCode);
    addressRepository.getValue().fetchTowns(cityCode, townsResponse.getValue());
  }
}
