/*
 * Records app analytics events through one static facade. Each static log method wraps its
 * argument, if it has one, in a task object and hands it to Anko's doAsync, so the caller returns
 * at once and the work runs on a background thread. The nested final classes carry each event's
 * fields, and their equals and hashCode cover every field, so two events built from the same
 * values compare equal. State shared by all callers is static: a Facebook AppEventsLogger built
 * once when the class initializes, and an optional AnalyticsListener set through INSTANCE.
 * toBundleList turns ItemData lists into item bundles and has a public static forwarder.
 */
package com.velvania.shopper.analytics;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.messaging.RemoteMessage;
import com.velvania.shopper.VelvaniaApplication;
import com.velvania.shopper.model.ProductItem;
import com.velvania.shopper.util.ExtensionKt;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.anko.AsyncKt;

/**
 * The private constructor leaves INSTANCE as the only object of this class. The log methods are
 * static and need no instance, while getListener and setListener are called on INSTANCE.
 */
public final class AnalyticsLogger {

    public static final AnalyticsLogger INSTANCE = new AnalyticsLogger();
    /**
     * TAG must stay declared after INSTANCE. Static fields initialize in source order, so putting
     * it first would call getClass on a null INSTANCE and make class initialization throw.
     */
    private static final String TAG = INSTANCE.getClass().getSimpleName();
    /**
     * One static slot shared by every caller. It starts null and holds at most one listener at a
     * time.
     */
    private static AnalyticsListener listener;

    /**
     * Created during class initialization from whatever VelvaniaApplication.getContext returns at
     * that moment. The first touch of any member here, even INSTANCE, therefore builds this
     * logger.
     */
    private static final AppEventsLogger analytics = AppEventsLogger.Companion.newLogger(VelvaniaApplication.getContext());

    private AnalyticsLogger() {
    }

    // Converts the items into Firebase item bundles; a missing or non-positive quantity is sent as 1
    private ArrayList<Bundle> toBundleList(ArrayList<ItemData> items) {
        // One bundle is added per input item, even when all of its fields are null. The result
        // keeps the input's size and order, so bundle i always describes item i.
        ArrayList<Bundle> bundles = new ArrayList<>();
        // A null list throws NullPointerException at this loop, and an empty list returns an empty
        // result. A null element throws at its getId call below.
        for (ItemData item : items) {
            Bundle bundle = new Bundle();
            // Each key is written only when its value is non-null, so a field that was never set
            // is simply absent from the bundle rather than stored as an empty value.
            if (item.getId() != null) {
                bundle.putString("item_id", item.getId());
            }
            if (item.getName() != null) {
                bundle.putString("item_name", item.getName());
            }
            if (item.getCategory() != null) {
                bundle.putString("item_category", item.getCategory());
            }
            // Worked cases: quantity 5 is sent as 5, and 0 or -2 are both sent as 1. A null
            // quantity skips the put entirely, so that bundle has no quantity key at all.
            Long quantity = item.getQuantity();
            if (quantity != null) {
                bundle.putLong("quantity", quantity > 0L ? quantity : 1L);
            }
            if (item.getBrand() != null) {
                bundle.putString("item_brand", item.getBrand());
            }
            if (item.getCurrency() != null) {
                // The currency goes through ExtensionKt.currencyFixTL before it is stored, so the
                // bundle holds that helper's result rather than the raw string from the item.
                bundle.putString("currency", ExtensionKt.currencyFixTL(item.getCurrency()));
            }
            Double price = item.getPrice();
            // The same number is written under two keys: a price of 19.9 gives price=19.9 and
            // value=19.9. A null price leaves out both keys together.
            if (price != null) {
                bundle.putDouble("price", price);
                bundle.putDouble("value", price);
            }
            bundles.add(bundle);
        }
        return bundles;
    }

    /**
     * Forwards to the private toBundleList with the logger passed in explicitly. The logger must
     * not be null, or the call throws NullPointerException. toBundleList reads no fields, so the
     * result depends only on the items list.
     */
    public static final ArrayList<Bundle> access$toBundleList(AnalyticsLogger logger, ArrayList<ItemData> items) {
        return logger.toBundleList(items);
    }

    /**
     * Returns the one AppEventsLogger created at class initialization. Every caller gets the same
     * object, never a new one.
     */
    @NonNull
    public static final AppEventsLogger getAnalytics() {
        return analytics;
    }

    /**
     * Returns null until setListener stores a listener, and null again after setListener(null).
     */
    @Nullable
    public final AnalyticsListener getListener() {
        return listener;
    }

    /**
     * Overwrites whatever listener was stored before, because only one is kept. Passing null
     * clears it.
     */
    public final void setListener(@Nullable AnalyticsListener analyticsListener) {
        listener = analyticsListener;
    }

    /**
     * Callback contract that outside code can register through setListener, taking many of the
     * same data classes as the log methods. The code in this class only stores the listener and
     * returns it; none of these methods is invoked here.
     */
    public interface AnalyticsListener {
        /**
         * The session callbacks carry no data, unlike most of the others.
         */
        void onSessionStart();

        void onSessionEnd();

        /**
         * Both onFavoriteAdd and onAddFavorite receive AddFavoriteData, so an implementation can
         * tell the two apart only by which method is called.
         */
        void onFavoriteAdd(@NonNull AddFavoriteData data);

        void onAddFavorite(@NonNull AddFavoriteData data);

        void onAddToCart(@NonNull AddToCartData data);

        /**
         * Shares AddToCartData with onAddToCart. The method called, not the data passed, is what
         * marks the event as a removal.
         */
        void onRemoveFromCart(@NonNull AddToCartData data);

        void onPurchase(@NonNull PurchaseData data);

        void onLogout(@NonNull LogoutData data);

        /**
         * Receives the Firebase RemoteMessage object itself rather than one of the data classes
         * declared here.
         */
        void onFcmMessage(@NonNull RemoteMessage data);

        void onLogin(@NonNull LoginData data);

        void onProductClick(@NonNull ProductClickData data);

        void onProductDetail(@NonNull ProductDetailData data);

        void onProductGallery(@NonNull ProductGalleryData data);

        void onSearch(@NonNull SearchData data);

        void onSignUp(@NonNull SignUpData data);
    }

