/*
 * Value object holding one nullable address id for a deletion.
 */
package com.velvania.shopper.events

data class AddressDeletedEvent(val addressId: String?)
