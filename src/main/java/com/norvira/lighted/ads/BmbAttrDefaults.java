/*
 * Holds a fixed int constant for each bmb setting name, and the values rise by one from the first
 * field to the last.
 */
package com.norvira.lighted.ads;

public final class BmbAttrDefaults {

    /**
     * Each field is a static final primitive set to a constant, so Java copies the value into
     * every class that reads it, and changing a value means recompiling those callers.
     */
    public final static int default_bmb_autoBoom = 2130968579;
    public final static int default_bmb_autoBoomImmediately = 2130968580;
    public final static int default_bmb_autoHide = 2130968581;
    public final static int default_bmb_backPressListened = 2130968582;
    public final static int default_bmb_background_effect = 2130968583;
    public final static int default_bmb_boomInWholeScreen = 2130968584;
    public final static int default_bmb_cacheOptimization = 2130968585;
    public final static int default_bmb_cancelable = 2130968586;
    public final static int default_bmb_draggable = 2130968587;
    public final static int default_bmb_inFragment = 2130968588;
    public final static int default_bmb_inList = 2130968589;
    public final static int default_bmb_orientationAdaptable = 2130968590;
    public final static int default_bmb_ripple_effect = 2130968591;
    public final static int default_bmb_shadow_effect = 2130968592;
    public final static int default_bmb_use3DTransformAnimation = 2130968593;

}
