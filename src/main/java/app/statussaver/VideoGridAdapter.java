/*
 * Binds a list of file paths to fixed-size thumbnail cells in a RecyclerView grid. Cell sizes come
 * from the screen width measured once in the constructor, every cell shares one border drawable,
 * Glide loads each image from its path, and a click on a thumbnail runs VideoClickListener with
 * that cell's position.
 */
package app.statussaver;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.brivaro.shortvideo.R;

import app.media.StatusUtils;

import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class VideoGridAdapter extends RecyclerView.Adapter{
    public Context context;
    public LayoutInflater inflater;
    public int screenWidth;
    public int mediaType;

    public ArrayList<String> statusPaths;

    public final GradientDrawable thumbnailBackground;

    public ConstraintLayout.LayoutParams layoutParams;


    public VideoGridAdapter(Context context, ArrayList<String> statusPaths, int mediaType){
        this.context=context;
        this.statusPaths=statusPaths;
        this.inflater=LayoutInflater.from(context);

        DisplayMetrics dm=new DisplayMetrics();
        // The cast needs an Activity as context; any other Context throws ClassCastException here.
        Activity activity=(Activity)context;
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenHeight=dm.heightPixels;
        screenWidth=dm.widthPixels;
        this.mediaType=mediaType;

        thumbnailBackground= StatusUtils.createBorderDrawable("#b5b5b5","#00000000",30f,false,2);
    }

    @Override
    public int getItemCount() {
        return statusPaths.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.layout_list_video,parent,false);
        VideoViewHolder viewHolder=new VideoViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        VideoViewHolder viewHolder=(VideoViewHolder)holder;

        // The field holds only the last bound cell's params; each bind builds its own instance
        // before sizing it.
        layoutParams=new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(20,0,0,20);

        // Half the screen width less 40 pixels, then less the 20-pixel left margin; for a
        // 1080-pixel screen, (1080-40)/2 = 520 and 520-20 = 500, giving a height of 500*1.5 = 750.
        int elementWidth=(int)((float)(screenWidth-40)/2)-20;


        layoutParams.width=elementWidth;
        layoutParams.height=(int)(elementWidth*1.5);
        viewHolder.container.setLayoutParams(layoutParams);
        viewHolder.container.setBackground(thumbnailBackground);
        Glide.with(context).load(statusPaths.get(position)).a().into(viewHolder.thumbnail);

        // A new listener is set on every bind, so a recycled holder takes the position of the item
        // it now shows.
        viewHolder.thumbnail.setOnClickListener(new VideoClickListener(this,position));
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder{
        public ImageView thumbnail;
        public ConstraintLayout container;
        public VideoViewHolder(View itemView) {
            super(itemView);
            thumbnail=itemView.findViewById(R.id.rv_iv_video_cat_thumb);
            container=itemView.findViewById(R.id.container);
        }
    }
}
