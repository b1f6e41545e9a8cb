/*
 * Stand-in for the Android platform's hidden com.android.internal.util.Predicate: Fresco 0.9.0
 * calls it, and the SDK 35 host no longer holds it.
 */
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
