// Stand-in for Material's Snackbar: a dark bar with the message and an optional action, added at the bottom
// of the screen's content view while the snackbar manager shows it.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;

    public static class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(android.content.Context context) {
            super(context);
        }
    }

    /** The snackbar's view. */
    public final SnackbarLayout view;
    public final ViewGroup parent;
    public final int duration;
    /** Whether an action is set. */
    public boolean hasAction;
    /** The manager's handle on this snackbar. */
    public final SnackbarManager.Callback managerCallback = new SnackbarManager.Callback() {
        @Override
        public void show() {
            if (view.getParent() == null) {
                // The view is added at once, without the slide-in animation Material plays.
                parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }

        @Override
        public void dismiss() {
            parent.removeView(view);
        }
    };

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        view = new SnackbarLayout(parent.getContext());
        view.setBackgroundColor(Color.DKGRAY);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.message.setText(text);
        view.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) parent = (ViewGroup) v;
            if (v.getId() == android.R.id.content) break;
        }
        // When no FrameLayout is found, parent stays null and the constructor throws
        // NullPointerException, where Material throws IllegalArgumentException; CoordinatorLayout
        // is not looked for.
        return new Snackbar(parent, text, duration);
    }

    public int getDuration() {
        return duration;
    }
}
