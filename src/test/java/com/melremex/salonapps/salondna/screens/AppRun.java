package com.melremex.salonapps.salondna.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;

import org.robolectric.RuntimeEnvironment;

import com.melremex.salonapps.salondna.R;
import com.melremex.salonapps.salondna.entities.MasterDataInstance;
import com.melremex.salonapps.salondna.storage.AppPreferences;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import com.sun.net.httpserver.HttpServer;

import java.io.FileOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import salonservice.SalonServiceStub;

/**
 * Boots the app under Robolectric as Android does: SalonApplication, the launcher's splash, then
 * the tab menu it opens, against the stand-in server on loopback.
 */
public class AppRun {
    /**
     * Static, so one server serves every test in the JVM.
     */
    static SalonServiceStub server;
    AcTabMenu menu;

    /** Starts the stand-in server once and points the app at it. */
    static SalonServiceStub server() throws Exception {
        if (server == null) {
            server = SalonServiceStub.start();
            // Set before the app boots, so its requests go to this server.
            System.setProperty("salon.api", server.url());
        }
        return server;
    }

    static AppRun start() throws Exception {
        return start(null);
    }

    /** Starts the app from the launcher, with a notification's payload when not null. */
    static AppRun start(String payload) throws Exception {
        server();
        // a new process: the booking list and polling start empty
        MasterDataInstance.getMasterDataInstance().getListOrder().clear();
        AcBookings.isHandlerRunning = false;
        // The splash moves on at once instead of waiting.
        AcSpashScreen.splashDuration = 0;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (payload != null) {
            launch.putExtra("payload", payload);
        }
        // setup() takes the splash through create, start and resume.
        Robolectric.buildActivity(AcSpashScreen.class, launch).setup();
        Intent[] next = new Intent[1];
        // The splash asks for the tab menu later, so this waits up to 10 s. The array lets the
        // lambda hand the intent out.
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        AppRun run = new AppRun();
        // Built from the intent the splash asked for, so its extras, such as the payload, arrive.
        run.menu = Robolectric.buildActivity(AcTabMenu.class, next[0]).setup().get();
        // Gives the menu's background loads time to post back.
        settle(500);
        return run;
    }

    AcHome home() {
        return (AcHome) screen(0);
    }

    static AppPreferences prefs() {
        return new AppPreferences(RuntimeEnvironment.getApplication());
    }

    private static NetworkInfo network;

    /** Takes the network away, as in flight mode, or gives it back. */
    static void network(boolean on) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network is remembered the first time, so network(true) can give it back. A
        // network(true) before any network(false) keeps the current one.
        if (manager.getActiveNetworkInfo() != null) {
            network = manager.getActiveNetworkInfo();
        }
        // A null active network is what AppUtils.isNetworkAvailable reads as offline.
        shadowOf(manager).setActiveNetworkInfo(on ? network : null);
    }

    /** The bundled master data with each pair of texts replaced, stored as the app's cached data. */
    static void useData(String... replacements) throws Exception {
        String xml = new Scanner(RuntimeEnvironment.getApplication().getResources()
                .openRawResource(R.raw.master_data), "UTF-8").useDelimiter("\\A").next();
        // Takes pairs: useData("a", "b", "c", "d") replaces a with b, then c with d. An odd count
        // throws ArrayIndexOutOfBoundsException.
        for (int i = 0; i < replacements.length; i += 2) {
            xml = xml.replace(replacements[i], replacements[i + 1]);
        }
        prefs().putBoolean("GET_DATA_FROM_XML", true);
        prefs().putString("DATA_FROM_SHARE_PREFER", xml);
    }

    /** The server's records of one path, e.g. "/register.aspx". */
    static List<String> records(String path) {
        List<String> list = new ArrayList<String>();
        // Locked while iterating, because the server's threads add records.
        synchronized (server.records) {
            for (String record : server.records) {
                // A prefix match, so a path with the start of its query selects one kind of
                // request.
                if (record.startsWith(path)) {
                    list.add(record);
                }
            }
        }
        return list;
    }

    /** Paths asked of the servers that serve() starts. */
    static final List<String> asked = Collections.synchronizedList(new ArrayList<String>());

    /** Starts a web server on loopback that answers every path with body; returns its address. */
    static String serve(byte[] body) throws Exception {
        // Port 0 takes any free port. Backlog 0 leaves the queue size to the system.
        HttpServer other = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            asked.add(exchange.getRequestURI().getPath());
            // The body length is sent as the content length, before the body.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        return "http://127.0.0.1:" + other.getAddress().getPort();
    }

    /** The row view that an adapter view makes for position i (its click is the row's). */
    static View row(AdapterView<?> list, int i) {
        // A new row view is built on each call, with no view to reuse. Clicks reach that row's own
        // listeners.
        return list.getAdapter().getView(i, null, list);
    }

    /** The next activity the app asked Android to start, or null. */
    static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Clicks a button of the latest alert dialog, e.g. AlertDialog.BUTTON_POSITIVE. */
    static void clickDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        settle(300);
    }

    /** The screen on top of a tab: the tab group's current child, or the tab's own screen. */
    Activity screen(int tab) {
        // Switching tabs makes TabHost start the tab's activity if it is not running yet.
        AcTabMenu.tabHost.setCurrentTab(tab);
        settle(300);
        Activity activity = menu.getLocalActivityManager().getActivity(AcTabMenu.tabHost.getCurrentTabTag());
        return activity instanceof MainTabGroup
                ? ((MainTabGroup) activity).getLocalActivityManager().getCurrentActivity() : activity;
    }

    /** Runs the main looper for about ms milliseconds, letting background work post back. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        // do-while, so the looper is idled at least once even when ms is 0.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            // The real sleep gives background threads time to finish and post.
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        // Checked before each idle, so this returns at once if the condition already holds.
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        }
    }

    static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
    }

    /** Draws the view into a PNG file. */
    static void snapshot(View view, String file) throws Exception {
        // The view must be laid out first. A zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
