/*
 * Finishes the given MainActivity when any button of the dialog is clicked. The button index is
 * ignored, and the dialog is not dismissed here.
 */
package app.listeners;

import android.content.DialogInterface;

import com.zenmevex.randomimage.activity.MainActivity;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
    public ExitDialogClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick( DialogInterface dialog, int which) {
        this.activity.finish();
    }

    private final MainActivity activity;
}
