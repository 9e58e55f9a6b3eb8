/*
 * Loads earthquake lists for a named source from EarthquakeSourceLoader, either in source order or
 * sorted by magnitude in either direction, and loads the user name from ServerClient. Most methods
 * return a new LiveData per call. refreshEarthquakes instead pushes into the one shared list that
 * getEarthquakes exposes, so its observers see every refresh. loadIfOnline checks server
 * availability first and loads only when it is true. Each subscription, nested ones included, goes
 * into one CompositeDisposable disposed in onCleared.
 */
package com.jaldelix.magnitudo.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.example.repository.model.Terremoti;
import com.jaldelix.magnitudo.data.EarthquakeSourceLoader;
import com.jaldelix.magnitudo.data.ServerClient;

import io.reactivex.functions.Consumer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

public class TerremotiViewModel extends ViewModel {

    private EarthquakeSourceLoader terremotiRepository;
    private ServerClient serverClient;
    private CompositeDisposable disposables;
    /**
     * Shared list written only by refreshEarthquakes; it has no value until the first refresh
     * completes.
     */
    private MutableLiveData<List<Terremoti>> earthquakes;

    public TerremotiViewModel() {
        this.disposables = new CompositeDisposable();
        this.terremotiRepository = EarthquakeSourceLoader.getInstance();
        this.serverClient = ServerClient.obtain();
        this.earthquakes = new MutableLiveData<>();
    }

    /**
     * Uses setValue, so it must run on the main thread.
     */
    private void setEarthquakes(List<Terremoti> earthquakes) throws Exception {
        this.earthquakes.setValue(earthquakes);
    }

    /**
     * A failed load gives an empty list, here and in the other loads.
     */
    public MutableLiveData<List<Terremoti>> loadEarthquakes(String source) {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.add(terremotiRepository.loadFromSource(source)
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(earthquakes -> data.setValue(earthquakes)));
        return data;
    }

    /**
     * Returns the shared holder itself, so callers observe it and call refreshEarthquakes to
     * update it.
     */
    public MutableLiveData<List<Terremoti>> getEarthquakes() {
        return earthquakes;
    }

    /**
     * The lambda parameter shadows the field, but setEarthquakes still writes to the field.
     */
    public void refreshEarthquakes(String source) {
        // Returns nothing: the result, or an empty list on failure, replaces the shared value on
        // the main thread.
        disposables.add(terremotiRepository.loadFromSource(source)
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(earthquakes -> setEarthquakes(earthquakes)));
    }

    /**
     * Same flow as loadEarthquakes, but the list comes from the loader's
     * loadSortedByMagnitudeDesc.
     */
    public MutableLiveData<List<Terremoti>> loadSortedByMagnitudeDesc(String source) {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.add(terremotiRepository.loadSortedByMagnitudeDesc(source)
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(earthquakes -> data.setValue(earthquakes)));
        return data;
    }

    /**
     * Mirror of the method above, using loadSortedByMagnitudeAsc.
     */
    public MutableLiveData<List<Terremoti>> loadSortedByMagnitudeAsc(String source) {
        final MutableLiveData<List<Terremoti>> data = new MutableLiveData<>();
        disposables.add(terremotiRepository.loadSortedByMagnitudeAsc(source)
                .onErrorReturnItem(new ArrayList<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(earthquakes -> data.setValue(earthquakes)));
        return data;
    }

    public MutableLiveData<List<Terremoti>> loadIfOnline(String source) {
        final MutableLiveData<List<Terremoti>> result = new MutableLiveData<>();
        // When the check yields false, nothing is set and the returned LiveData stays without a
        // value.
        disposables.add(serverClient.isServerAvailable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean online) throws Exception {
                        if (online) {
                            // The inner load joins the same composite, so onCleared also stops a
                            // load begun after the check. Each true emission starts another load
                            // into the same result.
                            disposables.add(terremotiRepository.loadFromSource(source)
                                    .onErrorReturnItem(new ArrayList<>())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(earthquakes -> result.setValue(earthquakes)));
                        }
                    }
                }));
        return result;
    }

    /**
     * Same source as HomeViewModel.loadUserName: the String from getUsername.
     */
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
