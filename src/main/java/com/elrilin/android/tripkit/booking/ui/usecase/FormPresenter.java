/*
 * Turns a BookingForm into the list that backs the booking screen. Group titles go in as plain
 * Strings, and each field becomes a TextItem, RouteItem, EditTextItem or FormRowItem, depending on
 * its type and whether it has a title. The openLink and submit callbacks come from
 * BookingFormPresenter. They are wired into link rows and into the keyboard action of rows without
 * a label. Datetime fields with no value are given the current time, which changes the form that
 * will be posted.
 */
package com.elrilin.android.tripkit.booking.ui.usecase;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.FormField;
import com.elrilin.android.tripkit.booking.FormGroup;
import com.elrilin.android.tripkit.booking.ui.viewmodel.EditTextItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.FormRowItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.RouteItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.TextItem;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import rx.functions.Action1;

/**
 * Turns a booking form into the rows of the booking screen: each group's title, then a row for
 * each of its fields.
 */
public class FormPresenter {
  private final ClockProvider clockProvider;

  public FormPresenter(ClockProvider clockProvider) {
    this.clockProvider = clockProvider;
  }

  public List<Object> present(BookingForm form, Action1<String> openLink, Runnable submit) {
    List<Object> items = new ArrayList<>();
    for (FormGroup group : form.getForm()) {
      // A group without a title adds no header row, so its fields follow the previous group
      // directly.
      if (group.getTitle() != null) {
        items.add(group.getTitle());
      }
      for (FormField field : group.getFields()) {
        items.add(toItem(field, openLink, submit));
      }
    }
    return items;
  }

  private Object toItem(FormField field, Action1<String> openLink, Runnable submit) {
    String type = field.getType();
    // The type is tested before the title, so a link, route or datetime field is never an
    // EditTextItem even when it has no title.
    if ("link".equals(type)) {
      // Tapping a link passes the field's value, read at tap time, to openLink.
      return new TextItem(field.getTitle(), () -> openLink.call(field.getValue()));
    } else if ("route".equals(type)) {
      // Route cards get no click action, so tapping them does nothing.
      return new RouteItem(field.getTitle(), field.getValue(), field.getImageUrl(), null);
    } else if ("datetime".equals(type)) {
      // A time the form leaves open is now.
      if (field.getValue() == null) {
        field.setValue(String.valueOf(clockProvider.currentTimeMillis() / 1000));
      }
      Date time = new Date(Long.parseLong(field.getValue()) * 1000);
      // The shown text uses the device's default locale and time zone; the field keeps the raw
      // seconds.
      return new FormRowItem(field, DateFormat.getDateTimeInstance().format(time));
    } else if (field.getTitle() == null) {
      // Consuming the editor action by returning true keeps the keyboard from handling it further,
      // and the form is posted.
      return new EditTextItem(field, (view, actionId, event) -> {
        submit.run();
        return true;
      });
    }
    return new FormRowItem(field, field.getValue());
  }
}
