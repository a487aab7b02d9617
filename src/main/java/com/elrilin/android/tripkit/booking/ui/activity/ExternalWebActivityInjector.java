/*
 * Writes an ExternalWebPresenter straight into an ExternalWebActivity's package-visible presenter
 * field, with no null check.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import com.elrilin.android.tripkit.booking.ui.viewmodel.ExternalWebPresenter;

public final class ExternalWebActivityInjector
{
    public static void injectPresenter(ExternalWebActivity receiver, ExternalWebPresenter value)
    {
        receiver.presenter = value;
    }
}
