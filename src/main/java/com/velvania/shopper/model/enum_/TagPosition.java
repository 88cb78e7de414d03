/*
 * Positions where a tag can be drawn, with a lookup from text to position.
 */
package com.velvania.shopper.model.enum_;

public enum TagPosition {
    hide,
    left_top,
    left_bottom,
    left_bottom_up,
    right_top,
    right_bottom,
    right_bottom_up,
    rich_bar,
    bottom_top,
    bottom_bottom;

    /**
     * Singleton holding the lookup; callers reach it as TagPosition.Companion.
     */
    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // Unknown values fall back to hide
        public final TagPosition getTypeByValue(String value) {
            // Matches each constant's name exactly and case-sensitively, but unlike valueOf, an
            // unknown string such as "Right_Top" does not throw and falls through to hide. A null
            // value throws NullPointerException, as any switch on a null string does.
            switch(value) {
                case "right_bottom_up":
                    return TagPosition.right_bottom_up;
                case "left_bottom_up":
                    return TagPosition.left_bottom_up;
                case "hide":
                    return TagPosition.hide;
                case "right_top":
                    return TagPosition.right_top;
                case "rich_bar":
                    return TagPosition.rich_bar;
                case "left_top":
                    return TagPosition.left_top;
                case "left_bottom":
                    return TagPosition.left_bottom;
                case "right_bottom":
                    return TagPosition.right_bottom;
                case "bottom_top":
                    return TagPosition.bottom_top;
                case "bottom_bottom":
                    return TagPosition.bottom_bottom;
            }

            return TagPosition.hide;
        }
    }
}
