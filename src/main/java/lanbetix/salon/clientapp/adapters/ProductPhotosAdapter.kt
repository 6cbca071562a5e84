/*
 * Shows a product's images from a Realm result as rows, where the first row uses a large header
 * view and every later row uses a regular photo view. Tapping either view opens a full-screen
 * viewer over all images in the result, starting at the tapped one. The viewer's URLs are picked
 * by the app's image scale.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.binding.PhotoItemBinding
import com.stfalcon.frescoimageviewer.ImageViewer
import app.data.ProductImage
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.UiHelper
import io.realm.RealmResults

class ProductPhotosAdapter(photos: RealmResults<ProductImage>) : RecyclerView.Adapter<ProductPhotosAdapter.ProductPhotoViewHolder>() {
    private val photos: RealmResults<ProductImage> = photos

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// inner classes ///////////////////////////////////////////////////////////////////////////////////////
    inner class ProductPhotoViewHolder(val binding: PhotoItemBinding) : RecyclerView.ViewHolder(binding.root)

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// adapter methods /////////////////////////////////////////////////////////////////////////////////////
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductPhotoViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val photoItemBinding = PhotoItemBinding.inflate(inflater, parent, false)
        return ProductPhotoViewHolder(photoItemBinding)
    }

    override fun getItemCount(): Int {
        return photos.size
    }

    override fun onBindViewHolder(holder: ProductPhotoViewHolder, position: Int) {
        val photo = photos[position]
        val binding = holder.binding
        // Each row layout holds both views. One is shown and the other hidden, and both
        // visibilities are set on every bind because a holder can be recycled between the first
        // row and a later one.
        if (position == 0) {
            binding.header.hierarchy.setPlaceholderImage(R.drawable.ic_placeholder)
            UiHelper.loadImage(binding.header, photo!!.bigThumbnail, false)
            binding.header.visibility = View.VISIBLE
            binding.photo.visibility = View.GONE
        } else {
            binding.photo.hierarchy.setPlaceholderImage(R.drawable.ic_placeholder)
            UiHelper.loadImage(binding.photo, photo!!.bigThumbnail, false)
            binding.header.visibility = View.GONE
            binding.photo.visibility = View.VISIBLE
        }

        // The position is read at bind time and captured by both listeners, so a click opens the
        // viewer at the row's index as of its last bind.
        val idx = holder.absoluteAdapterPosition
        holder.binding.header.setOnClickListener{ v: View ->
            onHeaderClick(idx, v)
        }
        holder.binding.photo.setOnClickListener{ v: View ->
            onPhotoClick(idx, v)
        }
    }

    //////////////////////////////////////////////////////////////////////////////////////////////////////////
    //// click handling //////////////////////////////////////////////////////////////////////////////////////
    fun onHeaderClick(idx:Int, view: View) {
        // Header and photo clicks open the viewer in the same way; only the clicked view, used for
        // its context, differs.
        openViewer(view.context, idx, photos)
    }

    fun onPhotoClick(idx:Int, view: View) {
        openViewer(view.context, idx, photos)
    }

    private fun openViewer(context: Context, idx:Int, photos: RealmResults<ProductImage>){
        // pick the image url matching the app's image scale
        val urls = ArrayList<String>()
        for (productImg in photos) {
            // For scale "2x" each image gives its url2x; any other value picks url3x. URLs follow
            // result order, so index idx here is the same image as row idx.
            urls.add(if(App.imageScale() == "2x") productImg.url2x else productImg.url3x)
        }
        // The viewer opens on a white background at the tapped index.
        ImageViewer.Builder(context, urls)
            .setBackgroundColor(ContextCompat.getColor(context, R.color.white))
            .setStartPosition(idx)
            .show()
    }
}
