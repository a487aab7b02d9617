/*
 * A tappable line with a title and an optional action.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

/**
 * A line of a booking form that does something when tapped, such as opening a link.
 */
public class TextItem {
  private final String title;
  private final Runnable onClick;

  public TextItem(String title, Runnable onClick) {
    this.title = title;
    this.onClick = onClick;
  }

  public String getTitle() {
    return title;
  }

  public void onClick() {
    // A null action is allowed, as with the route cards FormPresenter builds, and a tap then does
    // nothing.
    if (onClick != null) {
      onClick.run();
    }
  }
}
