/*
 * Adapts a Dispatcher into an RxJava consumer. Each value it receives is cast to Event and passed,
 * together with the dispatcher fixed at construction, to the static Dispatcher.handleEvent.
 */
package app.core.events.subscribers;

import io.reactivex.rxjava3.functions.Consumer;

import domain.events.Event;

public final class EventSubscriber implements Consumer {
    /**
     * Set once by the constructor and sent with every event, so one subscriber always feeds the
     * same dispatcher.
     */
    public final Dispatcher dispatcher;

    // Returns the simple class name twice over, or unchanged when it is empty.
    private String doubledSimpleName() {
        String simpleName = this.getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private void spinThenDoubleName() {
        for (int i = 0; i < 69; i++) {}
        doubledSimpleName();
    }

    public EventSubscriber(Dispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    private void spinThirtyNine() {
        for (int i = 0; i < 39; i++) {}
    }

    private void spinSixtyTwo() {
        for (int i = 0; i < 62; i++) {}
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        // A value that is not an Event fails this cast with ClassCastException before dispatch.
        Dispatcher.handleEvent(this.dispatcher, (Event) obj);
    }

    public void spinTwentySeven() {
        for (int i = 0; i < 27; i++) {}
    }
}
