/*
 * Three gender choices, each holding a readable label that getValue returns; ANY's label is "Any
 * Gender".
 */
package lanbetix.salon.clientapp.core;

import org.jetbrains.annotations.NotNull;

public enum Gender {
    ANY("Any Gender"),
    MALE("Male"),
    FEMALE("Female");

    @NotNull
    private final String value;

    private Gender(String value) {
        this.value = value;
    }

        @NotNull
        public final String getValue() {
            return this.value;
        }
}
