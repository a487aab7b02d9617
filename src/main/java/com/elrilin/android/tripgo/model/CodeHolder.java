/*
 * Holds one code string set at construction and readable only through getCode.
 */
package com.elrilin.android.tripgo.model;

public class CodeHolder {
    private String code;

    public CodeHolder(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
