/*
 * Stand-in for pdfium-android's Size (its PdfiumCore needs a native library built for Android
 * devices): a width and a height in pixels.
 */
package com.shockwave.pdfium.util;

public class Size {
    private final int width;
    private final int height;

    public Size(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
