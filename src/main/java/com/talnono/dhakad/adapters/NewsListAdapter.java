/*
 * Shows posts in a RecyclerView where each row is either an ad or a news item, chosen by whether
 * the post carries an advertisement. getItemViewType returns 1 for an ad and 0 for news,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder repeats the same test so
 * its cast fits the holder. Tapping an ad or a news row opens its detail screen. In favorite mode,
 * a long press on a news row removes that row from the database and the list. setNewsList swaps in
 * a new list and rebinds every row.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.Post;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.DialogUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;
import com.talnono.dhakad.storage.ResourceCompat;

import java.io.Serializable;
import java.util.List;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private List<Post> newsList;
	private int viewTypeCount = 3;
	private Context context;
	private String tag = NewsListAdapter.class.getSimpleName();
	/**
	 * Fixed for the adapter's life, so every news row either has the long-press delete or none
	 * does.
	 */
	private boolean favoriteMode;

	public NewsListAdapter(Context context, List<Post> newsList, boolean favoriteMode) {
		this.context = context;
		this.newsList = newsList;
		this.favoriteMode = favoriteMode;
	}

	/**
	 * The advertisement is read at bind time and captured, so a tap sends the ad this row was
	 * bound with, serialized to JSON under "ModelData".
	 */
	private void bindAdHolder(AdViewHolder holder, final int position) {
		final Business advertisement = newsList.get(position).getAdvertisements();
		if (advertisement != null && advertisement.getImage() != null) {
			// The stored prefix is joined to the relative image path, e.g. prefix "base/" and
			// image "a.jpg" give "base/a.jpg". A missing preference gives an empty prefix.
			String imageUrl = LoginPrefs.getLoginPreferences(context).getString("BASE_URL_ADS", "") + advertisement.getImage();
			ImageLoader.loadImage(context, holder.image, imageUrl);
		} else {
			// Covers both a missing advertisement and an advertisement without an image.
			AppUtils.setDefaultAdImage(context, holder.image);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Intent intent = new Intent(context, AdvertiseDetailsActivity.class);
				Gson gson = new Gson();
				String advertisementStr = gson.toJson(advertisement);
				intent.putExtra("ModelData", advertisementStr);
				context.startActivity(intent);
			}
		});
	}

	private void bindNewsHolder(NewsViewHolder holder, final List<Post> list, final int position) {
		holder.title.setText(list.get(position).getTitle());
		holder.city.setText(list.get(position).getCity());
		holder.date.setText(DateFormatter.formatDate(list.get(position).getCreatedAt()));
		// A null count leaves the text blank instead of showing "null views". A count of 42 shows
		// "42 views".
		if (list.get(position).getViewCount() != null) {
			holder.views.setText(list.get(position).getViewCount() + " views");
		} else {
			holder.views.setText("");
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					Intent intent = new Intent(context, NewsDetailsActivity.class);
					// With a non-null id the whole list is sent, paired with POSITION. The cast
					// needs the list's runtime class to be Serializable, and a failure is caught
					// below.
					intent.putExtra("NewsList", (list.get(position).getId() != null) ? (Serializable) list :
							list.get(position).getAdvertisements());
					// Request code 1237 is passed with startActivityForResult. The cast to
					// Activity throws if the context is not one, and the catch stops that at a
					// stack trace.
					intent.putExtra("POSITION", position);
					((Activity) context).startActivityForResult(intent, 1237);
				} catch (Exception ex) {
					ex.printStackTrace();
				}
			}
		});
		// Only the first image is used: its title is added to the BASE_URL_IMAGE prefix. A null or
		// empty image list gives the placeholder drawable.
		if (list.get(position).getImages() != null && list.get(position).getImages().size() > 0) {
			String imageUrl = LoginPrefs.getLoginPreferences(context).getString("BASE_URL_IMAGE", "") + list.get(position).getImages().get(0).getTitle();
			ImageLoader.loadImage(context, holder.image, imageUrl);
		} else {
			holder.image.setImageDrawable(ResourceCompat.getDrawableCompat(context, R.drawable.ic_place_holder));
		}

		// In the favorites list a long press offers to remove the item
		if (favoriteMode) {
			// The listener returns true even if building the dialog fails, because the catch
			// swallows the error.
			holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View view) {
					try {
						new AlertDialog.Builder(context)
								.setTitle(context.getString(R.string.attention))
								.setMessage("Do you want to delete this news from favorite list ?")
								.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										// The database row is deleted by id before the list entry
										// is removed, because the id is read from the entry.
										NewsDatabaseHelper database = new NewsDatabaseHelper(context);
										database.deleteNews(list.get(position).getId());
										// Removes the entry from the adapter's own list, since
										// onBindViewHolder passes newsList. The position is the
										// one captured at bind time.
										list.remove(position);
										// A full refresh rebinds every row, so listeners on rows
										// below the deleted one capture their new, shifted
										// positions.
										notifyDataSetChanged();
										DialogUtils.showShortToast(context, "Favorite News Deleted successfully");
									}
								})
								.setNegativeButton("No", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialogInterface, int which) {
										dialogInterface.cancel();
									}
								}).show();
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					// Returning true consumes the long press, so no click follows on release.
					return true;
				}
			});
		}
	}

	@Override
	public int getItemCount() {
		return newsList.size();
	}

	@Override
	public int getItemViewType(int position) {
		// These values must match the cases in onCreateViewHolder; 1 marks an ad row and 0 a news
		// row.
		return (newsList.get(position).getAdvertisements() != null) ? 1 : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// Stays null for any view type other than 0 or 1, and getItemViewType produces only those
		// two.
		RecyclerView.ViewHolder viewHolder = null;
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		switch (viewType) {
			case 0:
				viewHolder = new NewsViewHolder(inflater.inflate(R.layout.list_item_news_latest, parent, false));
				break;
			case 1:
				viewHolder = new AdViewHolder(inflater.inflate(R.layout.list_item_ads, parent, false));
				break;
		}
		return viewHolder;
	}

	@Override
	public void onBindViewHolder(final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		try {
			// Uses the same test as getItemViewType, so each holder is cast to the class created
			// for its view type.
			if (newsList.get(position).getAdvertisements() != null) {
				bindAdHolder((AdViewHolder) holder, position);
			} else {
				bindNewsHolder((NewsViewHolder) holder, newsList, position);
			}
		} catch (Exception ex) {
			// A failed bind is only printed, so the row keeps whatever the holder last showed.
			ex.printStackTrace();
		}
	}

	/**
	 * Looks up the row's views once, when the holder is created, so each bind only sets their
	 * content.
	 */
	private class NewsViewHolder extends RecyclerView.ViewHolder {
		ImageView image;
		TextView title, date, city, views;

		private NewsViewHolder(View convertView) {
			super(convertView);
			image = convertView.findViewById(R.id.iv_list_news);
			title = convertView.findViewById(R.id.tv_news_title);
			date = convertView.findViewById(R.id.tv_news_date_time);
			city = convertView.findViewById(R.id.tv_news_city);
			views = convertView.findViewById(R.id.tv_news_total_views_list);
		}
	}

	private class AdViewHolder extends RecyclerView.ViewHolder {
		ImageView image;

		private AdViewHolder(View convertView) {
			super(convertView);
			image = convertView.findViewById(R.id.iv_ad_image);
		}
	}

	/**
	 * Replaces the reference instead of copying, then rebinds every row.
	 */
	public void setNewsList(List<Post> newsList) {
		this.newsList = newsList;
		notifyDataSetChanged();
	}

}
