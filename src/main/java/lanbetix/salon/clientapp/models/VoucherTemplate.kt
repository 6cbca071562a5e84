/*
 * Holds a Realm-stored voucher template and builds it from server JSON, turning allowed payment
 * method indices into a single display string. parse fills the scalar fields and summarises
 * allowed_payment_methods through getPaymentMethodName and setAllowedPaymentMethodsText. It then
 * copies skill_ids. getTypeEnum maps the integer type onto the nested Type enum by position.
 */
package lanbetix.salon.clientapp.models

import lanbetix.salon.clientapp.core.PaymentMethod
import io.realm.RealmList
import io.realm.RealmObject
import org.json.JSONObject

open class VoucherTemplate(
        var id: Int = 0,
        var name: String = "",
        var description: String = "",
        var termsAndConditions: String = "",
        var imageURL: String = "",
        var indexPageImageURL: String = "",
        var allowedPaymentMethods: String = "",
        var minimumPrice: Double = 0.0,
        var skillIds: RealmList<Int> = RealmList(),
        var type: Int = 0
) : RealmObject() {

    /**
     * Position defines meaning: type 0 is NULL, 4 is CREDIT_CARD and 5 is CREDIT_CARD_PAYMENT.
     */
    enum class Type {
        NULL, REGULAR, THIRD_PARTY, PACKAGE, CREDIT_CARD, CREDIT_CARD_PAYMENT, DANA
    }

    companion object VoucherTemplateCompanion {

        fun parse(data: JSONObject): VoucherTemplate =
                VoucherTemplate().apply {
                    id = data.getInt("id")
                    name = data.getString("name")
                    description = data.getString("description")
                    termsAndConditions = data.getString("terms_and_conditions")
                    imageURL = data.getString("image_url")
                    indexPageImageURL = data.getString("index_page_image_url")
                    minimumPrice = data.getDouble("minimum_price")
                    type = data.getInt("type")

                    // A null or absent allowed_payment_methods leaves allowedPaymentMethods at its
                    // empty default.
                    if (!data.isNull("allowed_payment_methods")) {
                        val jsonPaymentMethods = data.getJSONArray("allowed_payment_methods")
                        var allowedMethods = ""

                        // A list one shorter than the PaymentMethod enum counts as every method;
                        // with five enum constants, any four entries yield "All Payment Methods".
                        allowedMethods = if (jsonPaymentMethods.length() == PaymentMethod.values().size - 1) {// All payment methods are allowed
                            "All Payment Methods"
                        } else {
                            (0 until jsonPaymentMethods.length()).forEach { index ->
                                allowedMethods += getPaymentMethodName(jsonPaymentMethods.getInt(index)) + ", "
                            }
                            // Strips the trailing ", " left by the loop, e.g. names A and B give
                            // "A, B, " and then "A, B"; an empty array gives an empty string,
                            // which the check below skips.
                            allowedMethods.dropLast(2)
                        }

                        when {
                            allowedMethods.isNotEmpty() -> setAllowedPaymentMethodsText(allowedMethods)
                        }
                    }

                    // skill_ids is required; a missing key throws JSONException and aborts
                    // parsing.
                    val jsonArray = data.getJSONArray("skill_ids")
                    (0 until jsonArray.length()).forEach { index ->
                        getSkillIdList().add(jsonArray.getInt(index))
                    }
                }

        /**
         * Uses the raw JSON integer as an enum position; a value outside PaymentMethod's range
         * throws ArrayIndexOutOfBoundsException.
         */
        fun getPaymentMethodName(index: Int) = PaymentMethod.values()[index].value
    }

    fun getSkillIdList() = skillIds

    fun getTermsAndConditionsText() = termsAndConditions

    /**
     * Throws ArrayIndexOutOfBoundsException when type is negative or past the last Type constant.
     */
    fun getTypeEnum() = Type.values()[type]

    fun isCreditCardType() = getTypeEnum() == Type.CREDIT_CARD || getTypeEnum() == Type.CREDIT_CARD_PAYMENT

    fun getDescriptionText() = description

    fun getImageUrlText() = imageURL

    fun getIndexPageImageUrlText() = indexPageImageURL

    fun getNameText() = name

    fun setAllowedPaymentMethodsText(methods: String) {
        allowedPaymentMethods = methods
    }

}
