/*
 * Screen that plays stored advertising videos. Once the presenter is attached, it resolves the
 * stored video files and calls playVideo. That call builds one ExoPlayer capped at the screen size
 * and queues every existing file into a single concatenated playlist. The player lives until
 * onDestroyView releases it, and onPause and onResume toggle play-when-ready in between. Player
 * state callbacks drive the buffering spinner and, in auto-close mode, return to the dashboard
 * when the playlist ends. setParm must run before the presenter is created, because
 * providePresenter hands videoFiles to it, and the host activity must be a DashboardActivity.
 */
package com.pelrirex.pos.ui.advertise;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.google.android.exoplayer2.DefaultLoadControl;
import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.ConcatenatingMediaSource;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.upstream.DefaultAllocator;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.util.Util;
import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.helpers.PFTiFragment;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import timber.log.Timber;

@SuppressLint("NonConstantResourceId")
public class AdvertiseFragment extends PFTiFragment<AdvertisePresenter, AdvertiseView> implements AdvertiseView, Player.EventListener {
    public static final String TAG = "AdvertiseFragment";

    @BindView(R.id.videoPlayer)
    PlayerView videoPlayer;
    @BindView(R.id.viewProgress)
    ProgressBar viewProgress;
    @BindView(R.id.imgExit)
    ImageView imgExit;

    private Unbinder unbinder;
    private DashboardActivity activity;
    /**
     * When true, the exit icon and playback controller are hidden, any touch on the player closes
     * the screen, and reaching the end of the playlist closes it too.
     */
    private boolean isAutoClose;
    /**
     * File names that the presenter resolves inside its video folder; null until setParm runs.
     */
    private List<String> videoFiles;

    /**
     * Created by initializePlayer and set back to null by releasePlayer, so pause and resume do
     * nothing while it is absent.
     */
    private SimpleExoPlayer player;

    public static AdvertiseFragment newInstance() {
        return new AdvertiseFragment();
    }

    /**
     * Every exit path (exit icon, touch in auto-close mode, end of playlist) goes through here to
     * the presenter, which asks the dashboard to close this screen.
     */
    private void cancelClick() {
        getPresenter().backToDashboard();
    }

    @Override
    public @Nullable
    View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.activity_advertise, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public @NonNull AdvertisePresenter providePresenter() {
        // The host must be a DashboardActivity or the cast fails; the stored activity also
        // supplies the context used later to build the player and data sources.
        this.activity = (DashboardActivity) this.getActivity();

        return new AdvertisePresenter(this.activity.getPresenter(), this.getContext(), this.videoFiles);
    }

    @Override
    public void playVideo(List<File> files, int intWidth, int intHeight) {
        // The player has to exist before the media source is built, since buildMediaSource
        // prepares this.player directly.
        initializePlayer(intWidth, intHeight);
        buildMediaSource(files);
    }

    /**
     * Must run before the presenter is provided, because the list is passed to its constructor at
     * that point.
     */
    public void setParm(boolean isAutoClose, List<String> videoFiles) {
        this.isAutoClose = isAutoClose;
        this.videoFiles = videoFiles;
    }

    private void pausePlayer() {
        if (player != null) {
            player.setPlayWhenReady(false);
            //noinspection ResultOfMethodCallIgnored
            player.getPlaybackState();
        }
    }

    private void resumePlayer() {
        if (player != null) {
            player.setPlayWhenReady(true);
            //noinspection ResultOfMethodCallIgnored
            player.getPlaybackState();
        }
    }

    private void buildMediaSource(List<File> files) {
        DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
        DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this.activity.getBaseContext(),
                Util.getUserAgent(activity.getBaseContext(), getString(R.string.app_name)), bandwidthMeter);

