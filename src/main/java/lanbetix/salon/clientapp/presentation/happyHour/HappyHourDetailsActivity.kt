/*
 * Shows a single happy hour promotion. onCreate opens a Realm instance, shows a loading dialog and
 * requests the details for the id passed in the intent. DetailsCallback then assigns
 * happyHourSettings and calls bindSettings, which sets up the toolbar and product list and fills
 * in the image, validity and blackout texts. Because happyHourSettings is lateinit, bindSettings
 * and setupToolbarAndProducts may only run after the callback has set it. The Realm opened in
 * onCreate is closed in onDestroy.
 */
package lanbetix.salon.clientapp.presentation.happyHour

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.HappyHourDetailsBinding
import app.data.HappyHourSettings
import app.happyhour.HappyHourProductsAdapter
import com.google.android.material.appbar.AppBarLayout
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.Day
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.core.hide
import lanbetix.salon.clientapp.core.show
import io.realm.Realm
import salon.api.ApiHelper
import kotlin.math.abs

class HappyHourDetailsActivity : AppCompatActivity()
{
	lateinit var binding: HappyHourDetailsBinding

	lateinit var realm: Realm

	lateinit var happyHourSettings: HappyHourSettings

	override fun onCreate(savedInstanceState: Bundle?)
	{
		super.onCreate(savedInstanceState)
		realm = Realm.getDefaultInstance()

		binding = HappyHourDetailsBinding.inflate(layoutInflater)
		setContentView(binding.root)


		val loadingDialog = DialogHelper.createLoadingDialog(this)
		loadingDialog.show()

		// When the extra is missing the id falls back to 0, and the request goes to
		// /api/happy-hours/details/0/.
		val happyHourID = intent.getIntExtra("happyHourID", 0)
		val url = "/api/happy-hours/details/" + happyHourID + "/"
		val params = ApiHelper.buildParams(this)
		ApiHelper.get(url, params, DetailsCallback(loadingDialog, this))
	}

	override fun onDestroy()
	{
		super.onDestroy()
		realm.close()
	}

	override fun onOptionsItemSelected(item: MenuItem): Boolean
	{
		// The toolbar's up button closes the screen. The call still falls through to super, and
		// its result is returned.
		if (item.itemId == android.R.id.home) {
			finish()
		}
		return super.onOptionsItemSelected(item)
	}

	fun setupToolbarAndProducts()
	{


		setSupportActionBar(binding.toolbar)
		val actionBar = supportActionBar!!
		UiHelper.setupToolbar(this, actionBar, "", true)

		val drawable = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold)
		val activity = this

		// The offset is 0 when the bar is fully expanded and minus totalScrollRange when it is
		// fully collapsed. So abs(range) equal to the scroll range means collapsed, and the close
		// icon is tinted gold; any other offset tints it white. mutate() keeps the tint from
		// spreading to other users of the same drawable resource.
		binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, range ->


			if (abs(range) - layout.totalScrollRange == 0) {
				drawable!!.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.goldTransparant), PorterDuff.Mode.SRC_IN)
			}
			else { //Expanded
				drawable!!.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN)
			}
			actionBar.setHomeAsUpIndicator(drawable)
		})


		// products must be non-null here or this throws.
		binding.recyclerView.adapter = HappyHourProductsAdapter(happyHourSettings.products!!)
	}

	fun bindSettings()
	{
		setupToolbarAndProducts()

		binding.draweeView.setImageURI(happyHourSettings.imageUrl)

		binding.promotionPeriodDateTextView.text  = "Valid until ${DateUtils.formatLongDate(happyHourSettings.endDate, true) }"

		//Happy Hour
		var validDaysText = ""
		// Seven entries are taken as the whole week. Otherwise the days are joined with commas,
		// and the last one gets "and " in front when there is more than one. Each part ends in ",
		// " so the time range follows straight after. For example, two days A and B give "Valid
		// only on A, and B, " followed by the times.
		if (happyHourSettings.days.size == 7) {
			validDaysText = "Valid every day, "
		}
		else {
			validDaysText = "Valid only on "
			for ((index, item) in happyHourSettings.days.iterator().withIndex()) {
				if (index > 0 && index == happyHourSettings.days.size - 1) {
					validDaysText += "and ${Day.getDisplayName(item)}, "
				}
				else {
					validDaysText += "${Day.getDisplayName(item)}, "
				}
			}
		}
		validDaysText += "${DateUtils.formatTime(happyHourSettings.startTime)} - ${DateUtils.formatTime(happyHourSettings.endTime)} WIB"

		binding.promotionPeriodDayTimeTextView.text = validDaysText


		//Blackout
		val blackOutDays = happyHourSettings.blackoutDates


		if (blackOutDays.isNotEmpty()) {
			binding.blackoutDatesLayout.show()
			var blackOutDaysString = ""
			// For example, three distinct dates d1, d2 and d3 give "d1, d2 and d3", each formatted
			// through formatLongDate.
			for (item in blackOutDays) {
				// A separator goes before every item but the first. " and " is used where the item
				// equals blackOutDays.last().
				if (blackOutDaysString.isNotEmpty()) {
					blackOutDaysString += if (item == blackOutDays.last()) " and " else ", " /*Add a separator if there already are items*/
				}
				blackOutDaysString += DateUtils.formatLongDate(item, false)
			}
			binding.blackoutDatesLabel.text = "Happy Hour Price is not valid on ${blackOutDaysString}"
		}
		else {
			binding.blackoutDatesLayout.hide()
		}
	}
}
