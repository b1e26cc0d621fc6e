/*
 * Checks that a fresh start selects tab 0, whose group activity, the current activity of the tab's
 * manager, is itself showing AcHome.
 */
package com.melremex.salonapps.salondna.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void appStartsToTheHomeTab() throws Exception {
        AppRun run = AppRun.start();
        HomeGroupActivity group = (HomeGroupActivity) run.menu.getLocalActivityManager().getCurrentActivity();
        assertEquals(0, AcTabMenu.tabHost.getCurrentTab());
        assertTrue(group.getLocalActivityManager().getCurrentActivity() instanceof AcHome);
    }
}
