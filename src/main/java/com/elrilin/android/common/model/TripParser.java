/*
 * Defines parsers that turn a raw response string into a Result. Result keeps the list it is given
 * by reference and makes no copy, so a caller that later changes that list changes the Result too.
 */
package com.elrilin.android.common.model;

import com.elrilin.android.common.agenda.AgendaNode;

import java.util.List;

/**
 * Turns a server response that plans a day into its track: the day's items in order.
 */
public interface TripParser {
    Result parse(String response);

    final class Result {
        private final List<AgendaNode> trackItems;

        public Result(List<AgendaNode> trackItems) {
            this.trackItems = trackItems;
        }

        public List<AgendaNode> getTrackItems() {
            return trackItems;
        }
    }
}
