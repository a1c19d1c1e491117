/*
 * Lists testimonials page by page, reloads them on pull-to-refresh, and lets a logged-in user open
 * the screen for writing one. onCreate loads the first page. showTestimonials appends each page to
 * the held list; on the first page it also installs the adapter and an endless-scroll listener
 * whose onLoadMore calls loadNextPage. Each response stores its next-page URL in nextPageUrl,
 * which loadNextPage follows until it becomes empty. onRefresh empties the list and starts again
 * from the first page, reusing the adapter already set.
 */
package com.talnono.dhakad.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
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
import butterknife.OnClick;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.TestimonialsAdapter2;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.TestimonialResponse;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

public class TestimonialActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = TestimonialActivity.class.getSimpleName();

    @BindView(R.id.toolbar_testimonial)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view_testimonial)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_records_testimonial)
    TextView tvNoRecords;
    @BindView(R.id.swipe_refresh_layout_testimonial)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.fab_testimonial)
    FloatingActionButton fabTestimonial;
    @BindView(R.id.progressbar_pagination_testimonial)
    ProgressBar mProgressBarPagination;

    /**
     * Holds every page loaded since the last refresh. The adapter is built over this whole list.
     */
    private List<TestimonialResponse.TestimonialPage.Testimonial> testimonials = new ArrayList<>();
    /**
     * Empty means there is no further page; this is also the state before the first response, and
     * loadNextPage returns early on it.
     */
    private String nextPageUrl = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_testimonial);
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_testimonial));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        }
        // Pull-to-refresh calls onRefresh on this activity.
        mSwipeRefreshLayout.setOnRefreshListener(this);
        loadTestimonials();
    }

    /**
     * Appends a page; the first one sets the adapter over all held items, later ones notify it.
     * Null or empty input hides the list only while no earlier page is held.
     */
    private void showTestimonials(List<TestimonialResponse.TestimonialPage.Testimonial> testimonials) {
        if (testimonials != null && testimonials.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);
            this.testimonials.addAll(testimonials);

            // A null adapter marks the first page shown since creation. The scroll listener is
            // attached only here, so refreshes never add a second one.
            if (mRecyclerView.getAdapter() == null) {
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                // Built over the field rather than the parameter that shadows it, so later addAll
                // and clear calls change what the adapter shows.
                TestimonialsAdapter2 adapter = new TestimonialsAdapter2(this, this.testimonials);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addOnScrollListener(new EndlessScrollListener(linearLayoutManager) {
                    @Override
                    public void onLoadMore(int page, int totalItemsCount) {
                        loadNextPage();
                    }
                });
            } else {
                mRecyclerView.getAdapter().notifyDataSetChanged();
            }
        } else if (this.testimonials.isEmpty()) {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
            mProgressBarPagination.setVisibility(View.GONE);
        }
    }

    private void loadTestimonials() {
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            // The pagination bar also serves as the loading indicator for the first page.
            mProgressBarPagination.setVisibility(View.VISIBLE);

            ApiClient.getClient(this).create(ApiService.class).getTestimonials().enqueue(new Callback<TestimonialResponse>() {
                @Override
                public void onResponse(Call<TestimonialResponse> call, Response<TestimonialResponse> response) {
                    try {
                        if (response.isSuccessful()) {
                            // Besides HTTP success, the body's own status code must be 200 or 201.
                            // Any other code shows nothing new and only hides the bar.
                            if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                                // Stores the next-page link as text, or an empty string when the
                                // server sends none, which stops further paging.
                                nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";

                                showTestimonials(response.body().getResult().getData());
                            }
                        } else {
                            // An unsuccessful HTTP response shows the no-records text only if
                            // nothing is held yet.
                            showTestimonials(null);
                        }
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage());
                        showTestimonials(null);
                    }
                    // Reached on every response path, including after a caught exception, so the
                    // bar is always hidden.
                    mProgressBarPagination.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<TestimonialResponse> call, Throwable t) {
                    mProgressBarPagination.setVisibility(View.GONE);
                    showTestimonials(null);
                }
            });
        }
    }

    private void loadNextPage() {
        // An empty next page URL means there are no more pages
        if ((nextPageUrl != null) && nextPageUrl.isEmpty()) {
            return;
        }
        if (NetworkUtils.getConnectivityStatus(this) != 0) {
            mProgressBarPagination.setVisibility(View.VISIBLE);
            // Here the body is only checked for null; its status code is not checked as it is for
            // the first page.
            ApiClient.getClient(this).create(ApiService.class).fetchTestimonialsByUrl(nextPageUrl).enqueue(new Callback<TestimonialResponse>() {
                @Override
                public void onResponse(Call<TestimonialResponse> call, Response<TestimonialResponse> response) {
                    try {
                        if (response.body() != null) {
                            nextPageUrl = response.body().getResult().getNextPageUrl() != null ? response.body().getResult().getNextPageUrl().toString() : "";
                            showTestimonials(response.body().getResult().getData());
                        }
                    } catch (Exception e) {
                        showTestimonials(null);
                        Log.e(TAG, e.getMessage());
                    }

                    mProgressBarPagination.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(Call<TestimonialResponse> call, Throwable t) {
                    // A failed next page is silent and leaves nextPageUrl unchanged.
                    mProgressBarPagination.setVisibility(View.GONE);
                }
            });
        } else {
            DialogUtils.showShortToast(TestimonialActivity.this, getString(R.string.no_internet_connection));
        }
    }

    @Override
    public void onRefresh() {
        // The swipe spinner stops at once; the pagination bar shows the reload's progress instead.
        mSwipeRefreshLayout.setRefreshing(false);
        testimonials.clear();
        // Notifying after clear removes the old rows before the new first page arrives.
        if (mRecyclerView.getAdapter() != null) mRecyclerView.getAdapter().notifyDataSetChanged();
        loadTestimonials();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 1248: returning from the login screen
        if (requestCode == 1248 && resultCode == RESULT_OK) {
            // Only RESULT_OK continues to the create screen; if login is cancelled, the user stays
            // on this list.
            Intent intent = new Intent(TestimonialActivity.this, CreateTestimonialActivity.class);
            startActivity(intent);
        }
    }

    @OnClick(R.id.fab_testimonial)
    public void onClickFabTestimonial() {
        // A login status of "NA", in any letter case, sends the user to log in first with request
        // code 1248, which onActivityResult checks for.
        if (!LoginPrefs.getLoginStatus(this).equalsIgnoreCase("NA")) {
            Intent intent = new Intent(TestimonialActivity.this, CreateTestimonialActivity.class);
            startActivity(intent);
        } else {
            startActivityForResult(new Intent(TestimonialActivity.this, LoginActivity.class), 1248);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }
}
