/*
 * Recycling a StringBuilder empties it by setting its length to zero, which keeps its buffer for
 * reuse.
 */
package com.elrilin.android.common.util;

public class StringBuilderRecycler extends ObjectRecycler<StringBuilder> {

    @Override
    protected void recycle(final StringBuilder target) {
        reset(target);
    }

    protected void reset(final StringBuilder target) {
        target.setLength(0);
    }
}
