package fm.castbox.radio.music.util;

/** Ad placements; the name is the placement id passed to the ad SDK. */
public enum AdPlacement {
    NATIVE_LOCKER_SCREEN
}
