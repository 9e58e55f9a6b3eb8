/*
 * An interface with a single method, a(), that returns a String.
 */
package com.google.firebase.s;

public interface i_2 {
    String a();
}
