/*
 * A named point with a code, usable wherever a Locatable is.
 */
package com.elrilin.geo.api;

public interface StationInfo extends Locatable {
    String getCode();
}
