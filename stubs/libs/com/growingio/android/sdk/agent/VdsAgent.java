// Stand-in for the GrowingIO SDK's instrumentation hooks (not served here): records nothing; showToast shows the toast.
package com.growingio.android.sdk.agent;

import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.SeekBar;
import android.widget.Toast;

/**
 * Unlike the GrowingIO SDK, which records these events, every tracking hook here has an empty
 * body; showToast just calls Toast.show.
 */
public class VdsAgent {
    private VdsAgent() {
    }

    public static void onClick(Object listener, View view) {
    }

    public static void onMenuItemClick(Object listener, MenuItem item) {
    }

    public static void onOptionsItemSelected(Object owner, MenuItem item) {
    }

    public static void handleClickResult(Boolean result) {
    }

    public static void onNewIntent(Object activity, Intent intent) {
    }

    public static void onFragmentHiddenChanged(Object fragment, boolean hidden) {
    }

    public static void onFragmentPause(Object fragment) {
    }

    public static void onFragmentResume(Object fragment) {
    }

    public static void setFragmentUserVisibleHint(Object fragment, boolean isVisibleToUser) {
    }

    public static void onStopTrackingTouch(Object listener, SeekBar seekBar) {
    }

    /** Stands where the code called toast.show(). */
    public static void showToast(Toast toast) {
        toast.show();
    }
}
