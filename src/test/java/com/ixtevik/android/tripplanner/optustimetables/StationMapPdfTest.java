/*
 * Checks the Epping station map asset through the two layers the screen uses. PDFView loads it and
 * reports one page through onLoad. PdfiumCore renders page 0 into a bitmap, which is sampled for a
 * white margin and for dark pixels where the title stands. Both tests build a plain Activity only
 * to have a Context with the app's assets.
 */
package com.ixtevik.android.tripplanner.optustimetables;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.github.barteksc.pdfviewer.PDFView;
import com.shockwave.pdfium.PdfDocument;
import com.shockwave.pdfium.PdfiumCore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.InputStream;

/** A station map PDF from the assets, as the station map screen's PDF view loads and draws it. */
@RunWith(RobolectricTestRunner.class)
public class StationMapPdfTest {
    private static final String EPPING = "station_maps/Epping_station.pdf";

    @Test
    public void theViewLoadsTheStationsPageFromTheAssets() throws InterruptedException {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PDFView view = new PDFView(activity, null);
        activity.setContentView(view);
        // A one-element array lets the lambda write the page count; -1 means not loaded yet.
        int[] pages = {-1};
        view.fromAsset(EPPING).onLoad(count -> pages[0] = count).load();
        // The count arrives through the main looper, so each pass sleeps and then runs the looper;
        // 200 passes of 25 ms allow about five seconds.
        for (int i = 0; i < 200 && pages[0] < 0; i++) {
            Thread.sleep(25);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(1, pages[0]);
    }

    @Test
    public void aPageIsDrawnDarkOnWhiteWhereItsTextStands() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PdfiumCore core = new PdfiumCore(activity);
        PdfDocument document;
        try (InputStream in = activity.getAssets().open(EPPING)) {
            document = core.newDocument(in.readAllBytes(), null);
        }
        // The page is 612 by 792 points; drawn 306 pixels wide, a point is half a pixel.
        Bitmap page = Bitmap.createBitmap(306, 396, Bitmap.Config.ARGB_8888);
        // Renders page 0 from origin 0,0 across the full 306 by 396 bitmap, without annotations.
        core.renderPageBitmap(document, page, 0, 0, 0, 306, 396, false);

        // Pixel 300,390 is 6 pixels in from the right and bottom edges, inside the page's blank
        // margin.
        assertEquals(Color.WHITE, page.getPixel(300, 390));
        int dark = 0;
        // "Epping Station" stands 72 points from the left and 72 from the top, 28 points high.
        for (int x = 36; x < 150; x++) {
            for (int y = 22; y < 38; y++) {
                // A pixel counts as dark when its red channel is below 128; the white background
                // has 255.
                dark += Color.red(page.getPixel(x, y)) < 128 ? 1 : 0;
            }
        }
        // More than 50 of the 114 × 16 = 1824 sampled pixels must be dark.
        assertTrue("the title's letters are drawn", dark > 50);
        core.closeDocument(document);
    }
}
