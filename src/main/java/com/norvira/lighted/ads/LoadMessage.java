/*
 * Holds only a Context, set directly on the public field by whoever builds the message.
 */
package com.norvira.lighted.ads;

import android.content.Context;

/**
 * What TapdaqAdPool's delayed 3020 message carries.
 */
public class LoadMessage {
    public Context context;
}
