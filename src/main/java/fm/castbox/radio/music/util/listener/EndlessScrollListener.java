package fm.castbox.radio.music.util.listener;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Asks for the next page once the scroll comes within visibleThreshold items of the end.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener
{
    // The minimum amount of items to have below your current scroll position
    // before loading more.
    private int visibleThreshold = 12;
    // The current offset index of data you have loaded
    private int currentPage = 0;
    // The total number of items in the dataset after the last load
    private int previousTotalItemCount = 0;
    // True if we are still waiting for the last set of data to load.
    private boolean loading = true;
    // Sets the starting page index
    private int startingPageIndex = 0;

    private GridLayoutManager mGridLayoutManager;

    public EndlessScrollListener(GridLayoutManager layoutManager) {
        this.mGridLayoutManager = layoutManager;
    }

    @Override
    public void onScrolled(RecyclerView view, int dx, int dy)
    {
        int firstVisibleItem = mGridLayoutManager.findFirstVisibleItemPosition();
        int visibleItemCount = view.getChildCount();
        int totalItemCount = mGridLayoutManager.getItemCount();

        // The list shrank, for example after a refresh, so paging starts over. If it is empty,
        // wait until items arrive.
        if (totalItemCount < previousTotalItemCount) {
            this.currentPage = this.startingPageIndex;
            this.previousTotalItemCount = totalItemCount;
            if (totalItemCount == 0) {
                this.loading = true;
            }
        }
        // A load is treated as finished only once the item count grows. A load that adds nothing
        // leaves loading true, and no further pages are requested.
        if (loading && (totalItemCount > previousTotalItemCount)) {
            loading = false;
            previousTotalItemCount = totalItemCount;
        }

        // With 100 items, the first visible at 80 and 10 on screen, 10 remain. That is within 12,
        // so page 1 is requested.
        if (!loading && (totalItemCount - visibleItemCount - firstVisibleItem) <= visibleThreshold)
        {
            currentPage++;
            onLoadMore(currentPage, totalItemCount);
            // Set after the callback so that further scrolls don't ask again before the count
            // grows.
            loading = true;
        }
    }

    public abstract void onLoadMore(int page, int totalItemsCount);
}
