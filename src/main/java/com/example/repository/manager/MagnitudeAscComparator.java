/*
 * Orders Terremoti by rising magnitude: 2.5 against 4.0 compares negative, so 2.5 sorts first.
 */
package com.example.repository.manager;

import com.example.repository.model.Terremoti;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class MagnitudeAscComparator<T> implements Comparator<T> {

    public int compare(T a, T b) {
        return ComparisonsKt.compareValues(((Terremoti) a).getMagnitude(), ((Terremoti) b).getMagnitude());
    }

}
