/*
 * Checks that events emitted by a Flowable through EventSubscriber and Dispatcher reach a
 * registered EventBus subscriber in order, and that ErrorSubscriber prints a stream error to
 * System.err. It also checks that a failing subscriber's exception is rethrown only when
 * throwSubscriberException is set, and otherwise is posted as a SubscriberExceptionEvent. The last
 * test checks the builder's Android defaults and that the static default bus can be installed only
 * once.
 */
package org.greenrobot.eventbus;

import static org.junit.Assert.*;

import app.core.events.subscribers.*;
import domain.events.Event;
import io.reactivex.rxjava3.core.Flowable;
import java.io.*;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric supplies the Android classes, which the last test relies on to get the Android
 * logger and main-thread support.
 */
@RunWith(RobolectricTestRunner.class)
public class EventBridgeTest {
    public static class Rec {
        final List<Object> got = new ArrayList<>();
        @Subscribe public void on(Event e) { got.add(e); }
        @Subscribe public void on(SubscriberExceptionEvent e) { got.add(e); }
    }
    public static class Thrower { @Subscribe public void on(Event e) { throw new IllegalStateException("x"); } }

    @Test public void eventsReachBusSubscriber() {
        EventBus bus = new EventBusBuilder().build();
        Rec r = new Rec();
        bus.register(r);
        Event a = new Event(), b = new Event();
        // The order is checked too: a must arrive before b.
        Flowable.just(a, b).subscribe(new EventSubscriber(new Dispatcher(bus)), ErrorSubscriber.INSTANCE);
        assertEquals(Arrays.asList(a, b), r.got);
    }

    @Test public void errorIsPrinted() {
        PrintStream old = System.err;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Autoflush puts the message in the buffer before the assertion, and the finally block
        // restores stderr for later tests.
        System.setErr(new PrintStream(out, true));
        try {
            // The dispatcher is null here, which works because Flowable.error emits no items
            // before the error.
            Flowable.error(new RuntimeException("boom")).subscribe(new EventSubscriber(null), ErrorSubscriber.INSTANCE);
        } finally { System.setErr(old); }
        assertTrue(out.toString().contains("boom"));
    }

    @Test public void subscriberExceptionRethrownOnlyWhenSet() {
        EventBus strict = new EventBusBuilder().logNoSubscriberMessages(false).throwSubscriberException(true).build();
        strict.register(new Thrower());
        try { strict.post(new Event()); fail(); } catch (EventBusException e) {
            assertTrue(e.getCause() instanceof IllegalStateException);
        }
        EventBus lax = new EventBusBuilder().logSubscriberExceptions(false).build();
        Rec r = new Rec();
        lax.register(new Thrower());
        lax.register(r);
        lax.post(new Event());
        // By default the bus posts a SubscriberExceptionEvent when a subscriber throws, and Rec
        // records it.
        assertTrue(r.got.stream().anyMatch(o -> o instanceof SubscriberExceptionEvent));
    }

    @Test public void androidDefaultsAndInstallOnce() {
        EventBusBuilder b = new EventBusBuilder();
        assertTrue(b.getLogger() instanceof Logger.AndroidLogger);
        assertNotNull(b.getMainThreadSupport());
        // The static instance is cleared so the install succeeds, and it is cleared again at the
        // end so other tests start with no default bus.
        EventBus.defaultInstance = null;
        EventBus bus = b.installDefaultEventBus();
        assertSame(bus, EventBus.getDefault());
        assertThrows(EventBusException.class, () -> new EventBusBuilder().installDefaultEventBus());
        EventBus.defaultInstance = null;
    }
}
