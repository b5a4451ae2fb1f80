package fm.castbox.radio.music.player.service;

import fm.castbox.radio.music.data.model.RadioChannel;

/**
 * Final chain step: hands each channel to MediaService, which posts it on the main thread.
 */
final class ChannelUpdateAction implements rx.b.b_2 {

    private final MediaService mediaService;

    private ChannelUpdateAction(MediaService mediaService) {
        this.mediaService = mediaService;
    }

    public static rx.b.b_2 create(MediaService mediaService) {
        return new ChannelUpdateAction(mediaService);
    }

    @Override public void call(Object o) {
        mediaService.postChannelUpdate((RadioChannel) o);
    }
}
