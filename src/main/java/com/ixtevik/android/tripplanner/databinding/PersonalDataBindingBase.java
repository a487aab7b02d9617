/*
 * Base type for the personal data screen binding. It holds the toolbar and privacy notice views,
 * which the subclass finds by id and passes in, and the PersonalDataViewModel that the subclass's
 * setPersonalData stores and binds.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.ixtevik.android.tripplanner.personaldata.PersonalDataViewModel;

public abstract class PersonalDataBindingBase extends ViewDataBinding {
    @NonNull
    public final TextView privacyNotice;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Set by setPersonalData in the subclass, and read there both during binding and when a tap
     * arrives.
     */
    protected PersonalDataViewModel personalData;

    protected PersonalDataBindingBase(Object bindingComponent, View root, int localFieldCount, TextView privacyNotice, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.privacyNotice = privacyNotice;
        this.toolbar = toolbar;
    }

    public abstract void setPersonalData(@Nullable PersonalDataViewModel PersonalData);
}
