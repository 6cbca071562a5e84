/*
 * Adds extension helpers for views: visibility toggles, asynchronous image loading through Coil's
 * shared loader, and typeface setters from bundled font resources.
 */
package lanbetix.salon.clientapp.core

import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import coil.Coil
import coil.request.ImageRequest
import androidx.core.content.res.ResourcesCompat
import lanbetix.salon.clientapp.R
import coil.transform.Transformation

fun View.hide() {
    // GONE also removes the view from layout, unlike INVISIBLE.
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun ImageView.loadImage(
    imageUri: Uri,
    transformation: Transformation?
) {
    val loader = Coil.imageLoader(context)
    val request = ImageRequest.Builder(context).data(imageUri).target(this).apply {
        transformation?.let {
            transformations(it)
        }
        placeholder(R.drawable.loading4x)
        error(R.drawable.ic_broken_image)
    }.build()
    // enqueue returns at once; the placeholder shows until the image arrives, the broken-image
    // drawable replaces it on failure, and a null transformation leaves the image as loaded.
    loader.enqueue(request)
}

fun TextView.applyRegularFont() {
    typeface = ResourcesCompat.getFont(context, R.font.custom_font_regular)
}

fun TextView.applySemiBoldFont() {
    typeface = ResourcesCompat.getFont(context, R.font.custom_font_semi_bold)
}
