/*
 * Link.OnClickListener that keeps the text it was built with and, on a click, calls openSearch
 * with that stored text first and the clicked text second.
 */
package fm.castbox.radio.music.player.ui;

import com.klinker.android.link_builder.Link;

final class LinkClickCallback implements Link.OnClickListener {
  private final RadioPlayerActivity activity;

  private final String text;

  private LinkClickCallback(RadioPlayerActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static Link.OnClickListener of(RadioPlayerActivity activity, String text) {
    return new LinkClickCallback(activity, text);
  }

  @Override
  public void onClick(String clickedText) {
    activity.openSearch(text, clickedText);
  }
}
