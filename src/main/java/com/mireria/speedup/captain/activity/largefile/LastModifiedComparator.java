/*
 * Casts both items to File and compares right's last-modified time with left's, reversing natural
 * order, so a file with time 200 sorts before one with 100.
 */
package com.mireria.speedup.captain.activity.largefile;

import kotlin.comparisons.ComparisonsKt;

import java.io.File;
import java.util.Comparator;

// Orders files newest first.
public final class LastModifiedComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T left, T right) {
        return ComparisonsKt.compareValues(Long.valueOf(((File) right).lastModified()), Long.valueOf(((File) left).lastModified()));
    }
}
