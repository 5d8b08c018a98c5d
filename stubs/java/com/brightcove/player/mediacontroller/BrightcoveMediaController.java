/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;

import com.brightcove.player.view.BaseVideoView;

/** Inflates the given controller layout into the video view; show() makes it visible. */
public class BrightcoveMediaController {

    private final View controllerView;

    public BrightcoveMediaController(BaseVideoView videoView, int layout) {
        controllerView = LayoutInflater.from(videoView.getContext()).inflate(layout, videoView, false);
        controllerView.setVisibility(View.GONE);
        videoView.addView(controllerView);
    }

    public void show() {
        controllerView.setVisibility(View.VISIBLE);
    }
}
