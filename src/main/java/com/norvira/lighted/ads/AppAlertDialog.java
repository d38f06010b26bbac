/*
 * Builds and shows a themed dialog whose layout, title, list view and key events are handled by an
 * AlertController. Builder setters only record values in an AlertParams object. create() builds
 * the dialog, copies those params into its controller with apply(), then sets cancel behavior and
 * listeners on the dialog itself. The controller's content is installed only when the dialog runs
 * onCreate, so params must be applied before the dialog is first shown, and create() and show() do
 * this in that order.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Dialog whose content, list and key handling are delegated to the AlertController; the
 * builder fills its parameters, and create() applies them.
 */
public class AppAlertDialog extends BaseDialog implements DialogInterface {

    /**
     * Created in the constructor from the dialog's own context and window, so it exists before any
     * builder params are applied to it.
     */
    public final AlertController alertController;

    public AppAlertDialog(Context context, int themeResId) {
        // The theme is resolved before super runs; for example themeResId 0 has a top byte of 0
        // and is replaced by the current theme's alertDialogTheme resource.
        super(context, resolveThemeId(context, themeResId));
        // Must come after super, because getContext() and getWindow() belong to the Dialog that
        // super builds.
        this.alertController = new AlertController(getContext(), this, getWindow());
    }

    // Ids that carry a package byte are used as given; otherwise the theme's alert dialog theme is used.
    public static int resolveThemeId(Context context, int themeId) {
        if (((themeId >>> 24) & 0xff) >= 0x01) {
            return themeId;
        } else {
            TypedValue typedValue = new TypedValue();
            // The final true makes the lookup follow references, so the id returned is the theme
            // the attribute finally points to.
            context.getTheme().resolveAttribute(AttrIds.alertDialogTheme, typedValue, true);
            return typedValue.resourceId;
        }
    }

    public ListView getListView() {
        return alertController.getListView();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The controller builds its views here, on first creation, from whatever params create()
        // applied beforehand.
        alertController.installContent();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The controller sees each key first; only keys it does not consume reach the default
        // Dialog handling.
        if (alertController.onKeyDown(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (alertController.onKeyUp(keyCode, event)) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Both the window title and the controller's copy are updated, so the two stay in step.
        super.setTitle(title);
        alertController.setTitle(title);
    }

    public static class Builder {
        public final AlertController.AlertParams P;
        public final int theme;

        public Builder(Context context) {
            // Passing 0 resolves the default alert theme here; the two-argument constructor then
            // receives that non-zero id and keeps it unchanged.
            this(context, resolveThemeId(context, 0));
        }

        public Builder(Context context, int themeResId) {
            // The params context wraps the resolved theme, so text looked up through it and the
            // dialog built from it share that theme.
            P = new AlertController.AlertParams(new ContextThemeWrapper(context,
                    resolveThemeId(context, themeResId)));
            // The raw id is kept, not the resolved one; create() hands it to the dialog
            // constructor, which resolves it again.
            theme = themeResId;
        }

        public Context getContext() {
            return P.context;
        }

        public Builder setMessage(int messageId) {
            P.message = P.context.getText(messageId);
            return this;
        }

        public Builder setTitle(CharSequence title) {
            P.title = title;
            return this;
        }

        public Builder setIcon(Drawable icon) {
            P.icon = icon;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            P.cancelable = cancelable;
            return this;
        }

        public AppAlertDialog create() {
            final AppAlertDialog dialog = new AppAlertDialog(P.context, theme);
            P.apply(dialog.alertController);
            dialog.setCancelable(P.cancelable);
            // Touch-outside cancelling is turned on only for cancelable dialogs; when false it is
            // left at the Dialog default.
            if (P.cancelable) {
                dialog.setCanceledOnTouchOutside(true);
            }
            // These two listeners are set even when null, while the key listener below is set only
            // if one was given.
            dialog.setOnCancelListener(P.onCancelListener);
            dialog.setOnDismissListener(P.onDismissListener);
            if (P.onKeyListener != null) {
                dialog.setOnKeyListener(P.onKeyListener);
            }
            return dialog;
        }

        public AppAlertDialog show() {
            // Each call builds a new dialog from the same params.
            AppAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        public Builder setSingleChoiceItems(ListAdapter adapter, int checkedItem,
                                            final DialogInterface.OnClickListener listener) {
            // Shares the adapter and click fields with setAdapter, so whichever is called last
            // wins, though setAdapter leaves isSingleChoice as it was.
            P.adapter = adapter;
            P.onClickListener = listener;
            P.checkedItem = checkedItem;
            P.isSingleChoice = true;
            return this;
        }

        public Builder setNegativeButton(int textId,
                                         final DialogInterface.OnClickListener listener) {
            // The text is resolved at call time through the themed context, not when the dialog is
            // created.
            P.negativeButtonText = P.context.getText(textId);
            P.negativeButtonListener = listener;
            return this;
        }

        public Builder setView(View view) {
            P.view = view;
            return this;
        }

        public Builder setAdapter(final ListAdapter adapter, final DialogInterface.OnClickListener listener) {
            P.adapter = adapter;
            P.onClickListener = listener;
            return this;
        }

        public AppAlertDialog.Builder setOnKeyListener(DialogInterface.OnKeyListener onKeyListener) {
            P.onKeyListener = onKeyListener;
            return this;
        }
    }
}
