/*
 * First filter in MediaService's channel pipeline, letting a tick through only while playback is
 * active.
 */
package fm.castbox.radio.music.player.service;

final class IsPlayingFunc implements rx.functions.Func1 {

    private final MediaService mediaService;

    private IsPlayingFunc(MediaService mediaService) {
        this.mediaService = mediaService;
    }

    public static rx.functions.Func1 create(MediaService mediaService) {
        return new IsPlayingFunc(mediaService);
    }

    @Override public Object call(Object o) {
        // Delegates to the service, which checks that audioPlayer exists and is playing.
        return mediaService.isPlaybackActive((Long) o);
    }
}
