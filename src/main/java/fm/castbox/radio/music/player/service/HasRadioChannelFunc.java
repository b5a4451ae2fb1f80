/*
 * Filter in MediaService's pipeline that passes an item only when it is non-null and has a radio
 * channel, so the next map step can dereference both.
 */
package fm.castbox.radio.music.player.service;

import fm.castbox.radio.music.data.model.RadioMediaItem;

final class HasRadioChannelFunc implements rx.functions.Func1 {

    private static final HasRadioChannelFunc INSTANCE = new HasRadioChannelFunc();

    private HasRadioChannelFunc() {
    }

    public static rx.functions.Func1 getInstance() {
        return INSTANCE;
    }

    @Override public Object call(Object o) {
        RadioMediaItem item = (RadioMediaItem) o;
        // Autoboxed to Boolean, as the raw Func1 filter needs.
        return item != null && item.getRadioChannel() != null;
    }
}
