package com.norvira.lighted.ads;

import android.graphics.drawable.Drawable;
import android.view.View;

public final class ViewHelper {

    private ViewHelper() {
    }

    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setBackground(View view, Drawable background) {
        view.setBackground(background);
    }
}
