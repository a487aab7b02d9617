/*
 * Wraps a Locatable with the rank that sortByScore orders by, plus four sub-scores that stay at -1
 * until their setters are called.
 */
package com.elrilin.geo;

import com.elrilin.geo.api.Locatable;
import com.elrilin.geo.api.RankedInfo;

public class Ranked<T extends Locatable> implements RankedInfo<T> {

    private T item;

    /**
     * Defaults to 0 and is not derived from the sub-scores here; callers set it with setRank
     * before sorting.
     */
    private int rank;

    private int typeScore = -1;

    private int nameScore = -1;

    private int addressScore = -1;

    private int cityScore = -1;

    public Ranked(T item) {
        this.item = item;
    }

    @Override
    public T getItem() {
        return item;
    }

    @Override
    public int getRank() {
        return rank;
    }

    public void setNameScore(int nameScore) {
        this.nameScore = nameScore;
    }

    public void setAddressScore(int addressScore) {
        this.addressScore = addressScore;
    }

    public void setTypeScore(int typeScore) {
        this.typeScore = typeScore;
    }

    public void setCityScore(int cityScore) {
        this.cityScore = cityScore;
    }

    public void setRank(int rank) {
        this.rank = rank;
    }

}
