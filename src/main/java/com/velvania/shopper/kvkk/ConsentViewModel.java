/*
 * Sends the customer's Kvkk consent to the server and publishes the outcome to observers.
 * updateKvkkConsent builds a request from the default query parameters plus a JSON "data" object,
 * runs it on an IO thread and delivers the result on the Android main thread. On success
 * onCustomerInfoLoaded pushes the response into customerInfo; on failure onCustomerInfoError posts
 * an error message that can retry the request. The addReminder flag is kept in lastAddReminder so
 * a retry repeats the same choice. Loading is set true before the call and false on either
 * outcome.
 */
package com.velvania.shopper.kvkk;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.api.error.RequestErrorModel;
import com.velvania.shopper.model.response.GetCustomerInformationResponse;
import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.util.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.json.JSONObject;

public final class ConsentViewModel extends BaseViewModel {
    private final String TAG = ConsentViewModel.class.getSimpleName();
    private final MutableLiveData<GetCustomerInformationResponse> customerInfo = new MutableLiveData<>();
    /**
     * Holds the flag from the latest updateKvkkConsent call so the retry action in
     * onCustomerInfoError resends the same choice; starts as FALSE.
     */
    private Boolean lastAddReminder = Boolean.FALSE;

    /**
     * Default-argument bridge: when bit 1 of mask is set the caller left out addReminder, so FALSE
     * is used. For example, mask 1 with addReminder null sends FALSE, while mask 0 passes
     * addReminder through unchanged; marker is ignored.
     */
    public static void updateKvkkConsent$default(ConsentViewModel viewModel, Boolean addReminder, int mask, Object marker) {
        viewModel.updateKvkkConsent((mask & 1) != 0 ? Boolean.FALSE : addReminder);
    }

    public final void updateKvkkConsent(Boolean addReminder) {
        try {
            this.lastAddReminder = addReminder;
            getLoading().setValue(Boolean.TRUE);
            HashMap<String, Object> queryMap = AppSettings.INSTANCE.getDefaultParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Kvkk", 1);
            // Only an exact Boolean TRUE turns on the three notification flags and the local
            // notifications setting; null or FALSE sends just the consent field.
            if (Intrinsics.areEqual(addReminder, Boolean.TRUE)) {
                jsonObject.put("IsEmailNotificationOn", "true");
                jsonObject.put("IsSmsNotificationOn", "true");
                jsonObject.put("IsPhoneCallNotificationOn", "true");
                AppConfig.INSTANCE.setNotificationsOn(true);
            }

            // The JSON object travels under the "data" key alongside the default parameters.
            queryMap.put("data", jsonObject);

            ApiClient apiClient = ApiClient.INSTANCE;
            apiClient.getService().updateCustomer(queryMap);
            // Network work runs on the IO scheduler and the callbacks run on the main thread,
            // which is why the handlers can use setValue rather than postValue.
            Disposable updateCustomerDisposable = apiClient.getService().updateCustomer(queryMap).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                    response -> onCustomerInfoLoaded(response),
                    throwable -> onCustomerInfoError(throwable)
            );
            Intrinsics.checkNotNullExpressionValue(updateCustomerDisposable, "ApiClient.shared.updateC…Message}\")\n            })");
            // Hands the subscription to the base view model's addDisposable so it is tracked with
            // the others.
            addDisposable(updateCustomerDisposable);
        } catch (Throwable throwable) {
            // JSONObject.put can throw the checked JSONException; sneakyThrow rethrows it
            // unchanged, so the method needs no throws clause and no value is ever returned here.
            throw sneakyThrow(throwable);
        }
    }

    private final void onCustomerInfoLoaded(GetCustomerInformationResponse getCustomerInformationResponse) {
        getLoading().setValue(Boolean.FALSE);
        this.customerInfo.setValue(getCustomerInformationResponse);
    }

    private final void onCustomerInfoError(Throwable throwable) {
        getLoading().setValue(Boolean.FALSE);
        String localizedMessage = throwable.getLocalizedMessage();
        // An absent localized message becomes an empty string. The retry lambda calls
        // updateKvkkConsent again with lastAddReminder, and "confirmKvkk" names the request.
        getMessage().setValue(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "confirmKvkk", () -> {
            updateKvkkConsent(this.lastAddReminder);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("confirm Kvkk rx error : ");
        sb.append(throwable.getLocalizedMessage());
        logger.logCrash(TAG, sb.toString());
    }

    public final MutableLiveData<GetCustomerInformationResponse> getCustomerInfo() {
        return this.customerInfo;
    }

    // Rethrows any failure, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
