/*
 * Rx function type that maps a Cursor's current row to a T.
 */
package com.ixtevik.android.tripplanner.database;

import android.database.Cursor;

import rx.functions.Func1;

public interface CursorMapper<T> extends Func1<Cursor, T> {
}
