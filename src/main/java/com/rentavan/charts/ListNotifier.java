package com.rentavan.charts;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends notifications to all items in {@code listeners} when some
 * common event is raised inside a notifier.
 * 
 * @param <T> The type of the item that should be notified
 */
public abstract class ListNotifier<T> {

    public final List<T> listeners = new ArrayList<T>();

    public abstract void notifyItem(T item);

    /**
     * Notifies in insertion order. Adding or removing listeners during notification makes the
     * ArrayList iterator throw ConcurrentModificationException.
     */
    public void notifyAllItems() {
        for (T listener : listeners) {
            notifyItem(listener);
        }
    }

    public void clearItems() {
        listeners.clear();
    }
}
