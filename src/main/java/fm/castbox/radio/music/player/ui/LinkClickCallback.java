package fm.castbox.radio.music.player.ui;

import com.klinker.android.link_builder.a_2.a_3;

final class LinkClickCallback implements a_3 {
  private final RadioPlayerActivity activity;

  private final String text;

  private LinkClickCallback(RadioPlayerActivity activity, String text) {
    this.activity = activity;
    this.text = text;
  }

  public static a_3 of(RadioPlayerActivity activity, String text) {
    return new LinkClickCallback(activity, text);
  }

  @Override
  public void a(String clickedText) {
    // Both the full text captured at creation and the part that was clicked are passed on.
    activity.openSearch(text, clickedText);
  }
}
