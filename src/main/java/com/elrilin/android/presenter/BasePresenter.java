/*
 * Base for presenters that hold a context, a view and a model. Subclasses implement updateView and
 * read the three through the getters.
 */
package com.elrilin.android.presenter;

import android.content.Context;

/**
 * Shows a model in a view: bind both, then updateView() writes the model into the view.
 */
public abstract class BasePresenter<V, M> {
    private final Context context;
    private V view;
    private M model;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public V getView() {
        return view;
    }

    public M getModel() {
        return model;
    }

    /**
     * Both binders return this, so they can be chained. Neither checks for null, and binding again
     * replaces the object held before.
     */
    public BasePresenter<V, M> bindView(V view) {
        this.view = view;
        return this;
    }

    public BasePresenter<V, M> bindModel(M model) {
        this.model = model;
        return this;
    }

    public abstract void updateView();
}
