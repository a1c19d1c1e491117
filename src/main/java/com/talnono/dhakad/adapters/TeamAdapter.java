/*
 * Lists team members in a RecyclerView with a single row layout. onCreateViewHolder hands off to
 * inflateHolder and onBindViewHolder to bindTeamMember. Each row shows the profile photo or a
 * default image, the full name, city and designation. A tap opens a details screen with the member
 * serialized to JSON.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.ReporterDetailsActivity;
import com.talnono.dhakad.customs.CircleImageView;
import com.talnono.dhakad.model.MemberListResponse2;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class TeamAdapter extends RecyclerView.Adapter {

	private List<MemberListResponse2.Page.Member> teamList;
	private Context context;
	private String tag = TeamAdapter.class.getSimpleName();

	public TeamAdapter(Context context, List<MemberListResponse2.Page.Member> teamList) {
		this.context = context;
		this.teamList = teamList;
	}

	@Override
	public int getItemCount() {
		return teamList.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		bindTeamMember((TeamViewHolder) holder, position);
	}

	/**
	 * Everything runs inside one try, so an exception part way through leaves the later fields
	 * unset and only prints the error.
	 */
	public void bindTeamMember(TeamViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		try {
			// A path that is blank after trimming counts as missing, e.g. "  " trims to "" and
			// gets the default profile image.
			if (teamList.get(position).getProfileImage() != null && !teamList.get(position).getProfileImage().trim().equalsIgnoreCase("")) {
				// The image URL is the BASE_URL_PROFILE preference (empty if unset) followed by
				// the member's relative path.
				ImageLoader.loadImage(context, holder.photo, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_PROFILE", "")
						+ teamList.get(position).getProfileImage());
			} else
				AppUtils.setProfileImage(context, holder.photo, true);

			// Plain string concatenation with one space, e.g. "A" and "B" give "A B". A null part
			// is written as "null".
			holder.name.setText(teamList.get(position).getFirstName() + " " + teamList.get(position).getLastName());
			holder.city.setText(teamList.get(position).getCity());
			holder.designation.setText(teamList.get(position).getDesignation());
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent = new Intent(context, ReporterDetailsActivity.class);
					Gson gson = new Gson();
					// The member is read again at tap time, at the position captured during
					// binding, and sent under "ModelData".
					String member = gson.toJson(teamList.get(position));
					intent.putExtra("ModelData", member);
					context.startActivity(intent);
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Ignores viewType, because every row uses the same layout.
	 */
	public TeamViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_our_team, parent, false);
		return new TeamViewHolder(view);
	}

	class TeamViewHolder extends RecyclerView.ViewHolder {

		CircleImageView photo;
		TextView name, designation, city;

		private TeamViewHolder(View itemView) {
			super(itemView);

			photo = itemView.findViewById(R.id.iv_reporter_pic_our_team);
			name = itemView.findViewById(R.id.tv_reporter_name_our_team);
			designation = itemView.findViewById(R.id.tv_reporter_designation);
			city = itemView.findViewById(R.id.tv_reporter_city);
		}
	}
}
