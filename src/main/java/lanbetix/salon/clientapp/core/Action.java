/*
 * Lists four booking action kinds; each constant is built with a readable label that is kept in
 * the private value field.
 */
package lanbetix.salon.clientapp.core;

import org.jetbrains.annotations.NotNull;

public enum Action {
    REGULAR_BOOKING("Regular Booking"),
    INSTANT_BOOKING("Instant Booking"),
    CHANGE_TIME("Change Time"),
    BOOKING_REQUEST("Booking Request");

    @NotNull
    private final String value;

    private Action(@NotNull String msg) {
        this.value = msg;
    }


}
