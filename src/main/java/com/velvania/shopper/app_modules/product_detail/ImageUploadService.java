package com.velvania.shopper.app_modules.product_detail;

import com.velvania.shopper.api.ApiClient;
import com.velvania.shopper.model.response.ImageUploadPersonalizationResponse;
import com.velvania.shopper.util.Logger;

import e.d.u;

import g.i0.g_2;

import i.d0;
import i.y;
import i.z;

import java.io.File;

public final class ImageUploadService {

    private final String TAG = this.getClass().getSimpleName();


    public final u<ImageUploadPersonalizationResponse> uploadImage(String productId , String url , File imagePath) {
        Logger.INSTANCE.debug(TAG, "productId: " + productId + ",url : " + url + ", imagePath: " + imagePath.getPath());

        d0.a bodyFactory = d0.a_4;
        y.a mediaTypeFactory = y.c;
        d0 urlBody = bodyFactory.b(url, mediaTypeFactory.a("text/plain"));

        Logger.INSTANCE.debug(TAG, "file_name: " + imagePath.getName());


        String fileType;
        String name = imagePath.getName();

        boolean endLikeJpg = g_2.l(name, "jpeg", true);
        fileType = !endLikeJpg ? "image/png" : "image/jpeg";

        d0 fileBody = bodyFactory.a(imagePath, mediaTypeFactory.a(fileType));

        z.c_2 filePart = z.c_2.a.b("file0", imagePath.getName(), fileBody);

        return ApiClient.INSTANCE.createServiceWithTimeout(40L).uploadImage(productId, urlBody, filePart);
    }

}
