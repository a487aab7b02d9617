/*
 * Fields and constructor are package-private, so only this package builds and reads queries. A
 * null selection means every row, and a null order leaves the order to SQLite.
 */
package com.elrilin.routepersistence;

/**
 * A selection of stored trip groups: an SQL condition on the tripGroups table with its values,
 * and an order.
 */
public final class RouteQuery {
    final String selection;
    final String[] selectionArgs;
    final String orderBy;

    RouteQuery(String selection, String[] selectionArgs, String orderBy) {
        this.selection = selection;
        this.selectionArgs = selectionArgs;
        this.orderBy = orderBy;
    }
}
