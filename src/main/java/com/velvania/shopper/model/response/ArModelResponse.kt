/*
 * Wraps a status flag and nested product data holding an optional model URL.
 */
package com.velvania.shopper.model.response

data class ArModelResponse(
    val status: Boolean? = false,
    val data: ArData? = null
) {
    data class ArData(
        val product: ArProduct? = null
    ) {
        data class ArProduct(
            val glb_url: String? = null
        )
    }
}
