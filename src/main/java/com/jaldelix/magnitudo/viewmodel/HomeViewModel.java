/*
 * Supplies cookie consent and an earthquake list from CookieRepository, and the user name from
 * ServerClient. Each load method starts its stream at once and returns a new LiveData set on the
 * main thread. Those subscriptions share one CompositeDisposable disposed in onCleared, and
 * acceptCookies is the one call left outside it.
 */
package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.data.CookieRepository;
import com.jaldelix.magnitudo.data.ServerClient;
import com.jaldelix.magnitudo.model.CookieConsent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class HomeViewModel extends ViewModel {

    private ServerClient serverClient;
    private CookieRepository cookieRepository;
    private CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Both dependencies are fetched once, at construction, and reused by every call.
     */
    public HomeViewModel() {
        serverClient = ServerClient.obtain();
        cookieRepository = CookieRepository.getInstance();
    }

    public MutableLiveData<CookieConsent> loadCookieConsent() {
        final MutableLiveData<CookieConsent> data = new MutableLiveData<>();
        disposables.add(cookieRepository.loadCookieConsent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    public MutableLiveData<List<Terremoti>> loadEarthquakes() {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.add(cookieRepository.loadEarthquakes()
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    /**
     * Runs acceptCookies through subscribe() and keeps no handle, so onCleared never reaches this call.
     */
    public void acceptCookies() {
        cookieRepository.acceptCookies().subscribe();
    }

    public MutableLiveData<String> loadUserName() {
        final MutableLiveData<String> data = new MutableLiveData<>();
        disposables.add(serverClient.getUsername()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }

}
