/*
 * Zero-argument Kotlin function object that builds a new TinyDB over the VelvaniaApplication
 * context on each invoke; INSTANCE is the shared copy.
 */
package com.velvania.shopper;

import com.velvania.shopper.util.TinyDB;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class TinyDbProvider extends Lambda<TinyDB> implements Function0<TinyDB> {
    public static final TinyDbProvider INSTANCE = new TinyDbProvider();

    TinyDbProvider() {
        super(0);
    }

    @Override
    public final TinyDB invoke() {
        return new TinyDB(VelvaniaApplication.getContext());
    }
}
