/*
 * Shows the current time in the user's 12/24-hour format and refreshes it from system time
 * broadcasts. The receiver is registered only while the view is attached to a window: registered
 * on attach and unregistered on detach.
 */
package fm.castbox.radio.music.util.views;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.format.DateFormat;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Date;

/**
 * Shows the current time in the user's 12/24 h format, updated by the system's minute ticks
 * while attached.
 */
public class SimpleDigitalClock extends TextView {

    private final BroadcastReceiver timeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateTime();
        }
    };

    public SimpleDigitalClock(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Listens for minute ticks and for changes to the clock or the time zone, so a manual time
        // change or a zone change updates the view at once.
        IntentFilter filter = new IntentFilter(Intent.ACTION_TIME_TICK);
        filter.addAction(Intent.ACTION_TIME_CHANGED);
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED);
        getContext().registerReceiver(timeReceiver, filter);
        // Updates right away, because the first tick can be up to a minute away.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters the receiver registered on attach, so the detached view stops receiving
        // broadcasts.
        getContext().unregisterReceiver(timeReceiver);
        super.onDetachedFromWindow();
    }

    void updateTime() {
        setText(DateFormat.getTimeFormat(getContext()).format(new Date()));
    }
}
