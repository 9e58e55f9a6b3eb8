/*
 * Logs Room lifecycle events under the tag DataBaseRepository; it is registered on the builder in
 * DataBaseRepository and invoked from the callback loops in DataBaseRepository_Impl.
 */
package com.example.repository.manager;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

final class DatabaseLogCallback extends RoomDatabase.Callback {

    @Override
   public  void onCreate(@NonNull SupportSQLiteDatabase db) {
        super.onCreate(db);
        Log.i("DataBaseRepository", "onCreate");
    }

    @Override
  public   void onDestructiveMigration(@NonNull SupportSQLiteDatabase db) {
        // Logs before calling super, whereas onCreate and onOpen log after it.
        Log.i("DataBaseRepository", "onDestructiveMigration");
        super.onDestructiveMigration(db);
    }

    @Override
   public  void onOpen(@NonNull SupportSQLiteDatabase db) {
        super.onOpen(db);
        Log.i("DataBaseRepository", "onOpen");
    }
}
