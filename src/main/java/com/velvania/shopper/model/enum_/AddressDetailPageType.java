/*
 * Two address screen modes, editing and adding, each carrying a snake_case page name returned by
 * getPageName.
 */
package com.velvania.shopper.model.enum_;

public enum AddressDetailPageType {
    Edit("edit_address"),
    Add("add_address");

    private final String pageName;

    AddressDetailPageType(String pageName) {
        this.pageName = pageName;
    }

    public String getPageName() {
        return pageName;
    }
}
