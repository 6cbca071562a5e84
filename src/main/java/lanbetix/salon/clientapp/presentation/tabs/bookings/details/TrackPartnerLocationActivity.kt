/*
 * Shows where a partner currently is on a Google Map. onCreate sets up the layout and requests the
 * map asynchronously. Once onMapReady runs, it draws a custom pin layout into a bitmap, shows a
 * loading dialog and asks the server for the partner's location. PartnerLocationCallback then
 * either drops the pin and moves the camera to it, or reports the failure in a dialog that closes
 * the activity.
 */
package lanbetix.salon.clientapp.presentation.tabs.bookings.details

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.androidnetworking.error.ANError
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.androidnetworking.interfaces.JSONObjectRequestListener
import app.binding.PartnerMarkerViewBinding
import app.binding.TrackPartnerLocationBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.presentation.BaseActivity
import org.json.JSONObject
import salon.api.ApiHelper

class TrackPartnerLocationActivity : BaseActivity(), OnMapReadyCallback {

    private lateinit var binding: TrackPartnerLocationBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = TrackPartnerLocationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setupToolbar(null, null, 10, 0, false)

        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // A missing partnerID extra gives -1, which is still sent to the server as the string
        // "-1".
        val partnerId = intent.getIntExtra("partnerID", -1)

        // Render the marker layout into a bitmap to use as the map icon
        val inflater = this.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val markerViewBinding: PartnerMarkerViewBinding =
            PartnerMarkerViewBinding.inflate(inflater)
        val root: View = markerViewBinding.root
        markerViewBinding.imageView.setImageResource(R.drawable.ic_partner_pin)

        // UNSPECIFIED lets the view take its natural size, and layout then places it at the origin
        // with that size, so draw paints into a bitmap of the same measured dimensions.
        root.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        root.layout(0, 0, root.measuredWidth, root.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            root.measuredWidth,
            root.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        root.draw(canvas)

        // The request starts only after the map is ready, so the callback can add the marker
        // straight away.
        val params = ApiHelper.buildParams(this)
        params.put("id", partnerId.toString())

        val dialog: Dialog = DialogHelper.createLoadingDialog(this)
        dialog.show()

        ApiHelper.get(
            "/api/partners/get-location",
            params,
            PartnerLocationCallback(googleMap, bitmap, dialog, this)
        )
    }

    /**
     * This is a plain nested class, so it reaches the activity only through the reference passed
     * in, which it uses for the error dialog and for finishing the screen.
     */
    private class PartnerLocationCallback(
        private val googleMap: GoogleMap,
        private val bitmap: Bitmap,
        private val dialog: Dialog,
        private val activity: TrackPartnerLocationActivity
    ) : JSONObjectRequestListener {
        /**
         * The alert cannot be cancelled; the only way out is Ok, which closes this screen instead
         * of leaving a map with no pin.
         */
        override fun onError(anError: ANError) {
            if (dialog.isShowing()) {
                dialog.dismiss()
            }

            val builder = AlertDialog.Builder(activity)
            builder.setCancelable(false)
            builder.setMessage("Unable to get partner location, try again later!")
            builder.setPositiveButton("Ok") { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    activity.finish()
                }
            builder.show()
        }

        /**
         * The response must carry lat and long as numbers; the pin uses the pre-drawn bitmap, and
         * the camera jumps without animation to zoom level 16, centred on the pin.
         */
        override fun onResponse(response: JSONObject) {
            val location = LatLng(
                response.getDouble("lat"), response.getDouble("long")
            )
            googleMap.addMarker(
                MarkerOptions()
                    .position(location)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap))
            )
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, 16f))

            // Checks that the dialog is still showing before dismissing it, the same check as in
            // the error path.
            if (dialog.isShowing()) {
                dialog.dismiss()
            }
        }
    }
}
