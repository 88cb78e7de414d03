/*
 * Backs an address add/edit form by loading the form's field definitions from a local cache or
 * from the service. Title and mobile-visibility lookups are then answered from that field list. It
 * also drives the country, city, town and district pickers by handing its own LiveData objects to
 * the repository to fill. Save, delete and order-update calls raise the inherited loading flag,
 * run on the io scheduler, clear the flag when the result arrives and post that result to their
 * own LiveData. Lookups return defaults until loadAddressFields has filled the field list, and the
 * page type chosen by setPageType decides the delete-button value.
 */
package com.velvania.shopper.app_modules.address;

import androidx.lifecycle.LiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.AddressFieldModel;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.enum_.AddressDetailPageType;
import com.velvania.shopper.model.enum_.AddressFieldType;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.GetAddressFieldsResponse;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.model.response.InvoiceOrDeliveryItem;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddressFormViewModel extends BaseViewModel {
  private final String tag = AddressFormViewModel.class.getSimpleName();
  private final AddressRepository repository = new AddressRepository();
  /**
   * Starts as an empty model; saveAddress sends it as it stands and deleteAddress reads its id
   * from it, so setAddress must run first to act on an existing entry.
   */
  private AddressModel address = new AddressModel();
  /**
   * Field definitions searched by isShowMobile and getFieldTitle; loadAddressFields empties and
   * refills it in place, so the reference returned by getAddressFields stays the same across
   * loads.
   */
  private final ArrayList<AddressFieldModel> addressFields = new ArrayList<>();
  private final androidx.lifecycle.MutableLiveData<GetAddressFieldsResponse> addressFieldsResponse = new androidx.lifecycle.MutableLiveData<>();
  /**
   * addressFieldsResponse'un UI katmanına açılan salt okunur hali.
   */
  private final LiveData<GetAddressFieldsResponse> addressFieldsData = this.addressFieldsResponse;
  private final androidx.lifecycle.MutableLiveData<Boolean> loading2 = new androidx.lifecycle.MutableLiveData<>();
  private AddressDetailPageType pageType = AddressDetailPageType.Add;
  private final androidx.lifecycle.MutableLiveData<GetCountriesResponse> countries = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<GetCitiesResponse> cities = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<GetDistrictsResponse> districts = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<GetTownsResponse> towns = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> deleteResult = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> saveResult = new androidx.lifecycle.MutableLiveData<>();
  private final androidx.lifecycle.MutableLiveData<Result<InvoiceOrDeliveryItem>> orderResult = new androidx.lifecycle.MutableLiveData<>();

  public final androidx.lifecycle.MutableLiveData<GetDistrictsResponse> getDistricts() {
    return districts;
  }

  public final androidx.lifecycle.MutableLiveData<GetTownsResponse> getTowns() {
    return towns;
  }

  public final androidx.lifecycle.MutableLiveData<Result<InvoiceOrDeliveryItem>> getOrderResult() {
    return orderResult;
  }

  public final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> getSaveResult() {
    return saveResult;
  }

  /**
   * The repository fills towns itself; this method only logs and passes the LiveData along, so
   * observers of getTowns receive the result.
   */
  public final void fetchTowns(final String cityCode) {
    Intrinsics.checkNotNullParameter(cityCode, "cityCode");
    String TAG = this.tag;
    Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getTowns, cityCode: " + cityCode);
    this.repository.fetchTowns(cityCode, this.towns);
  }

  public final androidx.lifecycle.MutableLiveData<Boolean> getLoading2() {
    return this.loading2;
  }

  /**
   * Verilen tipteki alanın mobilde gösterilip gösterilmeyeceğini döner.
   */
  public final boolean isShowMobile(final AddressFieldType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    AddressFieldModel field = null;
    // The first entry whose field name matches wins; null entries compare as null and never match
    // a non-null name.
    for (AddressFieldModel model : this.addressFields) {
      if (Intrinsics.areEqual(model != null ? model.getFieldName() : null, type.getAddressFieldName())) {
        field = model;
        break;
      }
    }
    // Only the exact string "1" counts as shown; a missing field, a null flag or values such as
    // "0" or "true" all give false.
    return Intrinsics.areEqual(field != null ? field.getShowMobile() : null, "1");
  }

  public final void saveAddress() {
    this.getLoading().postValue(true);
    // The result is observed on an io thread, so the callback must use postValue, because LiveData
    // allows setValue only on the main thread.
    Disposable disposable = this.repository.saveAddress(this.address)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(result -> {
              getLoading().postValue(false);
              saveResult.postValue(result);
            });
    Intrinsics.checkNotNullExpressionValue(disposable, "repository.setAddress(ad…stValue(it)\n            }");
    this.addDisposable(disposable);
  }

  public final AddressModel getAddress() {
    return this.address;
  }

  public final void setAddress(AddressModel address) {
    Intrinsics.checkNotNullParameter(address, "<set-?>");
    this.address = address;
  }

  public final ArrayList<AddressFieldModel> getAddressFields() {
    return this.addressFields;
  }

  /**
   * A true isVisible flag in AppSettings is taken to mean the fields were already fetched, so the
   * cached list is reused without a network call.
   */
  public final void loadAddressFields() {
    if (AppSettings.INSTANCE.isVisible()) {
      String TAG = this.tag;
      Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
      Logger.INSTANCE.d(TAG, "Adres alanları daha önceden çekilmiş. Lokalden çalışacak.");
      // Clearing first stops repeated calls from duplicating entries; a null cache leaves the list
      // empty but still posts a success response.
      this.addressFields.clear();
      List<AddressFieldModel> cachedFields = ShopperSettingsCache.INSTANCE.getAddressFields();
      if (cachedFields == null) {
        cachedFields = new ArrayList<>();
      }

      this.addressFields.addAll(cachedFields);
      GetAddressFieldsResponse value = new GetAddressFieldsResponse(true, this.addressFields, null);
      this.addressFieldsResponse.postValue(value);
    } else {
      String TAG = this.tag;
      Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
      Logger.INSTANCE.d(TAG, "Adres alanları daha önce çekilmemiş. Servisten çekilecek.");
      // Loading is raised only on the network path; the cache path posts at once and never touches
      // it.
      this.getLoading().postValue(true);
      Disposable disposable = this.repository.fetchAddressFields().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(response -> {
        getLoading().postValue(false);
        // Only a response whose success is exactly TRUE sets the fetched flag, stores the data in
        // the cache and replaces the list; a null response or a false or null success leaves the
        // previous list in place.
        if (response != null && Intrinsics.areEqual(response.getSuccess(), Boolean.TRUE)) {
          AppSettings.INSTANCE.setVisible(true);
          ShopperSettingsCache.INSTANCE.setAddressFields(response.getData());
          addressFields.clear();
          List<AddressFieldModel> data = response.getData();
          if (data == null) {
            data = new ArrayList<>();
          }

          addressFields.addAll(data);
        }

        // Posted even when unsuccessful or null, so observers must check success themselves.
        addressFieldsResponse.postValue(response);
      }, error -> {
        getLoading().postValue(false);
        // Any stream error becomes a response with success false and no data, so observers handle
        // one type for both outcomes.
        GetAddressFieldsResponse value = new GetAddressFieldsResponse(false, null, null);
        addressFieldsResponse.postValue(value);
      });
      Intrinsics.checkNotNullExpressionValue(disposable, "repository.getAddressFie…Model)\n                })");
      this.addDisposable(disposable);
    }

  }

  public final AddressDetailPageType getPageType() {
    return this.pageType;
  }

  public final void setPageType(String pageName) {
    Intrinsics.checkNotNullParameter(pageName, "pageName");
    // Any name other than Add's page name, including an empty or unknown one, selects Edit; for
    // example, both Edit's name and "x" give Edit.
    this.pageType = !Intrinsics.areEqual(pageName, AddressDetailPageType.Add.getPageName()) ? AddressDetailPageType.Edit : AddressDetailPageType.Add;
  }

  public final LiveData<GetAddressFieldsResponse> getAddressFieldsData() {
    return this.addressFieldsData;
  }

  public final androidx.lifecycle.MutableLiveData<GetCountriesResponse> getCountries() {
    return this.countries;
  }

  /**
   * The repository fills cities; the parameters chain the pickers, with a country code giving
   * cities, a city code feeding fetchTowns and a town code feeding fetchDistricts.
   */
  public final void fetchCities(final String countryCode) {
    Intrinsics.checkNotNullParameter(countryCode, "countryCode");
    String TAG = this.tag;
    Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getCities, countryCode: " + countryCode);
    this.repository.fetchCities(countryCode, this.cities);
  }

  public final androidx.lifecycle.MutableLiveData<GetCitiesResponse> getCities() {
    return this.cities;
  }

  public final void fetchCountries() {
    String TAG = this.tag;
    Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getCountries");
    this.repository.fetchCountries(this.countries);
  }

  public final void fetchDistricts(final String townCode) {
    Intrinsics.checkNotNullParameter(townCode, "townCode");
    String TAG = this.tag;
    Intrinsics.checkNotNullExpressionValue(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getDistricts, townCode: " + townCode);
    this.repository.fetchDistricts(townCode, this.districts);
  }

  /**
   * Verilen tipteki alanın başlığını döner, alan yoksa boş metin döner.
   */
  public final String getFieldTitle(final AddressFieldType type) {
    Intrinsics.checkNotNullParameter(type, "type");
    AddressFieldModel field = null;
    for (AddressFieldModel model : this.addressFields) {
      if (Intrinsics.areEqual(model != null ? model.getFieldName() : null, type.getAddressFieldName())) {
        field = model;
        break;
      }
    }
    // A field that is present but has a null title also yields the empty string.
    if (field != null) {
      String title = field.getTitle();
      if (title != null) {
        return title;
      }
    }
    return "";
  }

  public final int getDeleteButtonVisibility() {
    // Edit returns 0 and every other page type returns 8; pageType defaults to Add, so the result
    // is 8 until setPageType selects Edit.
    return this.pageType == AddressDetailPageType.Edit ? 0 : 8;
  }

  public final void deleteAddress() {
    this.getLoading().postValue(true);
    String addressId = this.address.getId();
    // A null id is sent as the empty string, so the repository call always gets a non-null
    // argument.
    if (addressId == null) {
      addressId = "";
    }

    Disposable disposable = this.repository.fetchAddress(addressId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(result -> {
              getLoading().postValue(false);
              deleteResult.postValue(result);
            });
    Intrinsics.checkNotNullExpressionValue(disposable, "repository.deleteAddress…stValue(it)\n            }");
    this.addDisposable(disposable);
  }

  public final androidx.lifecycle.MutableLiveData<Result<ClassicResponseItem>> getDeleteResult() {
    return this.deleteResult;
  }

  public final void createOrder(String selectedInvoiceID, String selectedDeliveryID) {
    Intrinsics.checkNotNullParameter(selectedInvoiceID, "selectedInvoiceID");
    Intrinsics.checkNotNullParameter(selectedDeliveryID, "selectedDeliveryID");
    // Both ids are checked before loading is raised, so a null argument throws without leaving the
    // loading flag set.
    this.getLoading().postValue(true);
    Disposable disposable = this.repository.updateInvoiceAndDelivery(selectedInvoiceID, selectedDeliveryID)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.io())
            .subscribe(result -> {
              getLoading().postValue(false);
              orderResult.postValue(result);
            });
    Intrinsics.checkNotNullExpressionValue(disposable, "repository.setCreateOrde…stValue(it)\n            }");
    this.addDisposable(disposable);
  }
}
