/*
 * Binds place predictions held in a private list that setPredictions and clearPredictions replace,
 * each followed by a full refresh. Each row captures its own prediction, and a click on it ends
 * the owning search activity.
 */
package lanbetix.salon.clientapp.adapters

import android.app.Activity
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.AddressItemBinding
import com.google.android.libraries.places.api.model.AutocompletePrediction
import lanbetix.salon.clientapp.presentation.tabs.home.services.PlaceAutoCompleteActivity

/**
 * Lists autocomplete predictions. Picking one finishes the search screen with RESULT_OK and the
 * place id under "placeID".
 */
class PlaceAdapter(private val activity: PlaceAutoCompleteActivity) : RecyclerView.Adapter<PlaceAdapter.PlaceViewHolder>() {

    /**
     * The adapter's own copy: setPredictions copies the given items in, so later changes to the
     * caller's list do not affect the rows.
     */
    private val predictions = ArrayList<AutocompletePrediction>()

    class PlaceViewHolder(val binding: AddressItemBinding) : RecyclerView.ViewHolder(binding.root)

    fun setPredictions(predictions: List<AutocompletePrediction>) {
        this.predictions.clear()
        this.predictions.addAll(predictions)
        notifyDataSetChanged()
    }

    fun clearPredictions() {
        predictions.clear()
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        return PlaceViewHolder(AddressItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun getItemCount(): Int = predictions.size

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        val prediction = predictions[position]
        // A null style returns the plain text without highlighting the matched part.
        holder.binding.addressName.text = prediction.getPrimaryText(null)
        holder.binding.fullAddress.text = prediction.getSecondaryText(null)
        // Set on every bind so a reused holder reports the prediction it currently shows.
        holder.binding.container.setOnClickListener { onPlaceClick(prediction) }
    }

    private fun onPlaceClick(prediction: AutocompletePrediction) {
        activity.setResult(Activity.RESULT_OK, Intent().putExtra("placeID", prediction.placeId))
        activity.finish()
    }
}
