/*
 * Runnable that captures an activity and a RadioChannel when of is called and, when run, passes
 * that same channel reference to showRadioText, however late the task runs.
 */
package fm.castbox.radio.music.player.ui;

import fm.castbox.radio.music.data.model.RadioChannel;

final class ChannelTask implements Runnable {
  private final RadioPlayerActivity activity;

  private final RadioChannel channel;

  private ChannelTask(RadioPlayerActivity activity, RadioChannel channel) {
    this.activity = activity;
    this.channel = channel;
  }

  public static Runnable of(RadioPlayerActivity activity, RadioChannel channel) {
    return new ChannelTask(activity, channel);
  }

  @Override
  public void run() {
    activity.showRadioText(channel);
  }
}
