package com.karumi.dexter.listener;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

/**
 * Utilities for showing a Snackbar.
 */
public class SnackbarUtils {

    /**
     * Display a #Snackbar with a message, a text action and an action listener, which will be binded to the
     * target view which has been passed.
     *
     * @param view        A valid #View in the view hierarchy, needed to fetch the parent container
     * @param message     The message to be displayed inside the #Snackbar
     * @param duration    The duration which the #Snackbar will be shown, one of
     *                    {@link Snackbar#LENGTH_LONG}, {@link
     *                    Snackbar#LENGTH_SHORT}, {@link BaseTransientBottomBar#LENGTH_INDEFINITE} or any custom value.
     * @param action      The text to be shown for the action button
     * @param listener    The callback that will be called when the action button is clicked
     * @param dismissListener The callback that will be called if the #Snackbar was dismissed
     */
    public static void show(View view, String message, int duration, String action,
                            final View.OnClickListener listener,
                            BaseTransientBottomBar.BaseCallback<Snackbar> dismissListener) {

        ViewGroup viewGroup = null;

        // The walk climbs the view tree: a CoordinatorLayout wins at once, the content FrameLayout
        // ends the search, and any other FrameLayout is kept only as a fallback.
        View iteratorView = view;
        while (true) {
            if (!(iteratorView instanceof CoordinatorLayout)) {
                if (iteratorView instanceof FrameLayout) {

                    // We check the id of the content view
                    if (iteratorView.getId() == android.R.id.content) {
                        // If we have reached at the content view, we just quit the loop
                        viewGroup = (FrameLayout) iteratorView;
                        break;
                    } else {
                        // If we have not found a suitable view, we just assign it to the viewGroup,
                        // in the rare case that it's not suitable, we will avoid the exception below
                        viewGroup = (FrameLayout) iteratorView;
                    }
                }
                // The parent is followed only while it is a View; reaching the window root ends
                // the loop with the last FrameLayout found.
                if (iteratorView != null) {
                    final ViewParent parent = iteratorView.getParent();
                    iteratorView = parent instanceof View ? (View) parent : null;
                }
                if (iteratorView == null) {
                    break;
                }
            } else {
                viewGroup = (CoordinatorLayout) iteratorView;
                break;
            }
        }

        // Without any CoordinatorLayout or FrameLayout above the view there is nowhere to attach
        // the bar.
        if (viewGroup == null) {
            throw new IllegalArgumentException("No suitable parent found from the given view. Please provide a valid view.");
        }

        Snackbar snackbar = Snackbar.make(viewGroup, message, duration);

        // Set the message
        snackbar.setText(message);

        // Set the duration
        snackbar.setDuration(duration);

        // Set the actionText
        if (action != null && listener != null) {
            // An empty action text hides the button and clears its listener; a null action or
            // listener leaves the button untouched.
            snackbar.setAction(action, listener);
        }

        // Add the dismiss callback
        if (dismissListener != null) {
            snackbar.addCallback(dismissListener);
        }

        // Finally, show the damned Snackbar
        snackbar.show();
    }
}
