// Stands in for Glide's entry point (and its request manager): with(...) then load(...) gives a
// RequestBuilder that loads an image or a video frame into an ImageView.
package com.bumptech.glide;

import android.content.Context;
import android.net.Uri;
import android.view.View;

public class Glide {

    private final Context context;

    private Glide(Context context) {
        this.context = context;
    }

    public static Glide with(Context context) {
        return new Glide(context);
    }

    /**
     * This takes only the view's context; Glide also binds the request to the view's lifecycle.
     */
    public static Glide with(View view) {
        return new Glide(view.getContext());
    }

    public RequestBuilder load(String model) {
        return new RequestBuilder(context, model == null ? null : Uri.parse(model), model);
    }

    public RequestBuilder load(Uri model) {
        return new RequestBuilder(context, model, model == null ? null : model.toString());
    }
}
