/*
 * Lists reporters, first from getReporters and then page by page through fetchMemberListByUrl
 * whenever the scroll listener asks for more. load appends each page to reporters, which is the
 * list TeamAdapter was given, and notifies the adapter. It also records the next page's URL, which
 * gates further loads. A null body, a null result or a failed call shows a toast and leaves the
 * list and URL unchanged.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.TeamAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.customs.EndlessScrollListener;
import com.talnono.dhakad.model.MemberListResponse2;
import com.talnono.dhakad.storage.DialogUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Our Team: the reporters, a page more each time the list nears its end; a row opens the reporter.
 */
public class TeamActivity extends AppCompatActivity {

    private final List<MemberListResponse2.Page.Member> reporters = new ArrayList<>();
    /** The next page's URL, or null after the last page. */
    private String nextPageUrl;
    private RecyclerView mRecyclerView;
    private ApiService apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_team);
        setSupportActionBar(findViewById(R.id.toolbar_team));
        getSupportActionBar().setTitle(getString(R.string.nav_item_our_team));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView = findViewById(R.id.recycler_view_team);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(new TeamAdapter(this, reporters));
        mRecyclerView.addOnScrollListener(new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // nextPageUrl starts null and stays null until the first response arrives, so
                // scrolling before then loads nothing. After the last page it becomes null again.
                if (nextPageUrl != null) {
                    load(apiService.fetchMemberListByUrl(nextPageUrl));
                }
            }
        });
        // apiService is assigned after the listener is added. The listener reads the field only
        // when it fires with a non-null URL, and that can only happen after the first response,
        // which comes after this line.
        apiService = ApiClient.getClient(this).create(ApiService.class);
        load(apiService.getReporters());
    }

    /** Adds the page that the call fetches to the list. */
    private void load(Call<MemberListResponse2> call) {
        call.enqueue(new Callback<MemberListResponse2>() {
            @Override
            public void onResponse(Call<MemberListResponse2> call, Response<MemberListResponse2> response) {
                if (response.body() != null && response.body().getResult() != null) {
                    Object next = response.body().getResult().getNextPageUrl();
                    // The URL arrives as an Object and is turned into its string form; null ends
                    // the paging.
                    nextPageUrl = next != null ? next.toString() : null;
                    // Pages are only ever appended, and nothing here clears the list.
                    reporters.addAll(response.body().getResult().getData());
                    mRecyclerView.getAdapter().notifyDataSetChanged();
                } else {
                    // With a null body or result, nextPageUrl keeps its previous value.
                    DialogUtils.showShortToast(TeamActivity.this, getString(R.string.something_went_wrong));
                }
            }

            @Override
            public void onFailure(Call<MemberListResponse2> call, Throwable t) {
                DialogUtils.showShortToast(TeamActivity.this, getString(R.string.something_went_wrong));
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
