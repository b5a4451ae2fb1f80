/*
 * Reports a chosen RadioChannel to whoever implements this callback.
 */
package fm.castbox.radio.music.ui.settings.alarm;

import fm.castbox.radio.music.data.model.RadioChannel;

public abstract interface RadioChannelCallback
{
  public abstract void onChannelSelected(RadioChannel channel);
}
