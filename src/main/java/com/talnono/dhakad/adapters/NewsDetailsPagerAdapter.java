/*
 * Supplies a pager with one detail fragment per post, created only when the pager asks for that
 * position. Each fragment's arguments carry the post as a JSON string, its index, and one shared
 * string list. The page count is the size of the list passed in.
 */
package com.talnono.dhakad.adapters;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.google.gson.Gson;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.fragments.NewsDetailsFragment;
import com.talnono.dhakad.model.Post;

import java.util.ArrayList;
import java.util.List;

public class NewsDetailsPagerAdapter extends FragmentStatePagerAdapter {

	private List<Post> newsList;
	private NewsDatabaseHelper favoritesDb;
	private int initialPosition;
	/**
	 * Starts empty, and the same instance goes into every fragment's arguments under "LIST".
	 */
	private ArrayList<String> extraList = new ArrayList<String>();

	public NewsDetailsPagerAdapter(Context context, FragmentManager fragmentManager, List<Post> list, int position) {
		super(fragmentManager);
		this.newsList = list;
		this.initialPosition = position;
		this.favoritesDb = new NewsDatabaseHelper(context);
	}

	@Override
	public Fragment getItem(int position) {
		Fragment fragment = new NewsDetailsFragment();
		Bundle args = new Bundle();
		Gson gson = new Gson();
		// The position comes from the pager and ranges from 0 to getCount() - 1, so get() stays
		// within the list.
		String news = gson.toJson(newsList.get(position));
		args.putStringArrayList("LIST", extraList);
		args.putInt("POSITION", position);
		args.putString("DATA", news);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public int getCount() {
		// The list is held by reference, so a change made by the caller shows here only after the
		// pager is notified.
		return newsList.size();
	}
}
