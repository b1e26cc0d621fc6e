package com.melremex.salonapps.salondna.screens;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

import salonservice.SalonServiceStub;

/**
 * Boots the app under Robolectric as Android does: SalonApplication, the launcher's splash, then
 * the tab menu it opens, against the stand-in server on loopback.
 */
public class AppRun {
    static SalonServiceStub server;
    AcTabMenu menu;

    /** Starts the stand-in server once and points the app at it. */
    static SalonServiceStub server() throws Exception {
        if (server == null) {
            server = SalonServiceStub.start();
            System.setProperty("salon.api", server.url());
        }
        return server;
    }

    static AppRun start() throws Exception {
        server();
        AcSpashScreen.splashDuration = 0;
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(AcSpashScreen.class, launch).setup();
        Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(app).getNextStartedActivity()) != null);
        AppRun run = new AppRun();
        run.menu = Robolectric.buildActivity(AcTabMenu.class, next[0]).setup().get();
        settle(500);
        return run;
    }

    /** The screen on top of a tab: the tab group's current child, or the tab's own screen. */
    Activity screen(int tab) {
        AcTabMenu.tabHost.setCurrentTab(tab);
        settle(300);
        Activity activity = menu.getLocalActivityManager().getActivity(AcTabMenu.tabHost.getCurrentTabTag());
        return activity instanceof MainTabGroup
                ? ((MainTabGroup) activity).getLocalActivityManager().getCurrentActivity() : activity;
    }

    /** Runs the main looper for about ms milliseconds, letting background work post back. */
    static void settle(long ms) {
        long end = System.currentTimeMillis() + ms;
        do {
            shadowOf(Looper.getMainLooper()).idle();
            sleep(20);
        } while (System.currentTimeMillis() < end);
    }

    /** Runs the main looper until the condition holds; fails after 10 s. */
    static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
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
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new android.graphics.Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
