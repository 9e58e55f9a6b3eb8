/*
 * Exposes two Boolean LiveData fed from ServerClient: server availability, delivered 1500 ms late,
 * and the result of setSplashShown. Nothing flows until observeDelayedOnline or observeSplashShown
 * is called. Values are set on the main thread, and every subscription goes into one
 * CompositeDisposable disposed in onCleared.
 */
package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldelix.magnitudo.data.ServerClient;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

public class ConnectivityViewModel extends ViewModel {

    /**
     * Holds no value until the first delayed result arrives, so observers wait at least 1500 ms.
     */
    MutableLiveData<Boolean> delayedOnline = new MutableLiveData<>();

    MutableLiveData<Boolean> splashShown = new MutableLiveData<>();
    private CompositeDisposable disposables;

    public ConnectivityViewModel() {
        this.disposables = new CompositeDisposable();
    }

    /**
     * Fed by isServerAvailable, with 1500 ms passed to delay(). Each call adds another subscription.
     */
    public void observeDelayedOnline() {
        disposables.add(ServerClient.obtain().isServerAvailable()
                .delay(1500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        delayedOnline.setValue(value);
                    }
                }));
    }

    public void observeSplashShown() {
        disposables.add(ServerClient.obtain().setSplashShown()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        splashShown.setValue(value);
                    }
                }));
    }

    /**
     * Returns the mutable holder itself, so callers can also set values.
     */
    public MutableLiveData<Boolean> getSplashShown() {
        return splashShown;
    }

    public MutableLiveData<Boolean> getDelayedOnline() {
        return delayedOnline;
    }

    @Override
    protected void onCleared() {
        // A disposed CompositeDisposable disposes anything added afterwards at once, so observe
        // calls made after clearing deliver nothing.
        disposables.dispose();
        super.onCleared();
    }
}
