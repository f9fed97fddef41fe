/*
 * Shows one non-cancellable progress dialog, held in a static field. show always closes any
 * previous dialog first, and dismiss clears the field, so each show should be paired with a
 * dismiss.
 */
package com.project.profitninja.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog at a time; a new show replaces the open one.
 */
public class ProgressDialogHelper {
    private static ProgressDialog dialog;

    public static void show(Context context, String message) {
        dismiss();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        // The user cannot back out of it, so it stays until dismiss is called.
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Closes the dialog if one is open; does nothing otherwise.
     */
    public static void dismiss() {
        if (dialog != null) {
            try {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } catch (IllegalArgumentException e) {
                // Its window went with a closed screen.
            }
            // Cleared even when dismissing threw, so the next show starts fresh.
            dialog = null;
        }
    }
}
