/*
 * Pairs a table definition with the content URI that serves it; the URI is built once, in the
 * constructor.
 */
package com.ixtevik.android.tripplanner.provider;

import android.net.Uri;

import elrilin.sqlite.TableDef;

/**
 * A table of the app's database as one of its content providers serves it.
 */
public final class TableUri {
    private final TableDef table;
    private final Uri contentUri;

    TableUri(String authority, TableDef table) {
        this.table = table;
        this.contentUri = Uri.parse("content://" + authority + "/" + table.getTableName());
    }

    public TableDef getTable() {
        return table;
    }

    public Uri getContentUri() {
        return contentUri;
    }
}
