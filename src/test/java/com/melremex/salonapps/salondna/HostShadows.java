package com.melremex.salonapps.salondna;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host's part: lets the framework's own TabHost, TabActivity and ActivityGroup code run under
 * Robolectric, so tabs and tab groups start their child activities as on a device.
 */
public class HostShadows {

    /**
     * Every intent is answered false, so no started activity is handled as an SDK sandbox
     * activity.
     */
    @Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
    public static class SandboxAuthority {
        @Implementation
        protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
            return false;
        }
    }

    @Implements(TabHost.class)
    public static class RealTabHost extends ShadowViewGroup {
    }

    /**
     * Likewise empty, so real TabSpec code builds the tabs.
     */
    @Implements(TabHost.TabSpec.class)
    public static class RealTabSpec {
    }

    @Implements(Activity.class)
    public static class RealActivity extends ShadowActivity {
        @RealObject Activity real;

        @Implementation
        protected Activity getParent() {
            // mParent is the framework's field for an embedded activity's parent. It is null for a
            // top-level activity.
            return ReflectionHelpers.getField(real, "mParent");
        }

        /** As the framework does: a child activity is finished through its parent. */
        @Implementation
        protected void finish() {
            if (getParent() != null) {
                getParent().finishFromChild(real);
            } else {
                super.finish();
            }
        }
    }

    /**
     * Extends RealActivity so tab groups keep the same getParent() and finish().
     */
    @Implements(ActivityGroup.class)
    public static class RealActivityGroup extends RealActivity {
    }

    /**
     * Same for the tab menu's TabActivity.
     */
    @Implements(TabActivity.class)
    public static class RealTabActivity extends RealActivity {
    }
}
