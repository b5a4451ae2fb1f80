/*
 * Receives the Palette generated asynchronously from a bitmap and passes it to the activity's
 * BackgroundUpdater.applyPalette; the wrapped updater is fixed when of is called.
 */
package fm.castbox.radio.music.player.ui;

import android.support.v7.graphics.Palette;

final class ToolbarListener implements Palette.PaletteAsyncListener {
  private final RadioPlayerActivity.BackgroundUpdater listener;

  private ToolbarListener(RadioPlayerActivity.BackgroundUpdater listener) {
    this.listener = listener;
  }

  public static Palette.PaletteAsyncListener of(RadioPlayerActivity.BackgroundUpdater listener) {
    return new ToolbarListener(listener);
  }

  @Override
  public void onGenerated(Palette palette) {
    listener.applyPalette(palette);
  }
}
