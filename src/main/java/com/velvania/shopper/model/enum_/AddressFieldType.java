/*
 * Lists the address form fields, each tied to the snake_case key returned by getAddressFieldName.
 */
package com.velvania.shopper.model.enum_;

public enum AddressFieldType {
    IsCompanyActive("is_company_active"),
    Title("title"),
    FullName("fullname"),
    IdentityNumber("identity_number"),
    Nationality("nationality"),
    Company("company"),
    TaxOffice("tax_office"),
    TaxNumber("tax_number"),
    Address("address"),
    PostCode("post_code"),
    Country("country"),
    Province("province"),
    City("city"),
    Town("town"),
    District("district"),
    MobilePhone("mobile_phone"),
    HomePhone("home_phone"),
    HasEInvoice("has_e_invoice");
    /**
     * Keys differ from constant names, for example FullName uses "fullname" and PostCode uses
     * "post_code", so name() cannot stand in for this value.
     */
    private final String addressFieldName;

    AddressFieldType(String addressFieldName) {
        this.addressFieldName = addressFieldName;
    }

    public String getAddressFieldName() {
        return addressFieldName;
    }
}
