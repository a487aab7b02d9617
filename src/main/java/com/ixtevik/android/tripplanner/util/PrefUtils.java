/*
 * Wraps the private "tripgo_preferences" SharedPreferences file behind typed get and set
 * overloads, chosen by the type of the default or the value. One instance is created on first use
 * and reused. Every write goes through applyEdits, which saves asynchronously on API 11 and later
 * and synchronously before that. String sets are stored natively from API 11 and as a single
 * string on older versions.
 */
package com.ixtevik.android.tripplanner.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elrilin.android.common.util.StringHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

@Deprecated
public class PrefUtils {
  public static final String PREFS_NAME = "tripgo_preferences";
  private static PrefUtils instance;
  private SharedPreferences preferences;

  private PrefUtils(Context context) {
    preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
  }

  public static PrefUtils getInstance(Context context) {
    // The Context of the first call picks the preferences file; contexts passed later are ignored.
    if (instance == null) instance = new PrefUtils(context);
    return instance;
  }

  private static void applyEdits(SharedPreferences.Editor editor) {
    if (VersionUtils.isAtLeastApi(11)) editor.apply();
    else editor.commit();
  }

  public void remove(String key) {
    applyEdits(preferences.edit().remove(key));
  }

  /**
   * Reading a key through an overload of a different type than it was stored with throws
   * ClassCastException, so each key must stick to one type.
   */
  public String get(String pref, String def) {
    return preferences.getString(pref, def);
  }

  public boolean get(String pref, boolean def) {
    return preferences.getBoolean(pref, def);
  }

  public int get(String pref, int def) {
    return preferences.getInt(pref, def);
  }

  public int getInt(String pref, int def) {
    return preferences.getInt(pref, def);
  }

  public long get(String pref, long def) {
    return preferences.getLong(pref, def);
  }

  public float get(String pref, float def) {
    return preferences.getFloat(pref, def);
  }

  /**
   * Returns null when the key is missing, and on older versions also when the stored string is
   * empty. Otherwise older versions return the comma-split parts, with duplicates collapsed.
   */
  public Set<String> get(String pref) {
    if (VersionUtils.isAtLeastApi(11)) return preferences.getStringSet(pref, null);
    else {
      // Older devices store sets as a comma-separated string
      String all = preferences.getString(pref, null);
      if (!TextUtils.isEmpty(all)) {
        String[] split = all.split(",");
        Set<String> set = new HashSet<String>(split.length);
        for (String s : split) set.add(s);
        return set;
      }
    }

    return null;
  }

  public void set(String pref, boolean val) {
    applyEdits(preferences.edit().putBoolean(pref, val));
  }

  public void set(String pref, int val) {
    applyEdits(preferences.edit().putInt(pref, val));
  }

  public void set(String pref, float val) {
    applyEdits(preferences.edit().putFloat(pref, val));
  }

  public void set(String pref, long val) {
    applyEdits(preferences.edit().putLong(pref, val));
  }

  public void set(String pref, String val) {
    applyEdits(preferences.edit().putString(pref, val));
  }

  public void set(String pref, Set<String> val) {
    if (VersionUtils.isAtLeastApi(11))
      applyEdits(preferences.edit().putStringSet(pref, val));
    else {
      // val must be non-null on this path because its size is read.
      ArrayList<String> list = new ArrayList<String>(val.size());
      list.addAll(val);
      String string = StringHelper.join(list);
      applyEdits(preferences.edit().putString(pref, string));
    }
  }
}
