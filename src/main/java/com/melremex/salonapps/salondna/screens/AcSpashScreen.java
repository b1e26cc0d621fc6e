package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melremex.salonapps.salondna.R;

public class AcSpashScreen extends Activity {

    /**
     * Splash duration, counted in units that SplashDelayThread defines.
     */
    static long splashDuration = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash_screen);

        ImageView image = (ImageView) findViewById(R.id.imagev);

        // The image is looked up twice, and the final copy is what the listener keeps.
        image = (ImageView) findViewById(R.id.imagev);
        final ImageView imgView = image;
        ViewTreeObserver vto = imgView.getViewTreeObserver();
        vto.addOnPreDrawListener(new SplashImageSizeListener(this, imgView));

        Bundle bunY = getIntent().getExtras();
        if (bunY != null) {
            // A notification "payload" is handed to the tab menu through a static field, so it is
            // still there when that screen starts after the splash.
            String payload = (String) bunY.getString("payload");
            if (payload != null) {
                AcTabMenu.pendingPayload = payload;
            }
        }

        Thread splashTread = new SplashDelayThread(this);
        splashTread.start();
    }

}
