/*
 * Declares a second set of Retrofit endpoints that return plain Call objects; callers run them
 * with execute or enqueue, and no extra call adapter is needed. The endpoints cover region
 * lookups, search, customer sign-up and login, cart, favorites, alarms, categories, comments,
 * content and orders. Region and search endpoints are GETs that take path or query values. The
 * rest are form-encoded POSTs with a field map built by the caller. Several endpoints overlap
 * WebService, and some decode the same path into different models.
 */
package com.velvania.shopper.api.service;

import com.velvania.shopper.model.GeoIpItem;
import com.velvania.shopper.model.InitModel;
import com.velvania.shopper.model.OurStoresItem;
import com.velvania.shopper.model.SimpleUrlItem;
import com.velvania.shopper.model.data.GeoIpMaxmindModel;
import com.velvania.shopper.model.response.AddCustomerResponseItem;
import com.velvania.shopper.model.response.AddToCardResponseItem;
import com.velvania.shopper.model.response.CategoriesResponse;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.CustomerCheckResponseItem;
import com.velvania.shopper.model.response.CustomerFieldsResponse;
import com.velvania.shopper.model.response.CustomerLoginResponseItem;
import com.velvania.shopper.model.response.FavoriteAddOrDeleteResponseItem;
import com.velvania.shopper.model.response.FavoritesResponseItem;
import com.velvania.shopper.model.response.FetchAlarmListResponseItem;
import com.velvania.shopper.model.response.GetCartResponseItem;
import com.velvania.shopper.model.response.GetCitiesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetCustomerInformationResponse;
import com.velvania.shopper.model.response.GetCustomerResponseItem;
import com.velvania.shopper.model.response.GetDistrictsResponse;
import com.velvania.shopper.model.response.GetOrderResponseResponseItem;
import com.velvania.shopper.model.response.GetTownsResponse;
import com.velvania.shopper.model.response.IndexResponseItem;
import com.velvania.shopper.model.response.MobileLinkResponseItem;
import com.velvania.shopper.model.response.ProductDetailResponseItem;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.model.response.ResponseItem;
import com.velvania.shopper.model.response.SearchSuggestionGroupsResponse;
import com.velvania.shopper.model.response.SearchWordResponseItem;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface MobileService {
    @GET
    Call<GeoIpMaxmindModel> getGeoIpMaxmind(@Url String url, @Query("site") String site);

    /**
     * Like getGeoIpMaxmind, the request goes wherever the given URL points, with no path or query
     * added.
     */
    @GET
    Call<SimpleUrlItem> getSimpleUrl(@Url String url);

    @GET
    Call<GeoIpItem> getCountry(@Url String url);

    /**
     * The leading slash resolves from the host root and drops the base URL's path. countryCode is
     * percent-encoded into a single segment.
     */
    @GET("/srv/service/region/getCities/{counrty_code}")
    Call<GetCitiesResponse> getCity(@Path("counrty_code") String countryCode);

    @GET("/srv/service/region/getTowns/{city_code}")
    Call<GetTownsResponse> getTown(@Path("city_code") String cityCode);

    /**
     * The literal M segment is fixed; only townCode varies.
     */
    @GET("/srv/service/region/get-list/M/{town_code}")
    Call<GetDistrictsResponse> getDistrict(@Path("town_code") String townCode);

    /**
     * Same endpoint as WebService.getCountries, but without the language query.
     */
    @GET("/srv/service/region/getCountries/1")
    Call<GetCountriesResponse> getCountries();

    /**
     * Relative path under the base URL, with q sent as a query. getSearchWithFilter adds filter
     * and leaves it out when it is null.
     */
    @GET("velvania_app")
    Call<SearchWordResponseItem> getSearchWord(@Query("q") String query);

    /**
     * searchWord goes into the path, so spaces and '/' are percent-encoded. getSearchAll does the
     * same and adds token as a query parameter.
     */
    @GET("/srv/service/product/search-json/{search_word}")
    Call<SearchWordResponseItem> getSearchWithJson(@Path("search_word") String searchWord);

    @GET("search")
    Call<SearchWordResponseItem> getSearchWithFilter(@Query("q") String query, @Query("filter") String filter);

    @GET("/srv/service/product/searchAll/{search_word}")
    Call<SearchSuggestionGroupsResponse> getSearchAll(@Path("search_word") String searchWord, @Query("token") String token);

    /**
     * As in WebService, Retrofit throws on a null key or value in the field map, and sends other
     * values as their toString form.
     */
    @FormUrlEncoded
    @POST("mobile/init")
    Call<InitModel> init(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/index")
    Call<IndexResponseItem> index(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/deleteAlarm/{alarm_id}")
    Call<ClassicResponseItem> deleteAlarm(@Path("alarm_id") String alarmId, @FieldMap HashMap<String, Object> fields);

    /**
     * type fills the middle segment; MobileApp is literal.
     */
    @FormUrlEncoded
    @POST("customer/getFields/{type}/MobileApp")
    Call<CustomerFieldsResponse> getCustomerFields(@Path("type") String type, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("customer/addCustomers")
    Call<AddCustomerResponseItem> addCustomer(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("customer/check")
    Call<CustomerCheckResponseItem> customerCheck(@FieldMap HashMap<String, Object> fields);

    /**
     * customerCheck, customerGoogleCheck and customerFacebookCheck post to different paths but
     * share CustomerCheckResponseItem.
     */
    @FormUrlEncoded
    @POST("customer/googleCheck")
    Call<CustomerCheckResponseItem> customerGoogleCheck(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("customer/facebookCheck")
    Call<CustomerCheckResponseItem> customerFacebookCheck(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("customer/login")
    Call<CustomerLoginResponseItem> customerLogin(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("customer/forgotPassword")
    Call<ClassicResponseItem> customerForgotPassword(@FieldMap HashMap<String, Object> fields);

    /**
     * product/find without a segment decodes into ProductGalleryResponseItem. find below adds a
     * product segment and decodes into ProductDetailResponseItem.
     */
    @FormUrlEncoded
    @POST("product/find")
    Call<ProductGalleryResponseItem> productFind(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/find/{product}")
    Call<ProductDetailResponseItem> find(@Path("product") String product, @FieldMap HashMap<String, Object> fields);

    /**
     * customerId is a String here, while WebService.removeAllFromCart takes an int for its
     * customer segment.
     */
    @FormUrlEncoded
    @POST("cart/getCart/{customer_id}")
    Call<GetCartResponseItem> getCart(@Path("customer_id") String customerId, @FieldMap HashMap<String, Object> fields);

    /**
     * setCouponCode and selectCampaign return the same cart model, GetCartResponseItem, that
     * getCart returns.
     */
    @FormUrlEncoded
    @POST("cart/setCouponCode")
    Call<GetCartResponseItem> setCouponCode(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("cart/selectCampaign")
    Call<GetCartResponseItem> selectCampaign(@FieldMap HashMap<String, Object> fields);

    /**
     * removeItems and addToCart share AddToCardResponseItem.
     */
    @FormUrlEncoded
    @POST("cart/removeItems")
    Call<AddToCardResponseItem> removeItems(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getAlarmList")
    Call<FetchAlarmListResponseItem> getAlarmList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/addAlarm")
    Call<ClassicResponseItem> addAlarm(@FieldMap HashMap<String, Object> fields);

    /**
     * The field map comes before the path parameter; Retrofit matches them by annotation, so the
     * order does not matter.
     */
    @FormUrlEncoded
    @POST("category/tree/{parent_id}")
    Call<CategoriesResponse> categoryTree(@FieldMap HashMap<String, Object> fields, @Path("parent_id") String parentId);

    @FormUrlEncoded
    @POST("mobile/getFavoriteList")
    Call<FavoritesResponseItem> getFavoriteList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getCustomer")
    Call<GetCustomerInformationResponse> getCustomer(@FieldMap HashMap<String, Object> fields);

    /**
     * This method and the next post to the same path as WebService.updateCustomer; only the model
     * Gson decodes into differs.
     */
    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    Call<GetCustomerInformationResponse> getCustomerResponse(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    Call<GetCustomerResponseItem> getCustomerResponseItem(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("branchOffice/getBranchOffices")
    Call<OurStoresItem> getBranchOffices(@FieldMap HashMap<String, Object> fields);

    /**
     * deleteFromFavoriteList and addOrDeleteFavoriteList use different paths but share
     * FavoriteAddOrDeleteResponseItem.
     */
    @FormUrlEncoded
    @POST("mobile/deleteFromFavoriteList")
    Call<FavoriteAddOrDeleteResponseItem> deleteFromFavoriteList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/addToFavoriteList")
    Call<FavoriteAddOrDeleteResponseItem> addOrDeleteFavoriteList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("cart/addToCart")
    Call<AddToCardResponseItem> addToCart(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/link")
    Call<MobileLinkResponseItem> mobileLink(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/getComments")
    Call<CommentResponseItem> getComments(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/comment")
    Call<ClassicResponseItem> comment(@FieldMap HashMap<String, Object> fields);

    /**
     * Mirrors WebService.ordersByType, but decodes into GetOrderResponseResponseItem.
     */
    @FormUrlEncoded
    @POST("mobile/{order_type}")
    Call<GetOrderResponseResponseItem> getOrderResponse(@FieldMap HashMap<String, Object> fields, @Path("order_type") String orderType);

    /**
     * user fills the single path segment after auth/login.
     */
    @FormUrlEncoded
    @POST("auth/login/{user}")
    Call<ResponseItem> login(@Path("user") String user, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("content/getContent/{content_id}")
    Call<ContentHtmlResponse> getContent(@Path("content_id") String contentId, @FieldMap HashMap<String, Object> fields);

    /**
     * The status segment is part of the literal path, so no argument changes it.
     */
    @FormUrlEncoded
    @POST("order2/updateOrderStatusAs/1000")
    Call<ClassicResponseItem> updateOrderStatus(@FieldMap HashMap<String, Object> fields);
}
