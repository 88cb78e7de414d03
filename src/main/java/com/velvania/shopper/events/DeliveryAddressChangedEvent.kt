/*
 * Value object holding nullable country, city and town codes.
 */
package com.velvania.shopper.events

data class DeliveryAddressChangedEvent(val countryCode: String?, val cityCode: String?, val townCode: String?)
