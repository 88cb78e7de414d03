package com.velvania.shopper.app_modules.profile;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.ProfileItem;
import com.velvania.shopper.model.data.CountryModel;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.util.Logger;

import e.d.f0.a;
import e.d.y.c_2;

import g.b0.d.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CountryListViewModel extends BaseViewModel {
    private androidx.lifecycle.o<List<CountryModel>> countriesLiveData = new androidx.lifecycle.o<>();
    private ArrayList<ProfileItem> profileItems = new ArrayList<>();
    private final String tag;

    public CountryListViewModel() {
        String simpleName = CountryListViewModel.class.getSimpleName();
        this.tag = simpleName;
    }

    private static final void onCountriesError(CountryListViewModel countryListViewModel, Throwable th) {
        Intrinsics.h(countryListViewModel, "this$0");
        Logger instance = Logger.INSTANCE;
        String str = countryListViewModel.tag;
        Intrinsics.g(str, "TAG");
        instance.d(str, "Ülke listesi servisinde problem var :" + th.getLocalizedMessage());
        countryListViewModel.countriesLiveData.l(new ArrayList<>());
    }

    private static final void onCountriesLoaded(CountryListViewModel countryListViewModel, GetCountriesResponse getCountriesResponse) {
        List<CountryModel> countries;
        Intrinsics.h(countryListViewModel, "this$0");
        androidx.lifecycle.o<List<CountryModel>> oVar = countryListViewModel.countriesLiveData;
        if (getCountriesResponse == null || (countries = getCountriesResponse.getCountries()) == null) {
            countries = new ArrayList<>();
        }
        oVar.l(countries);
    }

    public final void loadCountries() {
        c_2 disposable = ApiClient.INSTANCE.getShared().getCountries(AppConfig.INSTANCE.getCountriesParam())
                .n(a.b())
                .h(a.b())
                .l(response -> onCountriesLoaded(this, response), throwable -> onCountriesError(this, throwable));
        Intrinsics.g(disposable, "ApiClient.shared.getCoun\u2026yListOf())\n            })");
        disposables(disposable);
    }

    public final androidx.lifecycle.o<List<CountryModel>> getCountries() {
        return this.countriesLiveData;
    }

    public final ArrayList<ProfileItem> getProfileItems() {
        return this.profileItems;
    }
}
