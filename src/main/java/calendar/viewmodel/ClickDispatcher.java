/*
 * Binds one ClickHost at construction and routes each click, with that host and the clicked view,
 * to the static ClickHost.onDispatcherClick.
 */
package calendar.viewmodel;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final ClickHost host;

    public ClickDispatcher(ClickHost clickHost) {
        host = clickHost;
    }

    @Override
    public final void onClick(View view) {
        ClickHost.onDispatcherClick(host, view);
    }

    public void busyWaitLong() {
        for (int i = 0; i < 87; i++) {
        }
    }

    /**
     * Calls getDoubledSimpleName and drops its result, then returns the same doubled name, e.g.
     * ClickDispatcherClickDispatcher.
     */
    public String getSimpleNameChecked() {
        getDoubledSimpleName();
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    public String getDoubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    /**
     * Computes the doubled name and discards it before a 34-step empty loop.
     */
    public void idleWithPadding() {
        getSimpleNameChecked();
        for (int i = 0; i < 34; i++) {
        }
    }
}
