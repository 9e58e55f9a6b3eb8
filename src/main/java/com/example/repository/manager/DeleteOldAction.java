/*
 * Action that runs the DAO's 100-day cleanup; one stateless shared instance looks up the database
 * on every run.
 */
package com.example.repository.manager;

import io.reactivex.functions.Action;

final class DeleteOldAction implements Action {
    public static final DeleteOldAction instance;


    @Override
   public final void run() {
        DataBaseRepository.Companion.getDatabase().getEarthquakeDao().deleteOldEarthquakes();
    }

    static  {
        instance = new DeleteOldAction();
    }
}
