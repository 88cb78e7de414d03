/*
 * Event classes: a scroll-to-top request carrying a position, and a signal that carries no data.
 */
package com.velvania.shopper.rx

object Events {
    class ShowcaseScrollToTop(val position: Number)

    class DeliveryTimeSelected
}
