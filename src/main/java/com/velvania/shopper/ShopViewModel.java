package com.velvania.shopper;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.velvania.shopper.app_modules.login_logout.LogoutRepository;
import com.velvania.shopper.app_modules.login_logout.LogoutView;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.notification.NotificationDao;
import com.velvania.shopper.db.notification.NotificationModel;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Holds screen-level LiveData and the unread-notification query. Getter names differ from field
 * names, so each getter's return line shows which LiveData it shares, e.g. getCountryChanged
 * returns textLiveData.
 */
public final class ShopViewModel extends ViewModel {
   private final String tag = ShopViewModel.class.getSimpleName();
   private LogoutView loginHandler;
   private final MutableLiveData<Boolean> loadingLiveData = new MutableLiveData
           ();
   private final MutableLiveData<String> messageLiveData = new MutableLiveData();
   private final MutableLiveData<String> subtitleLiveData = new MutableLiveData();
   private final MutableLiveData<String> textLiveData = new MutableLiveData();
   private final MutableLiveData<Integer> countLiveData = new MutableLiveData();
   private final MutableLiveData<Double> amountLiveData;
   private final int maxCount;
   private final NotificationDao dao;
   private final LiveData<List<NotificationModel>> cartItems;

   public final MutableLiveData<Integer> getSelectedMenuId() {
      return this.countLiveData;
   }

   public final MutableLiveData<Double> getCartCount() {
      return this.amountLiveData;
   }

   public final MutableLiveData<String> getCountryChanged() {
      return this.textLiveData;
   }

   public final MutableLiveData<String> getLanguageChanged() {
      return this.subtitleLiveData;
   }

   public final MutableLiveData<String> getCurrencyChanged() {
      return this.messageLiveData;
   }

   public final MutableLiveData<Boolean> getLoadingLiveData() {
      return this.loadingLiveData;
   }

   public final int getMaxCount() {
      return this.maxCount;
   }

   public final LiveData<List<NotificationModel>> getUnreadNotifications() {
      return this.cartItems;
   }

   public final void logout() {
      LogoutView handler = this.loginHandler;
      if (handler != null) {
         new LogoutRepository(handler).logout();
      }

   }

   public final void setLogoutView(LogoutView loginHandler) {
      this.loginHandler = loginHandler;
   }

   public final void clearUser() {
      // setValue must be called on the main thread, and it notifies observers at once.
      this.amountLiveData.setValue(0.0);
   }

   public ShopViewModel() {
      MutableLiveData<Double> amount = new MutableLiveData<>();
      // postValue applies 0.0 later on the main thread, so getValue read right after construction
      // can still be null.
      amount.postValue(0.0);
      this.amountLiveData = amount;
      this.maxCount = 88972;
      AppDataBase.Companion companion = AppDataBase.Companion;
      Context context = VelvaniaApplication.getContext();
      // Throws if the application context is not yet set, so this ViewModel cannot be created
      // before that.
      Intrinsics.checkNotNullExpressionValue(context, "getContext()");
      this.dao = companion.getDatabase(context).notificationDao();
      // The query LiveData is obtained once here and shared by every observer of
      // getUnreadNotifications.
      this.cartItems = this.dao.getUnreadNotifications();
   }
}
