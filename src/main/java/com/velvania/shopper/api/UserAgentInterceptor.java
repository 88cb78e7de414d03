/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed User-Agent header, replacing
 * any earlier value, before passing it down the chain.
 */
package com.velvania.shopper.api;

import okhttp3.Interceptor;
import okhttp3.Response;

import java.io.IOException;

public final class UserAgentInterceptor implements Interceptor {
    @Override
    public final Response intercept(Interceptor.Chain chain) throws IOException {
        return chain.proceed(chain.request().newBuilder().header("User-Agent", "shopmobile-android").build());
    }
}
