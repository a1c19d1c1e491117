package com.talnono.dhakad.customs;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Paging state lives in each instance, so use one listener per list. Subclasses fetch data in
 * onLoadMore.
 */
public abstract class EndlessScrollListener extends RecyclerView.OnScrollListener {

    private int previousTotal = 0;
    private int currentPage = 0;
    private int startPage = 0;
    /**
     * Starts true, so the first call that sees items records their count in previousTotal before
     * the threshold check runs.
     */
    private boolean loading = true;
    /**
     * A load starts once lastVisibleItemPosition comes within 10 of the end. For example, with 20
     * items and position 11, 11 + 10 = 21 > 20.
     */
    private int visibleThreshold = 10;

    private final RecyclerView.LayoutManager layoutManager;

    public EndlessScrollListener(RecyclerView.LayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    public abstract void onLoadMore(int page, int totalItemsCount);

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Total number of items currently held by the layout manager
        int totalItemCount = layoutManager.getItemCount();

        // Position of the last visible item
        int lastVisibleItemPosition = 0;
        // With any other layout manager, lastVisibleItemPosition stays 0, so loads fire only while
        // fewer than 10 items exist.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }

        // The list shrank, so reset back to the starting page
        if (totalItemCount < previousTotal) {
            currentPage = this.startPage;
            previousTotal = totalItemCount;
            // Dropping to zero waits for new items; shrinking to a nonempty list keeps the current
            // loading flag.
            if (totalItemCount == 0) { this.loading = true; }
        }
        // If it’s still loading, we check to see if the data set count has
        // changed, if so we conclude it has finished loading and reset our
        // 'previousTotal' again
        if (loading && (totalItemCount > previousTotal)) {
            loading = false;
            previousTotal = totalItemCount;
        }
        // If it isn’t currently loading, we check to see if we have hit the
        // threshold and need to reload / load more.  If we do need to reload
        // some more, we execute onLoadMore to fetch the data.
        if (!loading && ((lastVisibleItemPosition + visibleThreshold) > totalItemCount)) {
            // With startPage 0, the first request is page 1, and after a reset numbering starts at
            // 1 again.
            currentPage++;
            try {
                onLoadMore(currentPage, totalItemCount);
            } catch (Exception e) {
            }
            // This is set even when onLoadMore throws, so no further page is requested until the
            // item count grows.
            loading = true;
        }
    }
}
