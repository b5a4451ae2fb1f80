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
