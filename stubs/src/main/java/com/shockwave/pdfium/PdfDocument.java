/*
 * Stand-in for pdfium-android's PdfDocument (its PdfiumCore needs a native library built for
 * Android devices): an open document, parsed by PDFBox.
 */
package com.shockwave.pdfium;

import android.graphics.RectF;

public class PdfDocument {
    final org.apache.pdfbox.pdmodel.PDDocument document;
    final org.apache.pdfbox.rendering.PDFRenderer renderer;

    PdfDocument(org.apache.pdfbox.pdmodel.PDDocument document) {
        this.document = document;
        renderer = new org.apache.pdfbox.rendering.PDFRenderer(document);
    }

    /** A link on a page: its area in page points and where it leads. */
    public static class Link {
        private final RectF bounds;
        private final Integer destPageIdx;
        private final String uri;

        Link(RectF bounds, Integer destPageIdx, String uri) {
            this.bounds = bounds;
            this.destPageIdx = destPageIdx;
            this.uri = uri;
        }

        public RectF getBounds() {
            return bounds;
        }

        public Integer getDestPageIdx() {
            return destPageIdx;
        }

        public String getUri() {
            return uri;
        }
    }
}
