/*
 * Defines a Realm-stored promotion, how it is parsed from server JSON, how it is queried locally,
 * and a background sync that refreshes the stored set. syncAvailable sends a GET request, and
 * PromotionSyncCallback handles the response. The callback parses each entry with parse. In one
 * Realm transaction it then deletes the promotions that are not kept and upserts the parsed ones,
 * and only after that records the sync time. findAvailableForSkill opens and closes its own
 * default Realm, while findById, findByCode and findAllByEndDate use the caller's Realm. The
 * integer type field maps onto the nested Type enum by position.
 */
package lanbetix.salon.clientapp.models

import android.content.Context
import app.data.Banner
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener
import lanbetix.salon.clientapp.core.DateUtils
import lanbetix.salon.clientapp.core.SyncPreferences
import io.realm.Realm
import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import salon.api.ApiHelper
import org.json.JSONObject
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Realm persists this class, so it stays open with a default for every constructor parameter; id
 * is the primary key that insertOrUpdate matches during sync.
 */
open class Promotion(
        @PrimaryKey
        var id: Int? = 0,
        var title: String? = "",
        var clientDescription: String? = "",
        var code: String? = "",
        var isActive: Boolean? = true,
        var startDate: Date? = null,
        var endDate: Date? = null,
        var visibleToClient: Boolean? = false,
        var termsAndCondition: String = "",
        var products: RealmList<Int> = RealmList(),
        var skillIds: RealmList<Int> = RealmList(),
        var imageURL: String = "",
        var indexPageImageURL: String = "",
        var type: Int = 0,
        var description: String? = ""
) : RealmObject() {

    /**
     * Order carries meaning: getTypeEnum picks the constant at the stored type's position, so 0 is
     * NULL and 8 is CREDIT_CARD; reordering constants reinterprets stored rows.
     */
    enum class Type {
        NULL, ONE_TIME, UNLIMITED_USE, FIRST_TIME_USER, AFTER_FIRST_BOOKING, MARKETING_PROMOTION,
        QUALITY_ISSUES, BIRTHDAY, CREDIT_CARD, CREDIT_CARD_PAYMENT, DANA, ALL_DIGITAL_PAYMENT
    }

    companion object PromotionCompanion {
        /**
         * Every key read here must be present with the expected JSON type or org.json throws
         * JSONException, which aborts handling of the whole sync response. Date strings go through
         * DateUtils.parseDateTime.
         */
        fun parse(promotionJSON: JSONObject): Promotion =
                Promotion().apply {
                    id = promotionJSON.getInt("id")
                    title = promotionJSON.getString("title")
                    clientDescription = promotionJSON.getString("client_description")
                    code = promotionJSON.getString("code")
                    isActive = promotionJSON.getBoolean("is_active")
                    startDate = DateUtils.parseDateTime(promotionJSON.getString("start_date"))
                    endDate = DateUtils.parseDateTime(promotionJSON.getString("end_date"))
                    visibleToClient = promotionJSON.getBoolean("visible_to_client")
                    termsAndCondition = promotionJSON.getString("terms_and_conditions")
                    imageURL = promotionJSON.getString("image_url")
                    indexPageImageURL = promotionJSON.getString("index_page_image_url")
                    type = promotionJSON.getInt("type")
                    description = promotionJSON.getString("description")

                    // Ids are appended to the new object's unmanaged list as they appear, so a
                    // duplicate id in the array is stored twice.
                    val jsonArray = promotionJSON.getJSONArray("skill_ids")

                    (0 until jsonArray.length()).forEach { index ->
                        getSkillIdList().add(jsonArray.getInt(index))
                    }
                }

        // Syncs at most every 6 hours unless forced
        fun syncAvailable(context: Context, force: Boolean = false) {
            // The six-hour interval is passed as 360 minutes; force skips the check entirely.
            if (SyncPreferences.shouldSync(
                    context, "promotionLastSyncTime",
                    TimeUnit.HOURS.toMinutes(6).toInt()
                ) || force
            ) {
                ApiHelper.get(
                    "/api/v2/promotions/get-available-promotion",
                    ApiHelper.buildParams(context),
                    PromotionSyncCallback(
                        context,
                        "promotionLastSyncTime"
                    )
                )
            }
        }

        /**
         * Both lookups return null when no row matches; code is not the primary key, so duplicate
         * codes yield whichever row the query returns first.
         */
        fun findById(id: Int, realm: Realm) =
            realm.where(Promotion::class.java).equalTo("id", id).findFirst()

        fun findByCode(code: String, realm: Realm) =
            realm.where(Promotion::class.java).equalTo("code", code).findFirst()

        /**
         * The database filters select promotions that are active, visible to clients and running
         * now (startDate <= now < endDate); the skill match is done in memory on each promotion's
         * skill id list.
         */
        fun findAvailableForSkill(skillId: Int): java.util.ArrayList<Promotion> {
            val currentDate = Date()
            val result = arrayListOf<Promotion>()

            Realm.getDefaultInstance().use { realm ->
                realm.where(Promotion::class.java)
                    .equalTo("isActive", true)
                    .equalTo("visibleToClient", true)
                    .lessThanOrEqualTo("startDate", currentDate)
                    .greaterThan("endDate", currentDate)
                    .findAll()
                    .forEach { promotion ->
                        if (promotion.getSkillIdList().contains(skillId)) {
                            result.add(promotion)
                        }
                    }
            }

            return result
        }

        /**
         * Keeps only promotions whose end date is still ahead, soonest-ending first; unlike
         * findAvailableForSkill it ignores isActive, visibility and start date.
         */
        fun findAllByEndDate(realm: Realm) =
            arrayListOf<Promotion>().apply {
                addAll(realm.where(Promotion::class.java)
                    .greaterThan("endDate", Date())
                    .sort("endDate")
                    .findAll())
            }
    }

    fun getPromotionId() = id

    fun getImageUrlValue() = imageURL

    fun getSkillIdList() = skillIds

    fun getTermsAndConditionsValue() = termsAndCondition

    /**
     * Throws ArrayIndexOutOfBoundsException when type is negative or past the last Type constant.
     */
    fun getTypeEnum() = Type.values()[type]

    fun isCreditCardType() = getTypeEnum() == Type.CREDIT_CARD || getTypeEnum() == Type.CREDIT_CARD_PAYMENT

    fun getClientDescriptionText() = clientDescription

    fun getCodeText() = code

    fun getDescriptionText() = description

    fun getEndDateValue() = endDate

    private class PromotionSyncCallback(
        private val context: Context,
        private val syncKey: String
    ) : JSONObjectRequestListener {
        override fun onResponse(response: JSONObject) {
            val promotions = arrayListOf<Promotion>()
            val jsonArray = response.getJSONArray("promotions")
            // Ids are gathered separately to seed the keep list that removeStalePromotions builds.
            var promotionIds = arrayOf<Int>()

            (0 until jsonArray.length()).forEach { index ->
                val json = jsonArray.getJSONObject(index)
                promotionIds += json.getInt("id")
                promotions.add(Promotion.parse(json))
            }

            // Deletion and insertion run in one transaction, so they commit together or not at
            // all.
            Realm.getDefaultInstance().use { realm ->
                realm.executeTransaction {
                    removeStalePromotions(realm, promotionIds, promotions)
                }
            }

            // Reached only after parsing and the transaction succeed; an exception in either
            // leaves the last sync time unchanged.
            SyncPreferences.markSynced(context, syncKey)
        }

        override fun onError(e: ANError) {
            ApiHelper.handleError(context, e!!)
        }

        // Deletes promotions that are neither in the response nor referenced by a banner, then stores the new ones
        private fun removeStalePromotions(
            realm: Realm,
            promotionIds: Array<Int>,
            promotions: java.util.ArrayList<Promotion>
        ) {
            // Starts from the response ids and grows into the set of ids to keep; e.g. response
            // ids [1, 2] plus a banner pointing at 5 keep 1, 2 and 5, so a stored promotion 3 is
            // deleted.
            var promotionToDelete = promotionIds

            realm.where(Banner::class.java)
                .sort("promotionId")
                .findAll()
                .forEach { banner ->
                    banner.promotionId?.let { promotionToDelete += it }
                }

            // not() negates the in() filter, so this deletes every stored promotion whose id is
            // outside the keep list.
            realm.where(Promotion::class.java)
                .not()
                .`in`("id", promotionToDelete)
                .findAll()
                .deleteAllFromRealm()

            // Upserts by primary key, so promotions kept only because a banner references them
            // retain their previously stored data.
            realm.insertOrUpdate(promotions)
        }
    }

}
