/*
 * toString returns the stored label instead of the constant name, so VERSION_1 prints as 1.0.0 and
 * SUPPRESSED as suppressed.
 */
package com.dranotix.secureentrypoc.domain.ret;

import androidx.annotation.NonNull;

public enum RetVersion {
    VERSION_1("1.0.0"),
    VERSION_2("2.0.0"),
    SUPPRESSED("suppressed"),
    UNKNOWN("");

    private final String stringValue;

    RetVersion(String stringValue) {
        this.stringValue = stringValue;
    }

    @NonNull
    @Override
    public String toString() {
        return this.stringValue;
    }
}
