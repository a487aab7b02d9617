/*
 * Stand-in for pdfium-android's SizeF (its PdfiumCore needs a native library built for Android
 * devices): a width and a height.
 */
package com.shockwave.pdfium.util;

public class SizeF {
    private final float width;
    private final float height;

    public SizeF(float width, float height) {
        this.width = width;
        this.height = height;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }
}
