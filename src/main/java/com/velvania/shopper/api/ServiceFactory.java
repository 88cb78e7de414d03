/*
 * Initializer for ApiClient's lazy service: invoked once, it builds a WebService with a null
 * timeout, so the default timeout applies.
 */
package com.velvania.shopper.api;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

// Creates the default service (default timeout) on first access
final class ServiceFactory extends Lambda<WebService> implements Function0<WebService> {
    public static final ServiceFactory INSTANCE = new ServiceFactory();

    ServiceFactory() {
        super(0);
    }

    @Override
    public final WebService invoke() {
        return ApiClient.INSTANCE.createService(WebService.class, null);
    }
}
