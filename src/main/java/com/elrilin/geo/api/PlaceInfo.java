/*
 * For ranking, only the History category counts: such places get the top type score.
 */
package com.elrilin.geo.api;

/**
 * A place result, such as one the user chose before.
 */
public interface PlaceInfo extends Locatable {
    String getIdentifier();

    Category getCategory();

    boolean isActive();

    enum Category {
        History
    }
}
