/*
 * Filters rapid repeat clicks: onClick always reports the click to VdsAgent, then calls onClicked
 * only when the gap since the last accepted click exceeds the threshold.
 */
package fm.castbox.radio.music.util.listener;

import android.view.View;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;

import java.util.Calendar;

public abstract class OnSingleClickListener implements View.OnClickListener {

    private static final long THRESHOLD_MILLIS = 1000L; //1秒的间隔防止重复点击

    private long lastClickTime = 0;

    public abstract void onClicked(View v);

    @Override
    @Instrumented
    public synchronized void onClick(View v) {
        VdsAgent.onClick(this, v);
        long currentClickTime = Calendar.getInstance().getTimeInMillis();
        long elapsedTime = currentClickTime - lastClickTime;
        // Strict greater-than: a gap of exactly 1000 ms is dropped; the first click passes because
        // lastClickTime starts at 0.
        if (elapsedTime > THRESHOLD_MILLIS) {
            lastClickTime = currentClickTime;
            onClicked(v);
        }
    }

}
