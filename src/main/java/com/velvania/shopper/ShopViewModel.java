package com.velvania.shopper;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.o;

import com.velvania.shopper.app_modules.login_logout.LogoutRepository;
import com.velvania.shopper.app_modules.login_logout.LogoutView;
import com.velvania.shopper.db.AppDataBase;
import com.velvania.shopper.db.notification.NotificationDao;
import com.velvania.shopper.db.notification.NotificationModel;

import g.b0.d.Intrinsics;

import java.util.List;

public final class ShopViewModel extends ViewModel {
   private final String tag = ShopViewModel.class.getSimpleName();
   private LogoutView loginHandler;
   private final o<Boolean> loadingLiveData = new o
           ();
   private final o<String> messageLiveData = new o();
   private final o<String> subtitleLiveData = new o();
   private final o<String> textLiveData = new o();
   private final o<Integer> countLiveData = new o();
   private final o<Double> amountLiveData;
   private final int maxCount;
   private final NotificationDao dao;
   private final LiveData<List<NotificationModel>> cartItems;

   public final o<Integer> getCountLiveData() {
      return this.countLiveData;
   }

   public final o<Double> getAmountLiveData() {
      return this.amountLiveData;
   }

   public final o<String> getTextLiveData() {
      return this.textLiveData;
   }

   public final o<String> getSubtitleLiveData() {
      return this.subtitleLiveData;
   }

   public final o<String> getMessageLiveData() {
      return this.messageLiveData;
   }

   public final o<Boolean> getLoadingLiveData() {
      return this.loadingLiveData;
   }

   public final int getMaxCount() {
      return this.maxCount;
   }

   public final LiveData<List<NotificationModel>> getCartItems() {
      return this.cartItems;
   }

   public final void logout() {
      LogoutView handler = this.loginHandler;
      if (handler != null) {
         new LogoutRepository(handler);
      }

   }

   public final void setLoginHandler(LogoutView loginHandler) {
      this.loginHandler = loginHandler;
   }

   public ShopViewModel() {
      o<Double> amount = new o<>();
      amount.l(0.0);
      this.amountLiveData = amount;
      this.maxCount = 88972;
      AppDataBase.Companion companion = AppDataBase.Companion;
      Context context = VelvaniaApplication.getContext();
      Intrinsics.g(context, "getContext()");
      this.dao = companion.getDatabase(context).favoriteDao();
      this.cartItems = this.dao.getUnreadNotifications();
   }
}
