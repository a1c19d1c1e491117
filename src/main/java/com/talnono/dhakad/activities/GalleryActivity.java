/*
 * Shows a paged list of gallery images. The first page loads on creation or on pull-to-refresh,
 * and further pages load as the user scrolls. fetchGallery requests the first page behind a modal
 * progress dialog. loadNextPage requests the page at nextPageUrl and shows only a small bar at the
 * bottom. Both store the next-page link returned by the server and pass that page's items to
 * showImages, which appends them to the shared images list. A refresh empties that list before
 * fetching again, so pages accumulate only between refreshes.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.AdsAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.GalleryResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = GalleryActivity.class.getSimpleName();

    @BindView(R.id.recycler_view_gallery)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout_gallery)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.progressbar_pagination)
    ProgressBar mProgressBarPagination;

    @BindView(R.id.toolbar_gallery)
    Toolbar mToolbar;

    /**
     * This is the single backing list given to the adapter when the adapter is created. Later
     * pages are appended into it and the adapter is notified, so it has to be changed in place and
     * never replaced.
     */
    List<GalleryResponse.GalleryResult.GalleryItem> images = new ArrayList<>();
    @BindView(R.id.no_records_gallery)
    TextView tvNoRecords;
    /**
     * Holds the link to the next page from the latest response, and loadNextPage stops when it is
     * empty. The adapter and scroll listener are created only after the first response has set
     * this value, so no scroll can ask for a page before it is known.
     */
    private String nextPageUrl = "";

    /**
     * A null or empty list hides the pagination bar; while no earlier page is held it also hides the
     * recycler and shows the empty-state text. A non-empty list is appended to images; the first
     * one sets the adapter over the accumulated list and the scroll listener, later ones notify it.
     */
    private void showImages(List<GalleryResponse.GalleryResult.GalleryItem> listImages)
    {
        if(listImages == null || listImages.size() <= 0){
            if (images.isEmpty()) {
                mRecyclerView.setVisibility(View.GONE);
                tvNoRecords.setVisibility(View.VISIBLE);
            }
            mProgressBarPagination.setVisibility(View.GONE);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            images.addAll(listImages);
            tvNoRecords.setVisibility(View.GONE);

            // Whether an adapter exists shows whether a first page has been displayed since the
            // activity started. A refresh clears images but keeps the adapter, so loads after a
            // refresh take the notify branch.
            if (mRecyclerView.getAdapter() == null) {
                final LinearLayoutManager layoutManager = new LinearLayoutManager(GalleryActivity.this);
                mRecyclerView.setLayoutManager(layoutManager);
                AdsAdapter adapter = new AdsAdapter(GalleryActivity.this,  null, images, true);
                mRecyclerView.setAdapter(adapter);
                // The page and item-count arguments from onLoadMore are ignored, because the next
                // page is identified only by nextPageUrl.
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadNextPage();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private void fetchGallery() {

        // Without connectivity only a toast appears, and both nextPageUrl and the list stay as
        // they were.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));

            ApiClient.getClient(GalleryActivity.this)
                    .create(ApiService.class)
                    .getMyGallery()
                    .enqueue(new Callback<GalleryResponse>() {
                        @Override
                        public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                            try {
                                if (response.isSuccessful()) {
                                    Log.e(TAG, "onResponse Base URL: " + response.body());
                                    // A null link from the server becomes the empty string, which
                                    // loadNextPage treats as the last page. For example, a first
                                    // response with no next link means scrolling to the bottom
                                    // sends no request.
                                    nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";

                                    // The link is stored before showImages runs, so a scroll
                                    // listener created there already sees the current link.
                                    showImages(response.body().getResult().getData());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                                // A response that cannot be read is treated as an empty page, and
                                // the empty text appears only if no images were held from earlier.
                                showImages(null);
                            }

                            DialogUtils.dismissProgressDialog();
                        }

                        @Override
                        public void onFailure(Call<GalleryResponse> call, Throwable t) {
                            DialogUtils.dismissProgressDialog();
                            showImages(null);
                        }
                    });
        } else
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }

    private void loadNextPage() {
        // Only an empty link stops paging at this point.
        if(nextPageUrl != null && nextPageUrl.isEmpty()){ //If page is empty, don't load data
            return;
        }

        if (NetworkUtils.getConnectivityStatus(GalleryActivity.this) != 0) {

            // Paging uses a bottom progress bar instead of the modal dialog, so the list stays
            // usable while the next page loads.
            mProgressBarPagination.setVisibility(View.VISIBLE);

            ApiClient.getClient(GalleryActivity.this)
                    .create(ApiService.class)
                    .fetchGalleryByUrl(nextPageUrl)
                    .enqueue(new Callback<GalleryResponse>() {
                        @Override
                        public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {

                            try {
                                // Unlike fetchGallery, this checks only for a body. Retrofit gives
                                // a null body for an unsuccessful status, so such a response
                                // changes nothing and keeps the same link for the next scroll.
                                if (response.body() != null) {
                                    nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";
                                    showImages(response.body().getResult().getData());
                                }
                            } catch (Exception e) {
                                showImages(null);
                                Log.e(TAG, e.getMessage());
                            }

                            // This line sits outside the try, so the bar is hidden after every
                            // response, including one that threw.
                            mProgressBarPagination.setVisibility(View.GONE);
                        }

                        @Override
                        public void onFailure(Call<GalleryResponse> call, Throwable t) {
                            // On failure nextPageUrl is kept, so the next scroll to the end asks
                            // for the same page again.
                            mProgressBarPagination.setVisibility(View.GONE);
                        }
                    });

        } else {
            DialogUtils.showShortToast(GalleryActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onRefresh() {
        // Clearing images and notifying the adapter empties the screen at once. If the fetch then
        // fails or returns nothing, showImages finds images empty and shows the empty-state text.
        mSwipeRefreshLayout.setRefreshing(false);
        images.clear();
        if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        fetchGallery();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Binding must follow setContentView because it looks views up in the layout that was just
        // inflated.
        ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_gallery));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        fetchGallery();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow reports android.R.id.home and is handled as a back press, and the item
        // still passes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
