/*
 * Fetches the country list from the API and publishes it through countriesLiveData. loadCountries
 * subscribes on the io scheduler. A success posts the response's countries, or an empty list when
 * either is null, and an error logs and posts an empty list, so observers never receive null from
 * this code. The subscription is handed to addDisposable from BaseViewModel. profileItems is a
 * separate list exposed to callers as is.
 */
package com.velvania.shopper.app_modules.profile;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.ProfileItem;
import com.velvania.shopper.model.data.CountryModel;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.util.Logger;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class CountryListViewModel extends BaseViewModel {
    private androidx.lifecycle.MutableLiveData<List<CountryModel>> countriesLiveData = new androidx.lifecycle.MutableLiveData<>();
    private ArrayList<ProfileItem> profileItems = new ArrayList<>();
    private final String tag;

    public CountryListViewModel() {
        String simpleName = CountryListViewModel.class.getSimpleName();
        this.tag = simpleName;
    }

    private static final void onCountriesError(CountryListViewModel countryListViewModel, Throwable th) {
        Intrinsics.checkNotNullParameter(countryListViewModel, "this$0");
        Logger instance = Logger.INSTANCE;
        String str = countryListViewModel.tag;
        Intrinsics.checkNotNullExpressionValue(str, "TAG");
        instance.d(str, "Ülke listesi servisinde problem var :" + th.getLocalizedMessage());
        // Posting an empty list on failure means observers see a failure the same way as a
        // response with no countries.
        countryListViewModel.countriesLiveData.postValue(new ArrayList<>());
    }

    private static final void onCountriesLoaded(CountryListViewModel countryListViewModel, GetCountriesResponse getCountriesResponse) {
        List<CountryModel> countries;
        Intrinsics.checkNotNullParameter(countryListViewModel, "this$0");
        androidx.lifecycle.MutableLiveData<List<CountryModel>> oVar = countryListViewModel.countriesLiveData;
        if (getCountriesResponse == null || (countries = getCountriesResponse.getCountries()) == null) {
            countries = new ArrayList<>();
        }
        // postValue is needed because callbacks run on an io thread, where LiveData.setValue would
        // throw.
        oVar.postValue(countries);
    }

    public final void loadCountries() {
        // The request argument comes from AppConfig, and observeOn(io) keeps the result handling
        // off the main thread.
        Disposable disposable = ApiClient.INSTANCE.getService().getCountries(AppConfig.INSTANCE.getCountriesParam())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(response -> onCountriesLoaded(this, response), throwable -> onCountriesError(this, throwable));
        Intrinsics.checkNotNullExpressionValue(disposable, "ApiClient.shared.getCoun\u2026yListOf())\n            })");
        // Registers the subscription with the base view model, so it is tracked along with the
        // model's other work.
        addDisposable(disposable);
    }

    /**
     * Returns the mutable instance itself, so callers can both observe and post to it.
     */
    public final androidx.lifecycle.MutableLiveData<List<CountryModel>> getCountries() {
        return this.countriesLiveData;
    }

    public final ArrayList<ProfileItem> getProfileItems() {
        return this.profileItems;
    }
}
