package com.norvira.lighted.ads;

/**
 * One loaded ad as the pools hand it out. Every method does nothing here; each wrapper overrides
 * the ones its network supports. show() is what the screens call.
 */
public class Ad {
    public void load() {
    }

    public void load(AdLoadCallback listener) {
    }

    public void start() {
    }

    public void show() {
    }

    public void showLoaded() {
    }

    public void destroy() {
    }

    public void release() {
    }

    public void setAdListener(AdLoadCallback listener) {
    }

    public void setCallback(AdLoadCallback callback) {
    }

    public void setLoadListener(AdLoadCallback listener) {
    }

    public void setType(int type) {
    }

    public void setAdType(int adType) {
    }

    public void setAdCategory(int category) {
    }
}
