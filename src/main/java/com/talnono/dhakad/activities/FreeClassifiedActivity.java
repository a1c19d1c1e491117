/*
 * Loads one list of classified messages and shows it in a vertical list, or shows an empty-state
 * text when nothing comes back. onCreate binds the views, sets up the toolbar and the refresh
 * listener, and then calls fetchClassifieds. A pull-to-refresh repeats that fetch.
 * fetchClassifieds checks connectivity, shows a progress dialog and enqueues an asynchronous
 * request, whose success callback passes the result to showClassifieds. Each successful load
 * installs a new layout manager and adapter, so the list is replaced, not extended.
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
import com.talnono.dhakad.adapters.ClassifiedAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.ContactMessage;
import com.talnono.dhakad.model.MessageListResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.NetworkUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

public class FreeClassifiedActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    private static final String TAG = FreeClassifiedActivity.class.getSimpleName();

    /**
     * These fields are assigned by ButterKnife.bind in onCreate and stay null until that call, so
     * no code may touch them earlier.
     */
    @BindView(R.id.recycler_view_free_classified) RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout) SwipeRefreshLayout mSwipeRefreshLayout;

    @BindView(R.id.toolbar_free_classified) Toolbar mToolbar;

    @BindView(R.id.no_records_free_classified) TextView tvNoRecords;

    /**
     * Switches visibility between the recycler and the empty text, and a null or empty data list
     * shows only the text. Non-empty data first goes through
     * AppUtils.insertClassifiedPlaceholders, and the list that call returns, not the raw server
     * list, backs the adapter.
     */
    private void showClassifieds(MessageListResponse.MessageList messageList)
    {
        if(messageList.getData() == null
                || messageList.getData().size() <= 0){
            mRecyclerView.setVisibility(View.GONE);
            tvNoRecords.setVisibility(View.VISIBLE);
        } else {
            List<ContactMessage> messages = AppUtils.insertClassifiedPlaceholders(messageList.getData());

            mRecyclerView.setVisibility(View.VISIBLE);
            tvNoRecords.setVisibility(View.GONE);

            // A fresh manager and adapter are set on every call, which drops the previous rows, so
            // a refresh never stacks a second copy of the list.
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            mRecyclerView.setLayoutManager(layoutManager);
            ClassifiedAdapter adapter = new ClassifiedAdapter(this, messages);
            mRecyclerView.setAdapter(adapter);
        }
    }

    private void fetchClassifieds() {

        // A status of 0 counts as no connection. The request is skipped and only a toast appears,
        // so the list keeps its current contents.
        if (NetworkUtils.getConnectivityStatus(this) != 0) {

            DialogUtils.showProgressDialog(this, getString(R.string.msg_progress_dialog));

            ApiClient.getClient(this)
                    .create(ApiService.class)
                    .getFreeClassifieds()
                    .enqueue(new Callback<MessageListResponse>() {
                        @Override
                        public void onResponse(Call<MessageListResponse> call, Response<MessageListResponse> response) {

                            // An exception from a missing body or result is logged and swallowed.
                            // A non-successful HTTP status updates nothing. The dismissal below
                            // sits outside the try, so the dialog closes in both cases.
                            try {
                                if (response.isSuccessful()) {
                                    Log.e(TAG, "onResponse: " + response.body());

                                    showClassifieds(response.body().getResult());
                                }
                            } catch (Exception e) {
                                Log.e(TAG, e.getMessage());
                            }

                            DialogUtils.dismissProgressDialog();
                        }

                        // A network failure only closes the dialog, and the screen keeps whatever
                        // it showed before.
                        @Override
                        public void onFailure(Call<MessageListResponse> call, Throwable t) {
                            DialogUtils.dismissProgressDialog();
                        }
                    });
        } else
            DialogUtils.showShortToast(this, getString(R.string.no_internet_connection));
    }

    @Override
    public void onRefresh() {
        // The swipe spinner is stopped at once because the progress dialog inside fetchClassifieds
        // provides the loading feedback.
        mSwipeRefreshLayout.setRefreshing(false);
        fetchClassifieds();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_classified);

        // This must follow setContentView because the binding looks up views in the inflated
        // layout. The toolbar and refresh layout used below are assigned here.
        ButterKnife.bind(this);

        setSupportActionBar(mToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(getString(R.string.nav_item_free_classified));
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        mSwipeRefreshLayout.setOnRefreshListener(this);

        fetchClassifieds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow enabled in onCreate reports android.R.id.home. It is handled as a back
        // press, and the item still passes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }
}
