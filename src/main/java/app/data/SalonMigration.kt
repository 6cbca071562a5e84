/*
 * Upgrades the app's on-device Realm database from the schema version it was saved with to the one
 * the code now expects. Realm passes the stored version to migrate, which runs a chain of numbered
 * steps in ascending order, each adding classes or fields through the DynamicRealm schema API.
 * When a step adds fields to an existing class, a transform callback fills those fields on each
 * existing row by calling one of the companion's default setters, so the default values live in
 * one place. Later steps use classes created by earlier ones, so the order of the blocks matters.
 * One step also removes a key from AppPreferences, which is why the migration is built with the
 * App instance.
 */
package app.data

import lanbetix.salon.clientapp.core.App
import lanbetix.salon.clientapp.core.AppPreferences
import lanbetix.salon.clientapp.models.Booking
import io.realm.DynamicRealm
import io.realm.DynamicRealmObject
import io.realm.FieldAttribute
import io.realm.RealmList
import io.realm.RealmMigration
import java.util.Date

/**
 * The App is used only by the version-4 step, to build AppPreferences. Every other step works only
 * on the Realm schema passed to migrate.
 */
class SalonMigration(private val app: App) : RealmMigration {

    companion object {
        // Current Realm schema version
        private var schemaVersion = 44

        fun getSchemaVersion(): Int {
            // migrate never reads this value. It works only from the oldVersion that Realm passes
            // in.
            return schemaVersion
        }

        // Default values for fields added by the migration steps below

        fun defaultProductSkillId(obj: DynamicRealmObject) {
            // Step 0 calls this once for each existing Product row, after adding the required
            // skillID column, so every old product gets skill ID 1.
            obj.set("skillID", 1)
        }

        fun defaultBookingSkillId(obj: DynamicRealmObject) {
            // The Booking version of the Product default. It also writes 1, and step 0 applies it
            // to every existing Booking row.
            obj.set("skillID", 1)
        }

        fun defaultImageUrls(obj: DynamicRealmObject) {
            // Step 12 uses this on Category. It sets both image URL fields to the empty string
            // rather than leaving them null.
            obj.set("imageUrl2x", "")
            obj.set("imageUrl3x", "")
        }

        fun defaultOutOfCoverage(obj: DynamicRealmObject) {
            obj.set("outOfCoverage", false)
        }

        fun defaultDisplayTimeAndEquipments(obj: DynamicRealmObject) {
            // Step 14 adds both Product columns in one chain and fills them with this single
            // callback, so both defaults are set together here.
            obj.set("displayTime", 0)
            obj.set("equipments", "")
        }

        fun defaultIsFavoritePartner(obj: DynamicRealmObject) {
            obj.set("isFavoritePartner", false)
        }

        fun setCreatedNow(obj: DynamicRealmObject) {
            // Stamps the device time at the moment the migration runs, not a time taken from the
            // data. Step 16 uses it on PopUp.
            obj.set("created", Date())
        }

        fun defaultVisibleToClient(obj: DynamicRealmObject) {
            obj.set("visibleToClient", true)
        }

        fun defaultPaymentMethodPreference(obj: DynamicRealmObject) {
            obj.set("paymentMethodPreference", 0)
        }

        fun defaultTermsAndVideoUrl(obj: DynamicRealmObject) {
            obj.set("termsAndConditions", "")
            obj.set("videoURL", "")
        }

        fun clearBooking(obj: DynamicRealmObject) {
            obj.set("booking", null)
        }

        fun defaultPromotion(obj: DynamicRealmObject) {
            // Sets every column that step 21 gives Promotion: id 0, empty title, description and
            // code, isActive true, no start or end date, visibleToClient false and an empty
            // products list.
            obj.setInt("id", 0)
            obj.setString("title", "")
            obj.setString("clientDescription", "")
            obj.setString("code", "")
            obj.setBoolean("isActive", true)
            obj.setDate("startDate", null)
            obj.setDate("endDate", null)
            obj.setBoolean("visibleToClient", false)
            obj.setList("products", RealmList<DynamicRealmObject>())
        }

        fun defaultProductTypeAndOrder(obj: DynamicRealmObject) {
            val default: Int? = 0
            // Step 1 uses this to give both new required Product columns, type and displayOrder,
            // the value 0.
            obj.set("type", default)
            obj.set("displayOrder", default)
        }

        fun defaultHealthCheck(obj: DynamicRealmObject) {
            // Defaults for the HealthCheck class from step 22: id 0, all three symptom flags false
            // and bodyTemperature 0.0.
            obj.setInt("id", 0)
            obj.setBoolean("fever", false)
            obj.setBoolean("dryCough", false)
            obj.setBoolean("shortnessOfBreath", false)
            obj.setDouble("bodyTemperature", 0.0)
        }

        fun clearHealthCheck(obj: DynamicRealmObject) {
            // Step 23 calls this after adding the link, so each existing Partner starts with an
            // empty healthCheck link.
            obj.setObject("healthCheck", null)
        }

        fun clearCreated(obj: DynamicRealmObject) {
            // Step 24 leaves created null on existing HealthCheck rows. This differs from
            // setCreatedNow, which stamps the current time.
            obj.setDate("created", null)
        }

        fun defaultCheckDigitalPaymentStatus(obj: DynamicRealmObject) {
            obj.set("checkDigitalPaymentStatus", false)
        }

        fun defaultIsFeatured(obj: DynamicRealmObject) {
            obj.set("isFeatured", false)
        }

        fun clearDiscountedPrice(obj: DynamicRealmObject) {
            // Step 3 declares discountedPrice as a boxed Double, so null can be stored, and
            // existing products start without a discounted price.
            obj.set("discountedPrice", null)
        }

        fun defaultPartnerId(obj: DynamicRealmObject) {
            obj.set("partnerId", 0)
        }

        fun defaultGroup(obj: DynamicRealmObject) {
            obj.set("group", 1)
        }

        fun defaultCategoryId(obj: DynamicRealmObject) {
            obj.set("categoryID", 1)
        }

        fun defaultCancellationFee(obj: DynamicRealmObject) {
            obj.set("cancellationFee", 50000)
        }

        fun defaultRating(obj: DynamicRealmObject) {
            // Step 11 gives every existing Partner a rating of 5.0.
            obj.set("rating", 5.0)
        }
    }

