/*
 * Orders CleanInfo entries by their type string using compareValues, which puts null types first;
 * any other element type fails the cast.
 */
package com.mireria.speedup.captain.activity.junk;

import com.mireria.speedup.captain.model.CleanInfo;

import java.util.Comparator;

public final class TypeComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T a, T b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((CleanInfo) a).getType(), ((CleanInfo) b).getType());
    }
}
