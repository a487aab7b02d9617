/*
 * Sets injected dependencies on a TransportModeSelectorActivity by direct field assignment: a
 * RegionSearchViewModel into viewModel and a ReportBug into reportBug. The two calls are
 * independent of each other.
 */
package com.ixtevik.android.tripplanner.transport;

import elrilin.tripgo.factory.ReportBug;

public final class TransportModeSelectorInjector {

    public static void injectPresenter(TransportModeSelectorActivity instance, RegionSearchViewModel presenter) {
        instance.viewModel = presenter;
    }

    public static void injectReportBug(TransportModeSelectorActivity instance, ReportBug reportBug) {
        instance.reportBug = reportBug;
    }
}
