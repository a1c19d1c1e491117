/*
 * Lists guardian members in a RecyclerView, one row each with name, social designation and profile
 * picture, and opens GuardianMemberDetailsActivity for the tapped member. onCreateViewHolder and
 * onBindViewHolder delegate to createGuardianViewHolder and bindGuardianViewHolder. The details
 * screen receives the member's id and name as the extras "MemberId" and "MemberName". Pictures
 * come from the base URL stored under BASE_URL_PROFILE in LoginPrefs plus the member's relative
 * path, or the default image when the path is null.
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
import com.talnono.dhakad.activities.GuardianMemberDetailsActivity;
import com.talnono.dhakad.model.MemberListResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class GuardianMembersAdapter extends RecyclerView.Adapter
{
    private String tag = GuardianMembersAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference; the click listener reads it again when a row is tapped.
     */
    private List<MemberListResponse.MemberListResult.MemberSummary> guardians;

    public GuardianMembersAdapter(Context context, List<MemberListResponse.MemberListResult.MemberSummary> guardians)
    {
        this.context = context;
        this.guardians = guardians;
    }

    @Override
    public int getItemCount()
    {
        return guardians.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createGuardianViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position)
    {
        // The cast holds because createGuardianViewHolder builds the only holder type used here.
        bindGuardianViewHolder((GuardianViewHolder) viewHolder, position);
    }

    /**
     * Sets text, image and click listener on every bind, so a recycled holder carries nothing over
     * from its previous row.
     */
    public void bindGuardianViewHolder(GuardianViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        try
        {
            holder.name.setText(guardians.get(position).getName());
            holder.designation.setText(guardians.get(position).getSocialDesignation());
            if (guardians.get(position).getProfileImage() != null)
            {
                // Base "B/" and path "p.png" give "B/p.png"; with no stored base only "p.png" is
                // passed to ImageLoader.
                ImageLoader.loadImage(context, holder.profileImage, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_PROFILE", "") + guardians.get(position).getProfileImage());
            }
            else
            {
                AppUtils.setProfileImage(context, holder.profileImage, true);
            }

            // Each bind replaces the previous listener, and the captured position selects which
            // entry's id and name go into the extras at tap time.
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View view)
                {
                    Intent intent = new Intent(context, GuardianMemberDetailsActivity.class);
                    intent.putExtra("MemberId", guardians.get(position).getId());
                    intent.putExtra("MemberName", guardians.get(position).getName());
                    context.startActivity(intent);
                }
            });
        }
        catch (Exception e)
        {
            // Any exception is caught and printed, so one bad entry does not stop the list from
            // binding.
            e.printStackTrace();
        }
    }

    /**
     * viewType is ignored; every row is list_item_guardian_members.
     */
    public GuardianViewHolder createGuardianViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_guardian_members, parent, false);

        return new GuardianViewHolder(view);
    }

    /**
     * Caches the profile image and the two text views of one row.
     */
    class GuardianViewHolder extends RecyclerView.ViewHolder
    {
        ImageView profileImage;
        TextView name, designation;


        private GuardianViewHolder(View view)
        {
            super(view);
            profileImage = view.findViewById(R.id.iv_profile_pic_guardian);
            name = view.findViewById(R.id.tv_guardian_name);
            designation = view.findViewById(R.id.tv_social_designation);

        }
    }
}
