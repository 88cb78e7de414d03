/*
 * Lists the language codes treated as right-to-left and checks whether a given code is one of
 * them.
 */
package com.velvania.shopper.model.enum_;

import kotlin.text.StringsKt;

public enum RTLSupportLanguageType {
    ar,
    ku;

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {
        }

        // True when the code matches one of the constants' names, ignoring case
        public final boolean isLanguageRTL(String languageCOde) {
            // Scans the constants and stops at the first case-insensitive name match, so "AR"
            // matches ar and returns true, while "en" or "ar-SA" matches nothing and returns
            // false.
            RTLSupportLanguageType[] types = RTLSupportLanguageType.values();
            RTLSupportLanguageType match = null;
            int i = 0;

            int length;
            for(length = types.length; i < length; ++i) {
                RTLSupportLanguageType type = types[i];
                // A null code returns false rather than throwing.
                if (StringsKt.equals(type.name(), languageCOde, true)) {
                    match = type;
                    break;
                }
            }

            boolean result;
            if (match != null) {
                result = true;
            } else {
                result = false;
            }

            return result;
        }
    }
}
