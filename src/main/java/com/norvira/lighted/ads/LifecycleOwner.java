/*
 * Deprecated subtype of LifecycleHost that redeclares getLifecycle returning Lifecycle.
 */
package com.norvira.lighted.ads;

@Deprecated
public interface LifecycleOwner extends LifecycleHost {
    @Override
    Lifecycle getLifecycle();
}
