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

import e.d.f0.a;
import e.d.y.c_2;

import g.b0.d.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AddressFormViewModel extends BaseViewModel {
  private final String tag = AddressFormViewModel.class.getSimpleName();
  private final AddressRepository repository = new AddressRepository();
  private AddressModel address = new AddressModel();
  private final ArrayList<AddressFieldModel> addressFields = new ArrayList<>();
  private final androidx.lifecycle.o<GetAddressFieldsResponse> addressFieldsResponse = new androidx.lifecycle.o<>();
  /**
   * addressFieldsResponse'un UI katmanına açılan salt okunur hali.
   */
  private final LiveData<GetAddressFieldsResponse> addressFieldsData = this.addressFieldsResponse;
  private final androidx.lifecycle.o<Boolean> loading2 = new androidx.lifecycle.o<>();
  private AddressDetailPageType pageType = AddressDetailPageType.Add;
  private final androidx.lifecycle.o<GetCountriesResponse> countries = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<GetCitiesResponse> cities = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<GetDistrictsResponse> districts = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<GetTownsResponse> towns = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<Result<ClassicResponseItem>> deleteResult = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<Result<ClassicResponseItem>> saveResult = new androidx.lifecycle.o<>();
  private final androidx.lifecycle.o<Result<InvoiceOrDeliveryItem>> orderResult = new androidx.lifecycle.o<>();

  public final androidx.lifecycle.o<GetDistrictsResponse> getDistricts() {
    return districts;
  }

  public final androidx.lifecycle.o<GetTownsResponse> getTowns() {
    return towns;
  }

  public final androidx.lifecycle.o<Result<ClassicResponseItem>> getSaveResult() {
    return saveResult;
  }

  public final void fetchTowns(final String cityCode) {
    Intrinsics.h(cityCode, "cityCode");
    String TAG = this.tag;
    Intrinsics.g(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getTowns, cityCode: " + cityCode);
    this.repository.fetchTowns(cityCode, this.towns);
  }

  public final androidx.lifecycle.o<Boolean> getLoading2() {
    return this.loading2;
  }

  /**
   * Verilen tipteki alanın mobilde gösterilip gösterilmeyeceğini döner.
   */
  public final boolean isShowMobile(final AddressFieldType type) {
    Intrinsics.h(type, "type");
    AddressFieldModel field = null;
    for (AddressFieldModel model : this.addressFields) {
      if (Intrinsics.areEqual(model != null ? model.getFieldName() : null, type.getAddressFieldName())) {
        field = model;
        break;
      }
    }
    return Intrinsics.areEqual(field != null ? field.getShowMobile() : null, "1");
  }

  public final void saveAddress() {
    this.getLoading().l(true);
    c_2 disposable = this.repository.saveAddress(this.address)
            .K(a.b())
            .A(a.b())
            .G(result -> {
              getLoading().l(false);
              saveResult.l(result);
            });
    Intrinsics.g(disposable, "repository.setAddress(ad…stValue(it)\n            }");
    this.addDisposable(disposable);
  }

  public final AddressModel getAddress() {
    return this.address;
  }

  public final void setAddress(AddressModel address) {
    Intrinsics.h(address, "<set-?>");
    this.address = address;
  }

  public final ArrayList<AddressFieldModel> getAddressFields() {
    return this.addressFields;
  }

  public final void loadAddressFields() {
    if (AppSettings.INSTANCE.isVisible()) {
      String TAG = this.tag;
      Intrinsics.g(TAG, "TAG");
      Logger.INSTANCE.d(TAG, "Adres alanları daha önceden çekilmiş. Lokalden çalışacak.");
      this.addressFields.clear();
      List<AddressFieldModel> cachedFields = ShopperSettingsCache.INSTANCE.getAddressFields();
      if (cachedFields == null) {
        cachedFields = new ArrayList<>();
      }

      this.addressFields.addAll(cachedFields);
      GetAddressFieldsResponse value = new GetAddressFieldsResponse(true, this.addressFields, null);
      this.addressFieldsResponse.l(value);
    } else {
      String TAG = this.tag;
      Intrinsics.g(TAG, "TAG");
      Logger.INSTANCE.d(TAG, "Adres alanları daha önce çekilmemiş. Servisten çekilecek.");
      this.getLoading().l(true);
      c_2 disposable = this.repository.fetchAddressFields().n(a.b()).h(a.b()).l(response -> {
        getLoading().l(false);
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

        addressFieldsResponse.l(response);
      }, error -> {
        getLoading().l(false);
        GetAddressFieldsResponse value = new GetAddressFieldsResponse(false, null, null);
        addressFieldsResponse.l(value);
      });
      Intrinsics.g(disposable, "repository.getAddressFie…Model)\n                })");
      this.addDisposable(disposable);
    }

  }

  public final AddressDetailPageType getPageType() {
    return this.pageType;
  }

  public final void setPageType(String pageName) {
    Intrinsics.h(pageName, "pageName");
    this.pageType = !Intrinsics.areEqual(pageName, AddressDetailPageType.Add.getPageName()) ? AddressDetailPageType.Edit : AddressDetailPageType.Add;
  }

  public final LiveData<GetAddressFieldsResponse> getAddressFieldsData() {
    return this.addressFieldsData;
  }

  public final androidx.lifecycle.o<GetCountriesResponse> getCountries() {
    return this.countries;
  }

  public final void fetchCities(final String countryCode) {
    Intrinsics.h(countryCode, "countryCode");
    String TAG = this.tag;
    Intrinsics.g(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getCities, countryCode: " + countryCode);
    this.repository.fetchCities(countryCode, this.cities);
  }

  public final androidx.lifecycle.o<GetCitiesResponse> getCities() {
    return this.cities;
  }

  public final void fetchCountries() {
    String TAG = this.tag;
    Intrinsics.g(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getCountries");
    this.repository.fetchCountries(this.countries);
  }

  public final void fetchDistricts(final String townCode) {
    Intrinsics.h(townCode, "townCode");
    String TAG = this.tag;
    Intrinsics.g(TAG, "TAG");
    Logger.INSTANCE.d(TAG, "getDistricts, townCode: " + townCode);
    this.repository.fetchDistricts(townCode, this.districts);
  }

  /**
   * Verilen tipteki alanın başlığını döner, alan yoksa boş metin döner.
   */
  public final String getFieldTitle(final AddressFieldType type) {
    Intrinsics.h(type, "type");
    AddressFieldModel field = null;
    for (AddressFieldModel model : this.addressFields) {
      if (Intrinsics.areEqual(model != null ? model.getFieldName() : null, type.getAddressFieldName())) {
        field = model;
        break;
      }
    }
    if (field != null) {
      String title = field.getTitle();
      if (title != null) {
        return title;
      }
    }
    return "";
  }

  public final int getDeleteButtonVisibility() {
    return this.pageType == AddressDetailPageType.Edit ? 0 : 8;
  }

  public final void deleteAddress() {
    this.getLoading().l(true);
    String addressId = this.address.getId();
    if (addressId == null) {
      addressId = "";
    }

    c_2 disposable = this.repository.fetchAddress(addressId)
            .K(a.b())
            .A(a.b())
            .G(result -> {
              getLoading().l(false);
              deleteResult.l(result);
            });
    Intrinsics.g(disposable, "repository.deleteAddress…stValue(it)\n            }");
    this.addDisposable(disposable);
  }

  public final androidx.lifecycle.o<Result<ClassicResponseItem>> getDeleteResult() {
    return this.deleteResult;
  }

  public final void createOrder(String selectedInvoiceID, String selectedDeliveryID) {
    Intrinsics.h(selectedInvoiceID, "selectedInvoiceID");
    Intrinsics.h(selectedDeliveryID, "selectedDeliveryID");
    this.getLoading().l(true);
    c_2 disposable = this.repository.updateInvoiceAndDelivery(selectedInvoiceID, selectedDeliveryID)
            .K(a.b())
            .A(a.b())
            .G(result -> {
              getLoading().l(false);
              orderResult.l(result);
            });
    Intrinsics.g(disposable, "repository.setCreateOrde…stValue(it)\n            }");
    this.addDisposable(disposable);
  }
}
