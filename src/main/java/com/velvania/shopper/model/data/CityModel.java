/*
 * Holds a city's title and code; only the title can be changed after construction.
 */
package com.velvania.shopper.model.data;

public final class CityModel {
    private String title = "";
    /**
     * No setter exists, and the only constructor sets it to "".
     */
    private final String code;

    public CityModel() {
        this.code = "";
    }

    public final String getCode() {
        return this.code;
    }

    public final String getTitle() {
        return this.title;
    }

    public final void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "title: " + this.title + ", code: " + this.code;
    }
}
