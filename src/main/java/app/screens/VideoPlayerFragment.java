/*
 * Plays one VideoItem URL in a looping ExoPlayer that is built in onResume and released in
 * onPause. The player field is shared by the lifecycle methods, the button handlers and the
 * snackbar retry. Three buttons each start a VideoDownloadTask with a different shareTarget and
 * pause playback. Player state changes drive a rotating progress animation and ToggleListener
 * calls, and a source error shows a snackbar whose Retry rebuilds the player. A banner ad is
 * loaded into the layout when the view is created.
 */
package app.screens;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.material.snackbar.ActionClickListener;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.snackbar.SnackbarManager;

import com.brivaro.shortvideo.R;

import app.download.VideoDownloadTask;
import app.media.VideoItem;
import app.network.ToggleListener;
import app.resources2.AdManager;

public class VideoPlayerFragment extends Fragment {

    public VideoItem videoItem;
    public PlayerView playerView;
    public ToggleListener callback;
    public TextView titleText;
    public ImageView downloadButton;
    public ImageView shareButton;
    public ImageView shareWhatsAppButton;
    public ImageView progressView;
    public ImageView backButton;
    public ConstraintLayout listContainer;
    /**
     * Null until playVideo runs, and null again after onPause or Retry releases it; playVideo
     * treats null as its sign to build a new player.
     */
    public SimpleExoPlayer player;

    public Context context;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // Signals true to the listener as the view appears; the player listener later signals
        // false once playback is ready, is buffering or fails with a source error.
        callback.onToggled(true);

        titleText.setVisibility(View.GONE);
        titleText.setText(videoItem.title);

        // Keeps the screen awake while this player view is shown.
        playerView.setKeepScreenOn(true);

        // The three buttons differ only in shareTarget 0, 1 or 2. downloadUrl is static, so
        // each tap overwrites it for every task; here it holds the video URL passed to execute.
        downloadButton.setOnClickListener(v -> {
            VideoDownloadTask task = new VideoDownloadTask(context);
            task.shareTarget = 0;
            task.videoId = videoItem.title;
            VideoDownloadTask.downloadUrl = videoItem.url;
            // Each lambda reads the player field at tap time, so the task gets the player built by
            // the latest onResume, or null if none is live.
            task.callback = player;
            task.execute(VideoDownloadTask.downloadUrl);
            // Pauses playback but keeps the player, which is released only by onPause or Retry.
            if (player != null) player.setPlayWhenReady(false);
        });

        shareButton.setOnClickListener(v -> {
            VideoDownloadTask task = new VideoDownloadTask(context);
            task.shareTarget = 1;
            task.videoId = videoItem.title;
            task.callback = player;
            VideoDownloadTask.downloadUrl = videoItem.url;
            task.execute(VideoDownloadTask.downloadUrl);
            if (player != null) player.setPlayWhenReady(false);
        });

        shareWhatsAppButton.setOnClickListener(v -> {
            VideoDownloadTask task = new VideoDownloadTask(context);
            task.shareTarget = 2;
            task.videoId = videoItem.title;
            task.callback = player;
            VideoDownloadTask.downloadUrl = videoItem.url;
            task.execute(VideoDownloadTask.downloadUrl);
            if (player != null) player.setPlayWhenReady(false);
        });


