package com.melremex.salonapps.salondna.network;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Talks to the salon's web service. The system property salon.api (for example
 * http://127.0.0.1:8765) sends every request to that address instead, keeping path and query.
 */
public class ApiClient {

    /** GETs the address and returns the body; throws when the request fails. */
    public static String request(String url) throws Exception {
        // When the property is unset or empty, the URL is used as given.
        String api = System.getProperty("salon.api");
        if (api != null && api.length() > 0) {
            URL u = new URL(url);
            url = api + u.getFile();
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // 15000 ms each, so connecting and reading can each wait up to 15 seconds before throwing.
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(15000);
        try {
            // Any status other than 200, redirects included, throws with the code and the final
            // address.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new Exception("HTTP " + connection.getResponseCode() + " for " + url);
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // Stops at end of stream (-1). The body is decoded as UTF-8 whatever charset the
            // server declares.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            // Runs on both success and failure.
            connection.disconnect();
        }
    }

    /** The booking requests of one instance, with their status. */
    public static String fetchAppointments(String instanceId) throws Exception {
        // instanceId is appended as given, with no URL encoding.
        return request("http://api.bookingplatform.example/appointmenthistory.aspx?instanceid=" + instanceId);
    }
}
