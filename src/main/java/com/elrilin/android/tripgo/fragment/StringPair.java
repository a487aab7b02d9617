/*
 * Holder for two strings, exposed as the public final fields first and second.
 */
package com.elrilin.android.tripgo.fragment;

public class StringPair {

    public final String first;
    public final String second;

    public StringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }

}
