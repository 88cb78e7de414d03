/*
 * Immutable value holding an error message, a function name and a Function0 callback, with value
 * equality over all three fields.
 */
package com.velvania.shopper.api.error;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class RequestErrorModel {
    private final Function0<Unit> function;
    private final String funName;
    private final String message;

    public RequestErrorModel(String message, String funName, Function0<Unit> function) {
        this.message = message;
        this.funName = funName;
        this.function = function;
    }

    public final String getFunName() {
        return this.funName;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RequestErrorModel)) {
            return false;
        }
        RequestErrorModel requestErrorModel = (RequestErrorModel) obj;
        if (!Intrinsics.areEqual(this.message, requestErrorModel.message)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.funName, requestErrorModel.funName)) {
            return false;
        }
        return Intrinsics.areEqual(this.function, requestErrorModel.function);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination: for message hash m, funName hash f and function hash
        // g, the result is (m*31+f)*31+g.
        return (((this.message.hashCode() * 31) + this.funName.hashCode()) * 31) + this.function.hashCode();
    }

    @Override
    public String toString() {
        return "RequestErrorModel(message=" + this.message + ", funName=" + this.funName + ", function=" + this.function + ')';
    }
}
