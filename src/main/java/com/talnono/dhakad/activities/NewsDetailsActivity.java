/*
 * Shows the posts passed in the intent in a pager, starting at the given position, and asks the
 * server to count a view for the first page shown and for each page selected later. The "NewsList"
 * extra is either a Business, wrapped as the advertisement of one new Post, or a list of posts.
 * countView reads newsList by page index, so the pager's pages and newsList must line up one to
 * one.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

import com.google.gson.JsonObject;
import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.NewsDetailsPagerAdapter;
import com.talnono.dhakad.api.ApiClient;
import com.talnono.dhakad.api.ApiService;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.Post;

import java.io.Serializable;
import java.util.Collections;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the posts of a list ("NewsList"), starting at "POSITION", and counts a view of
 * each post as its page is shown. A lone advertisement under "NewsList" is shown as one page.
 */
public class NewsDetailsActivity extends AppCompatActivity {

    private List<Post> newsList;

    @Override
    @SuppressWarnings("unchecked")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_details);
        setSupportActionBar(findViewById(R.id.tb_news_details));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.app_name);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Serializable extra = getIntent().getSerializableExtra("NewsList");
        if (extra instanceof Business) {
            Post ad = new Post();
            ad.setAdvertisements((Business) extra);
            newsList = Collections.singletonList(ad);
        } else {
            // Any other extra is cast to a list of posts; the element type can't be checked at run
            // time, hence the suppressed warning.
            newsList = (List<Post>) extra;
        }
        int position = getIntent().getIntExtra("POSITION", 0);
        ViewPager pager = findViewById(R.id.view_pager_news_details);
        pager.setAdapter(new NewsDetailsPagerAdapter(this, getSupportFragmentManager(), newsList, position));
        // The start position is set before the listener is added, so this jump fires no
        // onPageSelected; the call below counts that first page exactly once.
        pager.setCurrentItem(position);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                countView(page);
            }
        });
        countView(pager.getCurrentItem());
    }

    private void countView(int page) {
        Integer id = newsList.get(page).getId();
        // Posts with no id are not counted.
        if (id == null) {
            return;
        }
        // Both the result and a failure are ignored, so counting a view never changes the screen.
        ApiClient.getClient(this).create(ApiService.class).getViewCount(id).enqueue(new Callback<JsonObject>() {
            @Override
            public void onResponse(Call<JsonObject> call, Response<JsonObject> response) {
            }

            @Override
            public void onFailure(Call<JsonObject> call, Throwable t) {
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            // Returning true marks the Up press as handled.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
