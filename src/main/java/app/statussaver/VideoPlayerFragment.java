/*
 * Plays one video from a list of file paths, chosen by position, with no on-screen controls, and
 * offers copy, share and targeted-share buttons plus a close button and a banner ad. The path
 * list, position, mode, listener and context come from the five-argument constructor or, after
 * re-creation, from the arguments and host activity in onCreate, and must be set before
 * onViewCreated and onStart read them. Each onStart builds a player and each onStop releases it;
 * the PlayerEventListener attached to it passes the position to the IndexListener when playback
 * ends.
 */
package app.statussaver;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import com.brivaro.shortvideo.R;

import app.resources2.AdManager;
import app.network.IndexListener;
import app.media.StatusUtils;

import java.io.File;
import java.util.ArrayList;

public class VideoPlayerFragment extends Fragment{

    public ArrayList<String> videoPaths;
    public int position;
    public IndexListener listener;
    public Context context;
    /**
     * Mode 2 hides the download button; every other value shows it.
     */
    public int mode;

    public SimpleExoPlayer player;
    public PlayerView playerView;

    public ImageView downloadButton;
    public ImageView shareButton;
    public ImageView shareWhatsappButton;
    /**
     * Spun by PlayerEventListener when playback is ready and stopped when it ends.
     */
    public ImageView progressView;
    public ImageView closeButton;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View fragment = inflater.inflate(R.layout.fragment_one, container, false);
        ViewGroup bannerContainer = fragment.findViewById(R.id.banner_container);
        // The banner loads into its own container with a primary and a secondary unit taken from
        // AdManager.
        AdManager.getInstance(getActivity()).loadBanner(bannerContainer,AdManager.primaryBannerUnit,AdManager.secondaryBannerUnit);
        playerView=fragment.findViewById(R.id.player_view);
        TextView videoNameView=fragment.findViewById(R.id.avp_tv_video_name);
        downloadButton=fragment.findViewById(R.id.downlaod_video);
        shareButton=fragment.findViewById(R.id.share_video);
        shareWhatsappButton=fragment.findViewById(R.id.share_video_whatsapp);
        progressView=fragment.findViewById(R.id.video_progress);
        closeButton=fragment.findViewById(R.id.fo_back);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {

        if(mode==2) downloadButton.setVisibility(View.GONE);
        else downloadButton.setVisibility(View.VISIBLE);

        playerView.setKeepScreenOn(true);
        downloadButton.setOnClickListener((v)->{
            try{
                // The copy keeps the source file name and goes into StatusUtils.folderPath. Any
                // exception is printed and told in a toast.
                File file=new File(videoPaths.get(position));
                StatusUtils.copyFile(videoPaths.get(position),file.getName(),StatusUtils.folderPath+"/");
            }catch(Exception e){
                e.printStackTrace();
                Toast.makeText(context, "Download failed", Toast.LENGTH_SHORT).show();
            }
        });
        shareButton.setOnClickListener((v)->{
            Intent shareImageIntent=new Intent(Intent.ACTION_SEND);
            shareImageIntent.setType("video/*");
            shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                // The authority is the package name plus ".provider", which must match a
                // FileProvider declared by the app or getUriForFile throws
                // IllegalArgumentException; the content URI with the read-grant flag lets the
                // receiving app open the file.
                Uri uri=FileProvider.getUriForFile(context,context.getPackageName()+".provider",new File(videoPaths.get(position)));
                shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }else
                shareImageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPaths.get(position))));


            context.startActivity(shareImageIntent);
        });
        shareWhatsappButton.setOnClickListener((v)->{
            Intent shareImageIntent=new Intent(Intent.ACTION_SEND);
            shareImageIntent.setType("video/*");
            shareImageIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Limits the send to one app package; if that package is not installed, startActivity
            // throws ActivityNotFoundException and the toast below is shown.
            shareImageIntent.setPackage("com.whatsapp");
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
                Uri uri= FileProvider.getUriForFile(context,context.getPackageName()+".provider",new File(videoPaths.get(position)));
                shareImageIntent.putExtra(Intent.EXTRA_STREAM, uri);
            }else
                shareImageIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(videoPaths.get(position))));

            try{
                context.startActivity(shareImageIntent);
            }catch(ActivityNotFoundException e){
                Toast.makeText(context, "Whatsapp have not been installed.", Toast.LENGTH_SHORT).show();
            }

        });
        closeButton.setOnClickListener((v)->{
            // Goes through the activity's back dispatcher, so the callback registered in onCreate
            // runs first.
            getActivity().onBackPressed();
        });

    }
    @Override
    public void onStart() {
        super.onStart();

        // The position must lie within videoPaths, or get throws IndexOutOfBoundsException before
        // any player is built.
        String url=videoPaths.get(position);

        // A new player is built on every start, using the path as the media URI; onStop releases it.
        player=new SimpleExoPlayer.Builder(context).build();

        playerView.setPlayer(player);
        // Controls are hidden; playback starts by itself through setPlayWhenReady below.
        playerView.setUseController(false);
        DefaultDataSourceFactory sourceFactory=new DefaultDataSourceFactory(context, "player", null);
        ProgressiveMediaSource.Factory mediaSourceFactory= new ProgressiveMediaSource.Factory(sourceFactory);
        // A plain path has no scheme, which the default data source reads as a local file.
        Uri uri=Uri.parse(url);
        MediaItem.Builder itemBuilder=new MediaItem.Builder();
        itemBuilder.uri=uri;
        ProgressiveMediaSource mediaSource= mediaSourceFactory.createMediaSource(itemBuilder.build());

        player.setMediaSource(mediaSource);
        // prepare starts loading the source, and setPlayWhenReady(true) begins playback as soon as
        // the player reaches the ready state.
        player.prepare();
        player.setPlayWhenReady(true);

        // The listener holds this fragment and reads its progressView, listener and position
        // whenever the state changes.
        player.player.addListener(new PlayerEventListener(this));

    }

    @Override
    public void onStop() {
        super.onStop();
        // The null check covers a stop with no player built; clearing the field lets the next
        // onStart build a new player and lets the back handler see that no player is held.
        if(player!=null){
            player.release();
            player=null;
        }
    }

    /**
     * Every field used by onViewCreated and onStart comes from these arguments. The pager adapter
     * also puts position, paths and mode into the arguments Bundle, for a fragment that the
     * system re-creates.
     */
    public VideoPlayerFragment(int position, ArrayList<String> videoPaths, IndexListener listener, Context context,int mode){
        this.position=position;
        this.videoPaths=videoPaths;
        this.listener=listener;
        this.context=context;
        this.mode=mode;
    }

    /**
     * The system re-creates the fragment with this constructor; onCreate then reads the arguments
     * and takes the listener and context from the host.
     */
    public VideoPlayerFragment(){
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null path list means the empty constructor ran, so the fields are restored from the
        // arguments; the host activity must implement IndexListener or the cast throws
        // ClassCastException.
        if(videoPaths==null){
            position=arguments.getInt("position");
            videoPaths=arguments.getStringArrayList("videoPaths");
            mode=arguments.getInt("mode");
            listener=(IndexListener)getActivity();
            context=getActivity();
        }

        // Tied to this fragment's lifecycle, so it only intercepts back presses while the fragment
        // is started.
        getActivity().getOnBackPressedDispatcher().addCallback(this,
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        // While player is non-null, back calls player.release() and the callback stays
                        // enabled. Only a null player hands the press to the activity.
                        if(player!=null){
                            player.release();
                        }else{
                            // disable this callback so the activity handles the back press
                            enabled = false;
                            VideoPlayerFragment.this.getActivity().onBackPressed();

                        }
                    }
                });
    }

}
