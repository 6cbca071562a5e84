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

import com.canhub.cropper.CropImageContractOptionsKt
import com.canhub.cropper.CropImageView
import com.canhub.cropper.b_2
import com.canhub.cropper.h_2
import com.canhub.cropper.i_2

import lanbetix.salon.clientapp.core.DialogHelper

import java.io.File

open class StartCameraBaseActivity: AppCompatActivity() {

    var permissionGranted: Boolean = false
    /**
     * Must be assigned before a crop result arrives, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var completionHandler: CompletionHandler

    /**
     * Launchers are registered as property initializers, during construction.
     * registerForActivityResult must be called before the activity reaches STARTED.
     */
    val cameraPermissionLauncher: ActivityResultLauncher<String> = registerForActivityResult(ActivityResultContracts.RequestPermission()) { isGranted ->
        if (isGranted) {
            startCamera()
        } else {
            DialogHelper.showAlert("Please allow the Application to use the Camera.", this)
        }
    }

    val cropImageLauncher: ActivityResultLauncher<i_2> = registerForActivityResult(h_2()) { result: CropImageView.b_2 ->
        if (result.j()) run {
            var uri = result.g()!!

            var bitmap: Bitmap? = when {
                // ImageDecoder exists only from API 28, so older versions use MediaStore
                // getBitmap.
                Build.VERSION.SDK_INT < 28 -> MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri)
                else -> {
                    val source = ImageDecoder.createSource(this.getContentResolver(), uri)
                    ImageDecoder.decodeBitmap(source)
                }
            }

            var uriString = result.h(
                this,
                true
            )!!

            var file = File(uriString)

            completionHandler.onImageReady(bitmap!!, file)
        } else if (result !is b_2) {
            val exception = result.c()
            // Falls back to a generic message when the exception or its message is null.
            DialogHelper.showAlert(exception?.message ?: "Something's wrong, please try again.", this)
        }
    }

    interface CompletionHandler {
        fun onImageReady(photoParam: Bitmap, fileParam: File)
    }

    fun startCamera() {
        var options = CropImageContractOptionsKt.b(null, { builder: i_2 ->
            builder.g(permissionGranted, true)

            // WEBP_LOSSY exists only from API 30, so older versions use the older WEBP format.
            if (Build.VERSION.SDK_INT >= 30) {
                builder.i(Bitmap.CompressFormat.WEBP_LOSSY)
            } else if (Build.VERSION.SDK_INT < 30) {
                builder.i(Bitmap.CompressFormat.WEBP)
            }

            builder.j(70)
            builder.e(3, 4)
            builder.k(1000, 2000)
            builder.d("Edit Photo")
            builder.f("SEND")
            builder.h(0f)
        }, 1, null)

        cropImageLauncher.launch(options)
    }

    fun checkPermissionAndStartCamera() {
        // Without permission, the camera is started from the permission callback instead, and only
        // if the user grants it.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) run {
            cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
            return
        }

        startCamera()
    }
}
