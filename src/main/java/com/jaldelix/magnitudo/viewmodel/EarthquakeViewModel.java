package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.data.EarthquakeDetailsLoader;
import com.jaldelix.magnitudo.model.EarthquakeDetails;

import e.a.y.b.a;
import e.a.z.b;

public class EarthquakeViewModel extends ViewModel {

    private EarthquakeDetailsLoader repository = EarthquakeDetailsLoader.getInstance();
    private b disposables = new b();

    public EarthquakeViewModel() {
    }

    /**
     * Each call builds a new LiveData and adds one more entry to disposables. Observe the returned
     * instance, because later calls never update an earlier one.
     */
    public MutableLiveData<EarthquakeDetails> loadDetail(String locationId) {
        final MutableLiveData<EarthquakeDetails> data = new MutableLiveData<>();
        disposables.b(repository.loadDetails(locationId)
                .j(a.a())
                .m(data::setValue));
        return data;
    }

    public MutableLiveData<Terremoti> loadTerremoto(String locationId) {
        final MutableLiveData<Terremoti> data = new MutableLiveData<>();
        disposables.b(repository.loadEarthquake(locationId)
                .j(a.a())
                .m(data::setValue));
        return data;
    }

    /**
     * Entries added by the load methods are released only here, through disposables.d().
     */
    @Override
    protected void onCleared() {
        disposables.d();
        super.onCleared();
    }
}
