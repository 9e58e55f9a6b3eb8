package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's OnFailureListener (the Play Store's services, which can't run here):
 * told a Task's exception when it fails.
 */
public interface OnFailureListener {

    void onFailure(Exception e);
}
