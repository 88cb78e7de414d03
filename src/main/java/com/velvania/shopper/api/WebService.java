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

import e.d.u;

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
    @GET("/srv/service/region/getCountries/1")
    u<GetCountriesResponse> getCountries(@Query("language") String language);

    @Multipart
    @POST("/conn/product/Personalization/sendImage/{product_id}")
    u<ImageUploadPersonalizationResponse> sendPersonalizationImage(@Path("product_id") String productId, @Part("url") RequestBody url, @Part MultipartBody.Part image);

    @FormUrlEncoded
    @POST("hopi/signin")
    u<HopiSigninResponse> signInHopi(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("hopi/removeCampaign")
    u<ClassicResponseItem> removeCampaign(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setDeliveryTime")
    u<ClassicResponseItem> setDeliveryTime(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/find/{product}")
    u<ProductGalleryResponseItem> findProduct(@Path("product") String product, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("cart/removeAll/{customer_id}")
    u<CartRemoveAllResponse> removeAllFromCart(@Path("customer_id") int customerId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setOrderReturn")
    u<ClassicResponseItem> setOrderReturn(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getOrderReturn/{order_id}")
    u<GetOrderReturnResponse> getOrderReturn(@Path("order_id") String orderId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setAddress")
    u<ClassicResponseItem> setAddress(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/deleteAddress/{address_id}")
    u<ClassicResponseItem> deleteAddress(@Path("address_id") String addressId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getAddress")
    u<GetAddressesResponse> getAddresses(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("order2/setAddress")
    u<InvoiceOrDeliveryItem> setInvoiceAddress(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("setting/getAddressFields")
    u<GetAddressFieldsResponse> getAddressFields(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/getComments")
    u<CommentResponseItem> getComments(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("product/comment")
    u<ClassicResponseItem> comment(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/updateCustomer")
    u<GetCustomerInformationResponse> updateCustomer(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/availableDeliveryTimes")
    u<SetLocationResponse> availableDeliveryTimes(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("content/getContent/{content_id}")
    u<ContentHtmlResponse> getContent(@Path("content_id") String contentId, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/{order_type}")
    u<OrderResponse> ordersByType(@FieldMap HashMap<String, Object> fields, @Path("order_type") String orderType);

    @FormUrlEncoded
    @POST("mobile/deleteCustomer")
    u<ClassicResponseItem> deleteCustomer(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("point/get")
    u<GetPointResponse> getPoint(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("setting/getSettingByKey/{key}")
    u<GetSiteSettingByKeyResponse> getSettingByKey(@Path("key") String key, @FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("hopi/setCampaign")
    u<ClassicResponseItem> setCampaign(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/getCouponList")
    u<GetCouponListResponse> getCouponList(@FieldMap HashMap<String, Object> fields);

    @FormUrlEncoded
    @POST("mobile/setLocation")
    u<SetLocationResponse> setLocation(@FieldMap HashMap<String, Object> fields);
}
