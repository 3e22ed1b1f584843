/*
 * Adapts a ClickHost to View.OnClickListener. Each click is forwarded, together with the host
 * fixed at construction and the clicked view, to the static ClickHost.onDelegateClick.
 */
package calendar.viewmodel;

import android.view.View;

public final class ClickDelegate implements View.OnClickListener {
    public final ClickHost host;

    public ClickDelegate(ClickHost clickHost) {
        host = clickHost;
    }

    @Override
    public final void onClick(View view) {
        ClickHost.onDelegateClick(host, view);
    }

    public String doubledSimpleName() {
        String simpleName = getClass().getSimpleName();
        return simpleName.isEmpty() ? simpleName : (simpleName + simpleName);
    }

    public void spin() {
        for (int i = 0; i < 7; i++) {
        }
    }
}
