/*
 * Shows the signed-in client's preferred partners in a list, fetched from the
 * "/api/preferred-partners/" endpoint while a progress dialog is shown. The response's
 * "preferred_partner_list" array goes to showPartners, which shows either an empty-state area or a
 * RecyclerView and lifts the toolbar once the list is scrolled. Both the toolbar's up arrow and
 * the back key reopen BottomNavigationActivity, asking it to show the profile, while the two
 * booking buttons open its tab 0.
 */
package lanbetix.salon.clientapp.presentation.tabs.profile

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import salon.api.ApiHelper
import com.androidnetworking.error.ANError
import app.binding.PreferredPartnersBinding
import lanbetix.salon.clientapp.adapters.PreferredPartnersAdapter
import lanbetix.salon.clientapp.core.DialogHelper
import lanbetix.salon.clientapp.core.UiHelper
import lanbetix.salon.clientapp.presentation.tabs.BottomNavigationActivity
import com.androidnetworking.interfaces.JSONObjectRequestListener
import org.json.JSONArray
import org.json.JSONObject

class PreferredPartnersActivity : AppCompatActivity() {

    lateinit var binding: PreferredPartnersBinding
    lateinit var actionBar: ActionBar

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = PreferredPartnersBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // The `!!` throws if the activity's theme supplies no action bar. Elevation starts at 0 so
        // the toolbar looks flat until the content is scrolled.
        actionBar = supportActionBar!!
        actionBar.elevation = 0f
        UiHelper.setupToolbar(this, actionBar, "", false)

        val progressDialog = DialogHelper.createProgressDialog(this)
        progressDialog.show()

        val paramsJSON = ApiHelper.buildParams(this)

        ApiHelper.get("/api/preferred-partners/", paramsJSON, object : JSONObjectRequestListener {
            override fun onResponse(response: JSONObject) {
                // getJSONArray throws a JSONException if the key is missing or is not an array.
                showPartners(response.getJSONArray("preferred_partner_list"))
                progressDialog.dismiss()
            }

            override fun onError(anError: ANError) {
                progressDialog.dismiss()
                ApiHelper.handleError(this@PreferredPartnersActivity, anError)
            }
        })

        binding.bookStylistButton.setOnClickListener { navigateToHomeTab(it) }
        binding.bookTherapistButton.setOnClickListener { navigateToHomeTabFromSecondary(it) }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow goes through onBackPressed, so it leads to the same
            // BottomNavigationActivity screen as the back key.
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    @Suppress("DEPRECATION")
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, BottomNavigationActivity::class.java)
        // With FLAG_ACTIVITY_SINGLE_TOP, an instance already at the top of the task gets the
        // intent instead of a new instance being created.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.putExtra("toProfileFragment", true)
        startActivity(intent)
        finish()
    }

    fun showPartners(partnersData: JSONArray) {
        val length = partnersData.length()

        // An empty list shows only the empty-state area and sets no scroll listener, so the
        // toolbar stays flat.
        if (length == 0) {
            binding.noFavoriteArea.visibility = View.VISIBLE
            binding.favoriteArea.visibility = View.GONE
        } else {
            // Raise the toolbar once the content has been scrolled down
            binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
                if (scrollY >= 10) {
                    actionBar.elevation = 12f
                } else if (scrollY < 10) {
                    actionBar.elevation = 0f
                }
            })

            binding.noFavoriteArea.visibility = View.GONE
            binding.favoriteArea.visibility = View.VISIBLE

            val adapter = PreferredPartnersAdapter(this, partnersData)
            binding.recyclerView.adapter = adapter
        }
    }

    private fun navigateToHomeTab(view: View) {
        // Both booking buttons open tab index 0.
        BottomNavigationActivity.start(this, 0)
    }

    private fun navigateToHomeTabFromSecondary(view: View) {
        BottomNavigationActivity.start(this, 0)
    }
}
