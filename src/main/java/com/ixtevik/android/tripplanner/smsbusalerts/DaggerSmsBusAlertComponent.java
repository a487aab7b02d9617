/*
 * Wires an SmsBusAlertActivity to its view model. Callers get a Builder, pass an AppComponent
 * through module(), then call build(). Each inject call creates a fresh SmsBusAlertViewModel from
 * the AppComponent's resources and hands it to SmsBusAlertInjector, which stores it in the
 * activity.
 */
package com.ixtevik.android.tripplanner.smsbusalerts;

import dagger.internal.Preconditions;

import com.ixtevik.android.tripplanner.module.AppComponent;

public final class DaggerSmsBusAlertComponent implements SmsBusAlertComponent {
    private final AppComponent appComponent;

    private DaggerSmsBusAlertComponent(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public static Builder builder() {
        return new Builder();
    }

    private SmsBusAlertViewModel getSmsBusAlertViewModel() {
        // A new view model is made on every call; a null from resources() throws
        // NullPointerException here instead of reaching the constructor.
        return new SmsBusAlertViewModel(Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method"));
    }

    @Override
    public void inject(SmsBusAlertActivity activity) {
        injectSmsBusAlertActivity(activity);
    }

    private SmsBusAlertActivity injectSmsBusAlertActivity(SmsBusAlertActivity activity) {
        SmsBusAlertInjector.injectPresenter(activity, getSmsBusAlertViewModel());
        return activity;
    }

    public static final class Builder {
        private AppComponent appComponent;

        private Builder() {}

        public Builder module(AppComponent module) {
            appComponent = Preconditions.checkNotNull(module);
            return this;
        }

        public SmsBusAlertComponent build() {
            // Rejects a builder whose module() was never called, so the component never holds a
            // null AppComponent.
            Preconditions.checkBuilderRequirement(appComponent, AppComponent.class);
            return new DaggerSmsBusAlertComponent(appComponent);
        }
    }
}
