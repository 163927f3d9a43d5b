/*
 * Handle whose unsubscribe call detaches one previously registered listener.
 */
package com.rentavan.charts;

public interface Subscription {

    void unsubscribe();

}
