package com.elrilin.android.common.util;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public final class StringHelper {

    /**
     * Returns the first argument that is neither null nor "", or null if there is none or the
     * array itself is null.
     */
    public static String firstNonEmpty(String... strings) {
        if (strings == null) {
            return null;
        }

        for (String string : strings) {
            if (!TextUtils.isEmpty(string)) {
                return string;
            }
        }

        return null;
    }

    /**
     * Upper-cases the first character and keeps the rest as it is.
     */
    @SuppressWarnings("unused")
    public static String capitalize(final String receivedString) {
        if (TextUtils.isEmpty(receivedString)) {
            return receivedString;
        } else {
            final char firstChar = receivedString.charAt(0);
            return Character.toUpperCase(firstChar) + receivedString.substring(1);
        }
    }

    /**
     * Build a query of "?,?,..." with the specified number of replacement characters.
     */
    public static String placeholders(final int howMany) {
        final String[] strings = new String[howMany];
        Arrays.fill(strings, "?");
        return TextUtils.join(",", strings);
    }

    /**
     * Join with comma as default separator
     *
     * @param list The list of string to join
     */
    public static String join(ArrayList<String> list) {
        return join(list, ",");
    }

    /**
     * Join with the given separator
     *
     * @param list      The list of string to join
     * @param separator The separator
     */
    public static String join(List<String> list, String separator) {
        String strJoin = "";

        // A null or empty list yields "". Null elements appear as "null".
        if (list != null && !list.isEmpty()) {
            for (String str : list) {
                strJoin += str + separator;
            }
            // Each element is followed by a separator, so this cuts the last one. For example,
            // ["a","b"] with "," builds "a,b," and ends as "a,b". The trim then also strips
            // whitespace at both ends of the whole result.
            strJoin = strJoin.substring(0, strJoin.lastIndexOf(separator)).trim();
        }

        return strJoin;
    }

}
