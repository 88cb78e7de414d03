/*
 * Loads the user's addresses for a list screen and keeps only entries with status "1" in an
 * in-memory list. It then posts either the service response or an error response carrying the
 * message to a LiveData that the screen observes.
 */
package com.velvania.shopper.app_modules.address;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.response.GetAddressesResponse;
import com.velvania.shopper.base.BaseViewModel;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AddressListViewModel extends BaseViewModel {
  private final AddressRepository repository = new AddressRepository();
  private final ArrayList<AddressModel> addresses = new ArrayList<>();
  private final androidx.lifecycle.MutableLiveData<GetAddressesResponse> addressesResponse = new androidx.lifecycle.MutableLiveData<>();

  public final ArrayList<AddressModel> getAddresses() {
    return this.addresses;
  }

  public final void fetchAddresses() {
    this.getLoading().postValue(true);
    Disposable disposable = this.repository.fetchAddresses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(result -> {
              getLoading().postValue(false);
              // Cleared before the result type is checked, so an error or any other Result leaves
              // the list empty instead of showing stale addresses.
              addresses.clear();
              if (result instanceof Result.Success) {
                GetAddressesResponse response = (GetAddressesResponse) ((Result.Success) result).getData();
                Iterable<AddressModel> data = response.getData();
                if (data != null) {
                  for (AddressModel model : data) {
                    // Null entries and any status other than the exact string "1" are dropped from
                    // the list, while the posted response still carries every entry.
                    if (Intrinsics.areEqual(model != null ? model.getStatus() : null, "1")) {
                      addresses.add(model);
                    }
                  }
                }

                addressesResponse.postValue(response);
              } else if (result instanceof Result.Error) {
                // Error results are wrapped in a response with null data and the error's message
                // item, so observers handle a single response type.
                GetAddressesResponse errorResponse = new GetAddressesResponse(null);
                errorResponse.setMessage(((Result.Error) result).getMessageItem());
                addressesResponse.postValue(errorResponse);
              }
            });
    Intrinsics.checkNotNullExpressionValue(disposable, "repository.getAddresses(…         }\n\n            }");
    this.addDisposable(disposable);
  }

  public final androidx.lifecycle.MutableLiveData<GetAddressesResponse> getAddressesResponse() {
    return this.addressesResponse;
  }
}
