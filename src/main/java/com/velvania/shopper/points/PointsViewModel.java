/*
 * Fetches the current customer's points and exposes the response as read-only LiveData. Both
 * callbacks run on io threads, so loading and results go out with postValue.
 */
package com.velvania.shopper.points;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.velvania.shopper.base.BaseViewModel;
import com.velvania.shopper.model.response.GetPointResponse;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class PointsViewModel extends BaseViewModel {

  private final PointsRepository repository = new PointsRepository();

  private final MutableLiveData<GetPointResponse> pointsResponse = new MutableLiveData<>();
  /**
   * The same object as pointsResponse, typed as LiveData so the view can observe it but not set
   * it.
   */
  private final LiveData<GetPointResponse> points = pointsResponse;

  public final LiveData<GetPointResponse> getPoints() { return points; }

  public final void fetchPoints() {
    getLoading().postValue(true);
    Disposable disposable = repository.getPoint()
        .subscribeOn(Schedulers.io())
        .observeOn(Schedulers.io())
        .subscribe(response -> {
          getLoading().postValue(false);
          pointsResponse.postValue(response);
        }, error -> {
          getLoading().postValue(false);
          // On failure, observers still receive a value: a freshly constructed GetPointResponse.
          // The screen therefore leaves its loading state instead of waiting for data that never
          // arrives.
          GetPointResponse fakeModel = new GetPointResponse();
          pointsResponse.postValue(fakeModel);
        });
    addDisposable(disposable);
  }
}
