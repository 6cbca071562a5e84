/*
 * Lists the products of one service type that have a non-empty description, each shown as a row
 * with its name, its description and a strip of its photos. The product list is queried from Realm
 * once, when the adapter is built, and is indexed directly by row position. On each bind, that
 * product's images are fetched and sorted by displayOrder. They go to a ProductPhotosAdapter laid
 * out as a horizontal two-row grid, or the grid is hidden when there are none.
 */
package lanbetix.salon.clientapp.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.binding.ProductGalleryItemBinding
import app.data.ProductImage
import lanbetix.salon.clientapp.models.Product
import io.realm.Realm

class ProductAdapter(val context: Context, val serviceType :Int) : RecyclerView.Adapter<ProductAdapter.ProductViewHolder>() {
    inner class ProductViewHolder(val binding: ProductGalleryItemBinding) :
        RecyclerView.ViewHolder(binding.rootLayout)

    /**
     * Built once at construction, so getItemCount and bindProduct both index this same result and
     * a position always maps to the same entry.
     */
    private val products = Product.queryBySkill(serviceType).where().isNotEmpty("description").findAll()

    /**
     * In a horizontal grid with span count 2 the spans are rows: the first photo fills both rows
     * as a large lead tile and later photos stack two per column, e.g. 5 photos give columns [0],
     * [1,2], [3,4].
     */
    private class ProductSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(pos: Int): Int {
            return if (pos == 0) 2 else 1
        }
    }

    fun bindProduct(holder: ProductViewHolder, position: Int) {
        val binding = holder.binding
        val product = products[position]!!

        // get product photos
        val productPhotos = Realm.getDefaultInstance().where(ProductImage::class.java)
            .equalTo("product.id", product.id).findAll()
            .sort("displayOrder")

        // set product info
        val minutesTime = " minutes max"
        binding.titleTextView.text = product.name
        // Example: description "Cut" with timeNeeded 45 becomes "Cut (45 minutes max)"; a
        // timeNeeded of 0 or less leaves the text unchanged.
        var descriptionText = product.description
        // service type 13 shows no time limit
        if (serviceType != 13 && product.timeNeeded > 0) descriptionText += " (" + product.timeNeeded.toString() + minutesTime + ")"
        binding.descriptionTextView.text = descriptionText

        // The product with id 51 never shows its photo grid, whatever images it has.
        if (product.id == 51) {
            binding.listPhotoRecyclerView.visibility = View.GONE
        } else if (productPhotos.size == 0) {
            binding.listPhotoRecyclerView.visibility = View.GONE
        } else {
            // A new layout manager and photo adapter are set on every bind, so a recycled holder
            // never keeps the previous product's photos.
            val photosLayoutManager = GridLayoutManager(
                context, 2, GridLayoutManager.HORIZONTAL, false
            )
            photosLayoutManager.setSpanSizeLookup(ProductSpanSizeLookup())
            binding.listPhotoRecyclerView.visibility = View.VISIBLE
            binding.listPhotoRecyclerView.adapter = ProductPhotosAdapter(productPhotos)
            binding.listPhotoRecyclerView.setLayoutManager(photosLayoutManager)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductViewHolder {

        val binding = ProductGalleryItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent, false
        )

        return ProductViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ProductViewHolder, position: Int) {

        bindProduct(holder, position)
    }

    override fun getItemCount(): Int {

        return products.size
    }

}
