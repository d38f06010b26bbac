/*
 * Holds named int constants, one per attribute name; being static final primitives initialised
 * with literals, they are compile-time constants that javac copies into each class that reads
 * them, so changing a value here only takes effect once those classes are recompiled as well.
 */
package com.norvira.lighted.ads;

/**
 * Declared final so it cannot be subclassed; it has no fields other than these constants and no
 * methods.
 */
public final class AttrIds {

    public static final int alpha = 2130903082;


    public static final int ttcIndex = 2130903491;

    public static final int fontProviderPackage = 2130903279;

    public static final int layoutManager = 2130903305;

    public static final int fontStyle = 2130903281;

    public static final int stackFromEnd = 2130903429;

    public static final int font = 2130903273;

    public static final int fastScrollHorizontalThumbDrawable = 2130903268;


    public static final int fontProviderCerts = 2130903276;

    public static final int fontProviderQuery = 2130903280;

    public static final int fontVariationSettings = 2130903282;

    public static final int fontProviderFetchTimeout = 2130903278;

    public static final int fontProviderAuthority = 2130903275;

    public static final int fontProviderFetchStrategy = 2130903277;

    public static final int reverseLayout = 2130903410;

    public static final int spanCount = 2130903423;

    public static final int fastScrollEnabled = 2130903267;

    public static final int fastScrollVerticalThumbDrawable = 2130903270;

    public static final int fastScrollVerticalTrackDrawable = 2130903271;

    public static final int fontWeight = 2130903283;

    public static final int fastScrollHorizontalTrackDrawable = 2130903269;

    public static final int recyclerViewStyle = 2130903409;

    /**
     * Unlike every other constant here, this value does not fall in the 2130903xxx block.
     */
    public static final int alertDialogTheme = 2130772156;

}
