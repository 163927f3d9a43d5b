/*
 * Dispatches a parameterless action event: dispatch calls onAction on the given listener, and
 * every instance reports the one static KEY.
 */
package com.rentavan.charts;

public class ActionHook extends EventDispatcher<ActionHook.ActionListener> {
    public interface ActionListener extends EventDispatcher.Handler {
        public void onAction();
    }

    public static final EventDispatcher.EventKey KEY = new EventDispatcher.EventKey();

    @Override
    public EventDispatcher.EventKey getKey() {
        return KEY;
    }

    @Override
    public void dispatch(ActionListener listener) {
        listener.onAction();
    }
}
