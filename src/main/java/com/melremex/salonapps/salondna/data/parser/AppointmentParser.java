/*
 * Turns XML strings into the app's entities with the standard DOM parser. root trims and parses
 * the text, children picks direct child elements by tag, and attr reads attributes, with a missing
 * attribute read as an empty string. parse builds a complete NetMasterDataInstance through fill
 * and only then makes it current, while fill can fill any MasterDataInstance from an already
 * parsed <app> element. The list readers keep document order, and the booking reader gives null
 * when there is no request id. Malformed XML, or a non-numeric price or check-in count, throws to
 * the caller.
 */
package com.melremex.salonapps.salondna.data.parser;

import com.melremex.salonapps.salondna.entities.EnAppointment;
import com.melremex.salonapps.salondna.entities.EnBookingResponse;
import com.melremex.salonapps.salondna.entities.EnDay;
import com.melremex.salonapps.salondna.entities.EnMenuHeader;
import com.melremex.salonapps.salondna.entities.EnMenuItem;
import com.melremex.salonapps.salondna.entities.EnMenuItemOption;
import com.melremex.salonapps.salondna.entities.EnMultiLocation;
import com.melremex.salonapps.salondna.entities.EnReferral;
import com.melremex.salonapps.salondna.entities.EnVoucher;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.entities.NetMasterDataInstance;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

/**
 * Reads the XML that the salon's web service and the bundled data use: master data
 * (&lt;app&gt;), booking responses, appointments and vouchers.
 */
public class AppointmentParser {

    /** Parses published master data into a new NetMasterDataInstance; a failed parse keeps the old one. */
    public static void parse(String xml) throws Exception {
        // A fresh object, so its lists and flags start empty; fill only appends to them.
        NetMasterDataInstance data = new NetMasterDataInstance();
        Element app = root(xml);
        fill(app, data);
        // Opening days are read only here, because only NetMasterDataInstance has listDays; fill
        // skips <day> elements.
        for (Element day : children(app, "day")) {
            data.listDays.add(new EnDay(attr(day, "name"), attr(day, "hours")));
        }
        // The swap comes last, so any exception from root, fill or the number parsing skips it.
        NetMasterDataInstance.setMasterDataInstance(data);
    }

    /** Copies the master data elements of &lt;app&gt; into data. */
    public static void fill(Element app, MasterDataInstance data) {
        // Each setting is copied even when the attribute is absent, so a missing attribute
        // overwrites an earlier value with "".
        data.appID = attr(app, "appid");
        data.appVersion = attr(app, "appversion");
        data.appName = attr(app, "appname");
        data.alwaysshowlocation = attr(app, "alwaysshowlocation");
        data.qrScannerStatus = attr(app, "qrscannerstatus");
        data.qrTab = attr(app, "qrtab");
        data.recommend = attr(app, "recommend");
        data.galleryTabStatus = attr(app, "gallerytabstatus");
        data.bookingTabStatus = attr(app, "bookingtabstatus");
        data.bookingLabel = attr(app, "bookinglabel");
        data.webTabLabel = attr(app, "webtablabel");
        data.overrideMenuLabel = attr(app, "overridemenulabel");
        data.overrideoffers = attr(app, "overrideoffers");
        data.bookingdivert = attr(app, "bookingdivert");
        data.allowitembooking = attr(app, "allowitembooking");
        data.requireaddress = attr(app, "requireaddress");
        data.checkinText = attr(app, "checkintext");
        data.checkinTerms = attr(app, "checkinterms");
        data.checkinCode = attr(app, "checkincode");
        // Only a non-empty value is parsed, so a missing attribute keeps the current count (1 on a
        // new instance). "3" sets 3, and "x" throws NumberFormatException.
        if (attr(app, "checkinsrequired").length() > 0) {
            data.checkInsRequired = Integer.parseInt(attr(app, "checkinsrequired"));
        }
        // With several <info> elements the last one's values win; with none, objInfo keeps what it
        // had.
        for (Element info : children(app, "info")) {
            data.objInfo.telephone = attr(info, "telephone");
            data.objInfo.telephone2 = attr(info, "telephone2");
            data.objInfo.website = attr(info, "website");
            data.objInfo.facebook = attr(info, "facebook");
            data.objInfo.googlePlus = attr(info, "googleplus");
            data.objInfo.address = attr(info, "address");
            data.objInfo.latitude = attr(info, "latitude");
            data.objInfo.longitude = attr(info, "longitude");
        }
        // Cleared first, so data without <referral> ends with a null objReferral; with several
        // <referral> elements, the last one is kept.
        data.objReferral = null;
        for (Element ref : children(app, "referral")) {
            data.objReferral = new EnReferral();
            data.objReferral.sms = attr(ref, "sms");
            data.objReferral.specialoffer = attr(ref, "specialoffer");
            for (Element email : children(ref, "email")) {
                data.objReferral.email.subject = attr(email, "subject");
                data.objReferral.email.message = attr(email, "message");
            }
            for (Element facebook : children(ref, "facebook")) {
                data.objReferral.facebook.message = attr(facebook, "message");
            }
        }
        // Locations, flags and menus are appended, so filling the same object twice duplicates
        // them.
        for (Element location : children(app, "location")) {
            data.listMultiLocations.add(new EnMultiLocation(attr(location, "name"), attr(location, "mappid")));
        }
        // A repeated flag name keeps the last value, because the map replaces the earlier entry.
        for (Element flag : children(app, "flag")) {
            data.flags.put(attr(flag, "name"), attr(flag, "value"));
        }
        for (Element menu : children(app, "menu")) {
            EnMenuHeader header = new EnMenuHeader(attr(menu, "name"));
            for (Element itemEl : children(menu, "item")) {
                // An empty price becomes 0f, which menu rows show without a price; "25" gives
                // 25.0, and text that is not a number throws.
                String price = attr(itemEl, "price");
                // singlechoice matches "on" in any letter case, so "ON" gives true and "yes" gives
                // false.
                EnMenuItem item = new EnMenuItem(attr(itemEl, "name"), attr(itemEl, "description"),
                        price.length() > 0 ? Float.parseFloat(price) : 0f, attr(itemEl, "image"),
                        attr(itemEl, "singlechoice").equalsIgnoreCase("on"));
                // Options start unchecked, since the checked flag of EnMenuItemOption defaults to
                // false.
                for (Element option : children(itemEl, "option")) {
                    item.getListItemOption().add(new EnMenuItemOption(attr(option, "name")));
                }
                header.getListMenuItem().add(item);
            }
            data.listMenu.add(header);
        }
    }

