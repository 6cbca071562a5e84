/*
 * Base activity that lets subclasses get one cropped photo from the image cropper and receive it
 * with its file. A subclass sets completionHandler and calls checkPermissionAndStartCamera;
 * without camera permission the system prompt runs first, and a grant opens the cropper. On a
 * successful crop the bitmap is decoded from the result URI and passed with the file path to
 * onImageReady. Both launchers are registered in property initializers, so they exist before the
 * activity starts, as registerForActivityResult requires.
 */
package lanbetix.salon.clientapp.presentation

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.ImageDecoder
import android.os.Build
import android.provider.MediaStore

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.canhub.cropper.CropImage
import com.canhub.cropper.CropImageContract
import com.canhub.cropper.CropImageContractOptions

import lanbetix.salon.clientapp.core.DialogHelper

import java.io.File

open class StartCameraBaseActivity: AppCompatActivity() {

    /**
     * The gallery source is offered only when this is true; nothing in this class sets it.
     */
    var permissionGranted: Boolean = false
    /**
     * Must be assigned before a crop result arrives, or the lateinit read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var completionHandler: CompletionHandler

    val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startCamera()
        } else {
            // On denial the cropper is not opened; only the alert is shown.
            DialogHelper.showAlert("Please allow the Application to use the Camera.", this)
        }
    }

    val cropImageLauncher: ActivityResultLauncher<CropImageContractOptions> = registerForActivityResult(CropImageContract()) { result: CropImageView.CropResult ->
        if (result.isSuccessful) run {
            var uri = result.uriContent!!

            var bitmap: Bitmap? = when {
                // ImageDecoder exists from API 28, so older devices use the MediaStore decoder.
                Build.VERSION.SDK_INT < 28 -> MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri)
                else -> {
                    val source = ImageDecoder.createSource(this.getContentResolver(), uri)
                    ImageDecoder.decodeBitmap(source)
                }
            }

            // The !! throws if the cropper gives no file path for the result.
            var uriString = result.getUriFilePath(
                this,
                true
            )!!

            var file = File(uriString)

            completionHandler.onImageReady(bitmap!!, file)
        } else if (result !is CropImage.CancelledResult) {
            val exception = result.error
            DialogHelper.showAlert(exception?.message ?: "Something's wrong, please try again.", this)
        }
    }

    interface CompletionHandler {
        fun onImageReady(photoParam: Bitmap, fileParam: File)
    }

    fun startCamera() {
        var options = CropImageContractOptions(null, CropImageOptions().also { builder: CropImageOptions ->
            builder.imageSourceIncludeGallery = permissionGranted; builder.imageSourceIncludeCamera = true

            // WEBP_LOSSY exists from API 30, where plain WEBP is deprecated.
            if (Build.VERSION.SDK_INT >= 30) {
                builder.outputCompressFormat = Bitmap.CompressFormat.WEBP_LOSSY
            } else if (Build.VERSION.SDK_INT < 30) {
                builder.outputCompressFormat = Bitmap.CompressFormat.WEBP
            }

            builder.outputCompressQuality = 70
            // The crop frame is fixed at 3:4 width to height.
            builder.aspectRatioX = 3; builder.aspectRatioY = 4; builder.fixAspectRatio = true
            // RESIZE_INSIDE scales down only to fit 1000 by 2000, keeping the ratio: a 1500 by
            // 2000 crop becomes 1000 by 1333.
            builder.outputRequestWidth = 1000; builder.outputRequestHeight = 2000; builder.outputRequestSizeOptions = CropImageView.RequestSizeOptions.RESIZE_INSIDE
            builder.activityTitle = "Edit Photo"
            builder.cropMenuCropButtonTitle = "SEND"
            builder.borderLineThickness = 0f
        })

        cropImageLauncher.launch(options)
    }

    fun checkPermissionAndStartCamera() {
        // Without the camera permission the request is launched and this call ends; the permission
        // callback opens the cropper on grant.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) run {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }

        startCamera()
    }
}
