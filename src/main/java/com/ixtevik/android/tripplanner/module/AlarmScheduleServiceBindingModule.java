/*
 * Declares the subcomponent type that Dagger's Android injection uses to inject
 * AlarmScheduleService, plus the factory interface that builds it.
 */
package com.ixtevik.android.tripplanner.module;

import com.ixtevik.android.tripplanner.service.AlarmScheduleService;

import dagger.android.AndroidInjector;

public abstract class AlarmScheduleServiceBindingModule {
  public interface AlarmScheduleServiceSubcomponent extends AndroidInjector<AlarmScheduleService> {
    public interface Builder extends AndroidInjector.Factory<AlarmScheduleService> {}
  }
}
