/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.event;

/** An emitted event. */
public class Event {
}
