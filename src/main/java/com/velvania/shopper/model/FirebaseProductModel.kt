/*
 * Holds a product id and time; all parameters have defaults, so the JVM class also gets a
 * no-argument constructor.
 */
package com.velvania.shopper.model

import com.google.firebase.database.IgnoreExtraProperties

/**
 * Unknown database fields are ignored instead of failing the mapping.
 */
@IgnoreExtraProperties
data class FirebaseProductModel(
    val productId: String? = "",
    val time: Long? = 0
)
