package com.karumi.dexter.listener;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.R;
import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;

import f.c.b.d.x.o;
import f.c.b.d.x.p;

import java.util.ArrayList;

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
                            BaseTransientBottomBar.f_2<Snackbar> dismissListener) {

        ViewGroup viewGroup = null;

        // Initializes the required members
        int[] localAttrs = Snackbar.v;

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

        final Context context = viewGroup.getContext();

        // We inflate the layout of the Snackbar
        final LayoutInflater inflater = LayoutInflater.from(context);
        // Index 0 and 1 are the first two attributes of Snackbar.v; the newer layout is used only
        // when both resolve, otherwise the older design layout.
        final TypedArray a = context.obtainStyledAttributes(localAttrs);
        final int backgroundTintResId = a.getResourceId(0, -1);
        final int textColorResId = a.getResourceId(1, -1);
        a.recycle();

        SnackbarContentLayout content = (SnackbarContentLayout) inflater.inflate(
                ((backgroundTintResId != -1 && textColorResId != -1) ? R.layout.mtrl_layout_snackbar_include :
                        R.layout.design_layout_snackbar_include), viewGroup, false);

        Snackbar snackbar = new Snackbar(context, viewGroup, content, content);

        // Set the message
        SnackbarContentLayout layout = (SnackbarContentLayout) snackbar.c.getChildAt(0);
        TextView tv = layout.getMessageView();
        tv.setText(message);

        // Set the duration
        snackbar.e_3 = duration;

        // Set the actionText
        if (action != null && listener != null) {
            SnackbarContentLayout contentLayout = (SnackbarContentLayout) snackbar.c.getChildAt(0);
            final TextView actionView = contentLayout.getActionView();

            // An empty action text hides the button and clears its listener; a null action or
            // listener leaves the button untouched.
            if (!TextUtils.isEmpty(action)) {
                snackbar.u = true;
                actionView.setVisibility(View.VISIBLE);
                actionView.setText(action);
                actionView.setOnClickListener(new o(snackbar, listener));
            } else {
                actionView.setVisibility(View.GONE);
                actionView.setOnClickListener(null);
                snackbar.u = false;
            }
        }

        // Add the dismiss callback
        if (dismissListener != null) {
            // The callback list is created lazily, so repeated calls add further listeners instead
            // of replacing them.
            if (snackbar.m == null) {
                snackbar.m = new ArrayList<>();
            }
            snackbar.m.add(dismissListener);
        }

        // Finally, show the damned Snackbar
        p manager = p.b();
        int duration1 = snackbar.i();
        p.b aux = snackbar.o_2;
        // All queue changes happen under the manager lock so the shown and queued records stay
        // consistent across threads.
        synchronized (manager.a) {
            if (manager.c(aux)) {
                // Means that the callback is the one currently shown. We'll just update the duration
                manager.c.b = duration1;

                // If this is the Snackbar currently being shown, call re-schedule it's
                // timeout
                manager.b.removeCallbacksAndMessages(manager.c);
                // The bar already on screen only gets its timeout rescheduled with the new
                // duration.
                manager.g(manager.c);
                return;
            } else if (manager.d(aux)) {
                // Means that the callback is already queued, so we'll just update the duration
                manager.d.b = duration1;
            } else {
                // Else, we need to create a new record and queue it
                manager.d = new p.c_2(duration1, aux);
            }

            // When the current bar cannot be asked to dismiss, or there is none, the queued bar is
            // shown straight away; otherwise it waits until the current bar is dismissed.
            if (manager.c == null
                    || !manager.a(manager.c, 4)) {
                // If there is no current Snackbar, or it could not be dismissed,
                // clear it and show the next
                manager.c = null;
                manager.h();
                return;
            }
        }
    }
}
