/*
 * Lets the user pick a point on a Google map and passes it on to AddressInputActivity. The camera
 * starts at the coordinates saved in preferences or at a fixed default. The user can then move it
 * with a place search (PlaceAutoCompleteActivity, request code 1) or with the current-location
 * button, which checks location permission, reads the last known fix and may post it to the
 * server. moveCamera is the shared path that animates the camera and sets locationApplied, while
 * cameraAnimating blocks confirming during an animation. Confirming saves the camera target to
 * preferences and opens AddressInputActivity, prefilling the searched place's name and address
 * when the target is within 1 km of it.
 */
package lanbetix.salon.clientapp.presentation.tabs.home.services

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.widget.Toast
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import salon.api.ApiHelper
import app.binding.MapPickerActivityBinding
import com.androidnetworking.error.ANError
import com.google.android.gms.location.LocationListener
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapsInitializer
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.firebase.crashlytics.FirebaseCrashlytics
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.models.Booking
import lanbetix.salon.clientapp.presentation.BaseActivity
import io.realm.Realm
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONObject
import kotlin.math.atan2
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

class MapPickerActivity : BaseActivity(), LocationListener {
    private lateinit var binding: MapPickerActivityBinding
    /**
     * Set only by moveCamera. While it is false, requestLocation prefers the latest booking's
     * coordinates over the device fix.
     */
    private var locationApplied: Boolean = false
    private var googleMap: GoogleMap? = null
    private lateinit var realm: Realm
    /**
     * Last place fetched from a search. The confirm handler reads it to decide whether its name
     * and address still describe the chosen point.
     */
    private var place: Place? = null
    private lateinit var preferences: AppPreferences
    /**
     * True from the start of an animateCamera in moveCamera until its callback's onFinish or
     * onCancel runs. The confirm button does nothing while it is true.
     */
    private var cameraAnimating: Boolean = false
    /**
     * Fallback camera target when no latitude is saved in preferences, or when there is neither a
     * booking nor a device location.
     */
    private val defaultLocation = LatLng(-6.241195, 106.814324)

    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Request code 1 comes from the search button and code 4 from the changeLocation path of
        // the confirm button.
        if (requestCode == 1 && data != null) {
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val placeId = data.getStringExtra("placeID")!!
                    // Only the fields used afterwards are fetched: LAT_LNG for the camera and the
                    // distance check, and NAME with ADDRESS for the button text and the prefilled
                    // address.
                    val placeFields: List<Place.Field> =
                        listOf(Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG)
                    Places.createClient(this).fetchPlace(FetchPlaceRequest.newInstance(placeId, placeFields))
                        .addOnSuccessListener { response ->
                            val place = response.place
                            moveCamera(place.latLng!!)
                            // Stored after moveCamera so the confirm handler can compare this
                            // place with the camera target.
                            this.place = place
                            binding.searchButton.text = place.name
                        }.addOnFailureListener { exception ->
                            DialogHelper.showError(exception.message!!, this)
                        }
                }
                // Result code 2 from the autocomplete screen is reported as a failure. Any other
                // result code with data is ignored.
                2 -> {
                    DialogHelper.showError("Error Get Autocomplete Location, Please Try Again", this)
                }
            }
        } else if (requestCode == 4 && resultCode == 4) {
            // Passes result code 4 on to this activity's caller and closes, so a finished address
            // change leaves both screens.
            this.setResult(4)
            this.finish()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.binding = MapPickerActivityBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.root)
        // Closed in onDestroy. requestLocation uses it for the latest booking lookup.
        this.realm = Realm.getDefaultInstance()

        setupToolbar("Pick Location", null)
        this.preferences = AppPreferences(this)

        // Guarded so Places is initialized only if it is not already, for example by an earlier
        // launch of this screen.
        if (!Places.isInitialized()) {
            Places.initialize(this.applicationContext, this.getString(R.string.google_place_key))
        }

        try {
            MapsInitializer.initialize(this)
        } catch (e: Exception) {
            DialogHelper.showError(
                "Unable to load Maps. Please report this incident to our call center at (021) 555 0123.",
                this@MapPickerActivity
            )
            FirebaseCrashlytics.getInstance().recordException(e)
            this.finish()
        }

        var initialLocation = this.defaultLocation
        // Only "lat" is tested. A saved latitude of exactly 0.0 counts as nothing saved, so the
        // default is used even if "long" is set.
        if (this.preferences.getDouble("lat") != 0.0)
            initialLocation = LatLng(this.preferences.getDouble("lat"), this.preferences.getDouble("long"))

        // The map is not ready when this returns; googleMap stays null until getMapAsync calls
        // back.
        this.loadMap(initialLocation)

        this.binding.searchButton.setOnClickListener {
            this.startActivityForResult(Intent(this, PlaceAutoCompleteActivity::class.java), 1)
        }
        this.binding.selectedLocation.setOnClickListener {
            // Ignoring taps mid-animation keeps the saved point from being an in-between camera
            // position.
            if (this.cameraAnimating) return@setOnClickListener
            val selectedLocation = this.googleMap!!.cameraPosition.target

            // These saved values are what onCreate reads as the starting camera position next
            // time.
            this.preferences.putDouble("lat", selectedLocation.latitude)
            this.preferences.putDouble("long", selectedLocation.longitude)
            val selectedPlace = this.place
            // Example: a place 0.01° of latitude away is about 1.11 km off, which exceeds 1, so
            // the string is empty and no defaultAddress extra is sent. Without a searched place
            // the string is also empty.
            val selectedPlaceStr =
                if (selectedPlace == null || this.distanceKm(selectedPlace.latLng!!, selectedLocation) > 1) ""
                else "${selectedPlace.name}, ${selectedPlace.address}"

            // With changeLocation, the address screen is started for a result so that its result
            // code 4 also closes this screen (see onActivityResult). Otherwise it is a plain start
            // that forwards rewardID, with -1 as the default.
            if (this.intent.hasExtra("changeLocation")) {
                val addressInput = Intent(this, AddressInputActivity::class.java)
                if (selectedPlaceStr.isNotEmpty())
                    addressInput.putExtra("defaultAddress", selectedPlaceStr)
                addressInput.putExtra(
                    "changeLocation",
                    this.intent.getBooleanExtra("changeLocation", false)
                )
                this.startActivityForResult(addressInput, 4)
            } else {
                val addressInput = Intent(this, AddressInputActivity::class.java)
                if (selectedPlaceStr.isNotEmpty())
                    addressInput.putExtra("defaultAddress", selectedPlaceStr)
                if (this.intent.hasExtra("rewardID"))
                    addressInput.putExtra("rewardID", this.intent.getIntExtra("rewardID", -1))
                this.startActivity(addressInput)
            }
        }
        this.binding.currentLocation.setOnClickListener {
            this.requestLocation()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        this.realm.close()
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<out String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        when (requestCode) {
            // 110 is the code requestLocation passes to requestPermissions. After a grant,
            // requestLocation runs again and now gets past its permission check.
            110 -> {
                // Continues if either ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION was granted.
                if (grantResults.any { it == PackageManager.PERMISSION_GRANTED }) {
                    this.requestLocation()
                } else {
                    DialogHelper.showError(
                        "Unable to detect your location, please enable Location Services in Settings.",
                        this@MapPickerActivity
                    )
                }
            }
        }
    }

    /**
     * Left empty; positions come from the single lastLocation read in requestLocation.
     */
    override fun onLocationChanged(location: Location) {}

    private fun loadMap(moveTo: LatLng) {
        val mapFragment = this.supportFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        // This callback sets googleMap and animates without the cameraAnimating bookkeeping that
        // moveCamera does.
        mapFragment.getMapAsync {
            this.googleMap = it
            it.animateCamera(CameraUpdateFactory.newLatLngZoom(moveTo, 16f))
        }
    }

    private fun requestLocation() {
        // Either permission is enough to continue. Only when both are missing is the request made,
        // and its outcome arrives in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
            != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                this, Manifest.permission.ACCESS_COARSE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ActivityCompat.requestPermissions(
                this, arrayOf(
                    Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION
                ), 110
            )

            return
        }

        // lastLocation can deliver null when the device has no cached fix.
        LocationServices.getFusedLocationProviderClient(this).lastLocation.addOnSuccessListener { loc: Location? ->
            if (!this.locationApplied) {
                // Only before any camera move do the latest booking's coordinates win over the
                // device fix. A search result or an earlier button press also counts as a move.
                val lastBooking = Booking.findLatestBySkill(0, this.realm)

                if (lastBooking != null) {
                    this.moveCamera(LatLng(lastBooking.latitude, lastBooking.longitude))
                } else {
                    if (loc != null)
                        this.sendLocationUpdate(loc)
                    else
                        this.moveCamera(this.defaultLocation)
                }
            } else {
                // Once a location has been applied, the button always tries the device fix and
                // shows a toast when none is cached.
                if (loc != null)
                    this.sendLocationUpdate(loc)
                else {
                    Toast.makeText(
                        this,
                        "Couldn't get your location. Make sure location is enabled on this device.",
                        Toast.LENGTH_LONG
                    ).show()
                }
            }
        }
    }

    // Great-circle (haversine) distance, returned in kilometres.
    private fun distanceKm(latLng1: LatLng, latLng2: LatLng): Double {
        // Example: 0.001° of latitude gives c ≈ 1.745e-5 rad, and 6371 × c ≈ 0.111.
        val earthRadius = 6371
        val dLat = Math.toRadians(latLng2.latitude - latLng1.latitude)
        val dLng = Math.toRadians(latLng2.longitude - latLng1.longitude)
        val a = sin(dLat / 2) * sin(dLat / 2) + (cos(Math.toRadians(latLng1.latitude))
            * cos(Math.toRadians(latLng2.latitude))
            * sin(dLng / 2) * sin(dLng / 2))
        val c = 2 * atan2(sqrt(a), sqrt(1 - a))
        // Squaring and then taking the root gives the absolute value. c is already in [0, π], so
        // this equals earthRadius × c.
        return sqrt((earthRadius * c).pow(2.0))
    }

    /**
     * Both handlers are empty, so the server's reply or error to the location post has no effect
     * on the screen.
     */
    private class LocationUpdateCallback internal constructor() :
        JSONObjectRequestListener {

        override fun onResponse(response: JSONObject) {}

        override fun onError(anError: ANError) {}

    }

    private fun sendLocationUpdate(loc: Location) {
        // The camera moves first, so the map updates whatever the outcome of the post.
        this.moveCamera(LatLng(loc.latitude, loc.longitude))

        // lat and long are added on top of whatever ApiHelper.buildJsonParams puts in the body.
        val params = ApiHelper.buildJsonParams(this)
        params.put("lat", loc.latitude)
        params.put("long", loc.longitude)
        ApiHelper.postJson(
            "/api/locations/customer-location-update", params, LocationUpdateCallback()
        )
    }

    private fun moveCamera(moveTo: LatLng) {
        val camera = CameraUpdateFactory.newLatLngZoom(moveTo, 16f)

        val googleMap = this.googleMap

        // Before the map is ready, the target goes to loadMap, which animates once the map
        // arrives; cameraAnimating is not set in that case.
        if (googleMap == null) {
            this.loadMap(moveTo)
        } else {
            this.cameraAnimating = true
            googleMap.animateCamera(
                camera,
                object : GoogleMap.CancelableCallback {
                    override fun onFinish() {
                        cameraAnimating = false
                    }

                    override fun onCancel() {
                        cameraAnimating = false
                    }
                })
        }

        // Set in both branches, so later current-location taps skip the booking lookup.
        this.locationApplied = true
    }

    companion object
}
