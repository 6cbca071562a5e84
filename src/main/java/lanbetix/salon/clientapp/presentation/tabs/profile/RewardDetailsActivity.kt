/*
 * Shows one loyalty reward, passed in as a JSON string extra, and lets the user spend stamps on
 * it. onCreate parses the JSON with Gson and fills the header. It reveals the description,
 * how-to-use and terms sections only when their fields are present, and lists each of the last two
 * as numbered rows through StepListAdapter. The stamp count and profile state come from
 * AppPreferences, and a shortfall of stamps disables the redeem button. redeem then does one of
 * three things: it sends a user with an incomplete profile to ProfileActivity, hands a reward that
 * has a product id to the map picker, or posts a voucher redemption whose outcome
 * VoucherRedemptionCallback handles.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import salon.api.ApiHelper
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import app.binding.ActivityRewardDetailsBinding
import app.binding.ListOfDescriptionRewardBinding
import lanbetix.salon.clientapp.R
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.core.BookingHelper
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper

class RewardDetailsActivity : AppCompatActivity() {
    private lateinit var binding: ActivityRewardDetailsBinding
    private lateinit var actionBar: ActionBar
    /**
     * Not private because VoucherRedemptionCallback reads and writes stamp and user values through
     * the activity's preferences.
     */
    lateinit var preferences: AppPreferences
    private var isProfileComplete = false
    private var stampsOwned = 0
    private var stampsToRedeem = 0
    private var productId = 0
    private var rewardId = 0
    private var rewardName: String? = ""
    private var rewardPictureUrl: String? = ""
    private var description: String? = ""
    private var rewardJson: String? = ""
    /**
     * The request code is not checked, so any activity started from here that returns RESULT_OK
     * closes this screen, including ProfileActivity launched by redeem.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRewardDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        actionBar = supportActionBar!!
        actionBar.elevation = 0f
        UiHelper.setupToolbar(this, actionBar, "", false)
        // Adds the toolbar shadow once the content has scrolled 10 or more pixels and removes it
        // near the top; for example, scrollY 15 gives elevation 12 and scrollY 3 gives 0.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int ->
            if (scrollY >= 10) {
                actionBar.elevation = 12f
            } else if (scrollY < 10) {
                actionBar.elevation = 0f
            }
        })
        preferences = AppPreferences(this)
        // Both values are read once here, so changes made elsewhere while this screen is open are
        // not seen by redeem or by the button check below.
        isProfileComplete = preferences.getBoolean("isActive")
        stampsOwned = preferences.getInt("numberOfStamps")
        rewardJson = intent.getStringExtra("rewardJSON")
        val gson = GsonBuilder().excludeFieldsWithoutExposeAnnotation().create()
        val obj = gson.fromJson(rewardJson, JsonObject::class.java)
        val productIdResult = obj.get("product_id")
        // A JSON null product_id becomes 0, which redeem treats as having no product and so sends
        // down the voucher request path.
        productId = if (productIdResult.isJsonNull) 0 else productIdResult.asInt
        rewardId = obj.get("reward_id").asInt
        rewardPictureUrl = obj.get("reward_picture_url").asString
        rewardName = obj.get("reward_name").asString
        stampsToRedeem = obj.get("stamps_to_redeem").asInt
        val descriptionResult = obj.get("description")
        // The description label and text are made visible only when the field is not JSON null.
        if (!descriptionResult.isJsonNull) {
            description = descriptionResult.asString
            binding.descriptionReward.text = description
            binding.descriptionReward.visibility = View.VISIBLE
            binding.descriptionTextView.visibility = View.VISIBLE
        }
        binding.rewardNameText.text = rewardName
        binding.stampsRequiredText.text = stampsToRedeem.toString()
        UiHelper.loadImage(binding.imageReward, rewardPictureUrl!!, true)
        val howToUseResult = obj.get("how_to_use")
        if (!howToUseResult.isJsonNull) {
            // Each array element is read as a string and becomes one numbered row in the
            // how-to-use list.
            val howToUseList = gson.fromJson(howToUseResult.asJsonArray, JsonArray::class.java)
            val items = ArrayList<String>()
            for (i in 0 until howToUseList.size()) {
                items.add(howToUseList.get(i).asString)
            }
            binding.rewardSeparator2.visibility = View.VISIBLE
            binding.howToUseTextView.visibility = View.VISIBLE
            binding.recyclerView.visibility = View.VISIBLE
            binding.recyclerView.adapter = StepListAdapter(items)
            binding.recyclerView.layoutManager = LinearLayoutManager(this)
        }
        val termsResult = obj.get("terms_and_conditions")
        // Terms are shown only when present and non-empty. They are split on CRLF into one row per
        // line, so "A\r\nB" becomes rows "1. A" and "2. B".
        val terms = if (termsResult.isJsonNull) null else termsResult.asString
        if (terms != null && terms.isNotEmpty()) {
            val terms = terms.split("\r\n")
            val items = ArrayList<String>()
            for (s in terms) {
                items.add(s)
            }
            binding.rewardSeparator3.visibility = View.VISIBLE
            binding.termsAndConditionsTextView.visibility = View.VISIBLE
            binding.recyclerView2.visibility = View.VISIBLE
            binding.recyclerView2.adapter = StepListAdapter(items)
            binding.recyclerView2.layoutManager = LinearLayoutManager(this)
        }
        // Equal counts still allow redemption: owning 5 stamps for a 5-stamp reward leaves the
        // button enabled.
        if (stampsOwned < stampsToRedeem) {
            binding.buttonRedeem.setBackgroundResource(R.drawable.button_disable)
            binding.buttonRedeem.isEnabled = false
            binding.redeemDescription.text = "NOT ENOUGH STAMPS"
        }
        binding.buttonRedeem.setOnClickListener { view: View? -> this.onRedeemClicked(view) }
    }

    private fun onRedeemClicked(view: View?) {
        redeem()
    }

    fun redeem() {
        // Without a complete profile, confirming the dialog opens ProfileActivity with
        // registerToStamps set; onActivityResult then closes this screen if that activity returns
        // OK.
        if (!isProfileComplete) {
            DialogHelper.showConfirm(
                this,
                "You have to complete your profile before performing a redemption.",
                "",
                "OK, GOT IT!",
                object: DialogHelper.ConfirmCallback{
                    override fun onSuccess() {
                        val intent = Intent(this@RewardDetailsActivity, ProfileActivity::class.java)
                        intent.putExtra("registerToStamps", true)
                        startActivityForResult(intent, 0)
                    }
                })
            return
        }
        DialogHelper.showConfirm(
            this,
            "Are you sure you want to redeem $stampsToRedeem Stamps for $rewardName voucher?",
            "",
            "Yes",
            object: DialogHelper.ConfirmCallback{
                override fun onSuccess() {
                    // Rewards tied to a product go to the map picker with both ids, and no loading
                    // dialog or API call happens here.
                    if (productId > 0) {
                        BookingHelper.startRewardMapPicker(
                            this@RewardDetailsActivity,
                            productId,
                            rewardId
                        )
                        return
                    }
                    val params = ApiHelper.buildJsonParams(this@RewardDetailsActivity)
                    params.put("reward_id", rewardId)
                    // The callback receives this dialog and dismisses it on both success and
                    // error.
                    val dialog = DialogHelper.createLoadingDialog(this@RewardDetailsActivity)
                    dialog.show()
                    ApiHelper.postJson(
                        "/api/stamps/redeem-pregenerated-voucher",
                        params,
                        VoucherRedemptionCallback(dialog, this@RewardDetailsActivity))
                }
            })
    }

    /**
     * Shows a list of strings as rows numbered from 1, using the ListOfDescriptionRewardBinding
     * layout for each row.
     */
    inner class StepListAdapter(private val items: ArrayList<String>) :
        RecyclerView.Adapter<StepListAdapter.StepViewHolder>() {
        inner class StepViewHolder(val binding: ListOfDescriptionRewardBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StepViewHolder {
            val binding = ListOfDescriptionRewardBinding
                .inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            return StepViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: StepViewHolder, position: Int) {
            holder.binding.numberTextView.text = (position + 1).toString() + "."
            holder.binding.descriptionTextView.text = items[position]
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After the home arrow triggers back navigation, the item still goes on to the superclass
        // handler.
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
