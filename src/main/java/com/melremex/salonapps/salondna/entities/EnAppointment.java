package com.melremex.salonapps.salondna.entities;

/** A booking request as the salon sees it: its id, date, time and status. */
public class EnAppointment {
    /**
     * Values come straight from the XML attributes and are "" when absent.
     */
    private final String requestId, date, time, status;

    public EnAppointment(String requestId, String date, String time, String status) {
        // All fields are final, so an appointment never changes after parsing.
        this.requestId = requestId;
        this.date = date;
        this.time = time;
        this.status = status;
    }

    public String getRequestId() { return requestId; }
    public String getDate() { return date; }
    public String getTime() { return time; }
    public String getStatus() { return status; }
}
