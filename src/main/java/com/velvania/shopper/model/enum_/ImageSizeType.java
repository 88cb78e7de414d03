/*
 * Three image sizes, with a lookup that turns a one-letter code into a size.
 */
package com.velvania.shopper.model.enum_;

public enum ImageSizeType {
    small,
    medium,
    big;

    /**
     * Singleton that holds the lookup; the static getTypeByValue delegates to it, so both routes
     * return the same size.
     */
    public static final Companion Companion = new Companion();

    public static ImageSizeType getTypeByValue(String value) {
        return Companion.getTypeByValue(value);
    }

    public static final class Companion {
        private Companion() {
        }

        // "K", "O" and "B" select the size; anything else is medium
        public final ImageSizeType getTypeByValue(String value) {
            // Switches on hashCode and confirms with equals; a one-character string hashes to its
            // char code, so "B" is 66, "K" is 75 and "O" is 79. Matching is case-sensitive, so "b"
            // gives medium, and a null value throws NullPointerException.
            switch(value.hashCode()) {
                case 66:
                    if (value.equals("B")) {
                        return ImageSizeType.big;
                    }
                    break;
                case 75:
                    if (value.equals("K")) {
                        return ImageSizeType.small;
                    }
                    break;
                case 79:
                    if (value.equals("O")) {
                        return ImageSizeType.medium;
                    }
            }

            return ImageSizeType.medium;
        }
    }
}
