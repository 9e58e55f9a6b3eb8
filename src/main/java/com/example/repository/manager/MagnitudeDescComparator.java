/*
 * Swaps the arguments of the ascending comparison, so 4.0 against 2.5 compares negative and 4.0
 * sorts first.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MagnitudeDescComparator<T>  implements Comparator<T> {
    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Terremoti) b).getMagnitude(), ((Terremoti) a).getMagnitude());
    }
}
