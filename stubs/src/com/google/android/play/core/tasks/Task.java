package com.google.android.play.core.tasks;

/**
 * Stand-in for Play Core's Task (the Play Store's services, which can't run here): the stand-in
 * services answer at once, so a Task is complete and successful from the start and each listener
 * runs as soon as it is added. A failure listener is never run, since no Task here fails.
 */
public class Task<ResultT> {

    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }

    public Task<ResultT> addOnCompleteListener(OnCompleteListener<ResultT> listener) {
        listener.onComplete(this);
        return this;
    }

    public boolean isSuccessful() {
        return true;
    }

    public ResultT getResult() {
        return result;
    }
}
