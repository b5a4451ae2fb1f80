/*
 * Final step of MediaService's periodic channel pipeline: each emitted value is cast to
 * RadioChannel and handed to MediaService.postChannelUpdate.
 */
package fm.castbox.radio.music.player.service;

import fm.castbox.radio.music.data.model.RadioChannel;

final class ChannelUpdateAction implements rx.functions.Action1 {

    private final MediaService mediaService;

    private ChannelUpdateAction(MediaService mediaService) {
        this.mediaService = mediaService;
    }

    public static rx.functions.Action1 create(MediaService mediaService) {
        return new ChannelUpdateAction(mediaService);
    }

    @Override public void call(Object o) {
        // The cast holds because the step before it in the chain emits only results of
        // getRadioChannel.
        mediaService.postChannelUpdate((RadioChannel) o);
    }
}
