/*
 * Holds a list of towns, each a code paired with a title. The list reference is stored and
 * returned as given, and it is null until setTowns is called.
 */
package com.velvania.shopper.model.response;

import java.util.List;

public final class TownsResponseItem {
    private List<TownsBean> towns;

    public final List<TownsBean> getTowns() {
        return towns;
    }

    public final void setTowns(List<TownsBean> towns) {
        this.towns = towns;
    }

    /**
     * Keeps code and title as plain strings with no checks, so either may be null or empty.
     */
    public static final class TownsBean {
        private String code;

        private String title;

        public final String getCode() {
            return code;
        }

        public final String getTitle() {
            return title;
        }

        public final void setCode(String code) {
            this.code = code;
        }

        public final void setTitle(String title) {
            this.title = title;
        }
    }
}
