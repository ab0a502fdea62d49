/*
 * Listener contract; XEventBus passes each received event to onReceiveEvent.
 */
package com.cyredex.base.eventbus;

public interface IEvent<T> {

    public void onReceiveEvent(T event);
}
