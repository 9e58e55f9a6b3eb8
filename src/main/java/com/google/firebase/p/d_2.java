/*
 * Declares a nested four-value enum and one method that maps a non-null tag to one of its values.
 */
package com.google.firebase.p;

import androidx.annotation.NonNull;

public interface d_2 {
    enum a {
        NONE,
        SDK,
        GLOBAL,
        COMBINED
    }

    @NonNull
    a a(@NonNull String tag);
}
