/*
 * Builds an alert dialog's views in code rather than from a layout. AlertParams.apply copies the
 * builder's values into the controller and, when an adapter is set, creates the ListView.
 * installContent must run after that, because it reads those fields and stacks the parts top to
 * bottom in a padded vertical LinearLayout that becomes the dialog's content. titleView and
 * scrollView are kept after installContent, so setTitle can update a title already shown and key
 * events can scroll the message.
 */
package com.norvira.lighted.ads;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;

/**
 * Builds an alert dialog's content: a title row with its icon, the message, the list, the custom
 * view and the negative button, each shown only when set. The views carry the framework ids
 * android.R.id.title, icon, message, list, custom and button2.
 */
public class AlertController {

    public final Context context;
    public final AppCompatDialog dialog;
    public final Window window;
    public CharSequence title;
    public CharSequence message;
    public Drawable icon;
    public View view;
    /**
     * Created by AlertParams.apply, not here; installContent only gives it the list id and adds
     * it.
     */
    public ListView listView;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    /**
     * Set only by installContent when a title or icon exists, so it is null before then; setTitle
     * checks for that.
     */
    public TextView titleView;
    /**
     * Holds the message view; it stays null without a message, and the key handlers then return
     * false.
     */
    public ScrollView scrollView;

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    /** The list view, or null when the dialog has no list. */
    public ListView getListView() {
        return listView;
    }

    /** Installs the content into the dialog. */
    public void installContent() {
        // The title is drawn as a row inside the content, so the window's own title is turned off
        // before setContentView runs.
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        // 16dp converted to pixels; e.g. at density 2.0 each side gets 32 px.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // An icon without a title still gets the row, whose title view then holds the null title.
        if (title != null || icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setId(android.R.id.icon);
                iconView.setImageDrawable(icon);
                titleRow.addView(iconView);
            }
            // Text size 20 uses the TextView default unit, sp.
            titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleRow.addView(titleView);
            root.addView(titleRow);
        }
        if (message != null) {
            // The message sits in a ScrollView so long text scrolls; onKeyDown and onKeyUp pass
            // keys to it.
            scrollView = new ScrollView(context);
            TextView messageView = new TextView(context);
            messageView.setId(android.R.id.message);
            messageView.setText(message);
            scrollView.addView(messageView);
            root.addView(scrollView);
        }
        if (listView != null) {
            listView.setId(android.R.id.list);
            // Height 0 with weight 1 gives the list whatever height the other children leave, so a
            // long list scrolls inside the dialog instead of crowding out the parts below it.
            root.addView(listView, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        if (view != null) {
            FrameLayout custom = new FrameLayout(context);
            custom.setId(android.R.id.custom);
            custom.addView(view);
            root.addView(custom);
        } else {
            // Without a custom view nothing here takes text, so the input method stays hidden.
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        if (negativeText != null) {
            Button negative = new Button(context);
            negative.setId(android.R.id.button2);
            negative.setText(negativeText);
            negative.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener, if set, runs before the dismiss, so it sees the dialog still
                    // showing; the dialog closes even when no listener is set.
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(negative);
        }
        // Replaces any content the dialog held before.
        dialog.setContentView(root);
    }

    /** Lets the message scroll with the key pressed; true when it used the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // ScrollView.executeKeyEvent acts on key presses such as arrows and page keys and reports
        // whether it used the key.
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** Key release counterpart of onKeyDown. */
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** Sets the title, also on a title view already shown. */
    public void setTitle(CharSequence title) {
        // apply calls this before installContent, when titleView is still null, so at that point
        // only the field changes.
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The builder's parameters, applied to the controller by apply.
     */
    public static class AlertParams {
        public final Context context;
        public Drawable icon;
        public CharSequence title;
        public View view;
        public CharSequence message;
        public CharSequence negativeButtonText;
        public DialogInterface.OnClickListener negativeButtonListener;
        public boolean cancelable = true;
        public DialogInterface.OnCancelListener onCancelListener;
        public DialogInterface.OnDismissListener onDismissListener;
        public DialogInterface.OnKeyListener onKeyListener;
        public ListAdapter adapter;
        public DialogInterface.OnClickListener onClickListener;
        public boolean isSingleChoice;
        /**
         * -1 means no item is checked; apply checks an item only when checkedItem is 0 or more.
         */
        public int checkedItem = -1;

        public AlertParams(Context context) {
            this.context = context;
        }

        /** Applies the parameters to the controller. */
        public void apply(final AlertController controller) {
            // A null title leaves the controller's title as it was, while the fields below are
            // overwritten even with null.
            if (title != null) {
                controller.setTitle(title);
            }
            controller.icon = icon;
            controller.message = message;
            controller.view = view;
            controller.negativeText = negativeButtonText;
            controller.negativeListener = negativeButtonListener;
            if (adapter != null) {
                // Built with the params' context and stored on the controller; installContent adds
                // it later.
                final ListView listView = new ListView(context);
                listView.setAdapter(adapter);
                if (isSingleChoice) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (checkedItem > -1) {
                        listView.setItemChecked(checkedItem, true);
                        // setSelection also scrolls the list so the checked item is in view.
                        listView.setSelection(checkedItem);
                    }
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        if (onClickListener != null) {
                            // The clicked position is passed as the which argument to the
                            // listener.
                            onClickListener.onClick(controller.dialog, position);
                        }
                        // A single-choice list stays open so the choice can change.
                        if (!isSingleChoice) {
                            controller.dialog.dismiss();
                        }
                    }
                });
                controller.listView = listView;
            }
        }
    }
}