    /**
     * Each step runs when oldVersion is at or below its version, so one call runs every block
     * from the stored version onward. newVersion is never read.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        // Every step edits this one schema object, so a class created in one block can be found
        // with schema.get in a later block of the same call.
        val schema = realm.schema
        // Each block uses <= rather than an equality test. A Realm saved at version 36 skips every
        // block up to 35 and then runs the 36, 37 and 38 blocks in order. A version-0 Realm runs
        // all of them, and a Realm at 39 or higher runs none.
        if (oldVersion <= 0L) {
            // schema.get returns null for a class the Realm does not have, and ?. then quietly
            // skips that addition. Blocks that use !! throw instead, which stops the migration.
            schema.get("Product")?.addField("skillID", Int::class.java, FieldAttribute.REQUIRED)?.transform {
                defaultProductSkillId(it)
            }

            schema.get("Booking")?.addField("skillID", Int::class.java, FieldAttribute.REQUIRED)?.transform {
                defaultBookingSkillId(it)
            }
        }
        if (oldVersion <= 1L) {
            schema.get("Product")
                ?.addField("type", Int::class.java, FieldAttribute.REQUIRED)
                ?.addField("displayOrder", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { defaultProductTypeAndOrder(it) }
        }
        if (oldVersion <= 2L) {
            schema.get("Product")
                ?.addField("isFeatured", Boolean::class.java, FieldAttribute.REQUIRED)
                ?.transform { defaultIsFeatured(it) }
        }
        if (oldVersion <= 3L) {
            // javaObjectType gives java.lang.Double, a boxed type. Unlike the primitive Int
            // fields, this column is therefore nullable, which clearDiscountedPrice relies on.
            schema.get("Product")
                ?.addField("discountedPrice", Double::class.javaObjectType)
                ?.transform { clearDiscountedPrice(it) }
        }
        if (oldVersion <= 4L) {
            // This side effect happens outside the Realm. It runs every time a Realm at version 4
            // or below is migrated, before ProductPhoto is created.
            AppPreferences(app).remove("lastProductSyncTime")

            // schema.create returns the new class rather than a nullable one, so the chain
            // continues with plain dots. The product field links each photo to one Product object.
            schema.create("ProductPhoto")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addRealmObjectField("product", schema.get("Product"))
                .addField("url2x", String::class.java)
                .addField("url3x", String::class.java)
                .addField("thumbnail", String::class.java)
                .addField("bigThumbnail", String::class.java)
                .addField("displayOrder", Int::class.java)
        }

        if (oldVersion <= 5L) {
            schema.get("Partner")
                ?.addField("partnerId", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { defaultPartnerId(it) }
        }

        if (oldVersion <= 6L) {
            schema.get("Product")
                ?.addField("group", Int::class.java)
                ?.transform { defaultGroup(it) }
        }

        if (oldVersion <= 7L) {
            schema.get("Booking")?.addField("isPreferredPartner", Boolean::class.java)
        }

        if (oldVersion <= 8L) {
            // Category is created here, so that step 9 can add description and step 12 can add the
            // image URLs through schema.get.
            schema.create("Category")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java, FieldAttribute.REQUIRED)
                .addField("iconUrl", String::class.java)
                .addField("isActive", Boolean::class.java)
                .addField("displayOrder", Int::class.java)
                .addField("skillID", Int::class.java, FieldAttribute.REQUIRED)

            schema.get("Product")
                ?.addField("categoryID", Int::class.java, FieldAttribute.REQUIRED)
                ?.transform { defaultCategoryId(it) }
        }

        if (oldVersion <= 9L) {
            schema.get("Category")?.addField("description", String::class.java)
        }

        if (oldVersion <= 10L) {
            // cancellationFee is a primitive Int column, so it cannot hold null even without
            // REQUIRED. defaultCancellationFee then fills each existing Booking.
            schema.get("Booking")?.addField("cancellationFee", Int::class.java)?.transform {
                defaultCancellationFee(it)
            }

            schema.get("Partner")?.addField("salutation", String::class.java)
        }

        if (oldVersion <= 11L) {
            schema.get("Partner")?.addField("rating", Double::class.java)?.transform { defaultRating(it) }
        }

        if (oldVersion <= 12L) {
            schema.get("Category")?.addField("imageUrl2x", String::class.java)
                ?.addField("imageUrl3x", String::class.java)
                ?.transform { defaultImageUrls(it) }
        }

        if (oldVersion <= 13L) {
            schema.get("Partner")
                ?.addField("outOfCoverage", Boolean::class.java)
                ?.transform { defaultOutOfCoverage(it) }
        }

        if (oldVersion <= 14L) {
            schema.get("Product")
                ?.addField("displayTime", Int::class.java)
                ?.addField("equipments", String::class.java)
                ?.transform { defaultDisplayTimeAndEquipments(it) }
        }

        if (oldVersion <= 15L) {
            schema.get("Booking")
                ?.addField("isFavoritePartner", Boolean::class.java)
                ?.transform { defaultIsFavoritePartner(it) }
        }

        if (oldVersion <= 16L) {
            // setCreatedNow runs for each PopUp row that exists when transform is called. Step 19
            // later adds the terms and video fields to this class.
            schema.create("PopUp")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("title", String::class.java)
                .addField("content", String::class.java)
                .addField("imageUrl", String::class.java)
                .addField("website", String::class.java)
                .addField("type", Int::class.java)
                .addField("isActive", Boolean::class.java)
                .addField("created", Date::class.java)
                .transform { setCreatedNow(it) }
        }

        if (oldVersion <= 17L) {
            schema.get("Product")
                ?.addField("visibleToClient", Boolean::class.java)
                ?.transform { defaultVisibleToClient(it) }
        }

        if (oldVersion <= 18L) {
            schema.get("Booking")
                ?.addField("paymentMethodPreference", Int::class.java)
                ?.transform { defaultPaymentMethodPreference(it) }
        }

        if (oldVersion <= 19L) {
            schema.get("PopUp")
                ?.addField("termsAndConditions", String::class.java)
                ?.addField("videoURL", String::class.java)
                ?.transform { defaultTermsAndVideoUrl(it) }
        }

        if (oldVersion <= 20L) {
            // Links Item to Booking. clearBooking then sets the link to null on each existing
            // Item.
            schema.get("Item")?.addRealmObjectField("booking", schema.get("Booking"))?.transform { clearBooking(it) }
        }

        if (oldVersion <= 21L) {
            schema.create("Promotion")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("title", String::class.java)
                .addField("clientDescription", String::class.java)
                .addField("code", String::class.java)
                .addField("isActive", Boolean::class.java)
                .addField("startDate", Date::class.java)
                .addField("endDate", Date::class.java)
                .addField("visibleToClient", Boolean::class.java)
                .addRealmListField("products", schema.get("Product"))
                .transform { defaultPromotion(it) }
        }

        if (oldVersion <= 22L) {
            schema.create("HealthCheck")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("fever", Boolean::class.java)
                .addField("dryCough", Boolean::class.java)
                .addField("shortnessOfBreath", Boolean::class.java)
                .addField("bodyTemperature", Double::class.java)
                .transform { defaultHealthCheck(it) }
        }

        if (oldVersion <= 23L) {
            // This link needs HealthCheck, which step 22 creates, whether in an earlier migration
            // or earlier in this same call.
            schema.get("Partner")
                ?.addRealmObjectField("healthCheck", schema.get("HealthCheck"))
                ?.transform { clearHealthCheck(it) }
        }

        if (oldVersion <= 24L) {
            schema.get("HealthCheck")
                ?.addField("created", Date::class.java)
                ?.transform { clearCreated(it) }
        }

        if (oldVersion <= 25L) {
            // Promotion comes from step 21. Here !! throws if the class is missing, rather than
            // skipping the step as the ?. blocks do. skillIds is a list of plain ints, not of
            // linked objects.
            schema.get("Promotion")!!.addRealmListField("skillIds", Int::class.java)
        }

        if (oldVersion <= 26L) {
            schema.create("Banner")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("position", Int::class.java)
                .addField("imageUrl", String::class.java)
                .addField("isActive", Boolean::class.java)
                .addField("startDate", Date::class.java)
                .addField("endDate", Date::class.java)
        }

        if (oldVersion <= 27L) {
            schema.get("Booking")
                ?.addField("checkDigitalPaymentStatus", Boolean::class.java)
                ?.transform { defaultCheckDigitalPaymentStatus(it) }
        }

        if (oldVersion <= 28L) {
            // Banner comes from step 26. Steps 28 and 29 add url and promotionID to it.
            schema.get("Banner")!!.addField("url", String::class.java)
        }

        if (oldVersion <= 29L) {
            schema.get("Banner")!!.addField("promotionID", Int::class.java)
            schema.get("Promotion")!!.addField("termsAndCondition", String::class.java)
        }

        if (oldVersion <= 30L) {
            schema.get("Partner")!!.addField("lastAntigenCheck", Date::class.java)
        }

        if (oldVersion <= 31L) {
            schema.get("Partner")!!.apply {
                addField("isVaccinated", Boolean::class.java)
                addField("strNumber", String::class.java)
            }
        }

        if (oldVersion <= 32L) {
            // create returns the new class schema, which is kept in a local so the Booking list
            // field below can point at it.
            val antigenMetadataSchema = schema.create("AntigenMetadata")
                .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                .addField("name", String::class.java)
                .addField("resultValue", Int::class.java)

            schema.get("Booking")!!
                .addRealmListField("antigenMetadatas", antigenMetadataSchema)
        }

        if (oldVersion <= 33L) {
            schema.get("Promotion")!!.apply {
                addField("imageURL", String::class.java)
                addField("indexPageImageURL", String::class.java)
            }
        }

        if (oldVersion <= 34L) {
            schema.get("Promotion")!!.apply {
                addField("typeInt", Int::class.java)
                addField("description", String::class.java)
            }
        }

        if (oldVersion <= 35L) {
            // PatientData is created inside Booking's apply block. If Booking is missing, the
            // whole block is skipped and PatientData is never created.
            schema.get("Booking")?.apply {
                addField("isPaid", Boolean::class.java)
                val patientDataObjectSchema = schema.create("PatientData")
                    .addField("id", Int::class.java, FieldAttribute.PRIMARY_KEY)
                    .addField("name", String::class.java)
                    .addField("identificationNumber", String::class.java)
                    .addField("result", String::class.java)

                addRealmListField("patientDatas", patientDataObjectSchema)
            }
        }

        if (oldVersion <= 36L) {
            schema.get("Booking")?.apply {
                addField("qiscusRoomID", Long::class.java)
                addField("qiscusRoomUnreadCount", Int::class.java)
            }
        }

        if (oldVersion <= 37L) {
            // No transform follows these five Booking columns, so no value is written to existing
            // rows here.
            schema.get("Booking")?.apply {
                addField("cashbackValue", Boolean::class.java)
                addField("tipAmount", Boolean::class.java)
                addField("surchargeFee", Boolean::class.java)
                addField("transportationCost", Boolean::class.java)
                addField("stampsRedemptionID", Int::class.java)
            }
        }

        if (oldVersion <= 38L) {
            // Item and HappyHourSettings are each looked up with ?., so if either class is absent
            // only that class's additions are skipped.
            schema.get("Item")?.apply {
                addField("happyHourDiscount", Double::class.java)
            }

            schema.get("HappyHourSettings")?.apply {
                addField("maximumDiscountValue", Double::class.java)
                addField("thumbnailUrl", String::class.java)
                addField("title", String::class.java)
            }
        }
    }

}
