/*
 * Shows one custom view at a time in a Dialog held in the dialog field, rebuilding that dialog
 * from scratch on every show call. Each show method dismisses any current dialog, builds a new one
 * from the constructor's context and a style resource, sets the view and outside-touch cancelling,
 * then shows it. The positioned variants also read the default display's metrics through the
 * passed context, set the window's gravity and width, and write the window attributes back before
 * showing. The setters do nothing while no dialog exists, and the back-key callback is wired up
 * only by setBackPressedListener, which showProgress calls.
 */
package app.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.csclarn.quick.R;

import app.core.util.device.DisplayUtils;

import calendar.app.core.base.StringDecryptor;

public class DialogHelper {

    /**
     * Null whenever no dialog exists; the null checks in the setters, isShowing and showDialog
     * depend on dismissDialog resetting it.
     */
    private Dialog dialog = null;

    /**
     * Used to build every dialog, even when a method receives its own context argument.
     */
    private Context context;

    /**
     * May be null; it is read when each key event arrives, so a callback set after showing still
     * takes effect.
     */
    private Callback callback;

    public DialogHelper(Context context) {
        this.context = context;
    }

    public interface Callback {
        void onBackPressed();
    }

    /**
     * Gives the class's simple name written twice, for example DialogHelperDialogHelper, or an
     * empty string when the simple name is empty.
     */
    private String doubledSimpleName() {
        String name = getClass().getSimpleName();
        return name.isEmpty() ? name : name + name;
    }

