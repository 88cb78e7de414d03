/*
 * Value object holding one nullable AddressModel after an update.
 */
package com.velvania.shopper.events

import com.velvania.shopper.model.data.AddressModel

data class AddressUpdatedEvent(val address: AddressModel?)
