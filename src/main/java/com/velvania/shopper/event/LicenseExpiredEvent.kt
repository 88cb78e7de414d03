/*
 * Value object with one val flag telling whether something has expired.
 */
package com.velvania.shopper.event

data class LicenseExpiredEvent(val isExpired: Boolean)
