package com.velvania.shopper.app_modules.address;

import com.velvania.shopper.model.Result;
import com.velvania.shopper.model.data.AddressModel;
import com.velvania.shopper.model.response.GetAddressesResponse;
import com.velvania.shopper.base.BaseViewModel;

import e.d.f0.a;
import e.d.y.c_2;

import g.b0.d.Intrinsics;

import java.util.ArrayList;

public final class AddressListViewModel extends BaseViewModel {
  private final AddressRepository repository = new AddressRepository();
  private final ArrayList<AddressModel> addresses = new ArrayList<>();
  private final androidx.lifecycle.o<GetAddressesResponse> addressesResponse = new androidx.lifecycle.o<>();

  public final ArrayList<AddressModel> getAddresses() {
    return this.addresses;
  }

  public final void fetchAddresses() {
    this.getLoading().l(true);
    c_2 disposable = this.repository.fetchAddresses()
            .K(a.b())
            .A(a.b())
            .G(result -> {
              getLoading().l(false);
              addresses.clear();
              if (result instanceof Result.Success) {
                GetAddressesResponse response = (GetAddressesResponse) ((Result.Success) result).getData();
                Iterable<AddressModel> data = response.getData();
                if (data != null) {
                  for (AddressModel model : data) {
                    if (Intrinsics.areEqual(model != null ? model.getStatus() : null, "1")) {
                      addresses.add(model);
                    }
                  }
                }

                addressesResponse.l(response);
              } else if (result instanceof Result.Error) {
                GetAddressesResponse errorResponse = new GetAddressesResponse(null);
                errorResponse.setMessage(((Result.Error) result).getMessageItem());
                addressesResponse.l(errorResponse);
              }
            });
    Intrinsics.g(disposable, "repository.getAddresses(…         }\n\n            }");
    this.addDisposable(disposable);
  }

  public final androidx.lifecycle.o<GetAddressesResponse> getAddressesResponse() {
    return this.addressesResponse;
  }
}