        // The array is sized for every file, filled only with those still on disk, then trimmed:
        // with three files where the second is missing, count ends at 2 and copyOf shortens the
        // array to two sources.
        MediaSource[] mediaSourceList = new MediaSource[files.size()];
        int count = 0;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).exists()) {
                mediaSourceList[count++] = new ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(Uri.fromFile(files.get(i)));
            }
        }
        mediaSourceList = Arrays.copyOf(mediaSourceList, count);

        // With false as the first argument the items stay separate entries; they play in list
        // order and STATE_ENDED arrives only after the last one.
        ConcatenatingMediaSource concatenatingMediaSource = new ConcatenatingMediaSource(false, mediaSourceList);

        this.player.prepare(concatenatingMediaSource);
        this.player.setPlayWhenReady(true);
        // Registered after prepare, so state changes for this playlist reach onPlayerStateChanged
        // and drive the spinner and auto-close.
        this.player.addListener(this);
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initializePlayer(int intWidth, int intHeight) {
        // Only the first call builds a player, so size limits passed on later calls are ignored
        // until releasePlayer clears it; playback starts once 1500 ms is buffered, and with no
        // byte target the buffer is bounded by time.
        if (player == null) {
            // 1. Create the load control and track selector
            DefaultLoadControl loadControl = new DefaultLoadControl.Builder()
                    .setAllocator(new DefaultAllocator(true, 16))
                    // This player version requires minBufferMs >= bufferForPlaybackAfterRebufferMs
                    // (the older constructor took 3000 here), so the minimum buffer is 5000.
                    .setBufferDurationsMs(5000, 5000, 1500, 5000)
                    .setTargetBufferBytes(-1)
                    .setPrioritizeTimeOverSizeThresholds(true).build();

            DefaultBandwidthMeter bandwidthMeterA = new DefaultBandwidthMeter();
            AdaptiveTrackSelection.Factory videoTrackSelectionFactory =
                    new AdaptiveTrackSelection.Factory();

            DefaultTrackSelector trackSelector =
                    new DefaultTrackSelector(videoTrackSelectionFactory);

            DefaultTrackSelector.Parameters ps = trackSelector.getParameters();
            // Caps selectable video tracks at the screen width and height supplied by the
            // presenter, and lets adaptation switch between tracks of different MIME types.
            ps = ps.buildUpon().setMaxVideoSize(intWidth, intHeight).setAllowVideoMixedMimeTypeAdaptiveness(true).build();
            trackSelector.setParameters(ps);

            // 2. Create the player
            player = new SimpleExoPlayer.Builder(this.activity.getBaseContext(), new DefaultRenderersFactory(this.activity.getBaseContext()))
                    .setTrackSelector(trackSelector).setLoadControl(loadControl).setBandwidthMeter(bandwidthMeterA).build();
            videoPlayer.setPlayer(this.player);

            if (this.isAutoClose) {
                imgExit.setVisibility(View.GONE);
                videoPlayer.setUseController(false);
                // The listener consumes every touch, so in auto-close mode a touch closes the
                // screen instead of showing controls.
                videoPlayer.setOnTouchListener((v, event) -> {
                    cancelClick();
                    return true;
                });
            } else {
                imgExit.setVisibility(View.VISIBLE);
                // The controller stays usable here and hides itself after 3000 ms without
                // interaction.
                videoPlayer.setControllerShowTimeoutMs(3000);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only stops playing; the player keeps its position and resources until the view is
        // destroyed.
        pausePlayer();
    }

    private void releasePlayer() {
        if (player != null) {
            player.release();
            player = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Resumes a player that survived a pause; before playVideo has run there is no player, so
        // this does nothing.
        resumePlayer();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After release the player is null, so a new view needs another playVideo call before
        // anything plays again.
        releasePlayer();
        unbinder.unbind();
    }

    @Override
    public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // STATE_IDLE is ignored; buffering and ready toggle the spinner, and only auto-close mode
        // reacts when the playlist ends.
        switch (playbackState) {
            case Player.STATE_IDLE:
                break;
            case Player.STATE_BUFFERING:
                viewProgress.setVisibility(View.VISIBLE);
                break;
            case Player.STATE_READY:
                viewProgress.setVisibility(View.GONE);
                break;
            case Player.STATE_ENDED:
                if (this.isAutoClose) {
                    cancelClick();
                }
                break;
        }
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Errors are only logged at info level; nothing here closes the screen.
        if (error.getMessage() != null) {
            Timber.i(error.getMessage());
        }
    }

    @Override
    public void onPositionDiscontinuity(int reason) {

    }

    @Override
    public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

    }

    @Override
    public void onSeekProcessed() {

    }

    /**
     * Reached through the view binding's click listener on the exit icon, which is shown only when
     * auto-close is off.
     */
    @OnClick(R.id.imgExit)
    public void onViewClicked() {
        cancelClick();
    }
}
