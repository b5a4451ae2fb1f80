package fm.castbox.radio.music.util.comparators;

import fm.castbox.radio.music.data.model.RadioChannel;

import java.util.Comparator;

/**
 * sort the radio collections by timestamp, newest first
 */
public class ChannelTimestampComparator implements Comparator<RadioChannel> {

    @Override
    public int compare(RadioChannel channel1, RadioChannel channel2) {
        try {
            // A missing timestamp counts as the oldest, so such channels sort last.
            if (channel1.getTimestamp() == null || channel2.getTimestamp() == null) {
                return Boolean.compare(channel1.getTimestamp() == null, channel2.getTimestamp() == null);
            }
            // The sign is reversed to sort newest first. For example, timestamps 5 and 3 give -1,
            // so 5 sorts ahead.
            if (channel1.getTimestamp().compareTo(channel2.getTimestamp()) > 0) {
                return -1;
            } else if (channel1.getTimestamp().compareTo(channel2.getTimestamp()) < 0) {
                return 1;
            }
        } catch(NullPointerException ne) {}
        return 0;
    }
}
