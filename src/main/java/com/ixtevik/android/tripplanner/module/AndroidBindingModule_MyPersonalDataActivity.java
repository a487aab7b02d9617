/*
 * Holds the subcomponent and factory interfaces that let Dagger's Android injection build an
 * injector for MyPersonalDataActivity; its private constructor prevents instantiation.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.personaldata.MyPersonalDataActivity;

import dagger.android.AndroidInjector;

public abstract class AndroidBindingModule_MyPersonalDataActivity {
  private AndroidBindingModule_MyPersonalDataActivity() {}

  public interface MyPersonalDataActivitySubcomponent extends AndroidInjector<MyPersonalDataActivity> {
    public interface Builder extends AndroidInjector.Factory<MyPersonalDataActivity> {}
  }
}
