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
    private var running: BackendServer? = null
    private var runningFor: Any? = null

    /** The backend stand-in, started afresh from its seed for each test (each test has its own Application). */
    val server: BackendServer
        get() {
            val app = RuntimeEnvironment.getApplication()
            if (runningFor !== app) {
                running?.stop()
                running = BackendServer.start(0).also { System.setProperty("salon.backend.url", it.url()) }
                runningFor = app
                phones = 0
                slots = 0
            }
            return running!!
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

    /** Runs [block] with the requests pointed at a closed port, as with no connection. */
    fun offline(block: () -> Unit) {
        val server = System.getProperty("salon.backend.url")
        System.setProperty("salon.backend.url", "http://127.0.0.1:1")
        try {
            block()
        } finally {
            System.setProperty("salon.backend.url", server)
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun start(intent: Intent): Activity {
        server
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities() // what was started before is not this screen's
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

    /** A new mobile number (without the leading 0), the next of this test's. */
    fun mobile() = "8123" + (phones++).toString().padStart(7, '0')

    /**
     * Signs a new user up through the app's own screens (login options, registration with the SMS code that the
     * backend stand-in sent) and returns the screen it lands on (the tab host).
     */
    fun signIn(name: String = "Test User"): Activity {
        val mobile = mobile()
        val login = launcher().let { next(it) ?: it }
        login.findViewById<EditText>(R.id.mobileNumber).setText(mobile)
        login.findViewById<View>(R.id.nextButton).performClick()
        val registration = next(login)!!
        await { server.lastCode("+62$mobile") != null }
        registration.findViewById<EditText>(R.id.nameText).setText(name)
        registration.findViewById<EditText>(R.id.codeText).setText(server.lastCode("+62$mobile"))
        registration.findViewById<View>(R.id.submitButton).performClick()
        return awaitNext(registration, lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity::class.java)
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
        val time = java.time.LocalDate.now().plusDays(2L + slots / 9).atTime(9 + slots++ % 9, 0)
        val confirmation = confirmation(skill, product, "$time:00")
        confirmation.findViewById<View>(R.id.submitButton).performClick()
        idle()
        val check = (confirmation as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag("covidReminderPopUp") as app.dialogs.ConfirmCheckDialog
        check.binding.checkboxLayout.performClick()
        check.binding.dismissButton.performClick()
        return awaitNext(confirmation, lanbetix.salon.clientapp.presentation.bookings.BookingSuccessActivity::class.java)
    }

    /** The confirmation screen for [product] (skill [skill]) at [time], started as the time selection leaves it. */
    private fun confirmation(skill: Int, product: Int, time: String): Activity {
        val context = RuntimeEnvironment.getApplication()
        val prefs = lanbetix.salon.clientapp.core.AppPreferences(context)
        prefs.putInt("skillID", skill)
        prefs.putString("selectedProduct", "[{\"product\":$product,\"quantity\":1}]")
        prefs.putString("address", "Jl. Sudirman 1, Jakarta")
        prefs.putDouble("lat", -6.24); prefs.putDouble("long", 106.81)
        val preview = api("/api/v3/bookings/preview", org.json.JSONObject().put("lat", -6.24).put("long", 106.81)
            .put("time", time).put("products", org.json.JSONArray(prefs.selectedProduct)).put("version", 2))
        return start(Intent(context, lanbetix.salon.clientapp.presentation.tabs.home.services.BookingConfirmationActivity::class.java)
            .putExtra("action", lanbetix.salon.clientapp.core.Action.REGULAR_BOOKING).putExtra("time", time)
            .putExtra("lat", -6.24).putExtra("long", 106.81).putExtra("items", preview.getJSONArray("items").toString())
            .putExtra("price", preview.getDouble("price")).putExtra("balance", preview.getDouble("balance")).putExtra("discount", 0.0)
            .putExtra("amountToCollect", preview.getDouble("amount_to_collect")).putExtra("balanceUsed", preview.getDouble("balance_used"))
            .putExtra("cancellationFee", preview.getInt("cancellation_fee")).putExtra("surcharge", preview.getDouble("surcharge"))
            .putExtra("transportationCost", preview.getDouble("transportation_cost")))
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

    /** Lets one frame run (RecyclerView rows are laid out on the next frame). */
    fun frame() = shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))

    /** The row at [pos] of [list], scrolled into view. */
    fun row(list: androidx.recyclerview.widget.RecyclerView, pos: Int): View {
        list.scrollToPosition(pos); frame()
        return list.findViewHolderForAdapterPosition(pos)!!.itemView
    }

    /** The shown view under [root] whose text is [text]. */
    fun byText(root: View, text: String): View? = if (root.visibility == View.VISIBLE && (root as? TextView)?.text?.toString() == text) root
        else (root as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { byText(g.getChildAt(it), text) } }

    /** Hands [child]'s result back to [parent], which started it with [started]. */
    fun result(parent: Activity, started: Intent, child: Activity) =
        shadowOf(parent).receiveResult(started, shadowOf(child).resultCode, shadowOf(child).resultIntent)

    /** Waits for the activity [from] starts next (a [type] one, when given) and starts it. */
    fun awaitNext(from: Activity, type: Class<out Activity>? = null): Activity = start(started(from, type))

    /** On the tab host [home] (a new user signed in), taps service [skill] and taps + [quantity] times on the product named [product]: the product selection screen. */
    fun chooseProduct(skill: Int, product: String, quantity: Int = 1, home: Activity = signIn()): Activity {
        val skills = home.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.listOfSkills)
        await { (skills.adapter?.itemCount ?: 0) > 0 }
        row(skills, listOf(1, 2, 8, 9, 12, 13).indexOf(skill)).findViewById<View>(R.id.contentLayout).performClick()
        val selection = next(home)!!
        val list = selection.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        for (i in list.adapter!!.itemCount - 1 downTo 0) row(list, i).findViewById<View>(R.id.title_layout).performClick()
        val at = (0 until list.adapter!!.itemCount).first { row(list, it).findViewById<TextView?>(R.id.nameTextView)?.text == product }
        repeat(quantity) { row(list, at).findViewById<View>(R.id.incrementButton).performClick() }
        return selection
    }

    /** From product selection: Next, the map's Select where it stands, SET TIME on the address screen: the time selection screen. */
    fun toTimeSelection(selection: Activity, address: String = "Jl. Sudirman No. 1, Jakarta"): Activity {
        selection.findViewById<View>(R.id.nextButton).performClick()
        val map = next(selection)!!
        frame()
        map.findViewById<View>(R.id.selectedLocation).performClick()
        val input = next(map)!!
        input.findViewById<EditText>(R.id.addressEditText).setText(address)
        input.findViewById<View>(R.id.nextButton).performClick()
        return next(input)!!.also { frame() }
    }

    /** The first day from tomorrow on (within the 8-day grid) that is weekday [from] (1 = Monday) to Friday and not 25 December. */
    fun weekday(from: Int = 1): Int = (1..7).first { val d = java.time.LocalDate.now().plusDays(it.toLong()); d.dayOfWeek.value in from..5 && !(d.monthValue == 12 && d.dayOfMonth == 25) }

    /** Picks the day [days] ahead in the date grid and [hour]:[minute] in the time picker of the time selection screen. */
    fun pickTime(time: Activity, days: Int, hour: Int, minute: Int) {
        row(time.findViewById(R.id.gridView), days).performClick()
        time.findViewById<View>(R.id.timeLayout).performClick()
        val picker = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        val set = android.widget.NumberPicker::class.java.getDeclaredMethod("setValueInternal", Int::class.java, Boolean::class.java).apply { isAccessible = true }
        set.invoke(picker.findViewById(R.id.hours), hour, true)
        set.invoke(picker.findViewById(R.id.minutes), minute / 15, true)
        picker.findViewById<View>(R.id.done).performClick()
    }

    /** "yyyy-MM-ddTHH:mm:ss" for the day [days] ahead at [hour]:[minute], as the server reads times. */
    fun at(days: Int, hour: Int, minute: Int = 0) = java.time.LocalDate.now().plusDays(days.toLong()).atTime(hour, minute).toString() + ":00"

    /** Books [product] with [partner] at [time] on the server for the signed-in user, keeping that partner busy then. */
    fun occupy(partner: Int, time: String, product: Int = 101) = api("/api/v3/bookings/add", org.json.JSONObject()
        .put("items", org.json.JSONArray().put(org.json.JSONObject().put("product", product).put("quantity", 1)))
        .put("booking", org.json.JSONObject().put("time", time).put("lat", -6.24).put("long", 106.81).put("partner", partner)
            .put("address", "Jl. Sudirman 1, Jakarta").put("payment_method_preference", 1)))

    /**
     * Signs a new user up whom [partner] has served (a completed, reviewed booking of [product] on the server), opens the
     * bookings tab until its sync has stored that partner on the phone, and returns the tab host back on its home tab.
     */
    fun servedBy(partner: Int, product: Int = 101): Activity {
        val tabs = signIn()
        val booking = occupy(partner, at(weekday(2), 10), product).getInt("id")
        server.partnerUpdate(booking, 7)
        api("/api/booking-reviews/client-review-v2", org.json.JSONObject().put("booking", booking).put("rating", 5))
        val nav = tabs.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottomNavigation)
        nav.selectedItemId = R.id.my_bookings
        io.realm.Realm.getDefaultInstance().use { realm -> await { realm.where(app.data.Partner::class.java).equalTo("partnerId", partner).findFirst() != null } }
        nav.selectedItemId = R.id.home
        return tabs.also { idle() }
    }

    /** The showing dialog shown last that has a view [id] (a later one without, such as Home's popup, passed over). */
    fun dialogWith(id: Int = android.R.id.message): android.app.Dialog? =
        org.robolectric.shadows.ShadowDialog.getShownDialogs().lastOrNull { it.isShowing && it.findViewById<View?>(id) != null }

    /** The message of the showing dialog with a message that was shown last. */
    fun message(): String = dialogWith()?.findViewById<TextView>(android.R.id.message)?.text?.toString() ?: ""

    /**
     * Books the antigen test (skill 13, product 601, which cash can't pay) on the app's confirmation screen, paid by
     * the method row [method] of its payment sheet; returns the success screen it opens.
     */
    fun bookLab(method: Int = R.id.bcaVaLayout): Activity {
        val time = java.time.LocalDate.now().plusDays(2L + slots / 14).atTime(7 + slots++ % 14, 0).toString() + ":00"
        val confirmation = confirmation(13, 601, time)
        confirmation.findViewById<View>(R.id.changePaymentButton).performClick()
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(method).performClick()
        confirmation.findViewById<View>(R.id.submitButton).performClick()
        return awaitNext(confirmation, lanbetix.salon.clientapp.presentation.bookings.BookingSuccessActivity::class.java)
    }

    /** The intent [from] starts next (for a [type] screen, when given), waited for; the other starts are dropped. */
    fun started(from: Activity, type: Class<out Activity>? = null): Intent {
        var intent: Intent? = null
        await { generateSequence { shadowOf(from).nextStartedActivity }.toList().firstOrNull { type == null || it.component?.className == type.name }?.also { intent = it } != null }
        return intent!!
    }

    /** Opens partner selection from the time selection screen [time] and picks the partner named [name]. */
    fun choosePartner(time: Activity, name: String) {
        time.findViewById<View>(R.id.changePartner).performClick()
        val intent = started(time)
        val partners = start(intent)
        val list = partners.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recyclerView)
        await { (list.adapter?.itemCount ?: 0) > 0 }
        (0 until list.adapter!!.itemCount).map { row(list, it) }.first { byText(it, name) != null }.performClick()
        result(time, intent, partners)
    }

    /** The view of the dialog fragment [tag] that [activity] shows, waited for. */
    fun dialogView(activity: Activity, tag: String): View {
        var view: View? = null
        await { view = ((activity as androidx.fragment.app.FragmentActivity).supportFragmentManager.findFragmentByTag(tag) as androidx.fragment.app.DialogFragment?)?.view; view != null }
        return view!!
    }
}
