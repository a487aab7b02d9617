/*
 * Abstract binding base for a seek bar row. It keeps the title, subtitle, detail, progress,
 * progress listener and thumb variables as protected fields and declares one setter per variable.
 * SeekBarBindingImpl implements each setter by storing the value, marking a dirty bit and
 * requesting a rebind.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.SeekBarBindingAdapter;

public abstract class SeekBarBaseBinding extends ViewDataBinding {
  protected String mTitle;

  protected String mDetail;

  protected String mSubtitle;

  /**
   * A primitive int, so it is 0 until setProgress is called.
   */
  protected int mProgress;

  protected SeekBarBindingAdapter.OnProgressChanged mProgressListener;

  protected Drawable mThumb;

  @NonNull
  public final SeekBar seekBar;

  protected SeekBarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SeekBar seekBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.seekBar = seekBar;
  }

  public abstract void setThumb(@Nullable Drawable thumb);

  public abstract void setProgressListener(@Nullable SeekBarBindingAdapter.OnProgressChanged progressListener);

  public abstract void setTitle(@Nullable String title);

  public abstract void setDetail(@Nullable String detail);

  public abstract void setProgress(int progress);

  public abstract void setSubtitle(@Nullable String subtitle);
}
