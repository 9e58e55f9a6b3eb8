package com.example.repository.manager;

import android.content.Context;
import android.content.SharedPreferences;

import network.client.core.AnalyticsManager;

import io.reactivex.Completable;
import io.reactivex.CompletableEmitter;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

/**
 * The class responsible for storing the first startup of the application.
 */
public class FirstRunStore {
	/**
	 * Built when the class is first used, so the AnalyticsManager context must already be
	 * available then.
	 */
	private static final FirstRunStore instance = new FirstRunStore();
	private SharedPreferences preferences = null; // Shared preferences storage.
	private Context context = null;		// Context of the application.

	private FirstRunStore() {
		// Get shared preferences storage.
		context = AnalyticsManager.getInstance().getContext();
		preferences = context.getSharedPreferences("localPreferences", Context.MODE_PRIVATE);
	}

	public static FirstRunStore getInstance() {
		return instance;
	}

	/**
	 * Reads the isFirstRun field from shared preferences, defaulting to true when it is missing.
	 * @return True if this is first run, false otherwise.
	 */
	public Single<Boolean> readFirstRun() {
		if (preferences == null) return Single.just(Boolean.FALSE);
		// Deferred: the preference is read on subscription, defaulting to true when the key has
		// never been written.
		return Single.create(new SingleOnSubscribe<Boolean>() {
			@Override
			public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
				emitter.onSuccess(
						preferences.getBoolean("isFirstRun", true));
			}
		});
	}

	/**
	 * Sets the isFirstRun field in shared preferences to false.
	 */
	public Completable markFirstRunComplete() {
		if (preferences == null) return Completable.complete();
		// commit writes synchronously on the subscribing thread before completion is signalled, so
		// subscribe off the main thread.
		return Completable.create(new CompletableOnSubscribe() {
			@Override
			public void subscribe(CompletableEmitter emitter) throws Exception {
				// Saves firstRun as completed in the preferences and commits the transaction.
				preferences.edit()
						.putBoolean("isFirstRun", false)
						.commit();
				emitter.onComplete();
			}
		});
	}
}
