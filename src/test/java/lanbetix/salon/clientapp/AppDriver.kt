package lanbetix.salon.clientapp

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import salon.backend.BackendServer
import java.io.File

/** Drives the app as Android would: the backend stand-in up, activities started by their intents. */
object AppDriver {
    val server: BackendServer by lazy {
        BackendServer.start(0).also { System.setProperty("salon.backend.url", it.url()) }
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits (bounded) until [done] holds, letting the stand-in server answer and the main looper run. */
    fun await(seconds: Int = 10, done: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000L
        while (true) {
            idle()
            if (done()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        server
        val type = Class.forName(intent.component!!.className) as Class<Activity>
        return Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    fun launcher(): Activity {
        val context = RuntimeEnvironment.getApplication()
        return start(context.packageManager.getLaunchIntentForPackage(context.packageName)!!)
    }

    /** Starts the activity that [from] started last, if any. */
    fun next(from: Activity): Activity? = shadowOf(from).nextStartedActivity?.let { start(it) }

    private var phones = 0

    /**
     * Signs a new user up through the app's own screens (login options, registration with the SMS code that the
     * backend stand-in sent) and returns the screen it lands on (the tab host).
     */
    fun signIn(name: String = "Test User"): Activity {
        val mobile = "8123" + (System.nanoTime() % 1_000_000).toString().padStart(6, '0') + (phones++ % 10)
        val login = launcher().let { next(it) ?: it }
        login.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        login.findViewById<View>(R.id.nextButton).performClick()
        val registration = next(login)!!
        await { server.lastCode("+62$mobile") != null }
        registration.findViewById<EditText>(R.id.nameText).setText(name)
        registration.findViewById<EditText>(R.id.codeText).setText(server.lastCode("+62$mobile"))
        registration.findViewById<View>(R.id.submitButton).performClick()
        var started: Intent? = null
        await { shadowOf(registration).nextStartedActivity?.also { started = it } != null }
        return start(started!!)
    }

    fun dump(view: View, depth: Int = 0, out: StringBuilder = StringBuilder()): String {
        if (view.visibility != View.VISIBLE) return out.toString()
        val id = if (view.id != View.NO_ID) runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() else null
        val text = (view as? TextView)?.text?.takeIf { it.isNotEmpty() }
        out.append("  ".repeat(depth)).append(view.javaClass.simpleName)
        id?.let { out.append(" #").append(it) }
        text?.let { out.append(" \"").append(it).append('"') }
        out.append('\n')
        if (view is ViewGroup) for (i in 0 until view.childCount) dump(view.getChildAt(i), depth + 1, out)
        return out.toString()
    }

    fun picture(activity: Activity, file: File) {
        val root = activity.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
