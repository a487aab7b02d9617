/*
 * Decides what a booking action URI does and what title its chooser shows.
 * getTitleForExternalAction and performExternalActionAsync parse the URI and test the same cases
 * in the same order, so a title always matches the action taken for the same install state. The
 * install check asks the PackageManager on every call, so the title and the action can differ if
 * an app is installed or removed between the two calls.
 */
package com.elrilin.android.tripkit.booking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;

import com.elrilin.android.common.R;
import com.elrilin.android.tripkit.BookingAction;
import com.elrilin.android.tripkit.ExternalActionParams;

import rx.Observable;

/**
 * Turns a segment's external booking actions into intents. Each action is a URI: "tel:" dials
 * its number; a link whose "id" parameter names an app opens that app when it is installed, and
 * the link's own page (the app's store page) when it is not; any other link is viewed.
 */
public class BookingResolver {
  private final Resources resources;
  private final PackageManager packageManager;

  public BookingResolver(Context context) {
    this.resources = context.getResources();
    this.packageManager = context.getPackageManager();
  }

  /** The chooser's title for the action, or null when it has none but the action itself. */
  public String getTitleForExternalAction(String action) {
    Uri uri = Uri.parse(action);
    if (isPhone(uri)) {
      // For tel:123 the scheme-specific part, and so the number in the title, is 123.
      return resources.getString(R.string.call__pattern, uri.getSchemeSpecificPart());
    }
    if (appPackage(uri) == null) {
      return null;
    }
    return resources.getString(launchIntent(uri) != null ? R.string.open_app : R.string.download_app);
  }

  public Observable<BookingAction> performExternalActionAsync(ExternalActionParams params) {
    // The work runs only on subscription and on the subscriber's thread, since no scheduler is set
    // here.
    return Observable.fromCallable(() -> {
      Uri uri = Uri.parse(params.action());
      if (isPhone(uri)) {
        // This BookingAction is the imported tripkit class, not the booking package's class of the
        // same name; the dial intent only fills in the number and does not place the call.
        return new BookingAction(BookingAction.PHONE, new Intent(Intent.ACTION_DIAL, uri));
      }
      Intent launch = launchIntent(uri);
      return launch != null
          ? new BookingAction(BookingAction.APP, launch)
          : new BookingAction(BookingAction.WEB, new Intent(Intent.ACTION_VIEW, uri));
    });
  }

  private static boolean isPhone(Uri uri) {
    return "tel".equals(uri.getScheme());
  }

  private static String appPackage(Uri uri) {
    // Opaque URIs such as mailto links are ruled out first because getQueryParameter throws on
    // them.
    return uri.isHierarchical() ? uri.getQueryParameter("id") : null;
  }

  /** The launch intent of the app the link names, or null when it names none or it is not installed. */
  private Intent launchIntent(Uri uri) {
    String appPackage = appPackage(uri);
    return appPackage == null ? null : packageManager.getLaunchIntentForPackage(appPackage);
  }
}
