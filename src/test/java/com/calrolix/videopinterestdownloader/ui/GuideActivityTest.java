/*
 * Clicks HomeActivity's how-to menu item and checks that GuideActivity is started. The guide is
 * then built from that same intent, and its back arrow must finish it.
 */
package com.calrolix.videopinterestdownloader.ui;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.calrolix.videopinterestdownloader.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GuideActivityTest {
    @Test
    public void howToOpensGuideWhoseBackArrowFinishesIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        shadowOf(home).clickMenuItem(R.id.nav_how);
        // Robolectric records the start without launching it, so the intent is taken from the home
        // shadow.
        var i = shadowOf(home).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), i.getComponent().getClassName());
        var g = Robolectric.buildActivity(GuideActivity.class, i).setup().get();
        g.findViewById(R.id.img_back).performClick();
        assertTrue(g.isFinishing());
    }
}
