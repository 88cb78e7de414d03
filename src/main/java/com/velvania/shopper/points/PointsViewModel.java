package com.velvania.shopper.points;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.response.GetPointResponse;

import e.d.f0.a;
import e.d.y.c_2;

public final class PointsViewModel extends BaseViewModel {

  private final PointsRepository repository = new PointsRepository();

  private final MutableLiveData<GetPointResponse> pointsResponse = new MutableLiveData<>();
  private final LiveData<GetPointResponse> points = pointsResponse;

  public final LiveData<GetPointResponse> getPoints() { return points; }

  public final void fetchPoints() {
    getLoading().l(true);
    c_2 disposable = repository.getPoint()
        .n(a.b())
        .h(a.b())
        .l(response -> {
          getLoading().l(false);
          pointsResponse.l(response);
        }, error -> {
          getLoading().l(false);
          GetPointResponse fakeModel = new GetPointResponse();
          pointsResponse.l(fakeModel);
        });
    addDisposable(disposable);
  }
}
