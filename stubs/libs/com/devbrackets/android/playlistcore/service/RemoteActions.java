// Stand-in for PlaylistCore 1.x (not served): the intent actions the playlist service handles.
package com.devbrackets.android.playlistcore.service;

public final class RemoteActions {
    private static final String PREFIX = "com.devbrackets.android.playlistcore.";

    /**
     * The library also defines previous and seek-started actions, among others.
     */
    public static final String ACTION_START_SERVICE = PREFIX + "start_service";
    public static final String ACTION_PLAY_PAUSE = PREFIX + "play_pause";
    public static final String ACTION_NEXT = PREFIX + "next";
    public static final String ACTION_STOP = PREFIX + "stop";
    public static final String ACTION_SEEK_ENDED = PREFIX + "seek_ended";

    public static final String ACTION_EXTRA_SEEK_POSITION = PREFIX + "seek_position";
    public static final String ACTION_EXTRA_START_PAUSED = PREFIX + "start_paused";

    private RemoteActions() {
    }
}
