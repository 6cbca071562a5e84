/*
 * Stores display banners as Realm objects and refreshes them from the server. syncBanners checks
 * whether the "syncBannerKey" interval has passed. If it has, syncBanners sends a GET request, and
 * BannerSyncCallback handles the JSON reply. The callback replaces every stored banner and upserts
 * the promotions embedded in them in one transaction, then records the sync. queryCurrentBanners
 * reads back the banners whose date range encloses the current moment, ordered by position.
 */
package app.data

import android.content.Context

import com.androidnetworking.error.ANError

import com.androidnetworking.interfaces.JSONObjectRequestListener

import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.SyncPreferences
import lanbetix.salon.clientapp.models.Promotion

import io.realm.Realm
import io.realm.RealmObject
import io.realm.RealmResults
import io.realm.annotations.PrimaryKey

import java.util.ArrayList
import java.util.Date
import java.util.concurrent.TimeUnit

import org.json.JSONObject

import salon.api.ApiHelper

/**
 * Realm model keyed by id, so insertOrUpdate replaces any stored banner with the same id.
 */
open class Banner(
  @PrimaryKey var id: Int = 0,
  var position: Int = 0,
  var imageUrl: String = "",
  var active: Boolean = false,
  var startDate: Date = Date(),
  var endDate: Date = Date(),
  var url: String = "",
  var promotionId: Int? = null
) : RealmObject() {

  companion object {
    fun queryCurrentBanners(): RealmResults<Banner> {
      Realm.getDefaultInstance().use {
        val currentTime = Date()

        // Both bounds are inclusive: a banner whose startDate or endDate equals the current time
        // is still returned. Results are sorted ascending by position.
        return it.where(Banner::class.java)
            .lessThanOrEqualTo("startDate", currentTime)
            .greaterThanOrEqualTo("endDate", currentTime)
            .sort("position")
            .findAll()
      }
    }

    fun syncBanners(context: Context) {
      // Six hours becomes 360 minutes. The same key string is passed to the callback, so
      // markSynced updates the entry that isSyncDue reads.
      val shouldBeUpdated = SyncPreferences.isSyncDue(
          context,
          "syncBannerKey",
          TimeUnit.HOURS.toMinutes(6).toInt()
      )

      if (!shouldBeUpdated) return

      ApiHelper.get(
          "/api/v3/banners/get-banners",
          ApiHelper.buildParams(context),
          BannerSyncCallback(context, "syncBannerKey")
      )
    }

    class BannerSyncCallback(private val context: Context, private val key: String) : JSONObjectRequestListener {
      override fun onResponse(response: JSONObject) {
        Realm.getDefaultInstance().use {
          it.executeTransaction { realm ->
            // clear out
            realm.where(Banner::class.java).findAll().deleteAllFromRealm()
            var banners = ArrayList<Banner>()
            var promotions = ArrayList<Promotion>()


            // getJSONArray throws if "banners" is missing or not an array. executeTransaction then
            // cancels, so the delete above is not committed and the old banners remain.
            val bannersArray = response.getJSONArray("banners")

            for (i in 0 until bannersArray.length()) {
              val bannerObject = bannersArray.getJSONObject(i)
              // A promotion is parsed only when its key is present. It is collected independently
              // of promotion_id, so a banner can carry a promotionId without an embedded
              // promotion.
              if (bannerObject.has("promotion")) {
                val promotionObject = bannerObject.getJSONObject("promotion")
                promotions.add(Promotion.parse(promotionObject))
              }

              val id = bannerObject.getInt("id")
              val position = bannerObject.getInt("position")
              val image = bannerObject.getString("image")
              val isActive = bannerObject.getBoolean("is_active")
              val startDate = DateUtils.parseDateTime(bannerObject.getString("start_date"))
              val endDate = DateUtils.parseDateTime(bannerObject.getString("end_date"))
              val url = bannerObject.getString("url")
              // isNull is true for both a missing key and JSON null, and either gives a null
              // promotionId. Any other value must be an int, or getInt throws and the whole
              // transaction is cancelled.
              val promotionId = if (bannerObject.isNull("promotion_id")) null else bannerObject.getInt("promotion_id")

              banners.add(Banner(
                  id,
                  position,
                  image,
                  isActive,
                  startDate,
                  endDate,
                  url,
                  promotionId
              ))
            }

            // Both lists are written inside the same executeTransaction block that removed the old banners.
            realm.insertOrUpdate(banners)
            realm.insertOrUpdate(promotions)
          }
        }
        // This runs only after the block returns. If an exception leaves onResponse, the sync stays
        // unmarked.
        SyncPreferences.markSynced(context, key)
      }

      override fun onError(anError: ANError) {

      }
    }
  }
}
