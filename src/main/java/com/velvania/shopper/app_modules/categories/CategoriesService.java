/*
 * Fetches one level of a category tree for a parent id through Retrofit and reports the outcome on
 * a LiveData that the caller owns. Each call builds a fresh CategoriesResponse and enqueues a
 * callback. The callback marks the response as success or failed, fills in the message, and
 * attaches data only on success, then sets it on the LiveData. Callers observe that LiveData
 * rather than getting a return value.
 */
package com.velvania.shopper.app_modules.categories;

import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.AppSettings;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.model.ResponseStates;
import com.velvania.shopper.model.response.CategoriesResponse;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CategoriesService {
    /**
     * TAG is declared after instance, so instance is already assigned when TAG's initializer calls
     * instance.getClass().
     */
    public static final CategoriesService instance = new CategoriesService();
    private static final String TAG = instance.getClass().getSimpleName();


    private CategoriesService(){

    }

    public final void fetchCategories(String parentId,final MutableLiveData<CategoriesResponse> liveData) {
        Intrinsics.checkNotNullParameter(parentId,"id");
        Intrinsics.checkNotNullParameter(liveData,"liveData");


        // Each request gets its own result object, so overlapping fetches never write into a
        // shared response.
        final CategoriesResponse result = new CategoriesResponse();

        HashMap<String, Object> params = AppSettings.INSTANCE.getDefaultParams();
        // Adds depth 1 to the shared default parameters, so only the direct children of parentId
        // are requested.
        params.put("depth", 1);

        Call<CategoriesResponse> call = ApiClient.INSTANCE.getService()
                .categoryTree(params, parentId);

        // When the service returns no Call, nothing is enqueued and liveData is never updated for
        // this request.
        if (call != null) {
            call.enqueue(new CategoriesCallback(result,liveData));
        }
    }


    /**
     * Static nested class, so it holds no reference to the service. It carries the per-request
     * result and the LiveData it must publish to.
     */
    private final static class CategoriesCallback implements Callback<CategoriesResponse>{

        final CategoriesResponse result;
        final MutableLiveData<CategoriesResponse> liveData;

        CategoriesCallback(CategoriesResponse result, MutableLiveData<CategoriesResponse> liveData) {
            this.result = result;
            this.liveData = liveData;
        }

        @Override
        public void onFailure(Call<CategoriesResponse> call, Throwable t) {
            Intrinsics.checkNotNullParameter(call,"call");
            Intrinsics.checkNotNullParameter(t,"t");

            Logger.INSTANCE.logCrash(instance.getTAG(),"kategori servisi failure : "+t.getMessage());
            result.setResponseState(ResponseStates.failed);
            // A throwable with no message gives an empty string instead of null.
            result.setResponseMessage(t.getMessage()==null ?"" : t.getMessage());

            Logger.INSTANCE.logCrash(instance.getTAG(),result.getResponseMessage());
            // Retrofit on Android delivers callbacks on the main thread, which is the thread
            // setValue requires.
            liveData.setValue(result);
        }

        @Override
        public void onResponse(Call<CategoriesResponse> call, Response<CategoriesResponse> response) {
            Intrinsics.checkNotNullParameter(call,"call");
            Intrinsics.checkNotNullParameter(response,"response");
            boolean success = false;

            CategoriesResponse body = response.body();

            // Success needs a non-null body whose success flag is true. An HTTP error with a null
            // body, or a body reporting false, takes the failed branch.
            if (body != null && body.getSuccess()) success = true;

            if (success) {
                result.setResponseState(ResponseStates.success);
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body()==null?null : response.body().getMessage()));
                // Data is copied only on success. The failed branch leaves data unset.
                result.setData(response.body()==null ?  null : response.body().getData());
                liveData.setValue(result);
            } else {
                result.setResponseState(ResponseStates.failed);
                result.setResponseMessage(ExtensionKt.getApiMessage(response.body()==null ? null : response.body().getMessage()));
                Logger.INSTANCE.logCrash(instance.getTAG(),result.getResponseMessage());
                liveData.setValue(result);
            }

        }
    }

    public final String getTAG(){
        return TAG;
    }
}
