package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.jaldelix.magnitudo.data.ServerClient;

import e.a.b0.c_2;
import e.a.y.b.a;
import e.a.z.b;

import java.util.concurrent.TimeUnit;

public class ConnectivityViewModel extends ViewModel {

    /**
     * Both fields are package-visible and handed out as MutableLiveData, so callers can write them
     * too.
     */
    MutableLiveData<Boolean> delayedOnline = new MutableLiveData<>();

    MutableLiveData<Boolean> online = new MutableLiveData<>();
    private b disposables;

    public ConnectivityViewModel() {
        this.disposables = new b();
    }

    /**
     * Fed by isServerAvailable, with 1500 ms passed to c(). Each call adds another subscription.
     */
    public void observeDelayedOnline() {
        disposables.b(ServerClient.obtain().isServerAvailable()
                .c(1500, TimeUnit.MILLISECONDS)
                .j(a.a())
                .m(new c_2<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        delayedOnline.setValue(value);
                    }
                }));
    }

    /**
     * Reads setSplashShown, not isServerAvailable, even though the field is named online.
     */
    public void observeOnline() {
        disposables.b(ServerClient.obtain().setSplashShown()
                .j(a.a())
                .m(new c_2<Boolean>() {
                    @Override
                    public void accept(Boolean value) throws Exception {
                        online.setValue(value);
                    }
                }));
    }

    public MutableLiveData<Boolean> getOnline() {
        return online;
    }

    public MutableLiveData<Boolean> getDelayedOnline() {
        return delayedOnline;
    }

    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }
}
