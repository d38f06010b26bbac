/*
 * Only passes the context and theme id on to AppCompatDialog.
 */
package com.norvira.lighted.ads;

import android.content.Context;

import androidx.appcompat.app.AppCompatDialog;

/**
 * The AppCompat dialog that AppAlertDialog builds on.
 */
public class BaseDialog extends AppCompatDialog {

    public BaseDialog(Context context, int theme) {
        super(context, theme);
    }
}
