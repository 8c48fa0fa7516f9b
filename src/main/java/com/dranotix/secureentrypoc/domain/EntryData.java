/*
 * Immutable holder of the five strings read from a ticket token. SecureEntryView fills it through
 * Jackson from the decoded JSON and hands it to RetFactory, which reads it through these getters.
 */
package com.dranotix.secureentrypoc.domain;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * The ticket data decoded from the token handed to the view. Jackson builds it through the
 * annotated constructor, so JSON property names must match these parameter names.
 */
public class EntryData {
    private final String token;
    private final String eventKey;
    private final String customerKey;
    private final String devicePublicKey;
    private final String devicePublicKeySignature;

    /**
     * Under Jackson's default settings a property missing from the JSON arrives here as null,
     * while an unknown property makes readValue fail, and SecureEntryView then shows its error
     * text.
     */
    @JsonCreator
    public EntryData(@JsonProperty("token") String token,
                     @JsonProperty("eventKey") String eventKey,
                     @JsonProperty("customerKey") String customerKey,
                     @JsonProperty("devicePublicKey") String devicePublicKey,
                     @JsonProperty("devicePublicKeySignature") String devicePublicKeySignature) {
        this.token = token;
        this.eventKey = eventKey;
        this.customerKey = customerKey;
        this.devicePublicKey = devicePublicKey;
        this.devicePublicKeySignature = devicePublicKeySignature;
    }

    public String getToken() {
        return token;
    }

    public String getEventKey() {
        return eventKey;
    }

    public String getCustomerKey() {
        return customerKey;
    }

    public String getDevicePublicKey() {
        return devicePublicKey;
    }

    public String getDevicePublicKeySignature() {
        return devicePublicKeySignature;
    }
}
