/*
 * Writes an AuthPresenter and an ExternalProviderAuthSession straight into the matching
 * package-visible fields of an ExternalProviderAuthActivity.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import com.elrilin.android.tripkit.booking.ui.ExternalProviderAuthSession;
import com.elrilin.android.tripkit.booking.ui.viewmodel.AuthPresenter;

public final class ExternalProviderAuthActivityInjector
{
    public static void injectAuthPresenter(ExternalProviderAuthActivity receiver, AuthPresenter value)
    {
        receiver.authPresenter = value;
    }

    /**
     * Independent of the presenter setter, so call order does not matter; null is stored as given.
     */
    public static void injectAuthSession(ExternalProviderAuthActivity receiver, ExternalProviderAuthSession value)
    {
        receiver.authSession = value;
    }
}
