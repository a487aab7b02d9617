/*
 * Static helpers that each assign one collaborator to a package-visible field of a
 * DeveloperOptionsFragment, with no checks, so each field stays null until its helper has run.
 * Parameter names often differ from the target fields, so go by the field being written.
 */
package com.ixtevik.android.tripplanner.settings;

import com.ixtevik.android.tripplanner.database.LocationsCacheEvictionScheduler;
import com.elrilin.android.tripkit.RegionService;
import elrilin.tripgo.settings.ApiKeySwitcher;
import elrilin.tripgo.settings.DeveloperPreferenceRepository;
import elrilin.tripkit.account.factory.AccountSession;

public final class DeveloperOptionsFragmentInjector {
    public static void injectTripKit(DeveloperOptionsFragment instance, RegionService tripKit) {
        instance.regionService = tripKit;
    }

    public static void injectSettings(DeveloperOptionsFragment instance, DeveloperPreferenceRepository settings) {
        instance.developerPreferenceRepository = settings;
    }

    public static void injectAccount(DeveloperOptionsFragment instance, AccountSession account) {
        // The AccountSession is stored in the field named refreshUserToken, and the ApiKeySwitcher
        // and LocationsCacheEvictionScheduler below land in similarly named fields.
        instance.refreshUserToken = account;
    }

    public static void injectOptions(DeveloperOptionsFragment instance, ApiKeySwitcher options) {
        instance.changeApiKeyOnServerChange = options;
    }

    public static void injectCallback(DeveloperOptionsFragment instance, LocationsCacheEvictionScheduler callback) {
        instance.evictLocationsCacheWhenServerChanges = callback;
    }
}
