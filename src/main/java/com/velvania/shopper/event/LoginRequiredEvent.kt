/*
 * Marker class with no state; being a plain class, its instances compare by identity.
 */
package com.velvania.shopper.event

class LoginRequiredEvent
