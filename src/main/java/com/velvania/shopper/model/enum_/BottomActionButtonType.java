/*
 * Four states for the bottom action button: hidden, action only, page-up only, or both active.
 */
package com.velvania.shopper.model.enum_;

public enum BottomActionButtonType {
    hide,
    actionOnly,
    pageUpOnly,
    pageUpAndActionActive
}
