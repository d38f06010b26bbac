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
    public ListView listView;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public TextView titleView;
    public ScrollView scrollView;

    public AlertController(Context context, AppCompatDialog dialog, Window window) {
        this.context = context;
        this.dialog = dialog;
        this.window = window;
    }

    /** The list view, or null when the dialog has no list. */
    public ListView d() {
        return listView;
    }

    /** Installs the content into the dialog. */
    public void e() {
        dialog.supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        if (title != null || icon != null) {
            LinearLayout titleRow = new LinearLayout(context);
            if (icon != null) {
                ImageView iconView = new ImageView(context);
                iconView.setId(android.R.id.icon);
                iconView.setImageDrawable(icon);
                titleRow.addView(iconView);
            }
            titleView = new TextView(context);
            titleView.setId(android.R.id.title);
            titleView.setText(title);
            titleView.setTextSize(20);
            titleRow.addView(titleView);
            root.addView(titleRow);
        }
        if (message != null) {
            scrollView = new ScrollView(context);
            TextView messageView = new TextView(context);
            messageView.setId(android.R.id.message);
            messageView.setText(message);
            scrollView.addView(messageView);
            root.addView(scrollView);
        }
        if (listView != null) {
            listView.setId(android.R.id.list);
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
                    if (negativeListener != null) {
                        negativeListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                    }
                    dialog.dismiss();
                }
            });
            root.addView(negative);
        }
        dialog.setContentView(root);
    }

    /** Lets the message scroll with the key pressed; true when it used the key. */
    public boolean g(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** Key release counterpart of g. */
    public boolean h(int keyCode, KeyEvent event) {
        return scrollView != null && scrollView.executeKeyEvent(event);
    }

    /** Sets the title, also on a title view already shown. */
    public void q(CharSequence title) {
        this.title = title;
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * The builder's parameters: a the context, d the icon, f the title, h the message, i and k
     * the negative button's text and listener, g the custom view, r cancelable, s, t and u the
     * cancel, dismiss and key listeners, w and x the list adapter and its click listener, H a
     * single-choice list and I its checked item.
     */
    public static class f {
        public final Context a;
        public Drawable d;
        public CharSequence f;
        public View g;
        public CharSequence h;
        public CharSequence i;
        public DialogInterface.OnClickListener k;
        public boolean r = true;
        public DialogInterface.OnCancelListener s;
        public DialogInterface.OnDismissListener t;
        public DialogInterface.OnKeyListener u;
        public ListAdapter w;
        public DialogInterface.OnClickListener x;
        public boolean H;
        public int I = -1;

        public f(Context context) {
            a = context;
        }

        /** Applies the parameters to the controller. */
        public void a(final AlertController controller) {
            if (f != null) {
                controller.q(f);
            }
            controller.icon = d;
            controller.message = h;
            controller.view = g;
            controller.negativeText = i;
            controller.negativeListener = k;
            if (w != null) {
                final ListView listView = new ListView(a);
                listView.setAdapter(w);
                if (H) {
                    listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                    if (I > -1) {
                        listView.setItemChecked(I, true);
                        listView.setSelection(I);
                    }
                }
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        if (x != null) {
                            x.onClick(controller.dialog, position);
                        }
                        // A single-choice list stays open so the choice can change.
                        if (!H) {
                            controller.dialog.dismiss();
                        }
                    }
                });
                controller.listView = listView;
            }
        }
    }
}
