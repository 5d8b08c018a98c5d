/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.view;

import android.app.Activity;

/** The player screen's base class: a plain Activity here. */
public class BrightcovePlayer extends Activity {
}
