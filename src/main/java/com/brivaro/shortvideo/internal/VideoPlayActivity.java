/*
 * Plays local video files as a full-screen playlist, taking the file paths and start index from
 * the launching intent and building an ExoPlayer through the VideoPlayer helper. The activity and
 * VideoPlayer share state directly: currentIndex, videoPaths and mediaSource are read and written
 * from both sides, and the activity is registered as the player's stateListener so it can update
 * the next button and the loading spinner. Button clicks route through one onClick switch to
 * playback actions such as lock, previous and next, speed, share, snapshot, the playlist panel and
 * the options panel. While the time bar is scrubbed, onScrubStart must run first so that
 * durationMs is loaded before onScrubMove and showSeekThumbnail use it to pick a preview frame.
 * The player's lifetime follows the activity's: pause in onPause, release in onStop and onDestroy,
 * and a rebuild in onStart once the inner player is gone.
 */
package com.brivaro.shortvideo.internal;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.media.AudioManager;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.util.Util;

import com.brivaro.shortvideo.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.menu.StandardMenuPopup;

import app.ui2.PlaybackStateListener;
import app.ui2.ControlsVisibilityListener;
import app.ui2.FullScreenToggleListener;
import app.ui2.PlayerEventListener;
import app.ui2.DoubleTapListener;
import app.ui2.VideoTouchListener;
import app.ui2.VideoPlayer;
import app.videoplayer.adapter.VideoAdapter;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;

public class VideoPlayActivity extends AppCompatActivity implements PlaybackStateListener, View.OnClickListener, TimeBar.OnScrubListener {

    /**
     * Static, so every instance of this activity shares it; it holds the file paths that are also
     * handed to the player as videoPaths, and each entry is opened as a File.
     */
    public static ArrayList<String> nameList;
    public VideoAdapter playlistAdapter;
    public VideoPlayer player;
    /**
     * durationMs is the current file's length in milliseconds as read by loadDuration, and it is 0
     * when the metadata has no duration; startPosition is the playlist index taken from the
     * intent.
     */
    public int durationMs, startPosition;
    /**
     * Filled only when the intent code is 2, and otherwise left null when the playlist adapter is
     * built.
     */
    public ArrayList<String> durations;
    public AudioManager audioManager;
    public CheckBox fullScreenCheckBox, audioOnlyCheckBox;
    public ImageButton shareButton, optionButton, nextButton, prevButton, retryButton, backButton, unlockButton;
    public ImageView screenCaptureButton, screenCaptureIcon, seekPreviewView, lockButton;
    /**
     * screenHeight and screenWidth are measured once in onCreate, and dispatchTouchEvent compares
     * them with touch x to decide when to close the playlist.
     */
    public int screenHeight, screenWidth, intentCode;
    public FrameLayout playlistLayout, optionLayout, speedLayout;
    /**
     * Kept for the whole life of the activity so that scrubbing can reuse the data source set by
     * loadDuration, and released in onDestroy.
     */
    public MediaMetadataRetriever metadataRetriever;
    public DefaultTimeBar timeBar;
    public TextView seekCurrentText;
    public TextView typeLabel, percentageLabel, speedButton, playlistButton;
    public TextView speed2xText, speed05xText, speed075xText, speed15xText, speed175xText, speed1xText;

    public String videoPath;
    public Context context;
    public Window window;
    public SharedPreferences preferences;
    public SharedPreferences.Editor preferencesEditor;

    public RecyclerView playlistRecycler;
    public PlayerView playerView;
    public ProgressBar progressBar;

    /**
     * Shares the file the player is currently on through a system chooser intent, using the path
     * found at currentIndex.
     */
    public void shareVideo() {
        String videoPath = player.videoPaths.get(player.currentIndex);

        Uri uri;

        // Handle different Android versions for file sharing
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", new File(videoPath));
        } else {
            uri = Uri.fromFile(new File(videoPath));
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("video/*");
        // Lets the receiving app read the content URI for the duration of the share.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        startActivity(shareIntent);
    }

    /**
     * Installed as the playlist adapter's click listener when the playlist opens, so tapping a row
     * moves the player to that index and prepares the new file in place of the old one.
     */
    public void switchVideo(int position, String videoPath) {
        player.currentIndex = position;
        player.mediaSource = player.buildMediaSource(Uri.fromFile(new File(videoPath)));
        player.player.prepare(player.mediaSource);
        // Hides the progress bar directly, since this activity is the stateListener.
        player.stateListener.onLoadingChanged(false);
    }

