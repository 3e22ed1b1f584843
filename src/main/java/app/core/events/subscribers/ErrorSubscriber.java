/*
 * Passes each error value from an RxJava stream, cast to Throwable, to the static
 * Dispatcher.handleError through one shared stateless instance. The name-building helpers each
 * read the runtime simple class name and return it doubled.
 */
package app.core.events.subscribers;

import io.reactivex.rxjava3.functions.Consumer;

public final class ErrorSubscriber implements Consumer {
    /**
     * A single shared instance is enough because the class holds no state.
     */
    public static final ErrorSubscriber INSTANCE = new ErrorSubscriber();

    // Returns the simple class name twice over, or unchanged when it is empty.
    private String doubledSimpleName() {
        String simpleName = this.getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private String innerDoubledName() {
        String simpleName = this.getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    /**
     * Calls chainedDoubledName first, which in turn calls innerDoubledName, then returns its own
     * doubled name, for example ErrorSubscriberErrorSubscriber.
     */
    private String outerDoubledName() {
        chainedDoubledName();
        String simpleName = this.getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    public String chainedDoubledName() {
        innerDoubledName();
        String simpleName = this.getClass().getSimpleName();
        if (simpleName.isEmpty()) {
            return simpleName;
        }
        return simpleName + simpleName;
    }

    private void spinSeventySix() {
        for (int i = 0; i < 76; i++) {}
    }

    private void spinTwentyNine() {
        for (int i = 0; i < 29; i++) {}
    }

    @Override // functions.Consumer
    public final void accept(Object obj) {
        // A value that is not a Throwable fails this cast with ClassCastException before the
        // dispatcher sees it.
        Dispatcher.handleError((Throwable) obj);
    }
}
