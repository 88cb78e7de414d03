/*
 * Runs the login screen's network work: email or phone login, Facebook or Google login, and
 * password reset. Each is sent as an asynchronous request built on the AppSettings default params,
 * and the outcome is reported through a LoginView callback. On a successful login, both login
 * paths copy the first customer record into the AppConfig singleton and mark the session logged
 * in. They then post the cart count on the EventBus, send analytics and notify the view. Failures
 * go to Logger.logCrash and reach the view as the server's message, a fixed fallback, or an empty
 * string when the request itself failed.
 */
package com.velvania.shopper.app_modules.login_logout;

import com.velvania.shopper.AppConfig;
import com.velvania.shopper.AppSettings;
import com.velvania.shopper.analytics.AnalyticsLogger;
import com.velvania.shopper.analytics2.InsiderAnalytics;
import com.velvania.shopper.model.LoginDataItem;
import com.velvania.shopper.model.MessageItem;
import com.velvania.shopper.model.data.CartCountChangeData;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CustomerCheckResponseItem;
import com.velvania.shopper.api.service.ApiClient;
import com.velvania.shopper.util.ExtensionKt;
import com.velvania.shopper.util.Logger;
import com.velvania.shopper.events.CartCountChangedEvent;
import com.velvania.shopper.events.EventBus;

import org.json.JSONArray;

