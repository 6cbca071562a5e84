/*
 * Names the gift voucher payment methods, each paired with the upper-case label that getValue
 * returns; the NULL constant has an empty label.
 */
package lanbetix.salon.clientapp.models.giftVoucher;

import org.jetbrains.annotations.NotNull;

public enum VoucherPaymentMethodEnum {
   NULL(""),
   CREDIT_CARD("CREDIT CARD"),
   DANA("DANA"),
   GOPAY("GOPAY"),
   BCA_VA("BCA VIRTUAL ACCOUNT"),
   OVO("OVO"),
   SHOPEEPAY("SHOPEEPAY/SPAYLATER"),
   MANDIRI_VA("MANDIRI VIRTUAL ACCOUNT"),
   BNI_VA("BNI VIRTUAL ACCOUNT");

   @NotNull
   private final String value;

   private VoucherPaymentMethodEnum(String value) {
      this.value = value;
   }

   @NotNull
   public final String getValue() {
      return this.value;
   }
}
