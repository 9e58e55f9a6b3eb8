/*
 * Loads one earthquake by code through EarthquakeDetailsLoader, either as details or as a
 * Terremoti record. Each call returns a new LiveData that is set on the main thread when the load
 * emits. Its subscription is held in a CompositeDisposable until onCleared.
 */
package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.data.EarthquakeDetailsLoader;
import com.jaldelix.magnitudo.model.EarthquakeDetails;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class EarthquakeViewModel extends ViewModel {

    private EarthquakeDetailsLoader detailsLoader = EarthquakeDetailsLoader.getInstance();
    private CompositeDisposable disposables = new CompositeDisposable();

    public EarthquakeViewModel() {
    }

    /**
     * Two calls with the same code start two loads and return two separate LiveData; nothing is
     * shared or cached here.
     */
    public MutableLiveData<EarthquakeDetails> loadDetail(String code) {
        final MutableLiveData<EarthquakeDetails> data = new MutableLiveData<>();
        disposables.add(detailsLoader.loadDetails(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    public MutableLiveData<Terremoti> loadTerremoto(String code) {
        final MutableLiveData<Terremoti> data = new MutableLiveData<>();
        disposables.add(detailsLoader.loadEarthquake(code)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(data::setValue));
        return data;
    }

    /**
     * Entries added by the load methods are released only here, through disposables.dispose().
     */
    @Override
    protected void onCleared() {
        disposables.dispose();
        super.onCleared();
    }
}