import java.util.HashMap;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class LoginPresenter {

    /**
     * Log tag for the presenter's debug and crash messages; the anonymous callbacks read it
     * through the static getTag accessor.
     */
    private final String tag ;
    /**
     * Receives every result; it is required non-null at construction, so the callbacks can call it
     * without checks.
     */
    private final LoginView view;

    public LoginPresenter(LoginView view) {
        this.tag = "LoginPresenter";
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
    }

    /**
     * Pushes the customer's name, surname, email, mobile phone and id to InsiderAnalytics, only
     * when AppConfig enables it. Each missing field is sent as an empty string rather than null.
     * Both login paths call this after AppConfig has been filled, so it reads the same record.
     */
    public final void cacheCustomer(CustomerCheckResponseItem.DataBean person) {
        Intrinsics.checkNotNullParameter(person, "person");
        if (AppConfig.INSTANCE.isInsiderEnabled()) {
            InsiderAnalytics insider = InsiderAnalytics.INSTANCE;
            String name = person.getName();
            if (name == null) {
                name = "";
            }
            insider.trackNameChange(name);
            String surname = person.getSurname();
            if (surname == null) {
                surname = "";
            }
            insider.trackSurname(surname);
            insider.trackLogout();
            String email = person.getEmail();
            if (email == null) {
                email = "";
            }
            String phone = person.getMobile_phone();
            if (phone == null) {
                phone = "";
            }
            String id = person.getId();
            if (id == null) {
                id = "";
            }
            insider.trackSignUp(email, phone, id);
        }
    }

    /**
     * Asks the server to start a password reset for the entered email and phone, and reports the
     * result through onForgotPasswordSuccess or onForgotPasswordError.
     */
    public final void forgotPassword(LoginDataItem loginData) {
        Intrinsics.checkNotNullParameter(loginData, "loginData");
        HashMap<String, Object> map = AppSettings.INSTANCE.getDefaultParams();
        String email = loginData.getEmail();
        // Unlike login, this path requires the email and the phone with country code to be
        // non-null; the Kotlin intrinsic throws a NullPointerException before any request is sent.
        Intrinsics.checkNotNullExpressionValue(email, "loginData.email");
        map.put("email", email);
        String phone = loginData.getPhoneWithCountryCode();
        Intrinsics.checkNotNullExpressionValue(phone, "loginData.phoneWithCountryCode");
        map.put("phone", phone);
        // enqueue returns at once; one of the two callbacks below runs later with the outcome.
        ApiClient.INSTANCE.getService().customerForgotPassword(map).enqueue(new Callback<ClassicResponseItem>() {
            @Override
            public void onFailure(Call<ClassicResponseItem> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                Logger.INSTANCE.logCrash(getTag(LoginPresenter.this), "forgot password failure  : " + t.getMessage());
                // A transport failure, such as no network or a timeout, gives the view an empty
                // message, whereas a server refusal gives it text; the view can use this to tell
                // the cases apart.
                LoginPresenter.this.getView().onForgotPasswordError("");
            }

            @Override
            public void onResponse(Call<ClassicResponseItem> call, Response<ClassicResponseItem> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                ClassicResponseItem responseItemModels = response.body();
                // A missing body, such as a non-2xx reply, counts as failure in the same way as
                // success=false.
                boolean success = responseItemModels != null ? responseItemModels.getSuccess() : false;
                Logger logger;
                String logTag;
                String logMessage;
                if (success) {
                    LoginPresenter.this.getView().onForgotPasswordSuccess(responseItemModels);
                }else {
                    // The server's message list is reduced to one text by getApiMessage; if there
                    // is no body, no list or no resulting text, the fixed fallback string on the
                    // next lines is used instead.
                    List<MessageItem> messages = responseItemModels != null ? responseItemModels.getMessage() : null;
                    String apiMessage = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                    if (apiMessage == null) {
                        apiMessage = "Başarısız";
                    }
                    logger = Logger.INSTANCE;
                    logTag = getTag(LoginPresenter.this);
                    logMessage = "forgot password false  : " + apiMessage;
                    logger.logCrash(logTag, logMessage);
                    view.onForgotPasswordError(apiMessage);
                }
            }
        });

    }



    public final LoginView getView() {
        return this.view;
    }

    /**
     * Logs in with email or phone plus password. On success it fills AppConfig from the returned
     * customer, in the order listed in the overview, and the view's onLoginSuccess runs only after
     * AppConfig, the cart event and analytics are updated.
     */
    public final void login(final LoginDataItem loginData) {
        Intrinsics.checkNotNullParameter(loginData, "loginData");
        final HashMap<String, Object> map = AppSettings.INSTANCE.getDefaultParams();
        // These values are put into the map as returned, null included; no null check is made
        // here, unlike forgotPassword.
        map.put("email", loginData.getEmail());
        map.put("phone", loginData.getPhoneWithCountryCode());
        map.put("password", loginData.getPassword());
        // Marks the request as coming from the Android app; socialLogin does not add this key.
        map.put("platform", "app_android");
        ApiClient.INSTANCE.getService().customerCheck(map).enqueue(new Callback<CustomerCheckResponseItem>() {
            @Override
            public void onFailure(Call<CustomerCheckResponseItem> call, Throwable t) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(t, "t");

                // A transport failure gives the view an empty message; compare the fallback text
                // used below when the server answers with success false.
                LoginPresenter.this.getView().onLoginError("");
                Logger.INSTANCE.logCrash("error_Login", "email failure : " + t.getMessage());
            }

            @Override
            public void onResponse(Call<CustomerCheckResponseItem> call, Response<CustomerCheckResponseItem> response) {
                Intrinsics.checkNotNullParameter(call, "call");
                Intrinsics.checkNotNullParameter(response, "response");

                CustomerCheckResponseItem product = response.body();
                // getSuccess is compared with true through areEqual, so a null success flag counts
                // as failure, the same as false.
                boolean success = product != null ? Intrinsics.areEqual(product.getSuccess(), true) : false;
                Logger logger;
                String logTag;
                String logMessage;
                if (success) {
                    CustomerCheckResponseItem.DataBean dataBean;
                    // Only the first customer in data is used. A null or empty list gives dataBean
                    // null, and an empty DataBean then stands in, so every string field below
                    // falls back to "" rather than throwing.
                    List<CustomerCheckResponseItem.DataBean> data = product.getData();
                    if (data == null) {
                        dataBean = null;
                    } else {
                        dataBean = CollectionsKt.getOrNull(data, 0);
                    }
                    CustomerCheckResponseItem.DataBean customer;
                    if (dataBean == null) {
                        customer = new CustomerCheckResponseItem.DataBean();
                    }else {
                        customer = dataBean;
                    }

                    AppConfig config = AppConfig.INSTANCE;
                    String id = customer.getId();
                    if (id == null) {
                        id = "";
                    }
                    config.setCustomerId(id);
                    config.setCustomerName(customer.getName() + " " + customer.getSurname());
                    String email = customer.getEmail();
                    if (email == null) {
                        email = "";
                    }
                    config.setEmail(email);
                    String gender = customer.getGender();
                    if (gender == null) {
                        gender = "";
                    }
                    config.setGender(gender);
                    String mobile_token = customer.getMobile_token();
                    if (mobile_token == null) {
                        mobile_token = "";
                    }
                    config.setMobileToken(mobile_token);
                    config.setLoggedIn(true);
                    // The approval flag holds only when the server sends exactly 1; for example, 1
                    // gives true, while 0 or 2 give false.
                    config.setKvkkApproved(customer.getKvkk() == 1);
                    config.setKvkkApprovalTime(customer.getKvkk_approval_time());
                    Long birthdate = customer.getBirthdate();
                    // A missing birthdate is stored as 0.
                    long birthdateValue = 0;
                    if (birthdate != null) {
                        birthdateValue = birthdate.longValue();
                    }
                    config.setBirthdate(birthdateValue);
                    Boolean sms_notify = customer.getSms_notify();
                    // Missing notification preferences are stored as false. The same local is
                    // reused for the mail flag, which is why it is reset to false again before
                    // reading getMail_notify.
                    boolean notify = false;
                    if (sms_notify != null) {
                        notify = sms_notify.booleanValue();
                    }

                    config.setSmsNotify(notify);
                    Boolean mail_notify = customer.getMail_notify();
                    notify = false;
                    if (mail_notify != null) {
                        notify = mail_notify.booleanValue();
                    }

                    config.setMailNotify(notify);
                    String customer_group_id = customer.getCustomer_group_id();
                    if (customer_group_id == null) {
                        customer_group_id = "";
                    }
                    config.setCustomerGroupId(customer_group_id);
                    String mobile_phone = customer.getMobile_phone();
                    if (mobile_phone == null) {
                        mobile_phone = "";
                    }
                    config.setMobilePhone(mobile_phone);
                    String surname = customer.getSurname();
                    if (surname == null) {
                        surname = "";
                    }
                    config.setSurname(surname);
                    logger = Logger.INSTANCE;
                    logTag = getTag(LoginPresenter.this);
                    // The token itself is never logged: the message ends in *** when a token
                    // exists, and in the text null when it does not.
                    logMessage = "giriş başarılı mobile_token : " + (customer.getMobile_token() != null ? "***" : null);
                    logger.debug(logTag, logMessage);
                    // Runs after AppConfig is filled, so analytics get the same values that the
                    // session now holds.
                    LoginPresenter.this.cacheCustomer(customer);
                    Double cartTotalCount = customer.getCart_total_count();
                    double cartCount = cartTotalCount != null ? cartTotalCount.doubleValue() : 0.0;
                    // A missing cart total is sent as 0.0, so listeners still receive a count
                    // after login.
                    EventBus.INSTANCE.post(new CartCountChangedEvent(new CartCountChangeData(cartCount, false)));
                    AnalyticsLogger.INSTANCE.logLogin(new AnalyticsLogger.LoginData("Email", false));
                    LoginPresenter.this.getView().onLoginSuccess();
                    String customerGender = customer.getGender();
                    // This path takes the phone from the entered login data, not from the customer
                    // record; the social path uses the customer's mobile phone.
                    InsiderAnalytics.INSTANCE.updateUser(new InsiderAnalytics.InsiderUserAnalyticData(loginData.getPhoneWithCountryCode(), customerGender == null ? "" : customerGender));
                }else {
                    logger = Logger.INSTANCE;
                    logTag = getTag(LoginPresenter.this);
                    // The same message lookup is done twice: once for the crash log and once, with
                    // the fixed fallback, for the text shown to the view.
                    logMessage = "login false : " + ExtensionKt.getApiMessage(product != null ? product.getMessage() : null);
                    logger.logCrash(logTag, logMessage);
                    LoginView loginView = LoginPresenter.this.getView();
                    List<MessageItem> messages = product != null ? product.getMessage() : null;
                    String errorMessage = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                    if (errorMessage == null) {
                        errorMessage = "Giriş başarısız";
                    }
                    loginView.onLoginError(errorMessage);
                }
            }
        });

    }

    /**
     * Logs in with a provider payload. The type must be exactly "facebook" or "google"; the JSON
     * data is sent unchanged under the key data, and the type selects the endpoint and the view
     * callbacks used.
     */
    public final void socialLogin(JSONArray data,final String type) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(type, "type");
        final HashMap<String, Object> map = AppSettings.INSTANCE.getDefaultParams();
        map.put("data", data);
        // Any other type leaves loginCall null, so no request is sent and the view gets no
        // callback at all.
        Call<CustomerCheckResponseItem> loginCall = null;
        if (Intrinsics.areEqual(type, "facebook")) {
            loginCall = ApiClient.INSTANCE.getService().customerFacebookCheck(map);
        }
        if (Intrinsics.areEqual(type, "google")) {
            loginCall = ApiClient.INSTANCE.getService().customerGoogleCheck(map);
        }
        if (loginCall != null) {
            loginCall.enqueue(new Callback<CustomerCheckResponseItem>() {
                @Override
                public void onResponse(Call<CustomerCheckResponseItem> call, Response<CustomerCheckResponseItem> response) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(response, "response");

                    CustomerCheckResponseItem product = response.body();
                    // The success handling mirrors login, but it does not store the customer's
                    // gender.
                    boolean success = product != null ? Intrinsics.areEqual(product.getSuccess(), true) : false;
                    String errorMessage;
                    Logger logger;
                    String logMessage;
                    if (success) {
                        CustomerCheckResponseItem.DataBean dataBean;
                        List<CustomerCheckResponseItem.DataBean> data = product.getData();
                        if (data == null) {
                            dataBean = null;
                        } else {
                            dataBean = CollectionsKt.getOrNull(data, 0);
                        }
                        CustomerCheckResponseItem.DataBean customer;
                        if (dataBean == null) {
                            customer = new CustomerCheckResponseItem.DataBean();
                        }else {
                            customer = dataBean;
                        }

                        AppConfig config = AppConfig.INSTANCE;
                        String id = customer.getId();
                        if (id == null) {
                            id = "";
                        }
                        config.setCustomerId(id);
                        config.setCustomerName(customer.getName() + " " + customer.getSurname());
                        String email = customer.getEmail();
                        if (email == null) {
                            email = "";
                        }
                        config.setEmail(email);
                        String mobile_token = customer.getMobile_token();
                        if (mobile_token == null) {
                            mobile_token = "";
                        }
                        config.setMobileToken(mobile_token);
                        config.setLoggedIn(true);
                        Long birthdate = customer.getBirthdate();
                        long birthdateValue = 0;
                        if (birthdate != null) {
                            birthdateValue = birthdate.longValue();
                        }
                        config.setBirthdate(birthdateValue);
                        // Same rule as in login: the approval flag holds only when the server
                        // sends exactly 1.
                        config.setKvkkApproved(customer.getKvkk() == 1);
                        config.setKvkkApprovalTime(customer.getKvkk_approval_time());
                        Boolean sms_notify = customer.getSms_notify();
                        boolean notify = false;
                        if (sms_notify != null) {
                            notify = sms_notify.booleanValue();
                        }

                        config.setSmsNotify(notify);
                        Boolean mail_notify = customer.getMail_notify();
                        notify = false;
                        if (mail_notify != null) {
                            notify = mail_notify.booleanValue();
                        }

                        config.setMailNotify(notify);
                        String customer_group_id = customer.getCustomer_group_id();
                        if (customer_group_id == null) {
                            customer_group_id = "";
                        }
                        config.setCustomerGroupId(customer_group_id);
                        String mobile_phone = customer.getMobile_phone();
                        if (mobile_phone == null) {
                            mobile_phone = "";
                        }
                        config.setMobilePhone(mobile_phone);
                        String surname = customer.getSurname();
                        if (surname == null) {
                            surname = "";
                        }
                        config.setSurname(surname);
                        Double cartTotalCount = customer.getCart_total_count();
                        // A missing cart total is sent as 0.0.
                        EventBus.INSTANCE.post(new CartCountChangedEvent(new CartCountChangeData(cartTotalCount != null ? cartTotalCount.doubleValue() : 0.0, false)));
                        logger = Logger.INSTANCE;
                        logMessage = "giriş başarılı mobile_token : " + (customer.getMobile_token() != null ? "***" : null);
                        logger.debug(getTag(LoginPresenter.this), logMessage);
                        LoginPresenter.this.cacheCustomer(customer);
                        Logger.INSTANCE.debug(getTag(LoginPresenter.this), map.toString());
                        // The branch is chosen again by type because the callback only knows the
                        // type captured from the call.
                        if (Intrinsics.areEqual(type, "facebook")) {
                            LoginPresenter.this.getView().onFacebookLoginSuccess();
                            // The provider flag is written after the view callback returns.
                            // LogoutRepository later reads this flag to decide which provider to
                            // sign out of.
                            config.setFacebookLogin(true);
                            AnalyticsLogger.INSTANCE.logLogin(new AnalyticsLogger.LoginData("Facebook", true));
                            String phone = customer.getMobile_phone();
                            if (phone == null) {
                                phone = "";
                            }
                            String gender = customer.getGender();
                            InsiderAnalytics.INSTANCE.updateUser(new InsiderAnalytics.InsiderUserAnalyticData(phone, gender == null ? "" : gender));
                        }else if (Intrinsics.areEqual(type, "google")) {
                            LoginPresenter.this.getView().onGoogleLoginSuccess();
                            config.setGoogleLogin(true);
                            AnalyticsLogger.INSTANCE.logLogin(new AnalyticsLogger.LoginData("Google", true));
                            String phone = customer.getMobile_phone();
                            if (phone == null) {
                                phone = "";
                            }
                            String gender = customer.getGender();
                            InsiderAnalytics.INSTANCE.updateUser(new InsiderAnalytics.InsiderUserAnalyticData(phone, gender == null ? "" : gender));
                        }
                    }else {
                        List<MessageItem> messages = product != null ? product.getMessage() : null;
                        String apiMessage = messages != null ? ExtensionKt.getApiMessage(messages) : null;
                        logger = Logger.INSTANCE;
                        // A missing server message becomes an empty string in the log text instead
                        // of the word null.
                        logMessage = "giriş false type : " + type + " : " + (apiMessage == null ? "" : apiMessage);
                        logger.logCrash("error_Login", logMessage);
                        if (Intrinsics.areEqual(type, "facebook")) {
                            LoginView loginView = LoginPresenter.this.getView();
                            errorMessage = apiMessage;
                            if (errorMessage == null) {
                                errorMessage = "";
                            }
                            loginView.onFacebookLoginError(errorMessage);
                        }else {
                            LoginView loginView2 = LoginPresenter.this.getView();
                            errorMessage = apiMessage;
                            if (errorMessage == null) {
                                errorMessage = "";
                            }
                            loginView2.onGoogleLoginError(errorMessage);
                        }
                    }
                }

                @Override
                public void onFailure(Call<CustomerCheckResponseItem> call, Throwable t) {
                    Intrinsics.checkNotNullParameter(call, "call");
                    Intrinsics.checkNotNullParameter(t, "t");

                    Logger.INSTANCE.logCrash("error_Login", "giriş failure tip : " + type + " : " + t.getMessage());
                    // Login analytics record failures only here, for transport errors; a server
                    // answer with success false logs no analytics event.
                    if (Intrinsics.areEqual(type, "facebook")) {
                        AnalyticsLogger.INSTANCE.logLogin(new AnalyticsLogger.LoginData("Facebook", false));
                    }else if (Intrinsics.areEqual(type, "google")) {
                        AnalyticsLogger.INSTANCE.logLogin(new AnalyticsLogger.LoginData("Google", false));
                    }
                    // The view gets an empty message for transport failures, which matches the
                    // email login path.
                    if (Intrinsics.areEqual(type, "facebook")) {
                        LoginPresenter.this.getView().onFacebookLoginError("");
                    }else {
                        LoginPresenter.this.getView().onGoogleLoginError("");
                    }
                }
            });
        }
    }



    /**
     * Static accessor that returns the presenter's log tag; the callbacks use it for their log
     * calls.
     */
    public static final String getTag(LoginPresenter presenter) {
        return presenter.tag;
    }
}
