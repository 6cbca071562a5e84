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

    /** Asks the backend stand-in directly (as the signed-in user of the app's preferences), to check what it stored. */
    fun api(path: String, body: org.json.JSONObject? = null, session: String? = null): org.json.JSONObject {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("preferences", 0)
        val auth = "token=YOUR_API_TOKEN&session_key=" + (session ?: prefs.getString("sessionKey", ""))
        val http = java.net.URL(server.url() + path + "?" + auth).openConnection() as java.net.HttpURLConnection
        if (body != null) {
            http.doOutput = true
            http.setRequestProperty("Content-Type", "application/json")
            http.outputStream.use { it.write(body.toString().toByteArray()) }
        }
        val stream = if (http.responseCode < 400) http.inputStream else http.errorStream
        return org.json.JSONObject(stream.bufferedReader().readText())
    }

    private var slots = 0

    /**
     * Books product [product] (skill [skill]) for the signed-in user on the app's confirmation screen, started with the
     * preferences and extras the time selection leaves it, and returns the success screen it opens.
     */
    fun book(skill: Int = 1, product: Int = 101): Activity {
        val context = RuntimeEnvironment.getApplication()
        val prefs = lanbetix.salon.clientapp.core.AppPreferences(context)
        prefs.putInt("skillID", skill)
        prefs.putString("selectedProduct", "[{\"product\":$product,\"quantity\":1}]")
        prefs.putString("address", "Jl. Sudirman 1, Jakarta")
        prefs.putDouble("lat", -6.24); prefs.putDouble("long", 106.81)
        val day = java.time.LocalDate.now().plusDays(2L + (System.nanoTime() / 1000 % 40))
        val time = day.atTime(9 + slots++ % 9, 15 * (System.nanoTime() / 1000 % 4).toInt())
        val preview = api("/api/v3/bookings/preview", org.json.JSONObject().put("lat", -6.24).put("long", 106.81)
            .put("time", "$time:00").put("products", org.json.JSONArray(prefs.selectedProduct)).put("version", 2))
        val confirmation = start(Intent(context, lanbetix.salon.clientapp.presentation.tabs.home.services.BookingConfirmationActivity::class.java)
            .putExtra("action", lanbetix.salon.clientapp.core.Action.REGULAR_BOOKING).putExtra("time", "$time:00")
            .putExtra("lat", -6.24).putExtra("long", 106.81).putExtra("items", preview.getJSONArray("items").toString())
            .putExtra("price", preview.getDouble("price")).putExtra("balance", preview.getDouble("balance")).putExtra("discount", 0.0)
            .putExtra("amountToCollect", preview.getDouble("amount_to_collect")).putExtra("balanceUsed", preview.getDouble("balance_used"))
            .putExtra("cancellationFee", preview.getInt("cancellation_fee")).putExtra("surcharge", preview.getDouble("surcharge"))
            .putExtra("transportationCost", preview.getDouble("transportation_cost")))
        confirmation.findViewById<View>(R.id.submitButton).performClick()
        idle()
        val check = (confirmation as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("covidReminderPopUp") as app.dialogs.ConfirmCheckDialog
        check.binding.checkboxLayout.performClick()
        check.binding.dismissButton.performClick()
        var started: Intent? = null
        await { shadowOf(confirmation).nextStartedActivity?.also { started = it } != null }
        return start(started!!)
    }

    /** Books [product] on the backend stand-in for the signed-in user, as from another device; the booking it answers. */
    fun bookOnServer(product: Int = 101): org.json.JSONObject {
        for (n in 0 until 300) {
            val time = java.time.LocalDate.now().plusDays(1L + n / 9).atTime(9 + n % 9, 0).toString() + ":00"
            val answer = api("/api/v3/bookings/add", org.json.JSONObject()
                .put("items", org.json.JSONArray().put(org.json.JSONObject().put("product", product).put("quantity", 1)))
                .put("booking", org.json.JSONObject().put("time", time).put("lat", -6.24).put("long", 106.81)
                    .put("address", "Jl. Sudirman 1, Jakarta").put("payment_method_preference", 1)))
            if (answer.has("id")) return answer
        }
        error("no free time")
    }

    /** Lays [activity]'s window out on a tall 1080 px screen (lists then make their rows) and returns its root view. */
    fun layOut(activity: Activity): View {
        val root = activity.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 6000)
        return root
    }
}
