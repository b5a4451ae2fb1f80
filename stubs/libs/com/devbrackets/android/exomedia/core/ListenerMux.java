// Stand-in for ExoMedia 3.x (not served): passes the engine's events to the player's listeners.
package com.devbrackets.android.exomedia.core;

import com.devbrackets.android.exomedia.listener.OnBufferUpdateListener;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;
import com.devbrackets.android.exomedia.listener.OnSeekCompletionListener;

public class ListenerMux {
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnErrorListener errorListener;
    public OnBufferUpdateListener bufferUpdateListener;
    public OnSeekCompletionListener seekCompletionListener;

    public void onPrepared() {
        if (preparedListener != null) {
            preparedListener.onPrepared();
        }
    }

    public void onCompletion() {
        if (completionListener != null) {
            completionListener.onCompletion();
        }
    }

    public void onError() {
        if (errorListener != null) {
            errorListener.onError();
        }
    }

    public void onBufferingUpdate(int percent) {
        if (bufferUpdateListener != null) {
            bufferUpdateListener.onBufferingUpdate(percent);
        }
    }

    public void onSeekComplete() {
        if (seekCompletionListener != null) {
            seekCompletionListener.onSeekComplete();
        }
    }
}
