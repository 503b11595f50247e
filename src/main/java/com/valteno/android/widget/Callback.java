/*
 * Declares onComplete, a no-argument callback that implementers receive.
 */
package com.valteno.android.widget;

public interface Callback {
    void onComplete();
}
