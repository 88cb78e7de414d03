/*
 * Marker class with no state; its instances compare by identity.
 */
package com.velvania.shopper.events

class AddressAddedEvent
