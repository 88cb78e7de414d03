/*
 * Declares a public class that has no fields or methods of its own.
 */
package com.velvania.shopper.analytics;

public class EmptyMarker {
}
