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

    private ServerClient networkRepository;
    private CookieRepository summaryRepository;
    private CompositeDisposable disposables = new CompositeDisposable();

    public HomeViewModel() {
        networkRepository = ServerClient.obtain();
        summaryRepository = CookieRepository.getInstance();
    }

    /**
     * Like every loader here, this returns a fresh LiveData per call. setValue, unlike postValue,
     * has to run on the main thread.
     */
    public MutableLiveData<CookieConsent> loadSummary() {
        final MutableLiveData<CookieConsent> data = new MutableLiveData<>();
        disposables.add(summaryRepository.loadCookieConsent()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    public MutableLiveData<List<Terremoti>> loadEarthquakes() {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.add(summaryRepository.loadEarthquakes()
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    /**
     * Runs acceptCookies through subscribe() and keeps no handle, so onCleared never reaches this call.
     */
    public void refresh() {
        summaryRepository.acceptCookies().subscribe();
    }

    /**
     * Emits the String from getUsername, not a connectivity flag.
     */
    public MutableLiveData<String> loadConnectivity() {
        final MutableLiveData<String> data = new MutableLiveData<>();
        disposables.add(networkRepository.getUsername()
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
