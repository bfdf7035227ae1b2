// Stand-in for Material's SnackbarContentLayout: the message (id snackbar_text) and the action button.
package com.google.android.material.snackbar;

import android.content.Context;
import android.graphics.Color;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SnackbarContentLayout extends LinearLayout {
    public final TextView message;
    public final Button action;

    public SnackbarContentLayout(Context context) {
        super(context);
        message = new TextView(context);
        message.setId(com.brivaro.shortvideo.R.id.snackbar_text);
        message.setTextColor(Color.WHITE);
        action = new Button(context);
        action.setVisibility(GONE);
        addView(message, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(action);
    }

    public TextView getActionView() {
        return action;
    }
}
