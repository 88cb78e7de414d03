/*
 * Mutable holder with a single approved flag that starts false.
 */
package com.velvania.shopper.events

class KvkkApprovedEvent {
    var approved: Boolean = false
}
