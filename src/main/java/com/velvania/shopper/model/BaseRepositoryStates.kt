/*
 * Open base class holding a nullable response state and message, both mutable.
 */
package com.velvania.shopper.model

open class BaseRepositoryStates {
    var responseState: ResponseStates? = null
    var responseMessage: String? = null
}
