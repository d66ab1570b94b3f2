package com.talmevia.megabite;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * One modal progress dialog for the whole app: showing a new message replaces the one shown.
 */
public class CustomProgressBar {

    private static ProgressDialog dialog;

    private CustomProgressBar() {
    }

    public static void showDialog(Context context, String message) {
        dismissDialog();
        dialog = new ProgressDialog(context);
        dialog.setMessage(message);
        dialog.setCancelable(false);
        dialog.show();
    }

    public static void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (RuntimeException e) {
                // Its screen was closed first, and the dialog's window with it.
            }
        }
        dialog = null;
    }
}