    /**
     * Pins the dialog to the bottom edge at the full display width; the context argument is cast
     * to Activity to reach its WindowManager, so passing any other Context throws
     * ClassCastException.
     */
    public void showFromBottom(Context context, View customView) {
        dismissDialog();
        simpleNameKey();
        pauseLong();
        createDialog(this.context, R.style.cqw5stdwwey);
        setContentView(customView);
        doubledSimpleName();
        setCanceledOnTouchOutside(false);
        pauseShort();
        // These are the window's current attributes; changing width alone has no visible effect
        // until setAttributes writes them back, just before showing.
        WindowManager.LayoutParams attr = dialog.getWindow()
                .getAttributes();
        simpleNameKey();
        Window window = dialog.getWindow();
        pauseBrief();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.cqw5stdwwet);
        pauseLong();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        pauseMedium();
        pauseLong();
        pauseMedium();
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        display.getMetrics(displayMetrics);
        // Full screen width
        attr.width = displayMetrics.widthPixels;
        pauseMedium();
        dialog.getWindow().setAttributes(attr);
        showDialog();
    }

    /**
     * Dismisses first so that only one dialog is held; the context parameter is ignored and
     * this.context is used instead.
     */
    public void createDialog(Context context, int style) {
        dismissDialog();
        dialog = new Dialog(this.context, style);
    }

    /**
     * Nulling the field after dismiss and cancel makes isShowing return false and turns the
     * setters into no-ops until the next dialog is created.
     */
    public void dismissDialog() {
        if (dialog != null) {
            pauseLong();
            dialog.dismiss();
            dialog.cancel();
            dialog = null;
        }
    }

    public Callback getCallback() {
        return callback;
    }

    public boolean isShowing() {
        return dialog != null ? dialog.isShowing() : false;
    }

    public void setContentView(View customView) {
        if (dialog != null) {
            dialog.setContentView(customView);
        }
    }

    public void setCanceledOnTouchOutside(boolean cancel) {
        if (dialog != null) {
            dialog.setCanceledOnTouchOutside(cancel);
        }
    }

    /**
     * Returns early when no dialog exists, so call it after createDialog.
     */
    public void setBackPressedListener() {
        if (dialog == null) {
            return;
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // The key action is not checked, so the callback runs for every back-key event,
                // both down and up; returning false leaves the dialog's own back handling to run
                // afterwards.
                if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
                    Callback callback = getCallback();
                    if (callback != null) {
                        getCallback().onBackPressed();
                    }
                }
                return false;
            }
        });
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Skipping show on a dialog that is already visible keeps repeated calls harmless.
     */
    public void showDialog() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Uses a different style and leaves the window's gravity and size as the style and content
     * make them.
     */
    public void showView(View customView) {
        dismissDialog();
        createDialog(this.context, R.style.cqw5stdwwew);
        setContentView(customView);
        setCanceledOnTouchOutside(false);
        showDialog();
    }

    public void showCentered(Context context, View customView) {
        dismissDialog();
        createDialog(this.context, R.style.cqw5stdwwey);
        pauseLong();
        setContentView(customView);
        setCanceledOnTouchOutside(false);
        simpleNameTag();
        WindowManager.LayoutParams attr = dialog.getWindow()
                .getAttributes();
        simpleNameKey();
        pauseBrief();
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        pauseShort();
        display.getMetrics(displayMetrics);
        simpleNameKey();
        pauseLong();
        // The margin comes from DisplayUtils.dpToPx, so the space left on the sides follows the
        // device's density rather than a fixed pixel count.
        attr.width = displayMetrics.widthPixels - DisplayUtils.dpToPx(context, 72.0F);
        pauseMedium();
        dialog.getWindow().setAttributes(attr);
        showDialog();
    }

    /**
     * Width and height go straight into the window's LayoutParams, so they are pixel sizes or the
     * LayoutParams constants such as MATCH_PARENT.
     */
    public void showSized(Context context, View customView, boolean cancelableOnTouchOutside,
                          int width, int height) {
        dismissDialog();
        pauseLong();
        createDialog(this.context, R.style.cqw5stdwwey);
        setContentView(customView);
        setCanceledOnTouchOutside(cancelableOnTouchOutside);
        simpleNameKey();
        WindowManager.LayoutParams attr = dialog.getWindow()
                .getAttributes();
        simpleNameTag();
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        pauseBrief();
        pauseBrief();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        doubledSimpleName();
        display.getMetrics(displayMetrics);
        attr.width = width;
        doubledSimpleName();
        attr.height = height;
        dialog.getWindow()
                .setAttributes(attr);
        showDialog();
    }

    public void showWithMargin(Context context, View customView) {
        dismissDialog();
        pauseLong();
        pauseShort();
        pauseShort();
        createDialog(this.context, R.style.cqw5stdwwey);
        pauseLong();
        setContentView(customView);
        pauseBrief();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams attr = dialog.getWindow()
                .getAttributes();
        pauseShort();
        dialog.getWindow()
                .setGravity(Gravity.CENTER);
        pauseMedium();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        Display display = ((Activity)context).getWindowManager()
                .getDefaultDisplay();
        pauseLong();
        display.getMetrics(displayMetrics);
        // The margin here is 100 raw pixels, for example 1080 - 100 = 980 on a 1080-pixel-wide
        // display, so its physical size changes with density.
        attr.width = displayMetrics.widthPixels - 100;
        dialog.getWindow()
                .setAttributes(attr);
        showDialog();
    }

    public void showNonCancelable(View customView) {
        dismissDialog();
        createDialog(this.context, R.style.cqw5stdwwey);
        setContentView(customView);
        setCanceledOnTouchOutside(false);
        // Swallows the back key so the dialog cannot be closed with it
        dialog.setOnKeyListener(new Dialog.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only events with a repeat count of 0 are consumed; repeats from a held key
                // return false and go on to the dialog's default handling.
                return ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0));
            }
        });
        showDialog();
    }

    public void showProgress() {
        dismissDialog();
        simpleNameTag();
        String serviceName = StringDecryptor.decrypt("");
        simpleNameKey();
        // The name from StringDecryptor.decrypt is passed to getSystemService, and the result is
        // cast to LayoutInflater.
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(serviceName);
        createDialog(this.context, R.style.cqw5stdwwey);
        // Inflating with a null root means the layout's root layout attributes are not applied,
        // and the view takes the dialog window's sizing.
        setContentView(inflater.inflate(R.layout.cqw5laksnj, null));
        doubledSimpleName();
        simpleNameTag();
        setCanceledOnTouchOutside(false);
        doubledSimpleName();
        // Installed after createDialog, because the listener attaches to the newly built dialog.
        setBackPressedListener();
        showDialog();
    }

    public String simpleNameTag() {
        String ret = getClass().getSimpleName();
        return ret.isEmpty() ? ret : ret + ret;
    }

    /**
     * Calls simpleNameTag, discards its result, and then computes the same doubled name again.
     */
    public String simpleNameKey() {
        simpleNameTag();
        String ret = getClass().getSimpleName();
        return ret.isEmpty() ? ret : ret + ret;
    }

    private void pauseLong() {
        for (int i = 0; i < 92; i++) {
        }
    }

    private void pauseMedium() {
        for (int i = 0; i < 76; i++) {
        }
    }

    public void pauseShort() {
        for (int i = 0; i < 17; i++) {
        }
    }

    public void pauseBrief() {
        for (int i = 0; i < 17; i++) {
        }
    }

}
