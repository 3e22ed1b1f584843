/*
 * Two-way data binding for a TabHost's current tab, either by index or by tag. The setters write
 * only when the bound value differs from the tab on screen, and the inverse getters read the tab
 * back. setListeners installs a single OnTabChangeListener. It runs the app's callback and then
 * tells data binding the tab changed, which makes data binding read the tab through a getter.
 */
package androidx.databinding.adapters;

import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;

import androidx.annotation.RestrictTo;
import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;
import androidx.databinding.InverseBindingListener;

/**
 * Data binding adapters for TabHost
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class TabHostBindingAdapter {
    /**
     * Returns the index of the current tab.
     */
    @InverseBindingAdapter(attribute = "android:currentTab")
    public static int getCurrentTab(TabHost view) {
        return view.getCurrentTab();
    }

    /**
     * Returns the tag of the current tab.
     */
    @InverseBindingAdapter(attribute = "android:currentTab")
    public static String getCurrentTabTag(TabHost view) {
        return view.getCurrentTabTag();
    }

    /**
     * Switches to the given tab index only if it differs from the current one.
     */
    @BindingAdapter("android:currentTab")
    public static void setCurrentTab(TabHost view, int newTabIndex) {
        // Comparing first means a value the inverse binding has just read back is not written to
        // the TabHost a second time.
        int currentTabIndex = view.getCurrentTab();
        if (currentTabIndex != newTabIndex) {
            view.setCurrentTab(newTabIndex);
        }
    }

    /**
     * Switches to the tab with the given tag only if it differs from the current one.
     */
    @BindingAdapter("android:currentTab")
    public static void setCurrentTabTag(TabHost view, String newTabTag) {
        String currentTabTag = view.getCurrentTabTag();
        // This is a null-aware inequality. A null current tag with a non-null new tag switches
        // tabs. Two nulls, or two equal strings, do nothing.
        if ((currentTabTag != null && !currentTabTag.equals(newTabTag))
                || (currentTabTag == null && newTabTag != null)) {
            view.setCurrentTabByTag(newTabTag);
        }
    }

    /**
     * Installs the tab change listener, also notifying the inverse binding listener when present.
     */
    @BindingAdapter(value = {"android:onTabChanged", "android:currentTabAttrChanged"},
            requireAll = false)
    public static void setListeners(final TabHost view,
                                               final OnTabChangeListener listener, final InverseBindingListener currentTabChange) {
        // With requireAll false, either attribute may be unbound and arrive as null. A null
        // listener passed straight through here clears the TabHost's listener.
        if (currentTabChange == null) {
            view.setOnTabChangedListener(listener);
        } else {
            view.setOnTabChangedListener(new OnTabChangeListener() {
                @Override
                public void onTabChanged(String tabId) {
                    // The app's callback runs first, so the inverse binding reads the tab only
                    // after that callback has finished.
                    if (listener != null) {
                        listener.onTabChanged(tabId);
                    }
                    currentTabChange.onChange();
                }
            });
        }
    }
}
