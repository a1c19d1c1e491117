/*
 * Lists the businesses of one category in a RecyclerView with pull-to-refresh, taking the
 * category's id and name from the starting intent. loadBusinesses requests that category from the
 * server and, on a 200 or 201 status, replaces the businesses list with the result. Every path
 * except an exception then calls showBusinesses, which builds a new layout manager and adapter
 * over the current list or shows the no-records text. onRefresh empties the list before calling
 * loadBusinesses again.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.BusinessAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.WrapContentLinearLayoutManager;
import com.talnono.dhakad.model.OrganizationResponse;
import com.talnono.dhakad.storage.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BusinessListByCategoryActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = BusinessListByCategoryActivity.class.getSimpleName();

    @BindView(R.id.toolbar_business_list)
    Toolbar mToolbar;
    @BindView(R.id.recycler_view_business_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_records_business_list)
    TextView tvNoRecords;
    @BindView(R.id.swipe_refresh_layout_business)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.progressbar_business_list)
    ProgressBar mProgressBar;

    /**
     * Category id from the categoryId extra, or 0 when absent. It is kept so that onRefresh can
     * repeat the same request.
     */
    private int categoryId;
    private BusinessAdapter adapter;
    /**
     * Each successful response replaces this list rather than adding to it, and the adapter is
     * then rebuilt over the new list. A null result leaves it null, which the null checks in
     * onCreate and onRefresh allow for.
     */
    private List<OrganizationResponse.Organization> businesses = new ArrayList<>();
    private String pageToken = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_list_by_category);

        ButterKnife.bind(this);
        categoryId = getIntent().getIntExtra("categoryId", 0);
        String categoryName = getIntent().getStringExtra("categoryName");
        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            // The category name goes into a TextView inside the toolbar, not into the action bar
            // title, and only when the support action bar is set.
            TextView tv = mToolbar.findViewById(R.id.product_details_title);
            tv.setText(categoryName);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        if (businesses != null) businesses.clear();
        loadBusinesses(categoryId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Clearing and notifying empties the screen before the reload. If the reload then fails,
        // showBusinesses finds the list empty and shows no records.
        if (businesses != null) businesses.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        loadBusinesses(categoryId);
    }

    private void loadBusinesses(int categoryId) {
        // 0 means there is no network connection; an empty list (as a refresh leaves) shows no records.
        if (NetworkUtils.getConnectivityStatus(this) == 0) {
            showBusinesses();
            return;
        }

        mProgressBar.setVisibility(View.VISIBLE);
        ApiClient.getClient(this).create(ApiService.class).getBusinessDetails(categoryId).enqueue(new Callback<OrganizationResponse>() {
            @Override
            public void onResponse(Call<OrganizationResponse> call, Response<OrganizationResponse> response) {
                try {
                    if (response.isSuccessful()) {
                        if (response.body().getStatusCode() == 200 || response.body().getStatusCode() == 201) {
                            // The server result replaces the list as a whole. For example, five
                            // businesses give a new adapter of five rows, whatever the list held
                            // before.
                            businesses = response.body().getResult();
                            showBusinesses();
                            Log.e(TAG, "onResponse blood donor: " + response.body());
                        } else {
                            showBusinesses();
                        }
                    } else {
                        showBusinesses();
                    }
                } catch (Exception e) {
                    // An exception is only logged, so the list and no-records views keep their
                    // earlier state, and only the progress bar is hidden.
                    Log.e(TAG, e.getMessage());
                }
                mProgressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<OrganizationResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                showBusinesses();
            }
        });
    }
    private void showBusinesses() {
        if (businesses != null && businesses.size() > 0) {
            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);

            // A new layout manager and adapter are made on every call, so each response redraws
            // the list from its start.
            final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(this, LinearLayout.VERTICAL, false);
            mRecyclerView.setLayoutManager(layoutManager);

            adapter = new BusinessAdapter(this, businesses);
            mRecyclerView.setAdapter(adapter);

        } else {
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        }
    }
}
