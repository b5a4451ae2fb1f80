// Stand-in for PlaylistCore 1.x (not served): the current item and whether others are around it.
package com.devbrackets.android.playlistcore.event;

import com.devbrackets.android.playlistcore.manager.IPlaylistItem;

public class PlaylistItemChange<T extends IPlaylistItem> {
    private final T currentItem;
    private final boolean hasNext;
    private final boolean hasPrevious;

    public PlaylistItemChange(T currentItem, boolean hasNext, boolean hasPrevious) {
        this.currentItem = currentItem;
        this.hasNext = hasNext;
        this.hasPrevious = hasPrevious;
    }

    public T getCurrentItem() {
        return currentItem;
    }

    public boolean hasNext() {
        return hasNext;
    }

    public boolean hasPrevious() {
        return hasPrevious;
    }
}
