/*
 * Mutable title and code of a district; both start as empty strings, so getters return "" rather
 * than null until a setter runs.
 */
package com.velvania.shopper.model.data;

public final class DistrictModel {
    private  String title = "";
    private  String code = "";

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setCode(String code) {
        this.code = code;
    }

    public final void setTitle(String title) {
        this.title = title;
    }
}
