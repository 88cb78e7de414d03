/*
 * Two result states, success and failed, whose constant names are lower case.
 */
package com.velvania.shopper.model

enum class ResponseStates {
    success, failed
}
