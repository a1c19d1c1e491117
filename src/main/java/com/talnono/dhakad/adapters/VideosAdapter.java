/*
 * Lists video articles in a RecyclerView. Each row has a title, a date, and a thumbnail worked out
 * from the video URL. onCreateViewHolder hands off to inflateHolder and onBindViewHolder to
 * bindVideo. A tap opens the player activity with the title, description and URL as extras.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.YoutubeActivity;
import com.talnono.dhakad.model.ArticleResponse;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.ImageLoader;

import java.util.List;

public class VideosAdapter extends RecyclerView.Adapter {

	private List<ArticleResponse.ArticleList.Article> videos;
	private Context context;
	private String tag = VideosAdapter.class.getSimpleName();

	public VideosAdapter(Context context, List<ArticleResponse.ArticleList.Article> videos) {
		this.context = context;
		this.videos = videos;
	}

	@Override
	public int getItemCount() {
		return videos.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		bindVideo((VideoViewHolder) holder, position);
	}

	/**
	 * The click listener is set before the thumbnail URL is built. If the URL lacks "v=", there is no
	 * thumbnail URL and the placeholder shows.
	 */
	public void bindVideo(VideoViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		try {
			holder.title.setText(videos.get(position).getTitle());
			// Setting this first keeps taps working even if a later step throws; for example, a
			// null URL makes split fail and leaves the thumbnail and date unset.
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, YoutubeActivity.class);
					intent.putExtra("Title", videos.get(position).getTitle());
					intent.putExtra("Description", videos.get(position).getDescription());
					// The raw URL is passed on as it is; only the thumbnail uses the extracted id.
					intent.putExtra("VIDEO_URL", videos.get(position).getUrl());
					context.startActivity(intent);
				}
			});
			// Thumbnail built from the video id after "v=" in the URL
			String[] urlParts = videos.get(position).getUrl().split("v=");
			// The id goes between the fixed image-host prefix and "/hqdefault.jpg". With fewer
			// than two parts the URL is null.
			String thumbnailUrl = urlParts.length > 1 ? "https://img.youtube.com/vi/" + urlParts[1] + "/hqdefault.jpg" : null;

			ImageLoader.loadImage(context, holder.thumbnail, thumbnailUrl);

			holder.date.setText(DateFormatter.formatDate(videos.get(position).getCreatedAt()));
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Ignores viewType, because every row uses the same layout.
	 */
	public VideoViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_videos, parent, false);
		return new VideoViewHolder(view);
	}

	class VideoViewHolder extends RecyclerView.ViewHolder {
		ImageView thumbnail;
		TextView title, date;
		private VideoViewHolder(View itemView) {
			super(itemView);
			title = itemView.findViewById(R.id.tv_video_title);
			date = itemView.findViewById(R.id.tv_video_date);
			thumbnail = itemView.findViewById(R.id.iv_thumbnail);
		}
	}
}
