/*
 * Subclasses implement recycle to reset a target's state before it is reused.
 */
package com.elrilin.android.common.util;

/**
 * Base of the recyclers that clear an object before it is used again.
 */
public abstract class ObjectRecycler<T> {
    protected abstract void recycle(T target);
}
