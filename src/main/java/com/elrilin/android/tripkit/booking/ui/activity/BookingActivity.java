/*
 * Hosts the booking screen and links it to BookingFormPresenter. The presenter's observables are
 * subscribed first, then the form is loaded. Forms update the header, links open
 * ExternalWebActivity, errors show as toasts, and the finished step ends the activity with a
 * result. The item binding picks a row layout for each object the presenter puts in its items
 * list.
 */
package com.elrilin.android.tripkit.booking.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.ui.BR;
import com.elrilin.android.tripkit.booking.ui.BookingComponent;
import com.elrilin.android.tripkit.booking.ui.R;
import com.elrilin.android.tripkit.booking.ui.binding.BookingSummaryBinding;
import com.elrilin.android.tripkit.booking.ui.util.adapters.BindingAdapters;
import com.elrilin.android.tripkit.booking.ui.viewmodel.BookingFormPresenter;
import com.elrilin.android.tripkit.booking.ui.viewmodel.EditTextItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.FormRowItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.RouteItem;
import com.elrilin.android.tripkit.booking.ui.viewmodel.TextItem;

import me.tatarka.bindingcollectionadapter2.ItemBinding;
import rx.subscriptions.CompositeSubscription;

/**
 * Books with the form at the "url" extra. The presenter is injected by the subclass in its
 * onCreate, so the form is loaded once creation is over. When the booking is done the activity
 * ends with RESULT_OK and the last step as its "form" extra.
 */
public class BookingActivity extends AppCompatActivity {
  public static final String EXTRA_URL = "url";

  BookingFormPresenter presenter;
  private BookingSummaryBinding binding;
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  public static ItemBinding<Object> itemBinding() {
    // Subclasses are tested before their parents: EditTextItem extends FormRowItem and RouteItem
    // extends TextItem, so swapping the branches would give them the parent's layout.
    return ItemBinding.of((itemBinding, position, item) -> {
      if (item instanceof EditTextItem) {
        itemBinding.set(BR.item, R.layout.edit_text_row);
      } else if (item instanceof FormRowItem) {
        itemBinding.set(BR.item, R.layout.input_form_row);
      } else if (item instanceof RouteItem) {
        itemBinding.set(BR.item, R.layout.route_item);
      } else if (item instanceof TextItem) {
        itemBinding.set(BR.item, R.layout.clickable_text);
      } else {
        // Anything else, such as the group titles FormPresenter adds as plain Strings, is bound as
        // text on the simple text row.
        itemBinding.set(BR.text, R.layout.simple_text);
      }
    });
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = DataBindingUtil.setContentView(this, R.layout.booking_summary);
  }

  @Override
  protected void onPostCreate(Bundle savedInstanceState) {
    super.onPostCreate(savedInstanceState);
    binding.setViewModel(presenter);
    // All subscriptions are made before load is called, because the presenter's subjects do not
    // replay, so a form shown before subscribing would never reach the header.
    subscriptions.add(presenter.forms().subscribe(this::showHeader));
    subscriptions.add(presenter.links().subscribe(url -> startActivity(ExternalWebActivity.createIntent(this, url))));
    subscriptions.add(presenter.errors().subscribe(error ->
        Toast.makeText(this, error.getMessage(), Toast.LENGTH_LONG).show()));
    subscriptions.add(presenter.finished().subscribe(form -> {
      // The last step goes back to the caller under the "form" extra, as a Parcelable like the one
      // ExternalProviderAuthActivity reads.
      setResult(RESULT_OK, new Intent().putExtra("form", form));
      finish();
    }));
    presenter.load(getIntent().getStringExtra(EXTRA_URL));
  }

  @Override
  protected void onDestroy() {
    // Clearing first stops callbacks into a finishing activity; dispose then cancels any load or
    // post the presenter still has running.
    subscriptions.clear();
    presenter.dispose();
    super.onDestroy();
  }

  private void showHeader(BookingForm form) {
    binding.titleText.setText(form.getTitle());
    // Only a BookingComponent can fetch the image; with any other default component, or none, null
    // is passed and loadImage leaves the icon empty.
    Object component = DataBindingUtil.getDefaultComponent();
    BindingAdapters.loadImage(component instanceof BookingComponent ? (BookingComponent) component : null,
        binding.iconImage, form.getImageUrl());
  }
}
