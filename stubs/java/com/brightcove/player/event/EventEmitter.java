/*
 * Stand-in for the Brightcove player SDK, which no registry here serves. Only the members that the
 * app calls, plain: nothing is decoded or drawn.
 */
package com.brightcove.player.event;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Hands each emitted event to the listeners registered for its type, in registration order. */
public class EventEmitter {

    private final Map<String, List<EventListener>> listeners = new HashMap<>();

    public void on(String type, EventListener listener) {
        if (!listeners.containsKey(type)) {
            listeners.put(type, new ArrayList<EventListener>());
        }
        listeners.get(type).add(listener);
    }

    public void emit(String type) {
        List<EventListener> registered = listeners.get(type);
        if (registered == null) {
            return;
        }
        Event event = new Event();
        for (EventListener listener : new ArrayList<>(registered)) {
            listener.processEvent(event);
        }
    }
}
