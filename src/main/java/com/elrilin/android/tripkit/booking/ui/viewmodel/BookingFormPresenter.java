/*
 * Holds the booking screen's state as observable fields for data binding, plus the subjects the
 * activity listens to. load fetches the first form. Then each button press posts the current form,
 * and each answer either replaces the form shown or, when it has no action, is published on
 * finished. Both calls run through setBusy, which shows the spinner and guards against a second
 * post. The step currently held is kept in form.
 */
package com.elrilin.android.tripkit.booking.ui.viewmodel;

import android.content.res.Resources;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;

import com.elrilin.android.tripkit.booking.BookingForm;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormLoader;
import com.elrilin.android.tripkit.booking.ui.usecase.BookingFormSubmitter;
import com.elrilin.android.tripkit.booking.ui.usecase.FormPresenter;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

/**
 * The booking screen: loads a form, shows its fields, and posts it with the button until the
 * backend answers with a step that has no action, which ends the booking.
 */
public class BookingFormPresenter {
  private final ObservableField<String> labelText = new ObservableField<>();
  private final ObservableField<String> subtitleText = new ObservableField<>();
  private final ObservableField<String> buttonText = new ObservableField<>();
  private final ObservableField<String> actionText = new ObservableField<>();
  private final ObservableBoolean expanded = new ObservableBoolean(true);
  private final ObservableBoolean progressVisibility = new ObservableBoolean();
  private final ObservableBoolean buttonVisibility = new ObservableBoolean();
  private final ObservableBoolean actionVisibility = new ObservableBoolean();
  private final ObservableList<Object> items = new ObservableArrayList<>();

  /**
   * The four subjects are PublishSubjects, so only subscribers present at the time see an event.
   */
  private final PublishSubject<BookingForm> forms = PublishSubject.create();
  private final PublishSubject<BookingForm> finished = PublishSubject.create();
  private final PublishSubject<String> links = PublishSubject.create();
  private final PublishSubject<Throwable> errors = PublishSubject.create();
  /**
   * Holds the running load and posts so dispose can cancel them; clear keeps it usable afterwards.
   */
  private final CompositeSubscription subscriptions = new CompositeSubscription();

  private final Resources resources;
  private final BookingFormLoader loader;
  private final BookingFormSubmitter submitter;
  private final FormPresenter formPresenter;
  /**
   * The step last loaded or posted; null until the first load succeeds.
   */
  private BookingForm form;

  public BookingFormPresenter(Resources resources, BookingFormLoader loader, BookingFormSubmitter submitter,
                              FormPresenter formPresenter) {
    this.resources = resources;
    this.loader = loader;
    this.submitter = submitter;
    this.formPresenter = formPresenter;
  }

  public ObservableField<String> labelText() {
    return labelText;
  }

  public ObservableField<String> subtitleText() {
    return subtitleText;
  }

  public ObservableField<String> buttonText() {
    return buttonText;
  }

  public ObservableField<String> actionText() {
    return actionText;
  }

  /**
   * True while the form's rows are folded away, as they are while it loads or posts.
   */
  public ObservableBoolean expanded() {
    return expanded;
  }

  public ObservableBoolean progressVisibility() {
    return progressVisibility;
  }

  public ObservableBoolean buttonVisibility() {
    return buttonVisibility;
  }

  public ObservableBoolean actionVisibility() {
    return actionVisibility;
  }

  public ObservableList<Object> items() {
    return items;
  }

  /** Each form as it is shown. */
  public Observable<BookingForm> forms() {
    return forms.asObservable();
  }

  /** The last step, once the booking needs nothing more. */
  public Observable<BookingForm> finished() {
    return finished.asObservable();
  }

  /** Links of the form to open. */
  public Observable<String> links() {
    return links.asObservable();
  }

  public Observable<Throwable> errors() {
    return errors.asObservable();
  }

  public void load(String url) {
    setBusy(true);
    // Results come to the main thread because show and onError write to fields bound to views.
    subscriptions.add(loader.load(url)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::show, this::onError));
  }

  public void onButtonClick() {
    // No form yet, a step with no action, or a post already under way (the spinner is showing) all
    // ignore the press, so the form is never posted twice at once. The keyboard action of
    // EditTextItem rows leads here too.
    if (form == null || form.getAction() == null || progressVisibility.get()) {
      return;
    }
    setBusy(true);
    subscriptions.add(submitter.submit(form)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(this::onSubmitted, this::onError));
  }

  public void onActionClick() {
    if (form != null && form.getHint() != null && form.getHint().getUrl() != null) {
      links.onNext(form.getHint().getUrl());
    }
  }

  public void onTitleClick() {
    // Folding is refused before a form exists and while busy, because setBusy sets the state
    // itself then.
    if (form != null && !progressVisibility.get()) {
      expanded.set(!expanded.get());
    }
  }

  public void dispose() {
    subscriptions.clear();
  }

  private void onSubmitted(BookingForm next) {
    // An answer without an action is the end: it is stored and published but never shown, so the
    // screen keeps the previous rows. The spinner stays on until the activity finishes.
    if (next.getAction() == null) {
      form = next;
      finished.onNext(next);
    } else {
      show(next);
    }
  }

  private void show(BookingForm form) {
    this.form = form;
    labelText.set(form.getValue());
    subtitleText.set(form.getSubtitle());
    buttonVisibility.set(form.getAction() != null);
    // Without an action title the button reads the platform's OK string.
    buttonText.set(form.getAction() != null && form.getAction().getTitle() != null
        ? form.getAction().getTitle() : resources.getString(android.R.string.ok));
    actionVisibility.set(form.getHint() != null && form.getHint().getMessage() != null);
    actionText.set(form.getHint() == null ? null : form.getHint().getMessage());
    items.clear();
    // Rows get links::onNext, so tapping a link row is published on links() just as the hint
    // action is.
    items.addAll(formPresenter.present(form, links::onNext, this::onButtonClick));
    // Busy is cleared before the form is published, so the header and rows are settled when
    // forms() subscribers run.
    setBusy(false);
    forms.onNext(form);
  }

  private void onError(Throwable error) {
    progressVisibility.set(false);
    // Before any form has loaded the state is set to true, as while busy; once a form exists it is
    // set to false, as after show.
    expanded.set(form == null);
    errors.onNext(error);
  }

  private void setBusy(boolean busy) {
    // Both values move together: true while loading or posting, false once a form is shown.
    progressVisibility.set(busy);
    expanded.set(busy);
  }
}
