package salonservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Stand-in for the salon's web service (api.salonservice.example and api.bookingplatform.example,
 * which share the same paths), run on loopback for runs and tests; point the app at it with the
 * system property salon.api. It serves the master data files of stubs/salonservice/data (or the
 * directory in system property salon.stub.data) and keeps referral codes, check-in vouchers and
 * booking requests in memory. Every request is kept in records as "path?query".
 */
public class SalonServiceStub {

    /** A booking request as the salon sees it. */
    private static class Booking {
        String requestId, instanceId, date, time, status = "Pending";
    }

    /** A loyalty voucher given to one instance. */
    private static class Voucher {
        String id, instanceId, name, description;
        boolean redeemed;
    }

    public final List<String> records = Collections.synchronizedList(new ArrayList<String>());

    private final HttpServer server;
    private final File dataDir = new File(System.getProperty("salon.stub.data", "stubs/salonservice/data"));
    private final Map<String, String> referralCodes = new HashMap<String, String>();
    private final Map<String, String> referredBy = new HashMap<String, String>();
    private final List<Booking> bookings = new ArrayList<Booking>();
    private final List<Voucher> vouchers = new ArrayList<Voucher>();
    private int nextCode = 1001, nextRequest = 5001, nextVoucher = 1;

    private SalonServiceStub(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    /** Starts on a free loopback port. */
    public static SalonServiceStub start() throws IOException {
        return new SalonServiceStub(0);
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public static void main(String[] args) throws IOException {
        SalonServiceStub stub = new SalonServiceStub(args.length > 0 ? Integer.parseInt(args[0]) : 8765);
        System.out.println(stub.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String query = exchange.getRequestURI().getRawQuery();
        records.add(query == null ? path : path + "?" + query);
        Map<String, String> q = parseQuery(query);
        int status = 200;
        String type = "text/plain", body;
        synchronized (this) {
            switch (path.toLowerCase()) {
                case "/appxml.aspx":
                    File file = dataFile(q.get("appid"));
                    type = "text/xml";
                    body = file != null ? new String(Files.readAllBytes(file.toPath()), "UTF-8") : "";
                    status = file != null ? 200 : 404;
                    break;
                case "/register.aspx":
                    body = "OK";
                    break;
                case "/getreferralcode.aspx":
                    body = referralCode(q);
                    break;
                case "/checkin.aspx":
                    body = checkin(q);
                    break;
                case "/bookingrequest.aspx":
                    type = "text/xml";
                    body = "<booking requestid=\"" + esc(bookingRequest(q)) + "\"/>";
                    break;
                case "/appointmentstatus.aspx":
                case "/appointmenthistory.aspx":
                    type = "text/xml";
                    body = appointments(path.equalsIgnoreCase("/appointmentstatus.aspx")
                            ? "requestid" : "instanceid", q);
                    break;
                case "/vouchers.aspx":
                    type = "text/xml";
                    body = vouchers(q.get("instanceid"));
                    break;
                case "/redeemvoucher.aspx":
                    body = "0";
                    for (Voucher v : vouchers) {
                        if (v.id.equals(q.get("voucherid")) && v.instanceId.equals(q.get("instanceid"))) {
                            v.redeemed = true;
                            body = "1";
                        }
                    }
                    break;
                case "/setstatus.aspx":
                    body = "0";
                    for (Booking b : bookings) {
                        if (b.requestId.equals(q.get("requestid")) && q.get("status") != null) {
                            b.status = q.get("status");
                            body = "1";
                        }
                    }
                    break;
                default:
                    status = 404;
                    body = "Not found";
            }
        }
        byte[] bytes = body.getBytes("UTF-8");
        exchange.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        OutputStream out = exchange.getResponseBody();
        out.write(bytes);
        out.close();
    }

    private String referralCode(Map<String, String> q) {
        String instance = q.get("instanceid");
        String code = referralCodes.get(instance);
        if (code == null) {
            code = String.valueOf(nextCode++);
            referralCodes.put(instance, code);
        }
        if (q.get("refferedby") != null && q.get("refferedby").length() > 0) {
            referredBy.put(instance, q.get("refferedby"));
        }
        return code;
    }

    /** "1" and a new voucher when the count completes a card of checkinsrequired, else "-1". */
    private String checkin(Map<String, String> q) {
        try {
            File file = dataFile(q.get("appid"));
            int required = Integer.parseInt(DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(file).getDocumentElement().getAttribute("checkinsrequired"));
            int count = Integer.parseInt(q.get("checkincount"));
            if (required > 0 && count > 0 && count % required == 0) {
                Voucher v = new Voucher();
                v.id = String.valueOf(nextVoucher++);
                v.instanceId = q.get("instanceid");
                v.name = "Free treatment";
                v.description = "Loyalty card completed";
                vouchers.add(v);
                return "1";
            }
        } catch (Exception e) {
            // unknown appid, no checkinsrequired or a count that is not a number
        }
        return "-1";
    }

    /** Stores the request and returns its id, or "" when name or date is missing. */
    private String bookingRequest(Map<String, String> q) {
        if (isEmpty(q.get("name")) || isEmpty(q.get("date"))) {
            return "";
        }
        Booking b = new Booking();
        b.requestId = String.valueOf(nextRequest++);
        b.instanceId = q.get("instanceid");
        b.date = q.get("date");
        b.time = q.get("time");
        bookings.add(b);
        return b.requestId;
    }

    /** The bookings whose field (requestid or instanceid) matches the query, newest first. */
    private String appointments(String key, Map<String, String> q) {
        StringBuilder sb = new StringBuilder();
        for (int i = bookings.size() - 1; i >= 0; i--) {
            Booking b = bookings.get(i);
            String value = key.equals("requestid") ? b.requestId : b.instanceId;
            if (value != null && value.equals(q.get(key))) {
                sb.append("<appointment requestid=\"").append(esc(b.requestId)).append("\" date=\"")
                        .append(esc(b.date)).append("\" time=\"").append(esc(b.time)).append("\" status=\"")
                        .append(esc(b.status)).append("\"/>");
            }
        }
        return wrap("appointments", sb);
    }

    private String vouchers(String instance) {
        StringBuilder sb = new StringBuilder();
        for (Voucher v : vouchers) {
            if (v.instanceId != null && v.instanceId.equals(instance)) {
                sb.append("<voucher id=\"").append(esc(v.id)).append("\" name=\"").append(esc(v.name))
                        .append("\" description=\"").append(esc(v.description)).append("\" redeemed=\"")
                        .append(v.redeemed ? "1" : "0").append("\"/>");
            }
        }
        return wrap("vouchers", sb);
    }

    /** The data file of appid, or null when there is none. */
    private File dataFile(String appId) {
        if (isEmpty(appId) || !appId.matches("[A-Za-z0-9_.-]+")) {
            return null;
        }
        File file = new File(dataDir, appId + ".xml");
        return file.isFile() ? file : null;
    }

    private static Map<String, String> parseQuery(String query) throws IOException {
        Map<String, String> map = new HashMap<String, String>();
        if (query != null) {
            for (String pair : query.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                map.put(key.toLowerCase(), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return map;
    }

    /** &lt;tag&gt;inner&lt;/tag&gt;, or &lt;tag/&gt; when inner is empty. */
    private static String wrap(String tag, StringBuilder inner) {
        return inner.length() == 0 ? "<" + tag + "/>" : "<" + tag + ">" + inner + "</" + tag + ">";
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    private static String esc(String s) {
        if (s == null) {
            return "";
        }
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;")
                .replace("'", "&apos;");
    }
}
