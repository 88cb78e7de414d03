/*
 * Three customer information screen modes, each carrying an API key; both register modes use keys
 * that differ from their constant names.
 */
package com.velvania.shopper.model.enum_;

public enum CustomerInformationScreenType {
    CustomerRegister("MemberRegister"),
    DealerRegister("VendorRegister"),
    Update("Update");

    private final String apiKey;
    CustomerInformationScreenType(String apiKey) {
        this.apiKey = apiKey;
    }

    public String getApiKey() {
        return apiKey;
    }
}
