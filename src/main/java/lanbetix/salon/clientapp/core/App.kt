/*
 * Runs once per process before any other component. It stores the instance first so that the
 * companion helpers can reach resources and the session. instance is lateinit, so calling those
 * helpers before onCreate throws.
 */
package lanbetix.salon.clientapp.core

import android.app.Application
import app.data.SalonMigration
import com.androidnetworking.AndroidNetworking
import com.qiscus.nirmana.Nirmana
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.imagepipeline.core.ImagePipelineConfig
import io.realm.Realm
import io.realm.RealmConfiguration

/**
 * The Application: sets up Fresco (native code off), the Realm store with SalonMigration, the
 * networking client and Nirmana.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Assigned before any setup step so that code running during setup can already use
        // App.instance.
        instance = this

        val pipelineConfig = ImagePipelineConfig.newBuilder(this)
        pipelineConfig.experiment().setNativeCodeDisabled(true)
        Fresco.initialize(this, pipelineConfig.build(), null, false)

        Realm.init(this)
        // The schema version comes from SalonMigration, so raising it makes Realm run that
        // migration on existing stores.
        Realm.setDefaultConfiguration(
            RealmConfiguration.Builder()
                .schemaVersion(SalonMigration.getSchemaVersion().toLong())
                .migration(SalonMigration(this))
                .build()
        )

        AndroidNetworking.initialize(applicationContext)
        Nirmana.init(this)
    }

    companion object {
        /**
         * The setter is private, so only onCreate assigns it.
         */
        lateinit var instance: App
            private set

        // "2x" below 240 dpi, else "3x", as BookingHelper.getImageScale.
        fun imageScale(): String = if (instance.resources.displayMetrics.densityDpi < 240) "2x" else "3x"

        fun isSignedIn(): Boolean = UserSessionManager.isLoggedIn(instance)
    }
}
