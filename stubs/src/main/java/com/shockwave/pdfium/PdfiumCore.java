/*
 * Stand-in for pdfium-android's PdfiumCore (it needs a native library built for Android devices):
 * opens, measures and renders documents with PDFBox on the JVM that runs the app here, then copies
 * the rendered pixels into the viewer's bitmap.
 */
package com.shockwave.pdfium;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.ParcelFileDescriptor;

import com.shockwave.pdfium.util.Size;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.interactive.action.PDAction;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionGoTo;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.documentnavigation.destination.PDPageDestination;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;

public class PdfiumCore {
    private final int densityDpi;

    public PdfiumCore(Context context) {
        densityDpi = context.getResources().getDisplayMetrics().densityDpi;
    }

    public PdfDocument newDocument(ParcelFileDescriptor fd, String password) throws IOException {
        try (FileInputStream in = new FileInputStream(fd.getFileDescriptor())) {
            return new PdfDocument(PDDocument.load(in, password == null ? "" : password));
        }
    }

    public PdfDocument newDocument(byte[] data, String password) throws IOException {
        return new PdfDocument(PDDocument.load(data, password == null ? "" : password));
    }

    public int getPageCount(PdfDocument doc) {
        return doc.document.getNumberOfPages();
    }

    public long openPage(PdfDocument doc, int pageIndex) {
        // No page is loaded here: the index serves as the handle, and the other calls need no open
        // page, unlike pdfium, which must open a page before it is drawn.
        return pageIndex;
    }

    /** The page's size in pixels at the screen's density. */
    public Size getPageSize(PdfDocument doc, int index) {
        PDRectangle box = doc.document.getPage(index).getCropBox();
        return new Size(Math.round(box.getWidth() * densityDpi / 72f), Math.round(box.getHeight() * densityDpi / 72f));
    }

    /**
     * Draws the page, scaled to drawSizeX by drawSizeY pixels with its top left corner at startX,
     * startY, into the bitmap.
     */
    public void renderPageBitmap(PdfDocument doc, Bitmap bitmap, int pageIndex, int startX, int startY,
            int drawSizeX, int drawSizeY, boolean renderAnnot) {
        // renderAnnot is ignored here; PDFBox draws the page's annotations either way, while
        // pdfium leaves them out when it is false.
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        Graphics2D graphics = image.createGraphics();
        graphics.translate(startX, startY);
        graphics.scale(drawSizeX / box.getWidth(), drawSizeY / box.getHeight());
        // PDFBox clears the page area with the background colour before it draws.
        graphics.setBackground(Color.WHITE);
        try {
            doc.renderer.renderPageToGraphics(pageIndex, graphics);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } finally {
            graphics.dispose();
        }
        int[] pixels = image.getRGB(0, 0, width, height, null, 0, width);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
    }

    /** Maps a rectangle in page points, origin at the bottom left, to the drawn page's pixels. */
    public RectF mapRectToDevice(PdfDocument doc, int pageIndex, int startX, int startY, int sizeX, int sizeY,
            int rotate, RectF coords) {
        // The rotate argument is ignored, so the page is always mapped unrotated; pdfium turns the
        // mapping by rotate quarter turns.
        PDRectangle box = doc.document.getPage(pageIndex).getCropBox();
        float scaleX = sizeX / box.getWidth();
        float scaleY = sizeY / box.getHeight();
        return new RectF(startX + (coords.left - box.getLowerLeftX()) * scaleX,
                startY + (box.getUpperRightY() - coords.top) * scaleY,
                startX + (coords.right - box.getLowerLeftX()) * scaleX,
                startY + (box.getUpperRightY() - coords.bottom) * scaleY);
    }

    /** The page's links to an address or to another page of the document. */
    public List<PdfDocument.Link> getPageLinks(PdfDocument doc, int pageIndex) {
        List<PdfDocument.Link> links = new ArrayList<>();
        try {
            for (PDAnnotation annotation : doc.document.getPage(pageIndex).getAnnotations()) {
                if (!(annotation instanceof PDAnnotationLink)) {
                    continue;
                }
                PDRectangle area = annotation.getRectangle();
                RectF bounds = new RectF(area.getLowerLeftX(), area.getUpperRightY(), area.getUpperRightX(), area.getLowerLeftY());
                PDAction action = ((PDAnnotationLink) annotation).getAction();
                if (action instanceof PDActionURI) {
                    links.add(new PdfDocument.Link(bounds, null, ((PDActionURI) action).getURI()));
                } else if (action instanceof PDActionGoTo
                        && ((PDActionGoTo) action).getDestination() instanceof PDPageDestination) {
                    PDPage target = ((PDPageDestination) ((PDActionGoTo) action).getDestination()).getPage();
                    links.add(new PdfDocument.Link(bounds, target == null ? null : doc.document.getPages().indexOf(target), null));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return links;
    }

    public void closeDocument(PdfDocument doc) {
        try {
            doc.document.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
