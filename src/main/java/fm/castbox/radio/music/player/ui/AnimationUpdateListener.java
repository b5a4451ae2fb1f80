/*
 * Bridges a ValueAnimator to the activity's BackgroundUpdater: on every animation frame the
 * animator itself is passed to updateStatusBarColor, which can read the current animated value
 * from it.
 */
package fm.castbox.radio.music.player.ui;

import android.animation.ValueAnimator;

final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  private final RadioPlayerActivity.BackgroundUpdater listener;

  private AnimationUpdateListener(RadioPlayerActivity.BackgroundUpdater listener) {
    this.listener = listener;
  }

  public static ValueAnimator.AnimatorUpdateListener of(RadioPlayerActivity.BackgroundUpdater listener) {
    return new AnimationUpdateListener(listener);
  }

  @Override
  public void onAnimationUpdate(ValueAnimator animator) {
    listener.updateStatusBarColor(animator);
  }
}
