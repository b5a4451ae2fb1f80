/*
 * Map step in MediaService's channel pipeline that turns each timer tick into the current playlist
 * item.
 */
package fm.castbox.radio.music.player.service;

final class CurrentItemFunc implements rx.functions.Func1 {

    private final MediaService mediaService;

    private CurrentItemFunc(MediaService mediaService) {
        this.mediaService = mediaService;
    }

    public static rx.functions.Func1 create(MediaService mediaService) {
        return new CurrentItemFunc(mediaService);
    }

    @Override public Object call(Object o) {
        // The Long cast only matches the method signature; getCurrentItem ignores the tick.
        return mediaService.getCurrentItem((Long) o);
    }
}
