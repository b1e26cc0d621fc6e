package com.melremex.salonapps.salondna.entities;

/** The server's answer to a booking request. */
public class EnBookingResponse {
    private final String requestId;

    /**
     * The parser never builds one with an empty request id.
     */
    public EnBookingResponse(String requestId) {
        this.requestId = requestId;
    }

    public String getRequestId() { return requestId; }
}
