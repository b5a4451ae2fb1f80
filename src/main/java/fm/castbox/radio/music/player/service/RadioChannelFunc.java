/*
 * Map step in MediaService's pipeline from item to its radio channel. It does no null checks and
 * relies on HasRadioChannelFunc running just before it.
 */
package fm.castbox.radio.music.player.service;

import fm.castbox.radio.music.data.model.RadioMediaItem;

final class RadioChannelFunc implements rx.functions.Func1 {

    private static final RadioChannelFunc INSTANCE = new RadioChannelFunc();

    private RadioChannelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        RadioMediaItem item = (RadioMediaItem) o;
        // A null item here would throw NullPointerException; the filter ahead prevents that.
        return item.getRadioChannel();
    }
}
