package com.rentavan.charts;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Keeps track of event subscriptions, and is in charge of adding subscriptions to the appropriate
 * registers, as well as then dispatching the events.
 */
public class SubscriptionManager {

    /**
     * One handler set per key; a handler appears at most once per key.
     */
    public final HashMap<EventDispatcher.EventKey, HashSet<EventDispatcher.Handler>> subscriptions;

    public SubscriptionManager() {
        subscriptions = new HashMap<EventDispatcher.EventKey, HashSet<EventDispatcher.Handler>>();
    }

    /**
     * Adds the listener to the register of the given key, creating the register if needed.
     *
     * @param connector The key of the events that the listener will receive
     * @param listener The object to be dispatched to by the registry in future iterations
     * @return a subscription that removes the listener again
     */
    public Subscription subscribe(EventDispatcher.EventKey connector, EventDispatcher.Handler listener) {

        // The register for a key is created on first subscription.
        HashSet<EventDispatcher.Handler> register = subscriptions.get(connector);
        if (register == null) {
            register = new HashSet<EventDispatcher.Handler>();
            subscriptions.put(connector, register);
        }
        return addSubscription(register, listener);
    }

    private Subscription addSubscription(final HashSet<EventDispatcher.Handler> set,
                                         final EventDispatcher.Handler listener) {
        // Subscribing the same listener twice keeps one entry, and a single unsubscribe removes
        // it.
        set.add(listener);
        return new Subscription() {
            @Override
            public void unsubscribe() {
                // Leaves the set in the map even when it becomes empty; publish skips empty sets.
                set.remove(listener);
            }
        };
    }

    /**
     * @param dispatcher is dispatched to all listeners in the register of its key
     */
    public void publish(EventDispatcher<?> dispatcher) {
        dispatchToSubscribers(dispatcher.getKey(), dispatcher);
    }

    private void dispatchToSubscribers(EventDispatcher.EventKey key, EventDispatcher<?> dispatcher) {
        final HashSet<EventDispatcher.Handler> set = subscriptions.get(key);
        // No subscribers for the key means nothing is dispatched.
        if (set == null || set.size() <= 0) {
            return;
        }
        // The live set is iterated, so handlers must not subscribe or unsubscribe under this key
        // while being dispatched to.
        dispatcher.dispatchAll(set);
    }

}
