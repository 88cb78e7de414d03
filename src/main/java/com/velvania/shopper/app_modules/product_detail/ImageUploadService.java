/*
 * Builds a multipart upload of a local image, with a plain-text URL field, and sends it to the
 * personalization image endpoint for a product. The response comes back as an RxJava Single. The
 * media type of the file part is chosen from the file name's extension.
 */
package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.response.ImageUploadPersonalizationResponse;
import com.velvania.shopper.util.Logger;

import io.reactivex.Single;

import kotlin.text.StringsKt;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.io.File;

public final class ImageUploadService {

    private final String TAG = this.getClass().getSimpleName();


    public final Single<ImageUploadPersonalizationResponse> uploadImage(String productId , String url , File imagePath) {
        Logger.INSTANCE.debug(TAG, "productId: " + productId + ",url : " + url + ", imagePath: " + imagePath.getPath());

        RequestBody.Companion bodyFactory = RequestBody.Companion;
        MediaType.Companion mediaTypeFactory = MediaType.Companion;
        RequestBody urlBody = bodyFactory.create(url, mediaTypeFactory.get("text/plain"));

        Logger.INSTANCE.debug(TAG, "file_name: " + imagePath.getName());


        String fileType;
        String name = imagePath.getName();

        // The suffix check ignores case, so "photo.JPG" and "photo.jpeg" both give image/jpeg. Any
        // other name, such as "photo.webp", falls through to image/png.
        boolean endLikeJpg = StringsKt.endsWith(name, "jpeg", true) || StringsKt.endsWith(name, "jpg", true);
        fileType = !endLikeJpg ? "image/png" : "image/jpeg";

        RequestBody fileBody = bodyFactory.create(imagePath, mediaTypeFactory.get(fileType));

        MultipartBody.Part filePart = MultipartBody.Part.Companion.createFormData("file0", imagePath.getName(), fileBody);

        return ApiClient.INSTANCE.createServiceWithTimeout(40L).sendPersonalizationImage(productId, urlBody, filePart);
    }

}
