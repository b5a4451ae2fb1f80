/*
 * Swaps two views: one fades or slides out while the other comes in, both over the same 300 ms.
 * The view being shown is made visible and set to its start state at once. The view being hidden
 * is set to GONE only when its animation ends. Sliding stores nothing between calls and resets the
 * hidden view's offset afterwards.
 */
package fm.castbox.radio.music.util;

import android.content.Context;
import android.view.View;

/** Swaps two views with a short animation: the first one goes, the second one comes. */
public class AnimationHelper {
    /**
     * Animation length in milliseconds, shared by the fade and both slides.
     */
    private static final long DURATION = 300;

    public static void startFadeAnimation(View hide, View show) {
        show.setAlpha(0f);
        show.setVisibility(View.VISIBLE);
        show.animate().alpha(1f).setDuration(DURATION);
        hide.animate().alpha(0f).setDuration(DURATION).withEndAction(() -> hide.setVisibility(View.GONE));
    }

    public static void startSlidingUpAnimation(Context context, View hide, View show) {
        slide(hide, show, -1);
    }

    public static void startSlidingDownAnimation(Context context, View hide, View show) {
        slide(hide, show, 1);
    }

    private static void slide(View hide, View show, int direction) {
        // The taller of the two heights is used, so both views travel the same distance and the
        // shown view starts fully outside the place it slides into.
        float distance = Math.max(hide.getHeight(), show.getHeight());
        // For direction −1 (up), with heights 100 and 80, the shown view starts at +100 and moves
        // to 0, while the hidden view moves from 0 to −100.
        show.setTranslationY(-direction * distance);
        show.setVisibility(View.VISIBLE);
        show.animate().translationY(0).setDuration(DURATION);
        hide.animate().translationY(direction * distance).setDuration(DURATION).withEndAction(() -> {
            hide.setVisibility(View.GONE);
            // The offset is cleared after the view is hidden, so it reappears in its normal place
            // the next time it is made visible.
            hide.setTranslationY(0);
        });
    }
}
