/*
 * Holds the ad template view and its surrounding layout for one RecyclerView row, looking both up
 * once in the constructor so binding code can reuse them.
 */
package app.media;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.ads.nativetemplates.TemplateView;
import com.brivaro.shortvideo.R;

public class AdViewHolder extends RecyclerView.ViewHolder {

    public TemplateView adView;

    public ConstraintLayout container;

    public AdViewHolder(View itemView) {
        super(itemView);
        container =itemView.findViewById(R.id.grid_ad_conatiner);
        adView = itemView.findViewById(R.id.adview);
    }

}
