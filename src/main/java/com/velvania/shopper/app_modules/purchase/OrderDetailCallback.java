/*
 * Handles the reply to a request that fetches an order by its code for BuyWebviewActivity, which
 * supplies only the log tag. Retrofit calls either onFailure, which just logs, or onResponse once
 * per request. On a successful reply, onResponse takes the first order and may retire the cached
 * coupon in ShopperSettingsCache. It then logs order and payment-info events to AnalyticsLogger
 * and one purchase per line item to InsiderAnalytics, and finally logs a purchase event with the
 * item list gathered along the way. Any other reply is logged as an error with the server's
 * message.
 */
package com.velvania.shopper.app_modules.purchase;

import com.velvania.shopper.ShopperSettingsCache;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.OrderDetailItem;
import com.velvania.shopper.model.OrderItem;
import com.velvania.shopper.model.data.KuponYagmuru;
import com.velvania.shopper.model.response.GetOrderResponseResponseItem;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class OrderDetailCallback implements Callback<GetOrderResponseResponseItem> {
    /**
     * Used only to look up the log tag through BuyWebviewActivity.getTag.
     */
    final BuyWebviewActivity activity;

    OrderDetailCallback(BuyWebviewActivity activity2) {
        this.activity = activity2;
    }

    /**
     * Network or conversion failure: only the throwable's message is logged, so the order is not
     * reported to analytics and the coupon cache is left unchanged.
     */
    @Override
    public void onFailure(Call<GetOrderResponseResponseItem> call, Throwable th) {
        Logger logger = Logger.INSTANCE;
        String TAG = BuyWebviewActivity.getTag(this.activity);
        logger.e(TAG, "Sipariş koduna göre data çekilme işlemi başarısız  -> " + th.getMessage());
    }

    @Override
    public void onResponse(Call<GetOrderResponseResponseItem> call, Response<GetOrderResponseResponseItem> rVar) {
        Logger logger = Logger.INSTANCE;
        String TAG = BuyWebviewActivity.getTag(this.activity);
        logger.debug(TAG, "Sipariş koduna göre data çekildi -> onResponse");
        String str = "";
        // The analytics path runs only when the HTTP call succeeded, the body parsed to non-null
        // and its own success flag is true; every other case drops to the error log at the end of
        // the method.
        if (rVar.isSuccessful()) {
            GetOrderResponseResponseItem getOrderResponseResponseItem = rVar.body();
            if (getOrderResponseResponseItem != null && getOrderResponseResponseItem.getSuccess()) {
                GetOrderResponseResponseItem getOrderResponseResponseItem2 = rVar.body();
                List<OrderItem> data;
                OrderItem orderItem;
                if (getOrderResponseResponseItem2 != null && (data = getOrderResponseResponseItem2.getData()) != null) {
                    // Only the first order in the data list is used; an empty or null list leaves
                    // orderItem null, and every later read then falls back to an empty string, 0
                    // or "null" in the logs.
                    orderItem = CollectionsKt.getOrNull(data, 0);
                } else {
                    orderItem = null;
                }
                if (orderItem != null) {
                    String voucherCode = orderItem.getVoucherCode();
                    ShopperSettingsCache shopperSettingsCache = ShopperSettingsCache.INSTANCE;
                    // Intrinsics.areEqual is null-safe and treats two nulls as equal, so the
                    // coupon is retired when the order's voucher code matches the cached code,
                    // including when both are null.
                    if (Intrinsics.areEqual(voucherCode, shopperSettingsCache.getCouponYagmuru().getCouponCode())) {
                        KuponYagmuru couponYagmuru = shopperSettingsCache.getCouponYagmuru();
                        // Marking the coupon used and clearing its code, then writing the object
                        // back through the setter, stores the change in the settings cache.
                        couponYagmuru.setUsed(true);
                        couponYagmuru.setCouponCode(null);
                        shopperSettingsCache.setCouponYagmuru(couponYagmuru);
                    }
                }
                String paymentType = orderItem != null ? orderItem.getPaymentType() : null;
                if (paymentType == null) {
                    paymentType = "";
                }
                String cargo = orderItem != null ? orderItem.getCargo() : null;
                if (cargo == null) {
                    cargo = "";
                }
                StringBuilder stringBuilder = new StringBuilder();
                // Formats the total with Turkish grouping and decimal marks, e.g. 1234.5 becomes
                // "1.234,50"; with the currency appended below it reads "1.234,50 TRY", or
                // "1.234,50 null" if the currency is missing, because StringBuilder appends null
                // as "null".
                String format = String.format(new Locale("tr", "TR"), "%,.2f", new Object[]{orderItem != null ? orderItem.getOrderTotalPrice() : null});
                stringBuilder.append(format);
                stringBuilder.append(' ');
                stringBuilder.append(orderItem != null ? orderItem.getCurrency() : null);
                String orderTotalPrice = stringBuilder.toString();
                String deliveryCountry = orderItem != null ? orderItem.getDeliveryCountry() : null;
                if (deliveryCountry == null) {
                    deliveryCountry = "";
                }
                String deliveryCity = orderItem != null ? orderItem.getDeliveryCity() : null;
                if (deliveryCity == null) {
                    deliveryCity = "";
                }
                String deliveryTown = orderItem != null ? orderItem.getDeliveryTown() : null;
                if (deliveryTown == null) {
                    deliveryTown = "";
                }
                ArrayList<OrderDetailItem> orderDetailList = orderItem != null ? orderItem.getOrderDetails() : null;
                // Product count for the order event is the number of detail lines, not the sum of
                // their quantities; it is 0 when there are no details.
                int size = orderDetailList != null ? orderDetailList.size() : 0;

                // The order event and the payment-info event are logged before any item is
                // processed, so they are sent even if the item loop below throws.
                AnalyticsLogger.OrderData orderData = new AnalyticsLogger.OrderData(paymentType, cargo, orderTotalPrice, deliveryCountry, deliveryCity, deliveryTown, size);
                AnalyticsLogger analyticsLogger = AnalyticsLogger.INSTANCE;
                analyticsLogger.logOrder(orderData);
                String paymentCurrency = orderItem != null ? orderItem.getCurrency() : null;
                if (paymentCurrency == null) {
                    paymentCurrency = "";
                }
                String paymentType2 = orderItem != null ? orderItem.getPaymentType() : null;
                if (paymentType2 == null) {
                    paymentType2 = "";
                }
                analyticsLogger.logAddPaymentInfo(new AnalyticsLogger.AddPaymentInfoData(paymentCurrency, paymentType2));

                // Debug-only summary; unlike the analytics fields it appends raw values, so
                // missing fields show as "null" rather than empty.
                StringBuilder stringBuilder2 = new StringBuilder();
                stringBuilder2.append("Sipariş genel analitik : \nÖdeme yöntemi -> ");
                stringBuilder2.append(orderItem != null ? orderItem.getPaymentType() : null);
                stringBuilder2.append(" \nKargo Firması -> ");
                stringBuilder2.append(orderItem != null ? orderItem.getCargo() : null);
                stringBuilder2.append(" \nGenel Toplam -> ");
                String format2 = String.format(new Locale("tr", "TR"), "%,.2f", new Object[]{orderItem != null ? orderItem.getOrderTotalPrice() : null});
                stringBuilder2.append(format2);
                stringBuilder2.append(' ');
                stringBuilder2.append(orderItem != null ? orderItem.getCurrency() : null);
                stringBuilder2.append(" \nÜlke -> ");
                stringBuilder2.append(orderItem != null ? orderItem.getDeliveryCountry() : null);
                stringBuilder2.append(" \nŞehir -> ");
                stringBuilder2.append(orderItem != null ? orderItem.getDeliveryCity() : null);
                stringBuilder2.append(" \nsemt -> ");
                stringBuilder2.append(orderItem != null ? orderItem.getDeliveryTown() : null);
                stringBuilder2.append(" \nÜrün Sayısı -> ");
                ArrayList<OrderDetailItem> orderDetailList2 = orderItem != null ? orderItem.getOrderDetails() : null;
                Integer productCount = orderDetailList2 != null ? Integer.valueOf(orderDetailList2.size()) : null;
                stringBuilder2.append(productCount);
                logger.debug(BuyWebviewActivity.getTag(this.activity), stringBuilder2.toString());
                // Collects one ItemData per order line; it is filled inside the loop and handed to
                // PurchaseData after it, so it stays empty when there is no order or no details.
                ArrayList<AnalyticsLogger.ItemData> arrayList = new ArrayList<>();
                if (orderItem != null) {
                    List<OrderDetailItem> orderDetails = orderItem.getOrderDetails();
                    if (orderDetails != null) {
                        BuyWebviewActivity buyWebviewActivity = this.activity;
                        for (OrderDetailItem orderDetailItem : orderDetails) {
                            // Selling price converted with the item's rate, then into the order's currency
                            Double sellingPrice = orderDetailItem.getSellingPrice();
                            Double sellingCurrencyExchangeRate = orderDetailItem.getSellingCurrencyExchangeRate();
                            // Missing selling price counts as 0 and a missing item rate as 1; the
                            // next step divides by the order's rate, also 1 if missing. Example:
                            // price 100, item rate 30, order rate 32 gives 100 * 30 / 32 = 93.75.
                            double doubleValue = (sellingPrice != null ? sellingPrice.doubleValue() : 0.0d) * (sellingCurrencyExchangeRate != null ? sellingCurrencyExchangeRate.doubleValue() : 1.0d);
                            Double exchangeRate = orderItem.getExchangeRate();
                            double doubleValue2 = doubleValue / (exchangeRate != null ? exchangeRate.doubleValue() : 1.0d);
                            String productId = orderDetailItem.getProductId();
                            if (productId == null) {
                                productId = "";
                            }
                            String productName = orderDetailItem.getProductName();
                            if (productName == null) {
                                productName = "";
                            }
                            String category = orderDetailItem.getCategory();
                            if (category == null) {
                                category = "";
                            }
                            String quantity = orderDetailItem.getQuantity();
                            // A null or non-numeric quantity string falls back to 1 for the
                            // analytics item.
                            Long l = quantity != null ? StringsKt.toLongOrNull(quantity) : null;
                            if (l == null) {
                                l = Long.valueOf(1);
                            }
                            String brand = orderDetailItem.getBrand();
                            if (brand == null) {
                                brand = "";
                            }
                            // The item is tagged with the order's currency, matching the
                            // conversion into the order's rate above, while the debug line below
                            // prints the item's own selling currency.
                            String sellingCurrency = orderItem.getCurrency();
                            if (sellingCurrency == null) {
                                sellingCurrency = "";
                            }
                            AnalyticsLogger.ItemData itemData = new AnalyticsLogger.ItemData(productId, productName, category, l, brand, sellingCurrency, doubleValue2);
                            Logger logger2 = Logger.INSTANCE;
                            String TAG2 = BuyWebviewActivity.getTag(buyWebviewActivity);
                            StringBuilder stringBuilder3 = new StringBuilder();
                            stringBuilder3.append("purchase ProductItem : \nid:");
                            stringBuilder3.append(orderDetailItem.getProductId());
                            stringBuilder3.append("\nname:");
                            stringBuilder3.append(orderDetailItem.getProductName());
                            stringBuilder3.append("\ncategory:");
                            stringBuilder3.append(orderDetailItem.getCategory());
                            stringBuilder3.append("\nquantity:");
                            stringBuilder3.append(orderDetailItem.getQuantity());
                            stringBuilder3.append("\nbrand:");
                            stringBuilder3.append(orderDetailItem.getBrand());
                            stringBuilder3.append("\ncurrency:");
                            stringBuilder3.append(orderDetailItem.getSellingCurrency());
                            stringBuilder3.append("\nprice:");
                            stringBuilder3.append(doubleValue2);
                            stringBuilder3.append("\n");
                            logger2.debug(TAG2, stringBuilder3.toString());
                            arrayList.add(itemData);
                            // Each order line also triggers its own Insider purchase call,
                            // carrying the order id, or "" if it is null, and the order's payment
                            // type.
                            InsiderAnalytics insiderAnalytics = InsiderAnalytics.INSTANCE;
                            String orderId = orderItem.getOrderId();
                            if (orderId == null) {
                                orderId = "";
                            }
                            String productId2 = orderDetailItem.getProductId();
                            if (productId2 == null) {
                                productId2 = "";
                            }
                            String productName2 = orderDetailItem.getProductName();
                            if (productName2 == null) {
                                productName2 = "";
                            }
                            String category2 = orderDetailItem.getCategory();
                            if (category2 == null) {
                                category2 = "";
                            }
                            String imageUrl = orderDetailItem.getImageUrl();
                            if (imageUrl == null) {
                                imageUrl = "";
                            }
                            Double sellingPrice2 = orderDetailItem.getSellingPrice();
                            // Yields the converted price, or 0 when the item has no selling price,
                            // which is the same value the conversion already produces in that
                            // case.
                            double doubleValue3 = sellingPrice2 != null ? doubleValue2 : 0.0d;
                            String itemCurrency = orderItem.getCurrency();
                            if (itemCurrency == null) {
                                itemCurrency = "";
                            }
                            String quantity2 = orderDetailItem.getQuantity();
                            // For Insider the quantity is parsed as a double and a null string
                            // gives 0, unlike the fallback of 1 used for the analytics item.
                            double parseDouble = quantity2 != null ? Double.parseDouble(quantity2) : 0.0d;
                            InsiderAnalytics.InsiderProductAnalyticData insiderProductAnalyticData = new InsiderAnalytics.InsiderProductAnalyticData(productId2, productName2, category2, imageUrl, doubleValue3, itemCurrency, parseDouble);
                            String paymentType3 = orderItem.getPaymentType();
                            if (paymentType3 == null) {
                                paymentType3 = "";
                            }
                            insiderAnalytics.trackPurchase(orderId, insiderProductAnalyticData, paymentType3);
                        }
                    }
                }
                // Order-level purchase values: total and cargo charge with VAT fall back to 0, and
                // text fields fall back to an empty string.
                Double totalPrice = orderItem != null ? orderItem.getOrderTotalPrice() : null;
                double doubleValue4 = totalPrice != null ? totalPrice.doubleValue() : 0.0d;
                String currency = orderItem != null ? orderItem.getCurrency() : null;
                if (currency == null) {
                    currency = "";
                }
                Double cargoChargeWithVat = orderItem != null ? orderItem.getCargoChargeWithVat() : null;
                double doubleValue5 = cargoChargeWithVat != null ? cargoChargeWithVat.doubleValue() : 0.0d;
                String cargo2 = orderItem != null ? orderItem.getCargo() : null;
                if (cargo2 == null) {
                    cargo2 = "";
                }
                String orderCode = orderItem != null ? orderItem.getOrderCode() : null;
                if (orderCode == null) {
                    orderCode = "";
                }
                String transactionId = orderItem != null ? orderItem.getTransactionId() : null;
                if (transactionId == null) {
                    transactionId = "";
                }
                // The purchase event carries the item list built in the loop, so it has to be
                // constructed after the loop completes.
                AnalyticsLogger.PurchaseData purchaseData = new AnalyticsLogger.PurchaseData(doubleValue4, currency, doubleValue5, cargo2, orderCode, transactionId, arrayList);
                Logger logger3 = Logger.INSTANCE;
                String TAG3 = BuyWebviewActivity.getTag(this.activity);
                StringBuilder stringBuilder4 = new StringBuilder();
                stringBuilder4.append("purchase ReadyData : \nprice:");
                stringBuilder4.append(doubleValue4);
                stringBuilder4.append("\ncurrency:");
                stringBuilder4.append(currency);
                stringBuilder4.append("\ncargo:");
                stringBuilder4.append(cargo2);
                stringBuilder4.append("\norderCode:");
                stringBuilder4.append(orderCode);
                stringBuilder4.append("\ntransactionId:");
                stringBuilder4.append(transactionId);
                logger3.debug(TAG3, stringBuilder4.toString());
                // After the per-item calls, one more Insider purchase call goes out with empty
                // product data and no payment type, but only when the order id is non-null,
                // whereas the per-item calls substitute "" for a null id.
                if (orderItem != null) {
                    String orderId = orderItem.getOrderId();
                    if (orderId != null) {
                        InsiderAnalytics.INSTANCE.trackPurchase(orderId, new InsiderAnalytics.InsiderProductAnalyticData("", "", "", "", 0.0d, "", 0.0d), "");
                    }
                }
                // The purchase event is sent last, after all Insider calls, and the early return
                // keeps the success path from reaching the error log below.
                AnalyticsLogger.INSTANCE.logPurchase(purchaseData);
                return;
            }
        }

        // Reached when the HTTP status is not successful, the body is null or its success flag is
        // false.
        String TAG4 = BuyWebviewActivity.getTag(this.activity);
        StringBuilder stringBuilder5 = new StringBuilder();
        stringBuilder5.append("Sipariş koduna göre data çekilme işlemi false  -> ");
        // Retrofit leaves the body null for unsuccessful HTTP responses, so a server message is
        // shown only when a body parsed but reported failure. The error body is not read, and the
        // log suffix stays empty when no message is found.
        GetOrderResponseResponseItem getOrderResponseResponseItem3 = rVar.body();
        if (getOrderResponseResponseItem3 != null) {
            List<MessageItem> message = getOrderResponseResponseItem3.getMessage();
            if (message != null) {
                String apiMessage = ExtensionKt.getApiMessage(message);
                if (apiMessage != null) {
                    str = apiMessage;
                }
            }
        }
        stringBuilder5.append(str);
        logger.e(TAG4, stringBuilder5.toString());
    }
}
