package com.velvania.shopper.api;

import com.velvania.shopper.model.response.CartRemoveAllResponse;
import com.velvania.shopper.model.response.ClassicResponseItem;
import com.velvania.shopper.model.response.CommentResponseItem;
import com.velvania.shopper.model.response.ContentHtmlResponse;
import com.velvania.shopper.model.response.GetAddressFieldsResponse;
import com.velvania.shopper.model.response.GetAddressesResponse;
import com.velvania.shopper.model.response.GetCountriesResponse;
import com.velvania.shopper.model.response.GetCouponListResponse;
import com.velvania.shopper.model.response.GetCustomerInformationResponse;
import com.velvania.shopper.model.response.GetOrderReturnResponse;
import com.velvania.shopper.model.response.GetPointResponse;
import com.velvania.shopper.model.response.GetSiteSettingByKeyResponse;
import com.velvania.shopper.model.response.HopiSigninResponse;
import com.velvania.shopper.model.response.ImageUploadPersonalizationResponse;
import com.velvania.shopper.model.response.InvoiceOrDeliveryItem;
import com.velvania.shopper.model.response.OrderResponse;
import com.velvania.shopper.model.response.ProductGalleryResponseItem;
import com.velvania.shopper.model.response.SetLocationResponse;

import io.reactivex.Single;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.HashMap;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface WebService {
    /**
     * language is sent as a query parameter, and Retrofit leaves it out when it is null.
     */
    @GET("/srv/service/region/getCountries/1")
    Single<GetCountriesResponse> getCountries(@Query("language") String language);

    /**
     * Multipart body: one part named url carries the given RequestBody, and the image part goes
     * out exactly as the caller built it, with its own headers naming it.
     */
    @Multipart
    @POST("/conn/product/Personalization/sendImage/{product_id}")
    Single<ImageUploadPersonalizationResponse> sendPersonalizationImage(@Path("product_id") String productId, @Part("url") RequestBody url, @Part MultipartBody.Part image);

    /**
     * Retrofit throws on a null key or value in a FieldMap. Other values are sent as their
     * toString form, form-encoded.
     */
    @FormUrlEncoded
    @POST("hopi/signin")
    Single<HopiSigninResponse> signInHopi(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("hopi/removeCampaign")
    Single<ClassicResponseItem> removeCampaign(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setDeliveryTime")
    Single<ClassicResponseItem> setDeliveryTime(@FieldMap HashMap<String, Object> fields);

    /**
     * Same path as MobileService.find, but decoded here as ProductGalleryResponseItem.
     */
    @FormUrlEncoded
    @POST("product/find/{product}")
    Single<ProductGalleryResponseItem> findProduct(@Path("product") String product, @FieldMap HashMap<String, Object> fields);

    /**
     * customerId is an int, written into the path as its decimal string, e.g. 42 gives
     * "cart/removeAll/42".
     */
    @FormUrlEncoded
    @POST("cart/removeAll/{customer_id}")
    Single<CartRemoveAllResponse> removeAllFromCart(@Path("customer_id") int customerId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setOrderReturn")
    Single<ClassicResponseItem> setOrderReturn(@FieldMap HashMap<String, Object> fields);

    /**
     * Path values are percent-encoded, so a '/' inside orderId stays within one segment.
     */
    @FormUrlEncoded
    @POST("mobile/getOrderReturn/{order_id}")
    Single<GetOrderReturnResponse> getOrderReturn(@Path("order_id") String orderId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setAddress")
    Single<ClassicResponseItem> setAddress(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/deleteAddress/{address_id}")
    Single<ClassicResponseItem> deleteAddress(@Path("address_id") String addressId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getAddress")
    Single<GetAddressesResponse> getAddresses(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("order2/setAddress")
    Single<InvoiceOrDeliveryItem> setInvoiceAddress(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("setting/getAddressFields")
    Single<GetAddressFieldsResponse> getAddressFields(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/getComments")
    Single<CommentResponseItem> getComments(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/comment")
    Single<ClassicResponseItem> comment(@FieldMap HashMap<String, Object> fields);

    /**
     * MobileService.getCustomerResponse and getCustomerResponseItem post to this same path but
     * decode into other models.
     */
    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    Single<GetCustomerInformationResponse> updateCustomer(@FieldMap HashMap<String, Object> fields);

    /**
     * availableDeliveryTimes and setLocation both decode into SetLocationResponse.
     */
    @FormUrlEncoded
    @POST("mobile/availableDeliveryTimes")
    Single<SetLocationResponse> availableDeliveryTimes(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("content/getContent/{content_id}")
    Single<ContentHtmlResponse> getContent(@Path("content_id") String contentId, @FieldMap HashMap<String, Object> fields);

    /**
     * orderType supplies the whole last segment, so this one method can reach any mobile/...
     * endpoint. Retrofit matches parameters by annotation, not by position.
     */
    @FormUrlEncoded
    @POST("mobile/{order_type}")
    Single<OrderResponse> ordersByType(@FieldMap HashMap<String, Object> fields, @Path("order_type") String orderType);

    @FormUrlEncoded
    @POST("mobile/deleteCustomer")
    Single<ClassicResponseItem> deleteCustomer(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("point/get")
    Single<GetPointResponse> getPoint(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("setting/getSettingByKey/{key}")
    Single<GetSiteSettingByKeyResponse> getSettingByKey(@Path("key") String key, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("hopi/setCampaign")
    Single<ClassicResponseItem> setCampaign(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getCouponList")
    Single<GetCouponListResponse> getCouponList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setLocation")
    Single<SetLocationResponse> setLocation(@FieldMap HashMap<String, Object> fields);
}
