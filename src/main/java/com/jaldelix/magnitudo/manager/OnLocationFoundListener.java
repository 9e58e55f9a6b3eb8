/*
 * Callback with no arguments that LocationTracker fires after it saves a valid fix.
 */
package com.jaldelix.magnitudo.manager;

public interface OnLocationFoundListener {
    void onLocationFound();
}
