/*
 * Holds two process-wide string flags in static fields behind a single instance; both start as
 * "false", and the setters accept any value, including null.
 */
package com.velvania.shopper.app_modules.address;

public final class AddressSettings {
  private static String lastCityFlag = "false";
  private static String lastAddressFlag = "false";
  public static final AddressSettings INSTANCE = new AddressSettings();

  public final String getLastCityFlag() {
    return lastCityFlag;
  }

  public final String getLastAddressFlag() {
    return lastAddressFlag;
  }

  public final void setLastCityFlag(String flag) {
    lastCityFlag = flag;
  }

  public final void setLastAddressFlag(String flag) {
    lastAddressFlag = flag;
  }

  private AddressSettings() {
  }
}
