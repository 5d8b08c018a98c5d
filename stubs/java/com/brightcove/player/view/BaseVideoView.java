/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

/**
 * Holds the added video, its play state, the media controller and the event emitter. The
 * full-screen state follows the "enterFullScreen" and "exitFullScreen" events.
 */
public class BaseVideoView extends FrameLayout {

    private final EventEmitter eventEmitter = new EventEmitter();
    private BrightcoveMediaController mediaController;
    private Video currentVideo;
    private boolean playing;
    private boolean fullScreen;

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter.on("enterFullScreen", new EventListener() {
            @Override
            public void processEvent(Event event) {
                fullScreen = true;
            }
        });
        eventEmitter.on("exitFullScreen", new EventListener() {
            @Override
            public void processEvent(Event event) {
                fullScreen = false;
            }
        });
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
        this.mediaController = mediaController;
    }

    public BrightcoveMediaController getBrightcoveMediaController() {
        return mediaController;
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
        currentVideo = video;
    }

    public Video getCurrentVideo() {
        return currentVideo;
    }

    /** Starts the added video, if any. */
    public void start() {
        playing = currentVideo != null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isFullScreen() {
        return fullScreen;
    }
}
