// Stand-in for PlaylistCore 1.x (not served): a playlist manager over a list of items.
package com.devbrackets.android.playlistcore.manager;

import java.util.ArrayList;
import java.util.List;

public abstract class ListPlaylistManager<I extends IPlaylistItem> extends BasePlaylistManager<I> {
    private volatile List<I> items = new ArrayList<>();
    private volatile int currentPosition;

    public void setParameters(List<I> items, int startIndex) {
        this.items = items;
        currentPosition = startIndex;
    }

    public void setCurrentPosition(int position) {
        currentPosition = position;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override public I getCurrentItem() {
        List<I> list = items;
        int position = currentPosition;
        return position >= 0 && position < list.size() ? list.get(position) : null;
    }

    @Override public I next() {
        currentPosition = Math.min(currentPosition + 1, items.size());
        return getCurrentItem();
    }

    @Override public boolean isNextAvailable() {
        return currentPosition + 1 < items.size();
    }

    @Override public boolean isPreviousAvailable() {
        return currentPosition > 0 && !items.isEmpty();
    }
}
