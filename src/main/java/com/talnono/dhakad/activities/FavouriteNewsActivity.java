/*
 * Lists the favourite posts stored on the device as JSON strings. Gson parses each string into a
 * Post, and NewsListAdapter shows the posts in a vertical RecyclerView.
 */
package com.talnono.dhakad.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.adapters.NewsListAdapter;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.model.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * The posts saved as favourites on the device, read again each time the screen shows, since a
 * details page may have removed one.
 */
public class FavouriteNewsActivity extends AppCompatActivity {

    private RecyclerView mRecyclerView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favourite_news);
        mRecyclerView = findViewById(R.id.recycler_view_favourite_news);
        setSupportActionBar(findViewById(R.id.tb_favourite_news));
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.favourite_news);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        // Only the layout manager is set here; the adapter is attached in onResume, so the list
        // has no content until the activity first resumes.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        List<Post> posts = new ArrayList<>();
        // Each stored string becomes one Post, in the order the database helper returns them, so
        // three saved rows give three list items.
        for (String json : new NewsDatabaseHelper(this).getNewsList()) {
            posts.add(new Gson().fromJson(json, Post.class));
        }
        // A new adapter over the freshly parsed list replaces the previous one on every resume
        // instead of the old list being updated.
        mRecyclerView.setAdapter(new NewsListAdapter(this, posts, true));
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
