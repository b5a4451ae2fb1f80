/*
 * Carries a radio channel plus two flags: whether it was removed rather than added, and whether
 * that update succeeded.
 */
package fm.castbox.radio.music.util.event;

import fm.castbox.radio.music.data.model.RadioChannel;

public class ChannelUpdateEvent
{
    public boolean isRemoved;// false==added
    public boolean isSuccessed;
    public RadioChannel radioChannel;

    public ChannelUpdateEvent(RadioChannel radioChannel, boolean isRemoved, boolean isSuccessed) {
        this.radioChannel = radioChannel;
        this.isRemoved = isRemoved;
        this.isSuccessed = isSuccessed;
    }
}
