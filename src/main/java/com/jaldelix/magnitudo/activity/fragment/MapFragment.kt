/*
 * Shows earthquakes on a Google map inside a fragment. onCreate gets a HomeViewModel from the
 * fragment's own store, and onActivityCreated may ask for a review and then calls setupMap.
 * setupMap waits for the map, registers for location updates and centres the camera on stored
 * coordinates. Only after that does it observe the earthquake list. Each list is replayed one item
 * every 45 ms, drawing rings and a marker for each quake; a marker tap opens AnalyticActivity. The
 * streams and the location listener are released in onDestroyView and onDetach.
 */
package com.jaldelix.magnitudo.activity.fragment

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.example.repository.model.Terremoti
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.jaldelix.magnitudo.App
import com.jaldelix.magnitudo.R
import com.jaldelix.magnitudo.ViewIds
import com.jaldelix.magnitudo.activity.AnalyticActivity
import com.jaldelix.magnitudo.manager.LocationTracker
import com.jaldelix.magnitudo.manager.OnLocationFoundListener
import com.jaldelix.magnitudo.manager.ReviewPrompter
import com.jaldelix.magnitudo.viewmodel.HomeViewModel
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class MapFragment : UserFragment(), OnLocationFoundListener {

    /**
     * Holds every replay stream started by streamEarthquakes; it is cleared rather than disposed,
     * so it can take the next view's streams.
     */
    private val disposables: CompositeDisposable = CompositeDisposable()
    private var markers: HashMap<Any, Any>? = null
    private var viewModel: HomeViewModel? = null
    /**
     * Null until onMapReady runs; moveCamera and the replay stream dereference it with !!, so they
     * must only run after the map is ready.
     */
    private var googleMap: GoogleMap? = null

    /**
     * Does nothing while the fragment is not added or not visible. The bottom padding shifts the
     * visual centre above the bottom strip, and the camera is always set to zoom 5, facing north,
     * with no tilt.
     */
    private fun moveCamera(latitude: Double, longitude: Double) {
        val bottomPadding = resources.getDimension(R.dimen.map_bottom).toInt()

        if (isAdded && isVisible) {
            googleMap!!.setPadding(0, 0, 0, bottomPadding)

            val zoom = 5f
            val builder = CameraPosition.Builder()
            builder.target(LatLng(latitude, longitude))
            builder.zoom(zoom)
            builder.bearing(0f)
            builder.tilt(0f)
            val cameraPosition = builder.build()
            googleMap!!.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
        }
    }

    /**
     * Picks a fill colour by magnitude band: up to 2.5 is blue, up to 4.5 is yellow, up to 5.9 is
     * orange, and above that is red. All four use alpha 32 of 255, so overlapping rings darken
     * towards the centre.
     */
    private fun drawCircles(terremoti: Terremoti) {
        var i = terremoti.magnitude
        var fillColor = 0

        if (terremoti.magnitude <= 2.5) {
            fillColor = Color.argb(32, 0, 0, 255)
        } else if (terremoti.magnitude > 2.5 && terremoti.magnitude <= 4.5) {
            fillColor = Color.argb(32, 255, 255, 0)
        } else if (terremoti.magnitude > 4.5 && terremoti.magnitude <= 5.9) {
            fillColor = Color.argb(32, 255, 128, 0)
        } else if (terremoti.magnitude > 5.9) {
            fillColor = Color.argb(32, 255, 0, 0)
        }

        // Draws one ring per half-unit step down to 2. For example, magnitude 3.2 draws radii for
        // 3.2, 2.7 and 2.2, which is three rings, while any magnitude below 2 draws none.
        while (i >= 2) {
            val circleTerremoto = CircleOptions()
            circleTerremoto.center(LatLng(terremoti.latitude, terremoti.longitude))
            circleTerremoto.radius(magnitudeToRadius(i))
            circleTerremoto.fillColor(fillColor)
            circleTerremoto.strokeColor(Color.TRANSPARENT)
            circleTerremoto.strokeWidth(5f)
            googleMap!!.addCircle(circleTerremoto)
            i -= 0.5
        }
    }

    /**
     * A linear scale: magnitude 3.0 gives 66081, which CircleOptions reads as metres.
     */
    private fun magnitudeToRadius(magnitude: Double): Double {
        return magnitude * 22027
    }

    private fun setupMap() {
        // Stops if the fragment is not attached to an activity.
        val activity = activity ?: return
        val mapFragment = childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(object : OnMapReadyCallback {
            override fun onMapReady(googleMap: GoogleMap) {
                LocationTracker.getInstance().setListener(this@MapFragment)
                this@MapFragment.googleMap = googleMap

                this@MapFragment.googleMap?.setMapType(GoogleMap.MAP_TYPE_NORMAL)

                val actualLongitude = App.getFloatPreference("longitude")
                val actualLatitude = App.getFloatPreference("latitude")

                // If the stored coordinates are out of range, the method returns before the camera
                // moves and before the earthquake list is observed, so no quakes are drawn.
                if (actualLatitude < -90 || actualLatitude > 90 || actualLongitude < -180 || actualLongitude > 180) {
                    return
                }

                moveCamera(actualLatitude.toDouble(), actualLongitude.toDouble())

                // Observed with the view as lifecycle owner, so this observer goes away with the view.
                viewModel?.loadEarthquakes()?.observe(viewLifecycleOwner, object : Observer<List<Terremoti>> {
                    override fun onChanged(terremotis: List<Terremoti>) {
                        this@MapFragment.streamEarthquakes(terremotis)
                    }
                })
            }
        } )
    }

    /**
     * The interval emits 0, 1, 2, ... every 45 ms, and each number is used as a list index.
     * take(list.size) ends the stream after the last index, so the index never runs past the list.
     * The observeOn step makes the map calls in subscribe run on the main thread.
     */
    private fun streamEarthquakes(list: List<Terremoti>) {
        disposables.add(Observable.interval(45, TimeUnit.MILLISECONDS)
            .map { list[it.toInt()] }
            .take(list.size.toLong())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { terremoto ->
                if (terremoto.magnitude != 0.0) {
                    // Entries with magnitude exactly 0.0 get neither rings nor a marker.
                    drawCircles(terremoto)

                    // add marker
                    val marker: Marker = googleMap!!.addMarker(MarkerOptions()
                        .position(LatLng(terremoto.latitude, terremoto.longitude))
                        .title(terremoto.code))
                    // The tag keeps the whole record, but the click handler below only reads the
                    // title, which is the earthquake code.
                    marker.setTag(terremoto)
                    // This listener is replaced for every marker, but each replacement behaves the
                    // same. It skips the "You are here" marker and passes the code as the
                    // "terremoto" extra. Returning false keeps the map's default click handling.
                    googleMap!!.setOnMarkerClickListener(object : GoogleMap.OnMarkerClickListener {
                        override fun onMarkerClick(marker: Marker): Boolean {
                            if (!marker.getTitle().equals("You are here", ignoreCase = true)) {
                                val intent = Intent(requireContext(), AnalyticActivity::class.java)
                                intent.putExtra("terremoto", marker.getTitle())
                                startActivity(intent)
                            }
                            return false
                        }
                    })
                }
            })
    }

    /**
     * Acts only once the map is ready. It reads the stored latitude and longitude preferences
     * rather than taking a location argument.
     */
    override fun onLocationFound() {
        googleMap?.let {
            moveCamera(App.getFloatPreference("latitude").toDouble(), App.getFloatPreference("longitude").toDouble())
            return
        }
    }

    override fun clearViewCache() {
        markers?.clear()
    }

    override fun updateUserName(name: String) {
        // view is null before onCreateView and after onDestroyView; in those cases nothing
        // happens.
        view?.findViewById<TextView?>(ViewIds.name)?.text = getString(R.string.toolbar_welcome, " $name")
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        activity?.let { ReviewPrompter.Companion.getInstance().maybeRequestReview(it) }
        setupMap()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The anonymous owner returns this fragment's own viewModelStore, so the view model is
        // scoped to this fragment and not shared with the activity.
        viewModel = ViewModelProvider(object : ViewModelStoreOwner {
            override fun getViewModelStore(): ViewModelStore {
                return this@MapFragment.viewModelStore
            }
        }).get(HomeViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val vw = inflater.inflate(R.layout.fragment_maps, container, false)
        // The observer looks the name view up in the just-inflated layout and formats the name
        // into the welcome string. A null name is formatted as " null".
        viewModel?.loadUserName()?.observe(viewLifecycleOwner, object : Observer<String?> {
            override fun onChanged(it: String?) {
                val text: TextView? = vw.findViewById(ViewIds.name)
                text?.text = getString(R.string.toolbar_welcome, " $it")
            }
        })
        return vw
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops the streams drawing on this view's map; the next view starts its own.
        disposables.clear()
        // Clears the markers map when one has been set.
        clearViewCache()
    }

    override fun onDetach() {
        // Unregisters from the tracker so it stops calling onLocationFound on a detached fragment.
        LocationTracker.getInstance().setListener(null)
        super.onDetach()
    }
}
