/*
 * Holds a static null-or-empty check for strings; a string made only of spaces counts as not
 * empty.
 */
package com.jalreza.common;

/**
 * String checks used by the adstir code.
 */
public final class StringUtil {
    private StringUtil() {}

    /** True for null or "". */
    public static boolean isEmpty(String value) {
        return value == null || value.length() == 0;
    }
}
