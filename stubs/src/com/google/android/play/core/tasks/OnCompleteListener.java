package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's OnCompleteListener (the Play Store's services, which can't run here):
 * told a Task once it has completed.
 */
public interface OnCompleteListener<ResultT> {

    void onComplete(Task<ResultT> task);
}
