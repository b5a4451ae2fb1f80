// Stand-in for ExoMedia 3.x (not served): player event listener.
package com.devbrackets.android.exomedia.listener;

public interface OnPreparedListener {
    void onPrepared();
}
