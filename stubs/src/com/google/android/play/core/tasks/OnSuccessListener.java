package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's OnSuccessListener (the Play Store's services, which can't run here):
 * told a Task's result when it succeeds.
 */
public interface OnSuccessListener<ResultT> {

    void onSuccess(ResultT result);
}
