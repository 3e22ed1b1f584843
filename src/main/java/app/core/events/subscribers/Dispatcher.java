/*
 * Static helpers around one EventBus. handleEvent posts an event through the given Dispatcher's
 * bus, and handleError prints a throwable's stack trace to standard error.
 */
package app.core.events.subscribers;

import org.greenrobot.eventbus.EventBus;

import domain.events.Event;

/**
 * Posts the events that EventSubscriber hands on to its EventBus.
 */
public final class Dispatcher {
    private final EventBus eventBus;

    public Dispatcher(EventBus eventBus) {
        this.eventBus = eventBus;
    }

    public static void handleEvent(Dispatcher dispatcher, Event event) {
        dispatcher.eventBus.post(event);
    }

    public static void handleError(Throwable throwable) {
        throwable.printStackTrace();
    }
}
