package com.velvania.shopper.kvkk;

import androidx.lifecycle.o;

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
    private final o<GetCustomerInformationResponse> customerInfo = new o<>();

    public static void updateKvkkConsent$default(ConsentViewModel viewModel, Boolean addReminder, int mask, Object marker) {
        viewModel.updateKvkkConsent((mask & 1) != 0 ? Boolean.FALSE : addReminder);
    }

    public final void updateKvkkConsent(Boolean addReminder) {
        try {
            getLoading().n(Boolean.TRUE);
            HashMap queryMap = AppSettings.INSTANCE.getDefaultParams();
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("Kvkk", 1);
            if (Intrinsics.areEqual(addReminder, Boolean.TRUE)) {
                jsonObject.put("IsEmailNotificationOn", "true");
                jsonObject.put("IsSmsNotificationOn", "true");
                jsonObject.put("IsPhoneCallNotificationOn", "true");
                AppConfig.INSTANCE.setNotificationsOn(true);
            }

            queryMap.put("data", jsonObject);

            ApiClient apiClient = ApiClient.INSTANCE;
            apiClient.getService().updateCustomer(queryMap);
            Disposable updateCustomerDisposable = apiClient.getService().updateCustomer(queryMap).n(Schedulers.b()).h(AndroidSchedulers.mainThread()).l(
                    response -> onCustomerInfoLoaded(response),
                    throwable -> onCustomerInfoError(throwable)
            );
            Intrinsics.g(updateCustomerDisposable, "ApiClient.shared.updateC…Message}\")\n            })");
            addDisposable(updateCustomerDisposable);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    private final void onCustomerInfoLoaded(GetCustomerInformationResponse getCustomerInformationResponse) {
        getLoading().n(Boolean.FALSE);
        this.customerInfo.n(getCustomerInformationResponse);
    }

    private final void onCustomerInfoError(Throwable throwable) {
        getLoading().n(Boolean.FALSE);
        String localizedMessage = throwable.getLocalizedMessage();
        getMessage3().n(new RequestErrorModel(localizedMessage == null ? "" : localizedMessage, "confirmKvkk", () -> {
            updateKvkkConsent$default(this, null, 1, null);
            return Unit.INSTANCE;
        }));
        Logger logger = Logger.INSTANCE;
        StringBuilder sb = new StringBuilder();
        sb.append("confirm Kvkk rx error : ");
        sb.append(throwable.getLocalizedMessage());
        logger.logCrash(TAG, sb.toString());
    }

    public final o<GetCustomerInformationResponse> getCustomerInfo() {
        return this.customerInfo;
    }

    // Rethrows any failure, checked ones such as JSONException included, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
