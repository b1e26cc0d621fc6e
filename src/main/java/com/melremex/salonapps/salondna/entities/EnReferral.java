package com.melremex.salonapps.salondna.entities;

/** The recommend-a-friend texts; "refid" marks where the referral code goes. */
public class EnReferral {
    /**
     * Defaults are "", so a referral built without email or facebook elements still returns
     * non-null strings.
     */
    public String sms = "", specialoffer = "";
    public final EnShare email = new EnShare(), facebook = new EnShare();

    public String getSms() { return sms; }
    public String getSpecialoffer() { return specialoffer; }
    public EnShare getEmail() { return email; }
    public EnShare getFacebook() { return facebook; }

    /** A share text: subject (email only) and message. */
    public static class EnShare {
        public String subject = "", message = "";

        public String getSubject() { return subject; }
        public String getMessage() { return message; }
    }
}
