/*
 * Tests SnackbarUtils.show against views of a GuideActivity. The snackbar attaches to the nearest
 * enclosing CoordinatorLayout, or else to the content frame. Pressing its action runs the action
 * listener and then the dismiss callback, and a view with no parent makes show throw. Views are
 * found by their text, and the main looper is advanced after each step so that showing and
 * dismissing finish.
 */
package com.karumi.dexter.listener;

import static com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback.DISMISS_EVENT_ACTION;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.*;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import com.calrolix.videopinterestdownloader.ui.GuideActivity;
import com.google.android.material.snackbar.*;
import java.time.Duration;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SnackbarUtilsTest {
    /**
     * JUnit makes a new test object for each test, so each test gets a fresh activity.
     */
    Activity a = Robolectric.buildActivity(GuideActivity.class).setup().get();
    ViewGroup c = a.findViewById(android.R.id.content);

    /**
     * Depth-first search for the first TextView whose text equals s; gives null if there is none.
     */
    static TextView find(View v, String s) {
        if (v instanceof TextView && s.contentEquals(((TextView) v).getText())) return (TextView) v;
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = find(((ViewGroup) v).getChildAt(i), s);
            if (t != null) return t;
        }
        return null;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void showsOnContentActionDismisses() {
        List<String> got = new ArrayList<>();
        // -2 is Snackbar.LENGTH_INDEFINITE, so the bar stays until its action is pressed.
        SnackbarUtils.show(a.findViewById(com.calrolix.videopinterestdownloader.R.id.img_back), "Msg", -2, "Go",
                v -> got.add("click"), new BaseTransientBottomBar.BaseCallback<Snackbar>() {
                    @Override public void onDismissed(Snackbar s, int e) { got.add("gone " + e); }
                });
        idle();
        View bar = c.getChildAt(c.getChildCount() - 1);
        assertTrue(bar instanceof Snackbar.SnackbarLayout);
        assertNotNull(find(bar, "Msg"));
        find(bar, "Go").performClick();
        idle();
        assertEquals(List.of("click", "gone " + DISMISS_EVENT_ACTION), got);
        assertNull(find(c, "Msg"));
    }

    @Test
    public void nearestCoordinatorElseNoParentThrows() {
        CoordinatorLayout k = new CoordinatorLayout(a);
        View v = new View(a);
        k.addView(v);
        c.addView(k);
        SnackbarUtils.show(v, "M", 0, null, null, null);
        idle();
        // Index 1 because v is the coordinator's first child.
        assertTrue(k.getChildAt(1) instanceof Snackbar.SnackbarLayout);
        assertThrows(IllegalArgumentException.class, () -> SnackbarUtils.show(new View(a), "M", 0, null, null, null));
    }
}
