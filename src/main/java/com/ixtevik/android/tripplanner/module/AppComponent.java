package com.ixtevik.android.tripplanner.module;

import android.content.Context;
import android.content.res.Resources;

import com.ixtevik.android.tripplanner.BaseApp;
import com.ixtevik.android.tripplanner.UploadUserInfoJobCreator;
import com.ixtevik.android.tripplanner.favorites.data.FavoriteMapper;
import com.elrilin.android.tripkit.RegionService;

import dagger.android.AndroidInjector;
import okhttp3.OkHttpClient;

import elrilin.calendarselector.CalendarPreferencesModule;
import elrilin.tripgo.agenda.JsonSerializable;
import elrilin.tripgo.data.locations.TripGoDatabase2;
import elrilin.tripgo.errors.ErrorListener;
import elrilin.tripgo.trips.TripGroupRepository;

/**
 * Root Dagger component for the app. Through AndroidInjector<BaseApp> it also injects the BaseApp
 * instance.
 */
public interface AppComponent
		extends androidx.databinding.DataBindingComponent, com.elrilin.android.tripkit.booking.ui.BookingComponent, AndroidInjector<BaseApp> {

	/**
	 * Factory for this component. AndroidInjector.Factory creates the component bound to the
	 * BaseApp instance it is given.
	 */
	interface Builder extends AndroidInjector.Factory<BaseApp> {
	}

	/**
	 * Provision methods expose graph bindings to code that holds this component. Each method must
	 * match exactly one binding in the graph, or the component fails to compile.
	 */
	Context context();

	RegionService regionService();

	com.squareup.picasso.Picasso picasso();

	OkHttpClient okHttpClient();

	UploadUserInfoJobCreator uploadUserInfoJobCreator();

	ErrorListener errorListener();

	/**
	 * Redeclares the inherited AndroidInjector inject for BaseApp. Both signatures name the same
	 * method.
	 */
	void inject(BaseApp application);

	//endregion
}
