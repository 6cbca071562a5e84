/*
 * Shows the user's stamp rewards: each resume reads the stored stamp count, requests the reward
 * list from the server, and lists every reward, tinting those that cost more stamps than the user
 * holds. The response replaces the shared `rewards` array, and the inner adapter reads that array
 * and `stampCount` while binding rows. The server's registration flag is saved in preferences as
 * "isActiveOnStamps", and `updateRegistrationViews` reads it back to show either the unregistered
 * prompt or the stamps layout. Screens opened for result with request code 0 refresh those views
 * when they return `RESULT_OK`.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Intent
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView
import app.binding.ListOfRewardBinding
import app.binding.RewardIndexBinding
import com.androidnetworking.error.ANError
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import org.json.JSONArray
import org.json.JSONObject
import com.androidnetworking.interfaces.JSONObjectRequestListener
import salon.api.ApiHelper

class RewardIndexActivity : AppCompatActivity() {
    /**
     * Set in `onCreate`, so `fetchRewards`, `updateRegistrationViews` and `onResume` depend on
     * `onCreate` having run first.
     */
    lateinit var preferences: AppPreferences
    private lateinit var binding: RewardIndexBinding

    /**
     * Copied from the "numberOfStamps" preference on each resume; `bindReward` compares every
     * reward's cost against it.
     */
    private var stampCount = 0
    /**
     * Empty until the first successful response, so the list starts with zero rows; each response
     * replaces the whole array rather than merging.
     */
    private var rewards = JSONArray()

    private fun fetchRewards() {
        val progressDialog = DialogHelper.showProgressDialog(this@RewardIndexActivity)
        progressDialog.show()
        // The progress dialog is dismissed on both the error path and the success path.
        ApiHelper.get("/api/v2/stamps/rewards", ApiHelper.buildParams(this@RewardIndexActivity), object: JSONObjectRequestListener {
            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                DialogHelper.showAlert("Unable to fetch your membership info. Please check your internet connection and try again.", this@RewardIndexActivity)
            }

            override fun onResponse(response: JSONObject) {
                // `getJSONArray` and `getBoolean` throw if "rewards" or "is_registered" are
                // missing from the response.
                rewards = response.getJSONArray("rewards")
                // The adapter reads `rewards` by index, so it must be told to redraw after the
                // array is swapped.
                binding.recyclerView.adapter?.notifyDataSetChanged()
                binding.contentLayout.visibility = View.VISIBLE
                // The flag is written before `updateRegistrationViews` runs because that method
                // reads it from preferences, not from the response.
                preferences.putBoolean("isActiveOnStamps", response.getBoolean("is_registered"))
                updateRegistrationViews()
                progressDialog.dismiss()
            }
        })
    }

    private fun updateRegistrationViews() {
        val isActiveOnStamps = preferences.getBoolean("isActiveOnStamps")
        if(isActiveOnStamps){
            binding.unregisteredUser.visibility = View.GONE
            binding.stampsPointLayout.visibility = View.VISIBLE

        } else {
            binding.unregisteredUser.visibility = View.VISIBLE
            binding.stampsPointLayout.visibility = View.GONE
        }

    }

    fun goToStampsJournalActivity(view: View) {
        startActivity(Intent(this@RewardIndexActivity, StampsExpirationJournalsActivity::class.java))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The request code is not checked, so a `RESULT_OK` from either the profile screen or the
        // reward details screen triggers this refresh.
        if(resultCode == RESULT_OK){
            updateRegistrationViews()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RewardIndexBinding.inflate(layoutInflater)
        setContentView(binding.rootView)

        // `!!` throws if the activity's theme provides no action bar.
        val actionBar = supportActionBar!!
        actionBar.elevation = 0f // we'll override this based on the scroll view
        UiHelper.setupToolbar(this@RewardIndexActivity, actionBar, "", false)

        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY -> updateActionBarElevation(actionBar, v, scrollX, scrollY, oldScrollX, oldScrollY) })
        preferences = AppPreferences(this@RewardIndexActivity)

        binding.recyclerView.adapter = RewardAdapter()

        binding.registerStampsButton.setOnClickListener {
            openProfileRegistration(this@RewardIndexActivity, it)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == android.R.id.home){
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The request is asynchronous, so the next line first shows the previously stored
        // registration state; the response then updates it again.
        fetchRewards()
        updateRegistrationViews()
        stampCount = preferences.getInt("numberOfStamps")
        binding.stampsTextView.text = stampCount.toString()
    }

    companion object {
        fun updateActionBarElevation(
            actionBar: ActionBar,
            view: NestedScrollView,
            scrollX: Int,
            scrollY: Int,
            oldScrollX: Int,
            oldScrollY: Int
        ) {
            // The shadow appears once the content scrolls 10 px or more, for example scrollY 25
            // gives elevation 12 and scrollY 4 gives 0.
            if (scrollY >= 10) {
                actionBar.elevation = 12f
            } else if (scrollY < 10) {
                actionBar.elevation = 0f
            }
        }

        fun openProfileRegistration(activity: RewardIndexActivity, view: View){
            val intent = Intent(activity, ProfileActivity::class.java)
            // The "registerToStamps" extra is passed as true.
            intent.putExtra("registerToStamps", true)
            activity.startActivityForResult(intent, 0)
        }
    }

    /**
     * Declared inner so it can read the activity's `rewards` and `stampCount` directly.
     */
    inner class RewardAdapter : RecyclerView.Adapter<RewardAdapter.RewardViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RewardViewHolder {
            val binding = ListOfRewardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return RewardViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return rewards.length()
        }

        inner class RewardViewHolder(val binding: ListOfRewardBinding) : RecyclerView.ViewHolder(
            binding.rootView
        ) {
            var description: String? = null
            var pictureUrl: String? = null
            var productId: Int = 0
            var rewardId: Int = 0
            /**
             * These three fields capture the view's original colors and filter when the holder is
             * created, so a recycled row that was tinted can be restored.
             */
            val defaultNameColors = binding.nameTextView.textColors
            val defaultStampsColors = binding.stampsToRedeemTextView.textColors
            val defaultIconFilter = binding.itemStampsIcon.colorFilter

            lateinit var reward: JSONObject

        }

        /**
         * The reward is passed as its JSON string under "rewardJSON".
         */
        private fun openRewardDetails(activity: RewardIndexActivity, reward: JSONObject, view: View) {
            val intent = Intent(activity, RewardDetailsActivity::class.java)
            intent.putExtra("rewardJSON", reward.toString())
            activity.startActivityForResult(intent, 0)
        }

        fun bindReward(holder: RewardViewHolder, i: Int) {
            val reward = rewards.getJSONObject(i)
            holder.reward = reward

            // `product_id` is optional and becomes -1 when absent; `reward_id`, `reward_name`,
            // `stamps_to_redeem` and `reward_picture_url` are required, and `getInt`/`getString`
            // throw if they are missing.
            holder.productId = reward.optInt("product_id", -1)
            holder.rewardId = reward.getInt("reward_id")

            holder.binding.nameTextView.text = reward.getString("reward_name")
            holder.binding.stampsToRedeemTextView.text =
                reward.getInt("stamps_to_redeem").toString()
            holder.pictureUrl = reward.getString("reward_picture_url")
            holder.description = reward.optString("description", "")

            val picture = holder.binding.picture
            val pictureUrl = reward.getString("reward_picture_url")
            UiHelper.loadImage(picture, pictureUrl, false)

            // rewards the user cannot afford yet are greyed out
            val stampsToRedeem = holder.binding.stampsToRedeemTextView.text.toString().toInt()
            // The cost is parsed back from the text set above. With stampCount 3 and a cost of 5,
            // the row takes the separator color; with stampCount 5 it gets its default colors.
            val red = ContextCompat.getColor(this@RewardIndexActivity, R.color.separator)
            if(stampCount < stampsToRedeem){
                holder.binding.itemStampsIcon.setColorFilter(red, PorterDuff.Mode.SRC_IN)
                holder.binding.nameTextView.setTextColor(red)
                holder.binding.stampsToRedeemTextView.setTextColor(red)

            } else {
                // Both branches set the icon and both text colors, so a recycled holder never
                // keeps a tint from another row.
                holder.binding.itemStampsIcon.setColorFilter(holder.defaultIconFilter)
                holder.binding.nameTextView.setTextColor(holder.defaultNameColors)
                holder.binding.stampsToRedeemTextView.setTextColor(holder.defaultStampsColors)
            }

            UiHelper.roundCorners(picture)

            // The listener is replaced on every bind so that it always captures this row's reward.
            holder.binding.itemLayout.setOnClickListener { openRewardDetails(this@RewardIndexActivity, reward, it) }
        }

        override fun onBindViewHolder(holder: RewardViewHolder, position: Int) {
            bindReward(holder, position)
        }
    }


}
