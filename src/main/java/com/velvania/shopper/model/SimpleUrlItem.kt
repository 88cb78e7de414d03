/*
 * A class with no properties, methods or constructor parameters, so only its type carries meaning.
 */
package com.velvania.shopper.model

class SimpleUrlItem
