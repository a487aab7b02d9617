/*
 * Defines the shared shape of the agenda screen's binding: six view references fixed at
 * construction, two bindable variables kept in protected fields with public getters, and abstract
 * setters that a concrete subclass implements. The static inflate methods build an instance from
 * R.layout.agenda2 and cast the result, so that layout must yield an AgendaBinding subclass.
 */
package com.ixtevik.android.tripplanner.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.ixtevik.android.tripplanner.R;
import com.ixtevik.android.tripplanner.agenda2.AgendaViewModel2;

public abstract class AgendaBinding extends ViewDataBinding {
  /**
   * Set through setAgendaViewModel, whose implementation also marks the value dirty and asks for a
   * rebind.
   */
  protected AgendaViewModel2 agendaViewModel;

  protected me.tatarka.bindingcollectionadapter2.ItemBinding groupConfig;

  public final RecyclerView recyclerView;

  public final LinearLayout listLayout;

  public final FrameLayout mapLayout;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final FrameLayout weekPickerLayout;

  /**
   * The subclass picks these views out of its mapped binding array; _localFieldCount is the number
   * of observable slots the base class tracks.
   */
  protected AgendaBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, LinearLayout listLayout, FrameLayout mapLayout,
      SwipeRefreshLayout refreshLayout, Toolbar toolbar, FrameLayout weekPickerLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.listLayout = listLayout;
    this.mapLayout = mapLayout;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.weekPickerLayout = weekPickerLayout;
  }

  public AgendaViewModel2 getAgendaViewModel() {
    return agendaViewModel;
  }

  public me.tatarka.bindingcollectionadapter2.ItemBinding getGroupConfig() {
    return groupConfig;
  }

  public abstract void setAgendaViewModel(AgendaViewModel2 agendaViewModel);

  public abstract void setGroupConfig(me.tatarka.bindingcollectionadapter2.ItemBinding groupConfig);

  /**
   * Uses the default binding component registered with DataBindingUtil.
   */
  public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates agenda2 under root, attaching it only when attachToRoot is true, and casts the
   * binding returned for that layout.
   */
  @Deprecated
  public static AgendaBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    return (AgendaBinding)inflateInternal(inflater, R.layout.agenda2, root, attachToRoot, bindingComponent);
  }
}
