/*
 * Shows the splash layout, leaving image sizing to a pre-draw listener and the delay to
 * SplashDelayThread. If the launching intent carries a payload extra, it is stored in AcTabMenu's
 * static pendingPayload so it stays available to that screen.
 */
package com.melremex.salonapps.salondna.screens;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.melremex.salonapps.salondna.R;

public class AcSpashScreen extends Activity {

    static long splashDuration = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_splash_screen);

        ImageView image = (ImageView) findViewById(R.id.imagev);
        ViewTreeObserver vto = image.getViewTreeObserver();
        vto.addOnPreDrawListener(new SplashImageSizeListener(this, image));

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String payload = extras.getString("payload");
            if (payload != null) {
                AcTabMenu.pendingPayload = payload;
            }
        }

        Thread splashThread = new SplashDelayThread(this);
        splashThread.start();
    }

}
