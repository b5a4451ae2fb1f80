// Stand-in for the castbox common UI module's rate prompt (not served here): a plain rate-the-app dialog.
package fm.castbox.commonui.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;

import java.lang.ref.WeakReference;

public class PromptHelper {
    private static WeakReference<Activity> activityRef = new WeakReference<>(null);
    private static String appName;

    private PromptHelper() {
    }

    public static void init(Activity activity, String name) {
        activityRef = new WeakReference<>(activity);
        appName = name;
    }

    /** Asks for a rating; the button opens the app's store page. */
    public static void trigger() {
        Activity activity = activityRef.get();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("Rate " + appName)
                .setMessage("Enjoying " + appName + "? Please rate it in the store.")
                .setPositiveButton("Rate now", (dialog, which) -> activity.startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + activity.getPackageName()))))
                .setNegativeButton("Later", null)
                .show();
    }
}
