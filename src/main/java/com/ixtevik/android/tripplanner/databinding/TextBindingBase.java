/*
 * Base type holding the text value that TextBinding's setText stores and its executeBindings
 * reads.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextBindingBase extends ViewDataBinding {
	protected String text;
	
	protected TextBindingBase(Object component, View view, int index) {
		super(component, view, index);
	}
}
