package com.rentavan.charts;

import java.util.Set;

/**
 * An event dispatcher encapsulates the knowledge required to notify a {@link Handler} about
 * some specific event.
 *
 * Each handler in a {@link Set} of {@link Handler} is cast to the generic argument of the
 * instance and, if the cast gives a handler, the event is dispatched to it.
 */
public abstract class EventDispatcher<THandler extends EventDispatcher.Handler> {

    public abstract void dispatch(THandler handler);

    public abstract EventKey getKey();

    public void dispatchAll(Set<? extends Handler> handlers) {
        for (Handler h : handlers) {
            dispatchOne(h);
        }
    }

    public void dispatchOne(Handler handler) {
        // The cast is unchecked, so only null handlers are skipped. Every handler under this key
        // must be a THandler.
        THandler typedHandler = castHandler(handler);
        if (typedHandler != null) {
            dispatch(typedHandler);
        }
    }

    @SuppressWarnings("unchecked")
    public THandler castHandler(Handler handler) {
        return (THandler) handler;
    }

    /**
     * Identifies the kind of event, so handlers can be registered per kind.
     */
    public static class EventKey {}

    /**
     * Marker type for event handlers.
     */
    public interface Handler {

    }

    /**
     * @return the hash code of the key
     */
    @Override
    public int hashCode() {
        // Derived from the key alone, which stays consistent with equals comparing key and class.
        return getKey().hashCode();
    }

    /**
     * This will compare only if instance class and key are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        }
        if (o == this) {
            return true;
        }
        // Exact class match: dispatchers of different classes are unequal even with equal keys.
        if (o.getClass() != this.getClass()) {
            return false;
        }
        final EventDispatcher<?> other = (EventDispatcher) o;
        return other.getKey().equals(this.getKey());
    }
}