        // Routes the on-screen back button through the activity's normal back handling.
        backButton.setOnClickListener(v -> getActivity().onBackPressed());
    }


    /**
     * listener must implement ToggleListener or the cast throws ClassCastException.
     */
    public VideoPlayerFragment(VideoItem item,Context context, Object listener, int position) {
        videoItem = item;
        this.context = context;
        callback = (ToggleListener) listener;
    }

    /**
     * The system re-creates the fragment with this constructor; onCreate then takes the video
     * from the arguments and the context and listener from the host.
     */
    public VideoPlayerFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null item means the system re-created the fragment with the no-arg constructor, so the
        // video comes from the "video" Serializable argument and the host activity must implement
        // ToggleListener.
        if (videoItem == null) {
            videoItem = (VideoItem) arguments.getSerializable("video");
            context = getActivity();
            callback = (ToggleListener) getActivity();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_one, container, false);
        ViewGroup adContainer = view.findViewById(R.id.banner_container);
        // Starts the banner load into banner_container, passing both the primary and the secondary
        // unit ids from AdManager.
        AdManager.getInstance(getActivity()).loadBanner(adContainer, AdManager.primaryBannerUnit, AdManager.secondaryBannerUnit);
        playerView = view.findViewById(R.id.player_view);
        titleText = view.findViewById(R.id.avp_tv_video_name);
        downloadButton = view.findViewById(R.id.downlaod_video);
        shareButton = view.findViewById(R.id.share_video);
        shareWhatsAppButton = view.findViewById(R.id.share_video_whatsapp);
        progressView = view.findViewById(R.id.video_progress);
        backButton = view.findViewById(R.id.fo_back);
        listContainer = view.findViewById(R.id.listConatiner);
        return view;
    }

    public final void playVideo(String media) {

        // This guard makes repeated calls harmless: onResume calls this on every resume, but a new
        // player is built only after onPause or Retry has released and nulled the old one.
        if (player != null) return;
        player = new SimpleExoPlayer.Builder(context).build();
        playerView.setPlayer(player);
        playerView.setUseController(false);
        // repeat the current item
        player.setRepeatMode(1);
        // fill the view
        playerView.setResizeMode(3);
        player.verifyApplicationThread();
        // scale to fit with cropping
        player.videoScalingMode = 2;
        player.sendRendererMessage(2, 4, Integer.valueOf(2));
        // The URL string becomes a progressive media source, a single media file rather than an
        // adaptive stream; "player" is the user agent the data source sends.
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(context, "player", null);
        ProgressiveMediaSource.Factory p = new ProgressiveMediaSource.Factory(dataSourceFactory);
        Uri uri = Uri.parse(media);
        MediaItem.Builder itemBuilder = new MediaItem.Builder();
        itemBuilder.uri = uri;
        ProgressiveMediaSource source = p.createMediaSource(itemBuilder.build());
        player.setMediaSource(source);
        player.prepare();
        // Playback starts by itself once prepare has buffered enough, so no further call is
        // needed.
        player.setPlayWhenReady(true);

        player.player.addListener(new Player.EventListener() {
            @Override
            public void onIsLoadingChanged(boolean isLoading) {

            }

            @Override
            public void onPlayerError(ExoPlaybackException error) {
                // Only source errors get the offline snackbar; every other error is
                // ignored here.
                if (error.type == ExoPlaybackException.TYPE_SOURCE) {
                    callback.onToggled(false);
                    progressView.clearAnimation();
                    // The bar stays until Retry or a dismissal.
                    Snackbar snackbar = Snackbar.make(listContainer, "No Internet Connection", Snackbar.LENGTH_INDEFINITE);
                    TextView messageView = snackbar.view.findViewById(R.id.snackbar_text);
                    messageView.setTextColor(Color.WHITE);
                    messageView.setTypeface(ResourcesCompat.getFont(context, R.font.karla_medium));
                    // Retry must release and null the player before calling playVideo, because the
                    // guard at its start returns early while player is non-null.
                    View.OnClickListener retryListener = v -> {
                        player.release();
                        player = null;
                        playVideo(videoItem.url);
                    };
                    // The snackbar's first child is the content layout that holds the message and
                    // the action button; the button is set up here directly as a Retry action.
                    TextView actionView = ((SnackbarContentLayout) snackbar.view.getChildAt(0)).getActionView();
                    if (!TextUtils.isEmpty("Retry") && retryListener != null) {
                        snackbar.hasAction = true;
                        actionView.setVisibility(View.VISIBLE);
                        actionView.setText("Retry");
                        actionView.setOnClickListener(new ActionClickListener(snackbar, retryListener));
                    } else {
                        actionView.setVisibility(View.GONE);
                        actionView.setOnClickListener(null);
                        snackbar.hasAction = false;
                    }
                    // Hands the snackbar's duration and callback to the shared SnackbarManager,
                    // which schedules its display.
                    SnackbarManager.getInstance().show(snackbar.getDuration(), snackbar.managerCallback);
                }
            }

            @Override
            public void onPlaybackStateChanged(int state) {
                // ended
                if (state == Player.STATE_ENDED) {
                    progressView.clearAnimation();
                }

                // ready
                if (state == Player.STATE_READY) {
                    // The ready state signals false to the listener and starts progressView's
                    // clockwise rotation, which the ended and buffering branches cancel.
                    callback.onToggled(false);
                    progressView.startAnimation(AnimationUtils.loadAnimation(context, R.anim.rotate_clockwise));
                }


                // buffering
                if (state == Player.STATE_BUFFERING){
                    callback.onToggled(false);
                    // Cancels the rotation started by the ready branch, if one has started.
                    progressView.clearAnimation();
                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Builds a fresh player whenever the fragment resumes after a pause, since onPause
        // released the previous one.
        playVideo(videoItem.url);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (player != null) {
            // Releasing frees the player's decoders and network resources while the fragment is
            // paused; nulling the field lets the next onResume build a new player.
            player.release();
            player = null;
        }
    }
}
