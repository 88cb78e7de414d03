/*
 * Value object holding one nullable address id for a save.
 */
package com.velvania.shopper.events

data class AddressSavedEvent(val addressId: String?)