    @Override
    public void onScrubStart(TimeBar timeBar, long position) {
        // Loads the duration here, once per scrub gesture, because showSeekThumbnail relies on
        // durationMs and the data source matching the video being scrubbed.
        loadDuration(Uri.parse(player.videoPaths.get(player.currentIndex)));
        seekPreviewView.setVisibility(View.VISIBLE);
        seekCurrentText.setVisibility(View.VISIBLE);
    }

    /**
     * The lock state is stored in player.isLocked. While locked, only the unlock button stays
     * visible.
     */
    public final void setLocked(boolean islocked) {
        // If either object is still null, nothing changes, including isLocked.
        if (player != null && playerView != null) {
            player.isLocked = islocked;
            if (islocked) {
                playerView.hideController();
                unlockButton.setVisibility(View.VISIBLE);
            } else {
                playerView.showController();
                unlockButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Moves the playlist highlight to selectedIndex and notifies the adapter's observers so that
     * the visible rows redraw.
     */
    public void setSelectedIndex(int selectedIndex) {
        playlistAdapter.watchingIndex = selectedIndex;
        playlistAdapter.observable.notifyChanged();
    }

    @Override
    public void onBackPressed() {

        player.player.getCurrentPosition();
        player.getDurationMs();
        if (player != null) {
            player.release();
        }
        // Intent code 1 leads to no extra step here, so every path ends in finish.
        if (intentCode == 1) {

        }
        finish();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; each id here is registered with this listener in onCreate, except
        // the option checkboxes, which get their own listeners.
        switch (v.getId()) {
            case R.id.btn_lock:
                setLocked(true);
                break;
            case R.id.btn_unLock:
                setLocked(false);
                break;
            case R.id.btn_next:
                player.nextVideo();
                break;
            case R.id.btn_prev: {
                // setLastVideo(false) re-enables the next button, since moving back means a
                // later item exists.
                player.stateListener.setLastVideo(false);
                int index = player.currentIndex;
                // At index 0 this case breaks before setSelectedIndex, so the playlist highlight
                // is left as it was.
                if (index == 0) {
                    // Already at the first video: restart it
                    player.seekTo(0L, false);
                    break;
                }
                if (index > 0) {
                    index--;
                    player.currentIndex = index;
                    // The rebuilt source comes from the decremented index, which was written to
                    // currentIndex one line above.
                    player.mediaSource = player.buildMediaSource(Uri.fromFile(new File(player.videoPaths.get(player.currentIndex))));
                    player.player.prepare(player.mediaSource);
                }
                player.activity.setSelectedIndex(player.currentIndex);
                break;
            }
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.exo_share:
                shareVideo();
                break;
            case R.id.exo_screen_capture:
                player.takeSnapshot();
                break;
            case R.id.exo_speed:
                speedLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.s_2x:
                // Each speed entry passes both the numeric rate and the label the helper shows for
                // it.
                player.setPlaybackSpeed(2.0f, "2.0x");
                break;
            case R.id.s_5x:
                player.setPlaybackSpeed(0.5f, "0.5x");
                break;
            case R.id.s_75x:
                player.setPlaybackSpeed(0.75f, "0.75x");
                break;
            case R.id.s_1x:
                player.setPlaybackSpeed(1.0f, "1.0x");
                break;
            case R.id.s_15x:
                player.setPlaybackSpeed(1.5f, "1.5x");
                break;
            case R.id.s_175x:
                player.setPlaybackSpeed(1.75f, "1.75x");
                break;
            case R.id.exo_rew:
                // Seeks to the start with the flag set to true, where the previous button at index
                // 0 passes false.
                player.seekTo(0, true);
                break;
            case R.id.exo_playlist:
                playlistLayout.setVisibility(View.VISIBLE);
                playerView.hideController();
                Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide);
                playlistLayout.startAnimation(slide);
                // The adapter and a new vertical layout manager are attached each time the panel
                // opens.
                playlistRecycler.setAdapter(playlistAdapter);
                playlistAdapter.setWatchingIndex(player.currentIndex);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
                playlistRecycler.setLayoutManager(linearLayoutManager);
                // Scrolls to the index the activity was started with, which can differ from
                // currentIndex after next or previous.
                playlistRecycler.getLayoutManager().scrollToPosition(startPosition);
                // The method reference matches the adapter listener's (position, path) shape, so a
                // row tap calls switchVideo.
                playlistAdapter.listener = this::switchVideo;
                break;
            case R.id.exo_option:
                optionLayout.setVisibility(View.VISIBLE);
                // Both checkbox listeners are installed when the option panel opens, so a checkbox
                // does nothing until the panel has been opened once.
                fullScreenCheckBox.setOnCheckedChangeListener(new FullScreenToggleListener(this));
                audioOnlyCheckBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    if (isChecked) {
                        preferencesEditor.putBoolean("PlayonlyAudio", true);
                    } else {
                        preferencesEditor.putBoolean("PlayonlyAudio", false);
                    }
                    // commit writes the "PlayonlyAudio" flag at once on this thread.
                    preferencesEditor.commit();
                });
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video);

        try {
            // Uses reflection to replace the static row layout of the AppCompat menu popup with
            // the app's sort_popup_layout, which affects every such popup in the process.
            Field itemLayoutField = StandardMenuPopup.class.getDeclaredField("ITEM_LAYOUT");
            itemLayoutField.setAccessible(true); // Set accessible to true
            itemLayoutField.set(null, R.layout.sort_popup_layout); // Set new value
        } catch (Exception e) {
            e.getMessage();
        }

        // getExtras is called without a null check, so the activity expects to be launched with
        // extras.
        intentCode = getIntent().getExtras().getInt("intent_code");

        playerView = findViewById(R.id.demo_player_view);
        progressBar = findViewById(R.id.progress_bar);
        shareButton = findViewById(R.id.exo_share);
        optionButton = findViewById(R.id.exo_option);
        lockButton = findViewById(R.id.btn_lock);
        unlockButton = findViewById(R.id.btn_unLock);
        nextButton = findViewById(R.id.btn_next);
        prevButton = findViewById(R.id.btn_prev);
        retryButton = findViewById(R.id.retry_btn);
        backButton = findViewById(R.id.btn_back);
        screenCaptureButton = findViewById(R.id.exo_screen_capture);
        screenCaptureIcon = findViewById(R.id.exo_iv_screen_capture);
        seekPreviewView = findViewById(R.id.exo_iv_seek_change);
        speedButton = findViewById(R.id.exo_speed);
        speedLayout = findViewById(R.id.exo_speed_layout);
        playlistButton = findViewById(R.id.exo_playlist);
        playlistLayout = findViewById(R.id.playlist);
        playlistRecycler = findViewById(R.id.recycle_playlist);
        optionLayout = findViewById(R.id.exo_fl_option);
        fullScreenCheckBox = findViewById(R.id.option_cb_ctof);
        audioOnlyCheckBox = findViewById(R.id.option_cb_povideo);
        speed2xText = findViewById(R.id.s_2x);
        speed05xText = findViewById(R.id.s_5x);
        speed075xText = findViewById(R.id.s_75x);
        speed1xText = findViewById(R.id.s_1x);
        speed15xText = findViewById(R.id.s_15x);
        speed175xText = findViewById(R.id.s_175x);
        seekCurrentText = findViewById(R.id.exo_tv_seek_current);
        // The same private "VideoApp" preferences file receives the audio-only flag written from
        // the option panel.
        preferences = getSharedPreferences("VideoApp", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        RelativeLayout parentLayout = findViewById(R.id.rl_player);
        window = getWindow();
        typeLabel = findViewById(R.id.type_player);
        percentageLabel = findViewById(R.id.percentage_player);
        timeBar = findViewById(R.id.exo_progress);
        // Created once here; the data source is set later by loadDuration.
        metadataRetriever = new MediaMetadataRetriever();
        // Center crop fills the preview box with the frame and trims whatever overflows it.
        seekPreviewView.setScaleType(ImageView.ScaleType.CENTER_CROP);

        context = this;

        lockButton.setOnClickListener(this);
        unlockButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        prevButton.setOnClickListener(this);
        retryButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        screenCaptureButton.setOnClickListener(this);
        timeBar.addListener(this);
        speedButton.setOnClickListener(this);
        playlistButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        optionButton.setOnClickListener(this);
        findViewById(R.id.exo_rew).setOnClickListener(this);
        speed05xText.setOnClickListener(this);
        speed1xText.setOnClickListener(this);
        speed075xText.setOnClickListener(this);
        speed15xText.setOnClickListener(this);
        speed175xText.setOnClickListener(this);
        speed2xText.setOnClickListener(this);
        // Read again with a default of 0, so a missing key gives 0 here.
        intentCode = getIntent().getIntExtra("intent_code", 0);
        // Code 2 also brings the durations list; every launch reads the path, the start position
        // and the name list.
        if (intentCode == 2) {
            videoPath = getIntent().getStringExtra("videopath");
            startPosition = getIntent().getExtras().getInt("position");
            nameList = getIntent().getStringArrayListExtra("name_list");
            durations = getIntent().getStringArrayListExtra("Dura");
            getIntent().getStringArrayListExtra("Vname");
            getIntent().getIntExtra("current", 0);
        } else {
            videoPath = getIntent().getStringExtra("videopath");
            startPosition = getIntent().getExtras().getInt("position");
            nameList = getIntent().getStringArrayListExtra("name_list");
        }

        // Built before the assignment below, so the adapter receives the value player holds at
        // this point.
        playlistAdapter = new VideoAdapter(this, nameList, durations, player);

        // The VideoPlayer fields below must be set before the ExoPlayer is built and prepared,
        // because buildMediaSource and the listeners read them.
        player = new VideoPlayer(this);
        player.activity = this;
        player.pendingIndex = startPosition;
        player.videoPaths = nameList;
        player.playerView = playerView;
        // The activity receives the player's state callbacks, such as setLastVideo and
        // onLoadingChanged.
        player.stateListener = this;
        player.window = window;
        // currentIndex and pendingIndex both start at the intent position.
        player.currentIndex = player.pendingIndex;
        player.playerView.requestFocus();
        player.player = new SimpleExoPlayer.Builder(player.context).build();
        player.playerView.setPlayer(player.player);
        player.playerView.setKeepScreenOn(true);
        // With playWhenReady set before prepare, playback starts as soon as the first file is
        // ready.
        player.player.setPlayWhenReady(true);
        // nameList must hold at least startPosition + 1 entries, or get throws
        // IndexOutOfBoundsException.
        player.mediaSource = player.buildMediaSource(Uri.fromFile(new File(player.videoPaths.get(player.pendingIndex))));
        player.player.prepare(player.mediaSource);
        // setLastVideo(true) greys out and disables the next button, so on the last item next
        // starts off disabled.
        if (player.isLastVideo()) {
            player.stateListener.setLastVideo(true);
        }
        // Stores the system screen_brightness value in VideoPlayer.brightness. If the setting
        // is missing, the old value stays.
        try {
            VideoPlayer.brightness = Settings.System.getInt(player.context.getContentResolver(), "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // This listener is attached only here and in the rebuild in onStart.
        PlayerEventListener playerEventListener = new PlayerEventListener(player);
        player.player.player.addListener(playerEventListener);

        audioManager = (AudioManager) getApplicationContext().getSystemService(Context.AUDIO_SERVICE);

        WindowManager wm = (WindowManager) player.context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        // The width in pixels goes into screenWidth, and the display size x goes into
        // displayWidth.
        player.screenWidth = displayMetrics.widthPixels;
        // getSize fills a Point, and its x becomes displayWidth, which can differ from widthPixels
        // on some displays.
        player.screenSize = new Point();
        display.getSize(player.screenSize);
        player.displayWidth = player.screenSize.x;
        int displayHeight = player.screenSize.y;
        // Double taps go to DoubleTapListener through the gesture detector, and the touch listener
        // receives the detector so it can pass events to it as well as handle other gestures.
        GestureDetector gestureDetector = new GestureDetector(player.context, new DoubleTapListener(player));
        player.playerView.setOnTouchListener(new VideoTouchListener(player, gestureDetector));
        playerView.setControllerVisibilityListener(new ControlsVisibilityListener(VideoPlayActivity.this));
        // Measured once, in the orientation that holds at creation; onConfigurationChanged does
        // not measure again.
        DisplayMetrics screenMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(screenMetrics);
        screenHeight = screenMetrics.heightPixels;
        screenWidth = screenMetrics.widthPixels;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing only clears playWhenReady, so the position and the prepared source are kept for
        // onResume.
        if (player != null && player.player != null) {
            player.player.setPlayWhenReady(false);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Immersive sticky mode hides the status and navigation bars, and a swipe from the edge
        // shows them only for a moment.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        if (player != null) {
            player.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        if (player != null) {
            // onStop released the player: it is built again on the current video.
            if (player.player == null) {
                player.player = new SimpleExoPlayer.Builder(player.context).build();
                player.playerView.setPlayer(player.player);
                player.mediaSource = player.buildMediaSource(Uri.fromFile(new File(player.videoPaths.get(player.currentIndex))));
                player.player.prepare(player.mediaSource);
                player.player.player.addListener(new PlayerEventListener(player));
            }
            player.player.setPlayWhenReady(true);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Applied again on each focus change, since dialogs and system bars can clear these flags.
        playerView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LOW_PROFILE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    /**
     * The Handler is bound to the calling thread's looper; callers here run on the main thread, so
     * the runnable can touch views.
     */
    public void hideOverlayDelayed() {
        // Each call posts its own runnable and none is cancelled, so repeated key presses queue
        // several hides.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                progressBar.setVisibility(View.GONE);
                typeLabel.setVisibility(View.GONE);
                percentageLabel.setVisibility(View.GONE);
            }
        }, 3000); // 3000 milliseconds = 3 seconds
    }


    /**
     * Takes seconds. Example: 125 gives "02:05" and 3725 gives "1:02:05". Hours wrap at 24, so
     * 86460 gives "01:00".
     */
    public String formatTime(long time) {
        long seconds = time % 60;
        long minutes = time / 60 % 60;
        long hours = time / 60 / 60 % 24;

        // Without an hour part, only minutes and seconds are printed, both zero-padded to two
        // digits.
        if (hours == 0) {
            return String.format("%02d:%02d", minutes, seconds);
        } else {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
    }

    public void loadDuration(Uri uri) {
        // The retriever keeps this source, so the frames fetched later during the scrub come from
        // the same file.
        metadataRetriever.setDataSource(getApplicationContext(), uri);
        String duration = metadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
        // METADATA_KEY_DURATION is a decimal string of milliseconds; a missing value gives 0, and
        // then every preview frame is taken at time 0.
        durationMs = (duration != null) ? Integer.valueOf(duration) : 0;
    }

    @Override
    public void onScrubMove(TimeBar timeBar, long position) {
        // Converts the scrub position into a percentage of the length. Example: 30000 ms into a
        // 120000 ms video gives 3000000 / 120000 = 25.
        long percentage = (int) (100 * position) / player.getDurationMs();
        showSeekThumbnail(percentage);

        // Both times are converted from milliseconds to seconds first. Example: 30000 of 120000
        // shows "00:30/02:00".
        String currentDuration = formatTime(position / 1000);
        String totalDuration = formatTime(player.getDurationMs() / 1000);
        seekCurrentText.setText(currentDuration + "/" + totalDuration);

    }

    @Override
    public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
        seekPreviewView.setVisibility(View.GONE);
        seekCurrentText.setVisibility(View.GONE);
    }

    public void showSeekThumbnail(long frame) {
        // Converts a percentage to microseconds, which getFrameAtTime expects: pct / 100 *
        // durationMs ms * 1000 = pct * durationMs * 10. Example: 25 on a 120000 ms file gives
        // 30000000 µs, which is 30 s.
        Long timeUs = frame * durationMs * 10;

        // The frame comes from the source set in loadDuration during onScrubStart.
        Bitmap bitmap = metadataRetriever.getFrameAtTime(timeUs);
        seekPreviewView.setImageBitmap(bitmap);
    }

    @Override
    public void setLastVideo(boolean isLastVideo) {
        // Called by the player and by this activity: true swaps in the disabled icon and blocks
        // taps, false restores both.
        if (isLastVideo == true) {
            nextButton.setImageResource(R.drawable.exo_disable_next_btn);
            nextButton.setEnabled(false);
        } else {
            nextButton.setImageResource(R.drawable.exo_next);
            nextButton.setEnabled(true);
        }
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Shows the spinner while loading and removes it from the layout once loading ends.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Only the initial finger-down of a gesture is checked, and moves and lifts pass straight
        // through.
        if (MotionEvent.ACTION_DOWN == event.getAction()) {

            float touchX = event.getX();
            float touchY = event.getY();

            if (playlistLayout.getVisibility() == View.VISIBLE) {
                // In portrait, a touch in the left half of the width measured in onCreate closes
                // the playlist. Example: with a width of 1080, a touch at x 400 closes it.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT && touchX < screenWidth / 2) {
                    playlistLayout.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
                    playlistLayout.startAnimation(slide);
                }

                // In landscape the limit is half of screenHeight, the height measured in onCreate.
                if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE && touchX < screenHeight / 2) {
                    playlistLayout.setVisibility(View.GONE);
                    Animation slide = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_right);
                    playlistLayout.startAnimation(slide);
                }
            }

            // Check if the speedLayout is visible and if so, check if the touch is within its area
            if (speedLayout != null && speedLayout.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                speedLayout.getLocationOnScreen(location);
                // Closes the speed panel when the touch lands outside its on-screen bounds, using
                // the top-left corner from getLocationOnScreen plus its width and height.
                if (touchY > location[1] + speedLayout.getHeight() || touchY < location[1] || touchX < location[0] || touchX > location[0] + speedLayout.getWidth()) {
                    speedLayout.setVisibility(View.GONE);
                } else {
                    speedLayout.setVisibility(View.VISIBLE);
                }
            }

            if (optionLayout != null && optionLayout.getVisibility() == View.VISIBLE) {
                int[] location = new int[2];
                optionLayout.getLocationOnScreen(location);
                // Same bounds test for the option panel.
                if (touchY > location[1] + optionLayout.getHeight() || touchY < location[1] || touchX < location[0] || touchX > location[0] + optionLayout.getWidth()) {
                    optionLayout.setVisibility(View.GONE);
                } else {
                    optionLayout.setVisibility(View.VISIBLE);
                }
            }
        }
        // The event is always passed on, so the touch that closes a panel still reaches the views
        // below.
        return super.dispatchTouchEvent(event);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onDestroy() {
        // Teardown order: give up audio focus, release the player, then release the frame
        // retriever.
        super.onDestroy();

        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusListener);
            audioManager = null;
        }
        if (player != null) {
            player.release();
            player = null;
        }
        try {
            // Release is declared to throw IOException, which is caught and printed.
            metadataRetriever.release();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Any loss of focus, transient or ducking, pauses playback; regaining focus is not handled, so
     * playback stays paused until resumed in another way.
     */
    public final AudioManager.OnAudioFocusChangeListener audioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            switch (focusChange) {
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                case AudioManager.AUDIOFOCUS_LOSS:
                    if (player != null) {
                        player.player.setPlayWhenReady(false);
                        break;
                    }
                    break;
            }
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Dispatches on the event's own key code; both volume branches return true, so the system
        // does not handle the key as well.
        int action = event.getKeyCode();
        switch (action) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                progressBar.setVisibility(View.VISIBLE);
                typeLabel.setVisibility(View.VISIBLE);
                percentageLabel.setVisibility(View.VISIBLE);
                // Increase the volume
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                if (currentVolume >= maxVolume) {
                    progressBar.setProgress(100);
                    percentageLabel.setText("100 %");
                } else {
                    // Each step counts 100 / maxVolume. Example: step 8 of 15 shows 53 %.
                    // The top step is shown as 100 %.
                    int newValue = currentVolume * 100 / maxVolume;
                    progressBar.setProgress(newValue);
                    percentageLabel.setText(newValue + " %");
                }
                typeLabel.setText("Volume"); // Set the text to "Volume"
                hideOverlayDelayed(); // Hide the overlay after 3 seconds
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                progressBar.setVisibility(View.VISIBLE);
                typeLabel.setVisibility(View.VISIBLE);
                percentageLabel.setVisibility(View.VISIBLE);
                // Decrease the volume
                audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_REMOVE_SOUND_AND_VIBRATE);
                // Reuses the variables declared in the volume-up case, since both cases share one
                // switch scope.
                currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // At zero the overlay shows 0 % directly; otherwise it uses the same scaling as
                // volume up. Example: step 3 of 15 shows 20 %.
                if (currentVolume == 0) {
                    typeLabel.setText("Volume"); // Set the text to "Volume"
                    percentageLabel.setText("0 %");
                    progressBar.setProgress(0);
                } else {
                    int newValue = currentVolume * 100 / maxVolume;
                    progressBar.setProgress(newValue);
                    percentageLabel.setText(newValue + " %");
                    typeLabel.setText("Volume"); // Set the text to "Volume"
                }
                hideOverlayDelayed(); // Hide the overlay after 3 seconds
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }


    @Override
    public void onStop() {
        super.onStop();
        // From API 24 the player is released here rather than only in onDestroy, and onStart
        // builds it again when the activity returns.
        if (Util.SDK_INT >= Build.VERSION_CODES.N) {
            player.release();
        }
    }
}
