/*
 * Fourteen plain constants with no fields or methods; only their names and declaration order carry
 * information.
 */
package com.velvania.shopper.model;

public enum MyAccountItemType {
    Orders,
    Exit,
    ContactUs,
    OurStores,
    Address,
    Notifications,
    ChangePassword,
    AboutTheApp,
    PersonalInformations,
    StockAlarmList,
    PriceAlarmList,
    LastViewedProducts,
    CouponList,
    MyPoints
}
