// Stand-in for Material's Snackbar: a dark bar with the message and an optional action, added at the bottom
// of the screen's content view while the snackbar manager shows it.
package com.google.android.material.snackbar;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import f.d.b.e.i0.n;

public class Snackbar {

    public static class SnackbarLayout extends FrameLayout {
        public SnackbarLayout(android.content.Context context) {
            super(context);
        }
    }

    /** The snackbar's view. */
    public final SnackbarLayout c_4;
    public final ViewGroup parent;
    public final int duration;
    /** Whether an action is set. */
    public boolean x;
    /** The manager's handle on this snackbar. */
    public final n.a r_2 = new n.a() {
        @Override
        public void show() {
            if (c_4.getParent() == null) {
                parent.addView(c_4, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
            }
        }

        @Override
        public void dismiss() {
            parent.removeView(c_4);
        }
    };

    public Snackbar(ViewGroup parent, CharSequence text, int duration) {
        this.parent = parent;
        this.duration = duration;
        c_4 = new SnackbarLayout(parent.getContext());
        c_4.setBackgroundColor(Color.DKGRAY);
        SnackbarContentLayout content = new SnackbarContentLayout(parent.getContext());
        content.message.setText(text);
        c_4.addView(content);
    }

    public static Snackbar make(View view, CharSequence text, int duration) {
        ViewGroup parent = null;
        for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v instanceof FrameLayout) parent = (ViewGroup) v;
            if (v.getId() == android.R.id.content) break;
        }
        return new Snackbar(parent, text, duration);
    }

    /** getDuration. */
    public int b() {
        return duration;
    }
}
