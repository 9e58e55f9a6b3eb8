package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.data.CookieRepository;
import com.jaldelix.magnitudo.data.ServerClient;
import com.jaldelix.magnitudo.model.CookieConsent;

import e.a.y.b.a;
import e.a.z.b;

import java.util.List;

public class HomeViewModel extends ViewModel {

    private ServerClient networkRepository;
    private CookieRepository summaryRepository;
    private b disposables = new b();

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
        disposables.b(summaryRepository.loadCookieConsent()
                .j(a.a())
                .m(data::setValue));
        return data;
    }

    public MutableLiveData<List<Terremoti>> loadEarthquakes() {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.b(summaryRepository.loadEarthquakes()
                .j(a.a())
                .m(data::setValue));
        return data;
    }

    /**
     * Runs acceptCookies through h() and keeps no handle, so onCleared never reaches this call.
     */
    public void refresh() {
        summaryRepository.acceptCookies().h();
    }

    /**
     * Emits the String from getUsername, not a connectivity flag.
     */
    public MutableLiveData<String> loadConnectivity() {
        final MutableLiveData<String> data = new MutableLiveData<>();
        disposables.b(networkRepository.getUsername()
                .j(a.a())
                .m(data::setValue));
        return data;
    }

    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }

}
