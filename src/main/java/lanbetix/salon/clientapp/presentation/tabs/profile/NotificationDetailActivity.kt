/*
 * Shows one stored pop-up in full under a collapsing toolbar: title, content, an optional YouTube
 * video, a banner image, terms and a website link. onCreate reads the ID from the intent into the
 * companion's popUpId, loads the matching PopUp from Realm into popUp, and then bindPopUp fills
 * the views from it. openLink and updateToolbarIcon live in the companion and receive the activity
 * explicitly, reading its popUp and colors.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.binding.NotificationDetailBinding
import com.google.android.material.appbar.AppBarLayout
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.models.PopUp
import io.realm.Realm

class NotificationDetailActivity : AppCompatActivity() {

    private lateinit var binding: NotificationDetailBinding
    private lateinit var popUp: PopUp

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = NotificationDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // popUpId lives in the companion object, so every instance of this activity shares it, and
        // each creation overwrites it.
        popUpId = intent.getIntExtra("popUpID", 0);
        // The pop-up must exist; an id with no matching record throws on the non-null assertion.
        popUp = Realm.getDefaultInstance().where(PopUp::class.java).equalTo("id", popUpId).findFirst()!!;
        bindPopUp(binding)
    }

    private fun bindPopUp(binding: NotificationDetailBinding) {
        binding.titleTextView.text = popUp.title
        binding.contentTextView.text = popUp.content

        // A non-empty video URL hides the image view and shows the player in its place.
        if (popUp.videoURL.isNotEmpty()) {
            binding.draweeView.visibility = View.GONE
            binding.videoPlayerView.visibility = View.VISIBLE
            binding.videoPlayerView.initialize(object : AbstractYouTubePlayerListener() {
                override fun onReady(youTubePlayer: YouTubePlayer) {
                    val videoID = popUp.videoURL.replace("https://youtu.be/", "")
                    youTubePlayer.loadVideo(videoID, 0f)
                }
            })
        }

        // REFERRAL and COMPLETE_PROFILE use bundled artwork; every other type loads its own
        // imageUrl.
        if (popUp.type == PopUp.Type.REFERRAL.ordinal) {
            binding.draweeView.setBackgroundResource(R.mipmap.referral_banner)
        } else if (popUp.type == PopUp.Type.COMPLETE_PROFILE.ordinal) {
            binding.draweeView.setBackgroundResource(R.drawable.fill_email_get_credit)
        } else {
            UiHelper.loadImage(binding.draweeView, popUp.imageUrl, false)
        }

        this.setSupportActionBar(binding.toolbar)
        val actionBar = supportActionBar!!;
        UiHelper.setupToolbar(this, actionBar, "", true);

        val backArrow = ContextCompat.getDrawable(this, R.drawable.ic_x_button_gold);
        // The listener fires on every offset change while the app bar scrolls and re-tints the
        // same drawable each time.
        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { layout, i -> updateToolbarIcon(backArrow, this, actionBar, layout, i) })

        if (popUp.termsAndConditions.isNotEmpty()) {
            binding.termsConditionsLayout.visibility = View.VISIBLE
            binding.termsConditionsTextView.text = popUp.termsAndConditions
        }

        if (popUp.website.isNotEmpty()) {
            binding.websiteLayout.visibility = View.VISIBLE
        }

        binding.websiteLayout.setOnClickListener { openLink(this, it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home arrow acts as back, and the superclass result is still returned.
        if (item.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    companion object {
        var popUpId: Int = 0;

        private fun openLink(activity: NotificationDetailActivity, view: View) {
            // Reads the website from the passed activity's popUp, so it depends on onCreate having
            // loaded it.
            val uri = Uri.parse(activity.popUp.website)
            activity.startActivity(Intent(Intent.ACTION_VIEW, uri))
        }

        // Tints the close icon depending on whether the app bar is fully collapsed
        private fun updateToolbarIcon(backArrow: Drawable?, activity: NotificationDetailActivity, actionBar: ActionBar, appBarLayout: AppBarLayout, i: Int) {
            // The offset runs from 0 down to minus totalScrollRange, so a zero difference after
            // abs means fully collapsed. With a range of 300, an offset of -300 tints
            // goldTransparant and -120 tints white.
            if (Math.abs(i) - appBarLayout.totalScrollRange == 0) {
                // mutate gives this drawable its own state, so the tint does not carry over to
                // other uses of the same resource.
                backArrow!!.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.goldTransparant), PorterDuff.Mode.SRC_IN)
            } else {
                backArrow!!.mutate().setColorFilter(ContextCompat.getColor(activity, R.color.white), PorterDuff.Mode.SRC_IN)
            }
            // The tinted drawable is set again as the indicator after every change.
            actionBar.setHomeAsUpIndicator(backArrow)
        }
    }
}