    /**
     * Queues the shared LogoutListenerTask.INSTANCE. With no data to carry, the same object is
     * reused on every call. No log method waits for its task or returns a result, so callers
     * cannot tell whether the event was recorded, and nothing in this class fixes the order in
     * which queued tasks run.
     */
    public static void logSessionStart() {
        AsyncKt.doAsync$default(INSTANCE, null, LogoutListenerTask.INSTANCE, 1, null);
    }

    /**
     * Same singleton pattern with AppOpenTask.INSTANCE. Each call submits that one object again,
     * adding one more run.
     */
    public static void logAppOpen() {
        AsyncKt.doAsync$default(INSTANCE, null, AppOpenTask.INSTANCE, 1, null);
    }

    /**
     * Queues the SessionListenerTask.INSTANCE singleton; the data-free calls differ only in which
     * singleton they submit.
     */
    public static void logSessionEnd() {
        AsyncKt.doAsync$default(INSTANCE, null, SessionListenerTask.INSTANCE, 1, null);
    }

    /**
     * Unlike the data-free methods, each call builds a new OpenUrlTask around its own
     * LinkParserData, so every call gets its own task object.
     */
    public static void logLinkParse(@NonNull LinkParserData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new OpenUrlTask(data), 1, null);
    }

    /**
     * Data-free like logAppOpen; it submits the AppCloseTask.INSTANCE singleton.
     */
    public static void logAppClose() {
        AsyncKt.doAsync$default(INSTANCE, null, AppCloseTask.INSTANCE, 1, null);
    }

    /**
     * Hands the message on unchanged inside a new PushMessageListenerTask; this method reads
     * nothing from it first.
     */
    public static void logFcmMessage(@NonNull RemoteMessage data) {
        AsyncKt.doAsync$default(INSTANCE, null, new PushMessageListenerTask(data), 1, null);
    }

    /**
     * The data reaches a new ProductDetailTask. Product clicks go through logProductClick instead,
     * which uses a different task class.
     */
    public static void logProductDetail(@NonNull ProductDetailData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ProductDetailTask(data), 1, null);
    }

    /**
     * Both successful and failed logins come through here; the outcome travels inside LoginData
     * rather than through separate methods.
     */
    public static void logLogin(@NonNull LoginData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new LoginTask(data), 1, null);
    }

    public static void logSignUp(@NonNull SignUpData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new SignUpTask(data), 1, null);
    }

    /**
     * Product clicks are queued as ProductDetailListenerTask, a separate class from the
     * ProductDetailTask used by logProductDetail.
     */
    public static void logProductClick(@NonNull ProductClickData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ProductDetailListenerTask(data), 1, null);
    }

    /**
     * Gallery data is queued as a new ProductListTask.
     */
    public static void logProductGallery(@NonNull ProductGalleryData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ProductListTask(data), 1, null);
    }

    /**
     * Notification data goes into a new NotificationTask. Push messages use logFcmMessage and its
     * own task instead.
     */
    public static void logNotification(@NonNull NotificationData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new NotificationTask(data), 1, null);
    }

    public static void logSearch(@NonNull SearchData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new SearchTask(data), 1, null);
    }

    /**
     * The rate value is passed on exactly as it was stored; RatingData applies no range check.
     */
    public static void logRating(@NonNull RatingData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new RatingTask(data), 1, null);
    }

    public static void logShareProduct(@NonNull ShareProductData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ShareProductTask(data), 1, null);
    }

    /**
     * Two methods take AddToCartData: this one queues AddToCartTask, and logAddToCartEvent queues
     * AddToCartEventTask. A caller picks the task by picking the method, and neither method calls
     * the other.
     */
    public static void logAddToCart(@NonNull AddToCartData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new AddToCartTask(data), 1, null);
    }

    /**
     * Same pairing as the cart methods: this one queues AddFavoriteEventTask, and logAddFavorite
     * below queues AddFavoriteTask, both from AddFavoriteData.
     */
    public static void logAddFavoriteEvent(@NonNull AddFavoriteData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new AddFavoriteEventTask(data), 1, null);
    }

    public static void logAddFavorite(@NonNull AddFavoriteData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new AddFavoriteTask(data), 1, null);
    }

    public static void logAddPaymentInfo(@NonNull AddPaymentInfoData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new AddPaymentInfoTask(data), 1, null);
    }

    public static void logAddToCartEvent(@NonNull AddToCartData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new AddToCartEventTask(data), 1, null);
    }

    /**
     * Cargo tracking data is queued as ShippingTrackTask.
     */
    public static void logCargoTracking(@NonNull CargoTrackingData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ShippingTrackTask(data), 1, null);
    }

    /**
     * CheckoutData is queued as BeginCheckoutTask.
     */
    public static void logStartCheckout(@NonNull CheckoutData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new BeginCheckoutTask(data), 1, null);
    }

    /**
     * Show-case clicks are queued as HomeClickTask.
     */
    public static void logClickShowCase(@NonNull ClickShowCaseData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new HomeClickTask(data), 1, null);
    }

    /**
     * ContentViewData is queued as ViewItemTask.
     */
    public static void logContentView(@NonNull ContentViewData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new ViewItemTask(data), 1, null);
    }

    public static void logCurrencyChange(@NonNull CurrencyData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new CurrencyChangeTask(data), 1, null);
    }

    /**
     * Takes no data and submits the ServiceCounterTask.INSTANCE singleton.
     */
    public static void logSubscribePopup() {
        AsyncKt.doAsync$default(INSTANCE, null, ServiceCounterTask.INSTANCE, 1, null);
    }

    /**
     * The only log method that takes a bare String; the screen name goes unchanged into a new
     * ScreenViewTask.
     */
    public static void logScreenView(@NonNull String screenName) {
        AsyncKt.doAsync$default(INSTANCE, null, new ScreenViewTask(screenName), 1, null);
    }

    /**
     * PurchaseData keeps its items list by reference, so changes made to that list after this call
     * returns may still be visible when the queued task runs.
     */
    public static void logPurchase(@NonNull PurchaseData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new PurchaseTask(data), 1, null);
    }

    public static void logLanguageChange(@NonNull LanguageData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new LanguageChangeTask(data), 1, null);
    }

    public static void logLogout(@NonNull LogoutData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new LogoutTask(data), 1, null);
    }

    /**
     * OrderData is queued in its own OrderTask. Nothing in this class links it to a logPurchase
     * call for the same order.
     */
    public static void logOrder(@NonNull OrderData data) {
        AsyncKt.doAsync$default(INSTANCE, null, new OrderTask(data), 1, null);
    }

    /**
     * A login attempt. Both fields take part in equality, so a failed and a successful login with
     * the same method are different values.
     */
    public static final class LoginData {
        @NonNull
        private final String method;  //login method name
        private final boolean success; //is login success or fail

        public LoginData(@NonNull String method, boolean success) {
            this.method = method;
            this.success = success;
        }

        @NonNull
        public final String getMethod() {
            return this.method;
        }

        public final boolean getSuccess() {
            return this.success;
        }

        /**
         * Checks the reference first, then the type, then the fields. Intrinsics.areEqual is
         * null-safe equals, so the strings compare by content.
         */
        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LoginData) {
                    LoginData other = (LoginData) obj;
                    if (Intrinsics.areEqual(this.method, other.method) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // method must not be null, because its hashCode is called directly. Example: method
            // "a" (hash 97) with success true gives 97 * 31 + 1 = 3008.
            int result = this.method.hashCode() * 31;
            int successHash = this.success ? 1 : 0;
            return result + successHash;
        }

        @NonNull
        public String toString() {
            // The output is labelled LoginAnalyticData rather than the class name, so search log
            // lines by that label.
            return "LoginAnalyticData(method=" + this.method + ", success=" + this.success + ")";
        }
    }

    /**
     * A sign-up attempt, with the same two-field shape and equality rules as LoginData.
     */
    public static final class SignUpData {
        @NonNull
        private final String method;   //sign up method

        private final boolean success; //is success

        public SignUpData(@NonNull String method, boolean success) {
            this.method = method;
            this.success = success;
        }

        @NonNull
        public final String getMethod() {
            return this.method;
        }

        public final boolean getSuccess() {
            return this.success;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof SignUpData) {
                    SignUpData other = (SignUpData) obj;
                    if (Intrinsics.areEqual(this.method, other.method) && this.success == other.success) {
                        return true;
                    }
                }
                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Uses the same formula as LoginData, so a LoginData and a SignUpData with equal
            // fields share a hash code, while equals still separates them by type.
            int result = this.method.hashCode() * 31;
            int successHash = this.success ? 1 : 0;
            return result + successHash;
        }

        @NonNull
        public String toString() {
            return "SignUpAnalyticData(method=" + this.method + ", success=" + this.success + ")";
        }
    }

    /**
     * A cart event for a single product. quantity is a double, unlike the Long used in ItemData,
     * so a fractional amount is kept as given.
     */
    public static final class AddToCartData {
        @NonNull
        private final String productId; //product id
        @NonNull
        private final String productName; //product name
        private final double productPrice;  //product price
        @NonNull
        private final String currency;

        @NonNull
        private final String category;   // product category

        @NonNull
        private final String brand; //product brand

        @NonNull
        private final String inWhere;

        private final double quantity; //product quantity

        public AddToCartData(@NonNull String productId, @NonNull String productName, double productPrice, @NonNull String currency,
                             @NonNull String category, @NonNull String brand, @NonNull String inWhere, double quantity) {
            this.productId = productId;
            this.productName = productName;
            this.productPrice = productPrice;
            this.currency = currency;
            this.category = category;
            this.brand = brand;
            this.inWhere = inWhere;
            this.quantity = quantity;
        }

        @NonNull
        public final String getProductId() {
            return this.productId;
        }

        @NonNull
        public final String getProductName() {
            return this.productName;
        }

        public final double getProductPrice() {
            return this.productPrice;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        @NonNull
        public final String getCategory() {
            return this.category;
        }

        @NonNull
        public final String getBrand() {
            return this.brand;
        }

        @NonNull
        public final String getInWhere() {
            return this.inWhere;
        }

        public final double getQuantity() {
            return this.quantity;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof AddToCartData) {
                    AddToCartData other = (AddToCartData) obj;
                    // Doubles are compared with Double.compare, which treats NaN as equal to NaN
                    // and 0.0 as unequal to -0.0. Two events whose only difference is a price of
                    // 0.0 versus -0.0 are therefore unequal.
                    if (Intrinsics.areEqual(this.productId, other.productId) && Intrinsics.areEqual(this.productName, other.productName) && Double.compare(this.productPrice, other.productPrice) == 0 && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.category, other.category) && Intrinsics.areEqual(this.brand, other.brand) && Intrinsics.areEqual(this.inWhere, other.inWhere) && Double.compare(this.quantity, other.quantity) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // A 31-multiplier chain over all eight fields in declaration order. The int arithmetic
            // overflows and wraps silently, so negative results are normal. Double.hashCode agrees
            // with Double.compare, so equal objects always hash alike.
            return ((((((productId.hashCode() * 31 + productName.hashCode()) * 31 + Double.hashCode(productPrice)) * 31 + currency.hashCode()) * 31 + category.hashCode()) * 31 + brand.hashCode()) * 31 + inWhere.hashCode()) * 31 + Double.hashCode(quantity);
        }

        @NonNull
        public String toString() {
            return "AddToCartAnalyticData(productId=" + this.productId + ", productName=" + this.productName + ", productPrice=" + this.productPrice + ", currency=" + this.currency + ", category=" + this.category + ", brand=" + this.brand + ", inWhere=" + this.inWhere + ", quantity=" + this.quantity + ")";
        }

    }

    /**
     * A completed purchase: order totals, shipping, identifiers and the purchased items. The items
     * list is held by the same reference the caller passed in.
     */
    public static final class PurchaseData {
        private final double price;
        @NonNull
        private final String currency;
        private final double shipping;
        @NonNull
        private final String cargoCompany;
        @NonNull
        private final String orderCode;
        @NonNull
        private final String transactionId;
        @NonNull
        private final ArrayList<ItemData> items;

        public PurchaseData(double price, @NonNull String currency, double shipping, @NonNull String cargoCompany,
                            @NonNull String orderCode, @NonNull String transactionId, @NonNull ArrayList<ItemData> items) {
            this.price = price;
            this.currency = currency;
            this.shipping = shipping;
            this.cargoCompany = cargoCompany;
            this.orderCode = orderCode;
            this.transactionId = transactionId;
            // The list is stored, not copied. Later changes to the caller's list change this
            // object's equals, hashCode and toString.
            this.items = items;
        }

        public final double getPrice() {
            return this.price;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        public final double getShipping() {
            return this.shipping;
        }

        @NonNull
        public final String getCargoCompany() {
            return this.cargoCompany;
        }

        @NonNull
        public final String getOrderCode() {
            return this.orderCode;
        }

        @NonNull
        public final String getTransactionId() {
            return this.transactionId;
        }

        @NonNull
        public final ArrayList<ItemData> getItems() {
            return this.items;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof PurchaseData) {
                    PurchaseData other = (PurchaseData) obj;
                    // items is compared with ArrayList.equals: same size and element-wise
                    // ItemData.equals in order. The same items in a different order make two
                    // purchases unequal.
                    if (Double.compare(this.price, other.price) == 0 && Intrinsics.areEqual(this.currency, other.currency) && Double.compare(this.shipping, other.shipping) == 0 && Intrinsics.areEqual(this.cargoCompany, other.cargoCompany) && Intrinsics.areEqual(this.orderCode, other.orderCode) && Intrinsics.areEqual(this.transactionId, other.transactionId) && Intrinsics.areEqual(this.items, other.items)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // items.hashCode() walks the whole list on every call. If the list changes while this
            // object is a HashMap key or inside a HashSet, lookups stop finding it.
            return (((((Double.hashCode(price) * 31 + currency.hashCode()) * 31 + Double.hashCode(shipping)) * 31 + cargoCompany.hashCode()) * 31 + orderCode.hashCode()) * 31 + transactionId.hashCode()) * 31 + items.hashCode();
        }

        @NonNull
        public String toString() {
            return "PurchaseAnalyticData(price=" + this.price + ", currency=" + this.currency + ", shipping=" + this.shipping + ", cargoCompany=" + this.cargoCompany + ", orderCode=" + this.orderCode + ", transactionId=" + this.transactionId + ", items=" + this.items + ")";
        }

    }

    /**
     * The start of checkout. count is stored as passed, and nothing here ties it to items.size(),
     * so the two can disagree.
     */
    public static final class CheckoutData {

        private final double price;
        private final int count; //item count
        @NonNull
        private final String currency;
        @NonNull
        private final ArrayList<ItemData> items;

        public CheckoutData(double price, int count, @NonNull String currency, @NonNull ArrayList<ItemData> items) {
            this.price = price;
            this.count = count;
            this.currency = currency;
            this.items = items;
        }

        public final double getPrice() {
            return this.price;
        }

        public final int getCount() {
            return this.count;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        @NonNull
        public final ArrayList<ItemData> getItems() {
            return this.items;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof CheckoutData) {
                    CheckoutData other = (CheckoutData) obj;
                    // The count is compared as a plain int, and the items as an ordered list, just
                    // as in PurchaseData.
                    if (Double.compare(this.price, other.price) == 0 && this.count == other.count && Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.items, other.items)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // count enters the hash as its own value. Example: count 3 adds 3 straight into the
            // second step of the chain, before the multiply by 31.
            return ((Double.hashCode(price) * 31 + count) * 31 + currency.hashCode()) * 31 + items.hashCode();
        }

        @NonNull
        public String toString() {
            return "StartCheckOutAnalyticData(price=" + this.price + ", count=" + this.count + ", currency=" + this.currency + ", items=" + this.items + ")";
        }

    }

    /**
     * One line item in which every field may be null, so partial data is allowed. toBundleList
     * omits the null fields instead of failing on them.
     */
    public static final class ItemData {
        private final String id;
        private final String name;
        private final String category;
        /**
         * Long and Double are boxed so that null can stand for "not given"; a zero would be a real
         * value instead.
         */
        private final Long quantity;
        private final String brand;
        private final String currency;
        private final Double price;

        public ItemData(String id, String name, String category, Long quantity, String brand, String currency, Double price) {
            this.id = id;
            this.name = name;
            this.category = category;
            this.quantity = quantity;
            this.brand = brand;
            this.currency = currency;
            this.price = price;
        }

        /**
         * Builds an item whose seven fields are all null. toBundleList turns it into an empty
         * bundle, and its hashCode comes out as 0.
         */
        public ItemData() {
            this(null, null, null, null, null, null, null);
        }

        @Nullable
        public final String getId() {
            return this.id;
        }

        @Nullable
        public final String getName() {
            return this.name;
        }

        @Nullable
        public final String getCategory() {
            return this.category;
        }

        @Nullable
        public final Long getQuantity() {
            return this.quantity;
        }

        @Nullable
        public final String getBrand() {
            return this.brand;
        }

        @Nullable
        public final String getCurrency() {
            return this.currency;
        }

        @Nullable
        public final Double getPrice() {
            return this.price;
        }

        @NonNull
        public String toString() {
            return "ItemData(id=" + this.id + ", name=" + this.name + ", category=" + this.category + ", quantity=" + this.quantity + ", brand=" + this.brand + ", currency=" + this.currency + ", price=" + this.price + ")";
        }

        public int hashCode() {
            // A null field contributes 0 instead of throwing. With all seven fields null, every
            // step multiplies or adds 0, so the final result is 0.
            int result = (this.id == null ? 0 : this.id.hashCode()) * 31;
            result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
            result = (result + (this.category == null ? 0 : this.category.hashCode())) * 31;
            result = (result + (this.quantity == null ? 0 : this.quantity.hashCode())) * 31;
            result = (result + (this.brand == null ? 0 : this.brand.hashCode())) * 31;
            result = (result + (this.currency == null ? 0 : this.currency.hashCode())) * 31;
            return result + (this.price == null ? 0 : this.price.hashCode());
        }

        /**
         * Fields are checked in declaration order, and the first mismatch returns false at once.
         * Quantity uses Long.equals, so a null quantity never equals 0. Price uses Double.equals,
         * which treats 0.0 and -0.0 as different.
         */
        public boolean equals(@Nullable Object obj) {
            if (this == obj) {
                return true;
            } else if (!(obj instanceof ItemData)) {
                return false;
            } else {
                ItemData other = (ItemData) obj;
                if (!Intrinsics.areEqual(this.id, other.id)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.name, other.name)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.category, other.category)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.quantity, other.quantity)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.brand, other.brand)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.currency, other.currency)) {
                    return false;
                } else if (!Intrinsics.areEqual(this.price, other.price)) {
                    return false;
                } else {
                    return true;
                }
            }
        }
    }

    /**
     * A product click that wraps a ProductItem. The class declares no getter, so the product is
     * reachable only through equals, hashCode and toString.
     */
    public static final class ProductClickData {
        @NonNull
        private final ProductItem product;

        public ProductClickData(@NonNull ProductItem product) {
            this.product = product;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ProductClickData) {
                    ProductClickData other = (ProductClickData) obj;
                    // Equality depends entirely on ProductItem's own equals; this class adds no
                    // fields of its own.
                    if (Intrinsics.areEqual(this.product, other.product)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Throws NullPointerException if product was passed as null, since hashCode is called
            // on it directly.
            return this.product.hashCode();
        }

        @NonNull
        public String toString() {
            return "ProductClickAnalyticData(product=" + this.product + ")";
        }

    }

    /**
     * A product detail event. The price appears twice, as the text priceStr and the number price,
     * and both count in equality. A priceStr of "10" and one of "10.0" with the same price
     * therefore make unequal events.
     */
    public static final class ProductDetailData {
        @NonNull
        private final String name;
        @NonNull
        private final String id;
        @NonNull
        private final String priceStr;

        /**
         * Stored as a String rather than a boolean, so equality compares its exact text.
         */
        @NonNull
        private final String hasVariant;

        @NonNull
        private final String hasDiscount;
        @NonNull
        private final String previousPage;
        /**
         * brand and price have no getters, but equals, hashCode and toString still include them.
         */
        @NonNull
        private final String brand;
        private final double price;

        public ProductDetailData(@NonNull String name, @NonNull String id, @NonNull String priceStr, @NonNull String hasVariant,
                                 @NonNull String hasDiscount, @NonNull String previousPage, @NonNull String brand, double price) {
            this.name = name;
            this.id = id;
            this.priceStr = priceStr;
            this.hasVariant = hasVariant;
            this.hasDiscount = hasDiscount;
            this.previousPage = previousPage;
            this.brand = brand;
            this.price = price;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @NonNull
        public final String getId() {
            return this.id;
        }

        @NonNull
        public final String getPriceStr() {
            return this.priceStr;
        }

        @NonNull
        public final String getHasVariant() {
            return this.hasVariant;
        }

        @NonNull
        public final String getHasDiscount() {
            return this.hasDiscount;
        }

        @NonNull
        public final String getPreviousPage() {
            return this.previousPage;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ProductDetailData) {
                    ProductDetailData other = (ProductDetailData) obj;
                    if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.priceStr, other.priceStr) && Intrinsics.areEqual(this.hasVariant, other.hasVariant) && Intrinsics.areEqual(this.hasDiscount, other.hasDiscount) && Intrinsics.areEqual(this.previousPage, other.previousPage) && Intrinsics.areEqual(this.brand, other.brand) && Double.compare(this.price, other.price) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return ((((((name.hashCode() * 31 + id.hashCode()) * 31 + priceStr.hashCode()) * 31 + hasVariant.hashCode()) * 31 + hasDiscount.hashCode()) * 31 + previousPage.hashCode()) * 31 + brand.hashCode()) * 31 + Double.hashCode(price);
        }

        @NonNull
        public String toString() {
            return "ProductDetailAnalyticData(name=" + this.name + ", id=" + this.id + ", priceStr=" + this.priceStr + ", hasVariant=" + this.hasVariant + ", hasDiscount=" + this.hasDiscount + ", previousPage=" + this.previousPage + ", brand=" + this.brand + ", price=" + this.price + ")";
        }

    }

    /**
     * A product list or gallery view. categoryId has no getter, yet it takes part in equals and
     * hashCode.
     */
    public static final class ProductGalleryData {
        @NonNull
        private final String actionType;
        @NonNull
        private final String listName;
        @NonNull
        private final String previousPage;
        @NonNull
        private final String hierarchy;
        private final int totalItemCount;
        @NonNull
        private final String categoryId;

        /**
         * Takes listName before actionType, the reverse of the field declaration order. Both are
         * Strings, so swapping the arguments compiles without any warning.
         */
        public ProductGalleryData(@NonNull String listName, @NonNull String actionType, int totalItemCount, @NonNull String previousPage,
                                  @NonNull String hierarchy, @NonNull String categoryId) {
            this.listName = listName;
            this.actionType = actionType;
            this.totalItemCount = totalItemCount;
            this.previousPage = previousPage;
            this.hierarchy = hierarchy;
            this.categoryId = categoryId;
        }

        @NonNull
        public final String getListName() {
            return this.listName;
        }

        @NonNull
        public final String getActionType() {
            return this.actionType;
        }

        public final int getTotalItemCount() {
            return this.totalItemCount;
        }

        @NonNull
        public final String getPreviousPage() {
            return this.previousPage;
        }

        @NonNull
        public final String getHierarchy() {
            return this.hierarchy;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ProductGalleryData) {
                    ProductGalleryData other = (ProductGalleryData) obj;
                    if (Intrinsics.areEqual(this.listName, other.listName) && Intrinsics.areEqual(this.actionType, other.actionType) && this.totalItemCount == other.totalItemCount && Intrinsics.areEqual(this.previousPage, other.previousPage) && Intrinsics.areEqual(this.hierarchy, other.hierarchy) && Intrinsics.areEqual(this.categoryId, other.categoryId)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // totalItemCount joins the hash as a plain int; the string fields each call hashCode
            // and so must be non-null.
            return ((((listName.hashCode() * 31 + actionType.hashCode()) * 31 + totalItemCount) * 31 + previousPage.hashCode()) * 31 + hierarchy.hashCode()) * 31 + categoryId.hashCode();
        }

        @NonNull
        public String toString() {
            return "ProductGalleryAnalyticData(listName=" + this.listName + ", actionType=" + this.actionType + ", totalItemCount=" + this.totalItemCount + ", previousPage=" + this.previousPage + ", hierarchy=" + this.hierarchy + ", categoryId=" + this.categoryId + ")";
        }

    }

    /**
     * A search event. queryWord is compared by exact text, so "Shoes" and "shoes" give two unequal
     * events.
     */
    public static final class SearchData {
        @NonNull
        private final String queryWord;
        @NonNull
        private final String searchType;

        public SearchData(@NonNull String queryWord, @NonNull String searchType) {
            this.queryWord = queryWord;
            this.searchType = searchType;
        }

        @NonNull
        public final String getQueryWord() {
            return this.queryWord;
        }

        @NonNull
        public final String getSearchType() {
            return this.searchType;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof SearchData) {
                    SearchData other = (SearchData) obj;
                    if (Intrinsics.areEqual(this.queryWord, other.queryWord) && Intrinsics.areEqual(this.searchType, other.searchType)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Two-field chain: queryWord's hash times 31, plus searchType's hash.
            return queryWord.hashCode() * 31 + searchType.hashCode();
        }

        @NonNull
        public String toString() {
            return "SearchAnalyticData(queryWord=" + this.queryWord + ", searchType=" + this.searchType + ")";
        }

    }

    /**
     * A product rating. rate is an int stored without a range check, and nameShow is a plain flag.
     */
    public static final class RatingData {
        private final int rate;
        @NonNull
        private final String id;
        @NonNull
        private final String name;
        @NonNull
        private final String category;
        private final boolean nameShow;

        public RatingData(int rate, @NonNull String id, @NonNull String name, @NonNull String category, boolean nameShow) {
            this.rate = rate;
            this.id = id;
            this.name = name;
            this.category = category;
            this.nameShow = nameShow;
        }

        public final int getRate() {
            return this.rate;
        }

        @NonNull
        public final String getId() {
            return this.id;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @NonNull
        public final String getCategory() {
            return this.category;
        }

        public final boolean getNameShow() {
            return this.nameShow;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof RatingData) {
                    RatingData other = (RatingData) obj;
                    if (this.rate == other.rate && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.category, other.category) && this.nameShow == other.nameShow) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // rate starts the chain as its own value: rate 5 begins at 5 * 31 = 155 before the
            // id's hash is added. nameShow then adds 1 or 0 at the end.
            int result = (((rate * 31 + id.hashCode()) * 31 + name.hashCode()) * 31 + category.hashCode()) * 31;
            int nameShowHash = nameShow ? 1 : 0;
            return result + nameShowHash;
        }

        @NonNull
        public String toString() {
            return "RatingAnalyticData(rate=" + this.rate + ", id=" + this.id + ", name=" + this.name + ", category=" + this.category + ", nameShow=" + this.nameShow + ")";
        }

    }

    /**
     * A cargo tracking event. cargoTrackCode has no getter, but equals and hashCode still use it,
     * so two events that differ only in that code are unequal.
     */
    public static final class CargoTrackingData {
        @NonNull
        private final String cargoName;
        @NonNull
        private final String cargoTrackCode;
        @NonNull
        private final String cargoStatus;
        @NonNull
        private final String deliveryCity;
        @NonNull
        private final String invoiceCity;

        public CargoTrackingData(@NonNull String cargoName, @NonNull String cargoTrackCode, @NonNull String cargoStatus,
                                 @NonNull String deliveryCity, @NonNull String invoiceCity) {
            this.cargoName = cargoName;
            this.cargoTrackCode = cargoTrackCode;
            this.cargoStatus = cargoStatus;
            this.deliveryCity = deliveryCity;
            this.invoiceCity = invoiceCity;
        }

        @NonNull
        public final String getCargoName() {
            return this.cargoName;
        }

        @NonNull
        public final String getCargoStatus() {
            return this.cargoStatus;
        }

        @NonNull
        public final String getDeliveryCity() {
            return this.deliveryCity;
        }

        @NonNull
        public final String getInvoiceCity() {
            return this.invoiceCity;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof CargoTrackingData) {
                    CargoTrackingData other = (CargoTrackingData) obj;
                    if (Intrinsics.areEqual(this.cargoName, other.cargoName) && Intrinsics.areEqual(this.cargoTrackCode, other.cargoTrackCode) && Intrinsics.areEqual(this.cargoStatus, other.cargoStatus) && Intrinsics.areEqual(this.deliveryCity, other.deliveryCity) && Intrinsics.areEqual(this.invoiceCity, other.invoiceCity)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // All five strings are hashed directly, so each one must be non-null.
            return (((cargoName.hashCode() * 31 + cargoTrackCode.hashCode()) * 31 + cargoStatus.hashCode()) * 31 + deliveryCity.hashCode()) * 31 + invoiceCity.hashCode();
        }

        @NonNull
        public String toString() {
            return "CargoTrackingAnalyticData(cargoName=" + this.cargoName + ", cargoTrackCode=" + this.cargoTrackCode + ", cargoStatus=" + this.cargoStatus + ", deliveryCity=" + this.deliveryCity + ", invoiceCity=" + this.invoiceCity + ")";
        }

    }

    /**
     * A content view described by four required strings: name, type, content id and category.
     */
    public static final class ContentViewData {
        @NonNull
        private final String name;
        @NonNull
        private final String type;
        @NonNull
        private final String contentId;
        @NonNull
        private final String category;

        public ContentViewData(@NonNull String name, @NonNull String type, @NonNull String contentId, @NonNull String category) {
            this.name = name;
            this.type = type;
            this.contentId = contentId;
            this.category = category;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @NonNull
        public final String getType() {
            return this.type;
        }

        @NonNull
        public final String getContentId() {
            return this.contentId;
        }

        @NonNull
        public final String getCategory() {
            return this.category;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ContentViewData) {
                    ContentViewData other = (ContentViewData) obj;
                    if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.contentId, other.contentId) && Intrinsics.areEqual(this.category, other.category)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return ((name.hashCode() * 31 + type.hashCode()) * 31 + contentId.hashCode()) * 31 + category.hashCode();
        }

        @NonNull
        public String toString() {
            // The label in this output differs from the class name; search log lines by the label
            // shown.
            return "ContenViewAnalyticData(name=" + this.name + ", type=" + this.type + ", contentId=" + this.contentId + ", category=" + this.category + ")";
        }

    }

    /**
     * A payment-info event holding two required strings.
     */
    public static final class AddPaymentInfoData {
        @NonNull
        private final String currency;
        @NonNull
        private final String paymentType;

        public AddPaymentInfoData(@NonNull String currency, @NonNull String paymentType) {
            this.currency = currency;
            this.paymentType = paymentType;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        @NonNull
        public final String getPaymentType() {
            return this.paymentType;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof AddPaymentInfoData) {
                    AddPaymentInfoData other = (AddPaymentInfoData) obj;
                    if (Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.paymentType, other.paymentType)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return currency.hashCode() * 31 + paymentType.hashCode();
        }

        @NonNull
        public String toString() {
            return "AddPaymentInfoData(currency=" + this.currency + ", paymentType=" + this.paymentType + ")";
        }

    }

    /**
     * A currency change. The currency is stored as given; unlike ItemData's currency, nothing in
     * this class passes it through currencyFixTL.
     */
    public static final class CurrencyData {
        @NonNull
        private final String currency;
        @NonNull
        private final String inWhere;
        @NonNull
        private final String typeOfChange;

        public CurrencyData(@NonNull String currency, @NonNull String inWhere, @NonNull String typeOfChange) {
            this.currency = currency;
            this.inWhere = inWhere;
            this.typeOfChange = typeOfChange;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        @NonNull
        public final String getInWhere() {
            return this.inWhere;
        }

        @NonNull
        public final String getTypeOfChange() {
            return this.typeOfChange;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof CurrencyData) {
                    CurrencyData other = (CurrencyData) obj;
                    if (Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.inWhere, other.inWhere) && Intrinsics.areEqual(this.typeOfChange, other.typeOfChange)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Same three-string formula as LanguageData.hashCode, so a CurrencyData and a
            // LanguageData holding equal strings hash alike but never compare equal.
            return (currency.hashCode() * 31 + inWhere.hashCode()) * 31 + typeOfChange.hashCode();
        }

        @NonNull
        public String toString() {
            return "CurrencyAnalyticData(currency=" + this.currency + ", inWhere=" + this.inWhere + ", typeOfChange=" + this.typeOfChange + ")";
        }

    }

    /**
     * A favourites event. price is a single double beside a list of items, and nothing here ties
     * it to the item prices.
     */
    public static final class AddFavoriteData {
        @NonNull
        private final String currency;
        @NonNull
        private final ArrayList<ItemData> items;
        private final double price;

        public AddFavoriteData(@NonNull String currency, @NonNull ArrayList<ItemData> items, double price) {
            this.currency = currency;
            this.items = items;
            this.price = price;
        }

        @NonNull
        public final String getCurrency() {
            return this.currency;
        }

        @NonNull
        public final ArrayList<ItemData> getItems() {
            return this.items;
        }

        public final double getPrice() {
            return this.price;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof AddFavoriteData) {
                    AddFavoriteData other = (AddFavoriteData) obj;
                    // items is compared as an ordered list, so reordering the same favourites
                    // yields an unequal value.
                    if (Intrinsics.areEqual(this.currency, other.currency) && Intrinsics.areEqual(this.items, other.items) && Double.compare(this.price, other.price) == 0) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return (currency.hashCode() * 31 + items.hashCode()) * 31 + Double.hashCode(price);
        }

        @NonNull
        public String toString() {
            return "AddFavoriteAnalyticData(currency=" + this.currency + ", items=" + this.items + ", price=" + this.price + ")";
        }

    }

    /**
     * A click on a show case. The four strings together identify the click, and all four count in
     * equality.
     */
    public static final class ClickShowCaseData {
        @NonNull
        private final String name;
        @NonNull
        private final String id;
        @NonNull
        private final String type;
        @NonNull
        private final String showCaseType;

        public ClickShowCaseData(@NonNull String name, @NonNull String id, @NonNull String type, @NonNull String showCaseType) {
            this.name = name;
            this.id = id;
            this.type = type;
            this.showCaseType = showCaseType;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @NonNull
        public final String getId() {
            return this.id;
        }

        @NonNull
        public final String getType() {
            return this.type;
        }

        @NonNull
        public final String getShowCaseType() {
            return this.showCaseType;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ClickShowCaseData) {
                    ClickShowCaseData other = (ClickShowCaseData) obj;
                    if (Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.showCaseType, other.showCaseType)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return ((name.hashCode() * 31 + id.hashCode()) * 31 + type.hashCode()) * 31 + showCaseType.hashCode();
        }

        @NonNull
        public String toString() {
            return "ClickShowCaseAnalyticData(name=" + this.name + ", id=" + this.id + ", type=" + this.type + ", showCaseType=" + this.showCaseType + ")";
        }

    }

    /**
     * A logout, described only by actionName. Equal names give equal objects and equal hash codes.
     */
    public static final class LogoutData {
        @NonNull
        private final String actionName;

        public LogoutData(@NonNull String actionName) {
            this.actionName = actionName;
        }

        @NonNull
        public final String getActionName() {
            return this.actionName;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LogoutData) {
                    LogoutData other = (LogoutData) obj;
                    if (Intrinsics.areEqual(this.actionName, other.actionName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return this.actionName.hashCode();
        }

        @NonNull
        public String toString() {
            return "LogoutAnalyticData(actionName=" + this.actionName + ")";
        }

    }

    /**
     * A notification event. targetPage and actionName join title and body in equality, so the same
     * text sent to another page is a different event.
     */
    public static final class NotificationData {
        @NonNull
        private final String title; //notification title
        @NonNull
        private final String body; //notification body
        @NonNull
        private final String targetPage;
        @NonNull
        private final String actionName;

        public NotificationData(@NonNull String title, @NonNull String body, @NonNull String targetPage, @NonNull String actionName) {
            this.title = title;
            this.body = body;
            this.targetPage = targetPage;
            this.actionName = actionName;
        }

        @NonNull
        public final String getTitle() {
            return this.title;
        }

        @NonNull
        public final String getBody() {
            return this.body;
        }

        @NonNull
        public final String getTargetPage() {
            return this.targetPage;
        }

        @NonNull
        public final String getActionName() {
            return this.actionName;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof NotificationData) {
                    NotificationData other = (NotificationData) obj;
                    if (Intrinsics.areEqual(this.title, other.title) && Intrinsics.areEqual(this.body, other.body) && Intrinsics.areEqual(this.targetPage, other.targetPage) && Intrinsics.areEqual(this.actionName, other.actionName)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return ((title.hashCode() * 31 + body.hashCode()) * 31 + targetPage.hashCode()) * 31 + actionName.hashCode();
        }

        @NonNull
        public String toString() {
            return "NotificationAnalyticData(title=" + this.title + ", body=" + this.body + ", targetPage=" + this.targetPage + ", actionName=" + this.actionName + ")";
        }

    }

    /**
     * An order summary. totalPrice is a String, unlike the double prices elsewhere, so equality
     * compares text: "10" and "10.00" differ.
     */
    public static final class OrderData {
        @NonNull
        private final String paymentType;
        @NonNull
        private final String cargo;
        @NonNull
        private final String totalPrice;
        @NonNull
        private final String deliveryCountry;
        @NonNull
        private final String deliveryCity;
        @NonNull
        private final String deliveryTown;
        private final int productCount;

        public OrderData(@NonNull String paymentType, @NonNull String cargo, @NonNull String totalPrice, @NonNull String deliveryCountry,
                         @NonNull String deliveryCity, @NonNull String deliveryTown, int productCount) {
            this.paymentType = paymentType;
            this.cargo = cargo;
            this.totalPrice = totalPrice;
            this.deliveryCountry = deliveryCountry;
            this.deliveryCity = deliveryCity;
            this.deliveryTown = deliveryTown;
            this.productCount = productCount;
        }

        @NonNull
        public final String getPaymentType() {
            return this.paymentType;
        }

        @NonNull
        public final String getCargo() {
            return this.cargo;
        }

        @NonNull
        public final String getTotalPrice() {
            return this.totalPrice;
        }

        @NonNull
        public final String getDeliveryCountry() {
            return this.deliveryCountry;
        }

        @NonNull
        public final String getDeliveryCity() {
            return this.deliveryCity;
        }

        @NonNull
        public final String getDeliveryTown() {
            return this.deliveryTown;
        }

        public final int getProductCount() {
            return this.productCount;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof OrderData) {
                    OrderData other = (OrderData) obj;
                    if (Intrinsics.areEqual(this.paymentType, other.paymentType) && Intrinsics.areEqual(this.cargo, other.cargo) && Intrinsics.areEqual(this.totalPrice, other.totalPrice) && Intrinsics.areEqual(this.deliveryCountry, other.deliveryCountry) && Intrinsics.areEqual(this.deliveryCity, other.deliveryCity) && Intrinsics.areEqual(this.deliveryTown, other.deliveryTown) && this.productCount == other.productCount) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // productCount is added as a plain int at the end of the chain, after six string
            // hashes.
            return (((((paymentType.hashCode() * 31 + cargo.hashCode()) * 31 + totalPrice.hashCode()) * 31 + deliveryCountry.hashCode()) * 31 + deliveryCity.hashCode()) * 31 + deliveryTown.hashCode()) * 31 + productCount;
        }

        @NonNull
        public String toString() {
            return "OrderAnalyticData(paymentType=" + this.paymentType + ", cargo=" + this.cargo + ", totalPrice=" + this.totalPrice + ", deliveryCountry=" + this.deliveryCountry + ", deliveryCity=" + this.deliveryCity + ", deliveryTown=" + this.deliveryTown + ", productCount=" + this.productCount + ")";
        }

    }

    /**
     * A product share. The url is compared as exact text, so two links to the same product that
     * differ in any character give unequal events.
     */
    public static final class ShareProductData {
        @NonNull
        private final String id;
        @NonNull
        private final String name;
        @NonNull
        private final String url;

        public ShareProductData(@NonNull String id, @NonNull String name, @NonNull String url) {
            this.id = id;
            this.name = name;
            this.url = url;
        }

        @NonNull
        public final String getId() {
            return this.id;
        }

        @NonNull
        public final String getName() {
            return this.name;
        }

        @NonNull
        public final String getUrl() {
            return this.url;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof ShareProductData) {
                    ShareProductData other = (ShareProductData) obj;
                    if (Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.url, other.url)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return (id.hashCode() * 31 + name.hashCode()) * 31 + url.hashCode();
        }

        @NonNull
        public String toString() {
            return "ShareProductAnalyticData(id=" + this.id + ", name=" + this.name + ", url=" + this.url + ")";
        }

    }

    /**
     * A language change, with the same three-string shape as CurrencyData and the same pattern of
     * equality.
     */
    public static final class LanguageData {
        @NonNull
        private final String language;
        @NonNull
        private final String inWhere;
        @NonNull
        private final String typeOfChange;

        public LanguageData(@NonNull String language, @NonNull String inWhere, @NonNull String typeOfChange) {
            this.language = language;
            this.inWhere = inWhere;
            this.typeOfChange = typeOfChange;
        }

        @NonNull
        public final String getLanguage() {
            return this.language;
        }

        @NonNull
        public final String getInWhere() {
            return this.inWhere;
        }

        @NonNull
        public final String getTypeOfChange() {
            return this.typeOfChange;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LanguageData) {
                    LanguageData other = (LanguageData) obj;
                    if (Intrinsics.areEqual(this.language, other.language) && Intrinsics.areEqual(this.inWhere, other.inWhere) && Intrinsics.areEqual(this.typeOfChange, other.typeOfChange)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            return (language.hashCode() * 31 + inWhere.hashCode()) * 31 + typeOfChange.hashCode();
        }

        @NonNull
        public String toString() {
            return "LanguageAnalyticData(language=" + this.language + ", inWhere=" + this.inWhere + ", typeOfChange=" + this.typeOfChange + ")";
        }

    }

    /**
     * A parsed link with the page it came from and the page it leads to. The getters are declared
     * in a different order from the fields, but equality uses url, previousPage, targetPage.
     */
    public static final class LinkParserData {
        @NonNull
        private final String url;
        @NonNull
        private final String previousPage;
        @NonNull
        private final String targetPage;

        public LinkParserData(@NonNull String url, @NonNull String previousPage, @NonNull String targetPage) {
            this.url = url;
            this.previousPage = previousPage;
            this.targetPage = targetPage;
        }

        @NonNull
        public final String getPreviousPage() {
            return this.previousPage;
        }

        @NonNull
        public final String getTargetPage() {
            return this.targetPage;
        }

        @NonNull
        public final String getUrl() {
            return this.url;
        }

        public boolean equals(@Nullable Object obj) {
            if (this != obj) {
                if (obj instanceof LinkParserData) {
                    LinkParserData other = (LinkParserData) obj;
                    if (Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.previousPage, other.previousPage) && Intrinsics.areEqual(this.targetPage, other.targetPage)) {
                        return true;
                    }
                }

                return false;
            } else {
                return true;
            }
        }

        public int hashCode() {
            // Example: if the three strings' hashes are a, b and c, the result is (a * 31 + b) *
            // 31 + c, wrapping on int overflow.
            return (url.hashCode() * 31 + previousPage.hashCode()) * 31 + targetPage.hashCode();
        }

        @NonNull
        public String toString() {
            return "LinkParserAnalyticData(url=" + this.url + ", previousPage=" + this.previousPage + ", targetPage=" + this.targetPage + ")";
        }
    }
}
