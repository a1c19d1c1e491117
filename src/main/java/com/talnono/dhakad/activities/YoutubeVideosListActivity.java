/*
 * Shows a list of video items fetched from the server, with swipe-to-refresh and a no-records
 * message. onCreate binds the views, sets up the toolbar with an up arrow, and calls fetchVideos.
 * fetchVideos checks connectivity, shows a progress dialog and enqueues the getVideoNews call. The
 * callback dismisses the dialog and passes the data, or null on failure, to showVideoList, which
 * switches between the RecyclerView and the empty text. onRefresh stops the swipe spinner at once
 * and repeats the fetch.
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.VideosAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.ArticleResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class YoutubeVideosListActivity
        extends AppCompatActivity
        implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recycler_view_videos_list) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.no_records_videos_list) TextView tvNoRecords;
    @BindView(R.id.toolbar_videos_list) Toolbar mToolbar;

    private static final String TAG = YoutubeVideosListActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_videos_list);
        ButterKnife.bind(this);
        // The toolbar must be installed first, or getSupportActionBar returns null.
        setSupportActionBar(mToolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.action_video_news));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        fetchVideos();

        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The up arrow acts as back, and the item is still passed on to super for its return
        // value.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * A null or empty list shows the empty text. Otherwise a new layout manager and adapter are
     * set on each call, replacing the previous list.
     */
    private void showVideoList(List<ArticleResponse.ArticleList.Article> videosList) {

        if (videosList != null && videosList.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);

            LinearLayoutManager layoutManager = new LinearLayoutManager(this);

            mRecyclerView.setLayoutManager(layoutManager);

            VideosAdapter adapter = new VideosAdapter(this, videosList);
            mRecyclerView.setAdapter(adapter);
        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }

    private void fetchVideos() {

        // Status 0 is treated as offline: only a toast appears, no dialog opens, and the current
        // list stays as it is.
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
        } else {
            // Dismissed in both callback paths, so the dialog does not outlive the request.
            DialogUtils.showProgressDialog(YoutubeVideosListActivity.this, getString(R.string.msg_progress_dialog));

            ApiService apiService = ApiClient.getClient(this)
                    .create(ApiService.class);

            Call<ArticleResponse> call = apiService.getVideoNews();
            // The request runs off the main thread, and Retrofit on Android delivers these
            // callbacks on the main thread, so they may touch views.
            call.enqueue(new Callback<ArticleResponse>() {
                @Override
                public void onResponse(Call<ArticleResponse> call, Response<ArticleResponse> response) {

                    try {
                        DialogUtils.dismissProgressDialog();

                        // When response.isSuccessful() is false, nothing is shown and the
                        // previous list stays. A missing result or data throws and ends in the
                        // empty state.
                        if (response.isSuccessful()) {
                            Log.e(TAG, "onResponse: " + response.body());
                            showVideoList(response.body().getResult().getData());
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        showVideoList(null);
                    }
                }

                @Override
                public void onFailure(Call<ArticleResponse> call, Throwable t) {
                    DialogUtils.dismissProgressDialog();
                    // A network failure ends in the same empty state as an unreadable body.
                    showVideoList(null);
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is cleared at once; the progress dialog from fetchVideos shows the
        // loading instead.
        mSwipeRefreshLayout.setRefreshing(false);
        fetchVideos();
    }
}