    /** Reads each &lt;appointment&gt;, newest first as the server sends them. */
    public static List<EnAppointment> parseAppointments(String xml) throws Exception {
        List<EnAppointment> list = new ArrayList<EnAppointment>();
        // Only direct <appointment> children of the root are read; a root with none gives an empty
        // list.
        for (Element e : children(root(xml), "appointment")) {
            list.add(new EnAppointment(attr(e, "requestid"), attr(e, "date"), attr(e, "time"), attr(e, "status")));
        }
        return list;
    }

    /** A &lt;booking requestid="..."/&gt; answer; null when it carries no request id. */
    public static EnBookingResponse parseBookingRequest(String xml) throws Exception {
        String requestId = attr(root(xml), "requestid");
        // A missing or empty requestid yields null rather than a response with an empty id.
        return requestId.length() > 0 ? new EnBookingResponse(requestId) : null;
    }

    public static List<EnVoucher> parseVouchers(String xml) throws Exception {
        List<EnVoucher> list = new ArrayList<EnVoucher>();
        for (Element e : children(root(xml), "voucher")) {
            // Only the exact text "1" counts as redeemed; "true" or "yes" read as not redeemed.
            list.add(new EnVoucher(attr(e, "id"), attr(e, "name"), attr(e, "description"),
                    attr(e, "redeemed").equals("1")));
        }
        return list;
    }

    public static Element root(String xml) throws Exception {
        // Trimming removes whitespace before an XML declaration, which the parser rejects when a
        // declaration follows it. The text then goes to the parser as UTF-8 bytes.
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.trim().getBytes("UTF-8"))).getDocumentElement();
    }

    /**
     * Unlike getElementsByTagName, this looks one level down only, so an <item> inside a <menu> is
     * never matched at the <app> level. Document order is kept.
     */
    private static List<Element> children(Element parent, String tag) {
        List<Element> list = new ArrayList<Element>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            if (nodes.item(i) instanceof Element && ((Element) nodes.item(i)).getTagName().equals(tag)) {
                list.add((Element) nodes.item(i));
            }
        }
        return list;
    }

    private static String attr(Element e, String name) {
        // Under the DOM standard a missing attribute gives "", not null, which is why callers test
        // length() and call equals on the result directly.
        return e.getAttribute(name);
    }
}
