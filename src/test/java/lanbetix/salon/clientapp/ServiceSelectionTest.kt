/*
 * Robolectric tests of choosing services and the place of a booking: quantities, the category and
 * minimum-price rules for nails, repeating the last booking, product details and the gallery, and
 * an address built from a place search and the map. Most tests start from AppDriver.chooseProduct,
 * which returns the product selection screen. productRow finds a row there by product name, and
 * selected reads the stored choice back from AppPreferences as a JSON array. Each following screen
 * is obtained with next and each refusal is read with message, so a test follows one booking from
 * selection to the map, address and time screens.
 */
package lanbetix.salon.clientapp

import android.app.Activity
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lanbetix.salon.clientapp.AppDriver.frame
import lanbetix.salon.clientapp.AppDriver.message
import lanbetix.salon.clientapp.AppDriver.next
import lanbetix.salon.clientapp.AppDriver.row
import lanbetix.salon.clientapp.core.Action
import lanbetix.salon.clientapp.core.AppPreferences
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceSelectionTest {
    private fun productRow(selection: Activity, name: String): View {
        val list = selection.findViewById<RecyclerView>(R.id.recyclerView)
        // Every adapter position is fetched through row, not only the attached rows; rows without
        // a nameTextView give null and are passed over, and first throws when no product has the
        // name.
        return (0 until list.adapter!!.itemCount).map { row(list, it) }.first { it.findViewById<TextView?>(R.id.nameTextView)?.text == name }
    }

    private fun selected(activity: Activity) = JSONArray(AppPreferences(activity).selectedProduct)

    @Test
    fun hairProductsAreChosenWithQuantitiesAndTheMapOpens() {
        // The haircut starts at a quantity of 3, so one decrement leaves 2, which the stored
        // selection must hold under product 101.
        val selection = AppDriver.chooseProduct(1, "Women's Haircut", 3)
        productRow(selection, "Women's Haircut").findViewById<View>(R.id.decrementButton).performClick()
        assertEquals("2", productRow(selection, "Women's Haircut").findViewById<TextView>(R.id.quantityTextView).text.toString())
        selection.findViewById<View>(R.id.nextButton).performClick()
        val map = next(selection)!!
        assertEquals("MapPickerActivity", map.javaClass.simpleName)
        val item = selected(map).getJSONObject(0)
        assertEquals(listOf(101, 2), listOf(item.getInt("product"), item.getInt("quantity")))
    }

    @Test
    fun repeatingTheLastBookingGoesStraightToTimeSelection() {
        val home = AppDriver.signIn()
        // The booking is made before the home list is used, so the first skill's selection screen
        // offers it as the last booking.
        AppDriver.book(1, 103)
        home.findViewById<RecyclerView>(R.id.listOfSkills).let { row(it, 0).findViewById<View>(R.id.contentLayout).performClick() }
        val selection = next(home)!!
        assertEquals("1x Hair Spa", selection.findViewById<TextView>(R.id.itemDescriptionTextView).text.toString())
        selection.findViewById<View>(R.id.lastBookingButton).performClick()
        val time = next(selection)!!
        // Repeating skips the map: the time screen gets the INSTANT_BOOKING action, product 103
        // from that booking, and its latitude compared to within 1e-5.
        assertEquals(Action.INSTANT_BOOKING, time.intent.getSerializableExtra("action"))
        assertEquals(103, selected(time).getJSONObject(0).getInt("product"))
        assertEquals(-6.24, AppPreferences(time).getDouble("lat"), 1e-5)
    }

    @Test
    fun nailsTakeOneCategoryBesidesArtAndTheMinimumPrice() {
        val selection = AppDriver.chooseProduct(2, "Nail Art (per nail)")
        // Nail art alone is below the nails minimum price, so next is refused with that message.
        selection.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Minimum booking price for Nails services must be at least Rp. 90.000", message())
        productRow(selection, "Classic Manicure").findViewById<View>(R.id.incrementButton).performClick()
        productRow(selection, "Classic Pedicure").findViewById<View>(R.id.incrementButton).performClick()
        // Manicure and pedicure count as different categories, so choosing both is refused;
        // dropping the pedicure leaves manicure beside art, which passes both rules and opens the
        // map.
        selection.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Each booking can only include services from one category", message())
        productRow(selection, "Classic Pedicure").findViewById<View>(R.id.decrementButton).performClick()
        selection.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("MapPickerActivity", next(selection)!!.javaClass.simpleName)
    }

    @Test
    fun productDetailsNailsInfoAndTheGallery() {
        val home = AppDriver.signIn()
        home.findViewById<View>(R.id.browseServicesImage).performClick()
        val gallery = next(home)!!
        gallery.findViewById<View>(R.id.massageIcon).performClick()
        // Tapping a category icon changes the gallery list; the frame lays out the new rows before
        // dump reads them.
        frame()
        assertTrue(AppDriver.dump(gallery.findViewById(R.id.recyclerView)).contains("Balinese Massage 90 min"))
        gallery.findViewById<View>(R.id.healthIcon).performClick()
        gallery.findViewById<View>(R.id.viewCertificatesLayout).performClick()
        val url = shadowOf(gallery).nextStartedActivity.getStringExtra("url")!!
        // The certificates link starts a screen with a url extra, which must call the
        // health-certificates endpoint with a session_key query parameter.
        assertTrue(url, url.contains("/api/bookings/health-certificates?") && url.contains("session_key="))

        // Passing home reuses the signed-in host instead of signing in again.
        val selection = AppDriver.chooseProduct(2, "Classic Manicure", home = home)
        productRow(selection, "Classic Pedicure").findViewById<View>(R.id.detailButton).performClick()
        val detail = next(selection)!!
        assertEquals("Classic Pedicure", detail.findViewById<TextView>(R.id.productName).text.toString())
        // The price is shown with a dot as the thousands separator.
        assertEquals("100.000", detail.findViewById<TextView>(R.id.price).text.toString())
        selection.findViewById<View>(R.id.titleTextView).performClick()
        assertEquals("NailsServicesInfoActivity", next(selection)!!.javaClass.simpleName)
    }

    @Test
    fun theAddressComesFromAPlaceFoundByTypingAndTheMapPosition() {
        val selection = AppDriver.chooseProduct(1, "Blow Dry")
        selection.findViewById<View>(R.id.nextButton).performClick()
        val map = next(selection)!!
        frame()
        map.findViewById<View>(R.id.searchButton).performClick()
        val searchIntent = shadowOf(map).nextStartedActivity
        val search = AppDriver.start(searchIntent)
        val predictions = search.findViewById<RecyclerView>(R.id.predictionsList)
        search.findViewById<EditText>(R.id.searchInput).setText("Gra")
        frame()
        // Three letters bring no predictions even after a frame, while five letters bring results
        // that arrive later and are awaited.
        assertEquals(0, predictions.adapter!!.itemCount)
        search.findViewById<EditText>(R.id.searchInput).setText("Grand")
        AppDriver.await { predictions.adapter!!.itemCount > 0 }
        assertEquals("Grand Indonesia", row(predictions, 0).findViewById<TextView>(R.id.addressName).text.toString())
        row(predictions, 0).performClick()
        // The search screen's result for searchIntent is delivered back to the map, whose search
        // button then shows the chosen place's name.
        AppDriver.result(map, searchIntent, search)
        frame()
        assertEquals("Grand Indonesia", map.findViewById<TextView>(R.id.searchButton).text.toString())
        // the user drags the map about 150 m: the place is still offered as the address
        val view = map.findViewById<View>(R.id.map)
        // The finger moves 60 dp to the right of where it went down, turned into pixels by the
        // density. Dragging right moves the centre west, so the saved longitude drops: 106.82028 -
        // 0.0013 = 106.81898, and a tolerance of 0.0005 accepts 106.81848 to 106.81948.
        for ((action, x) in listOf(MotionEvent.ACTION_DOWN to 100f, MotionEvent.ACTION_MOVE to 100f + 60 * view.resources.displayMetrics.density))
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 100f, 0))
        map.findViewById<View>(R.id.selectedLocation).performClick()
        val prefs = AppPreferences(map)
        assertEquals(106.82028 - 0.0013, prefs.getDouble("long"), 0.0005)
        val input = next(map)!!
        val address = input.findViewById<EditText>(R.id.addressEditText)
        assertEquals("Grand Indonesia, Jl. M.H. Thamrin No.1, Menteng, Central Jakarta, Jakarta 10310, Indonesia", address.text.toString())
        // "Jl. Abc" has 7 characters, below the 8 the message asks for, so next is refused; the
        // longer text is saved as the address and opens time selection.
        address.setText("Jl. Abc")
        input.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Please type in your full address (minimum 8 characters)", message())
        address.setText("Jl. Abc 12, Jakarta")
        input.findViewById<View>(R.id.nextButton).performClick()
        assertEquals("Jl. Abc 12, Jakarta", prefs.getString("address"))
        assertEquals("TimeSelectionActivity", next(input)!!.javaClass.simpleName)
    }
}
