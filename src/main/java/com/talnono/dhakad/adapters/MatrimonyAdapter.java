/*
 * Shows matrimony profiles in a RecyclerView with advertisements mixed in. A MemberCard whose
 * getAdvertisements() is not null becomes an image-only ad row, and every other card becomes a
 * profile row with photo, titled full name, age, city and marital status. getItemViewType and
 * onBindViewHolder use the same null test, so the holder built in onCreateViewHolder matches the
 * cast made when binding. Tapping an ad opens AdvertiseDetailsActivity with the Business as JSON,
 * and tapping a profile opens ProfileDetailsActivity with its member id. updateData swaps the
 * context and the list and redraws every row.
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

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.activities.ProfileDetailsActivity;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.MemberCard;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class MatrimonyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private String tag = MatrimonyAdapter.class.getSimpleName();
    private Context context;
    /**
     * Not final, because updateData replaces it; the list is held by reference and not copied.
     */
    private List<MemberCard> matrimonyList;

    public MatrimonyAdapter(Context context, List<MemberCard> matrimonyList)
    {
        this.context = context;
        this.matrimonyList = matrimonyList;
    }

    /**
     * Binds an ad row. A null ad or a null image path shows the default ad image, so a recycled
     * holder never keeps an earlier picture.
     */
    private void bindMatrimonyAdViewHolder(MatrimonyAdViewHolder holder, int position)
    {
        final Business business = matrimonyList.get(position).getAdvertisements();

        if (business != null && business.getImage() != null)
        {
            // Plain concatenation, e.g. base "B/" and image "a.jpg" give "B/a.jpg".
            String imageUrl = LoginPrefs.getLoginPreferences(context).getString("BASE_URL_ADS", "") + business.getImage();
            ImageLoader.loadImage(context, holder.adImage, imageUrl);
        }
        else
        {
            AppUtils.setDefaultAdImage(context, holder.adImage);
        }

        // The details screen must read the Business back as JSON from the extra "ModelData".
        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                Intent intent = new Intent(context, AdvertiseDetailsActivity.class);
                intent.putExtra("ModelData", new Gson().toJson(business));
                context.startActivity(intent);
            }
        });
    }

    /**
     * The list passed in is the adapter's field. The listener reads it again at tap time, so the
     * member id comes from the entry at that index when the row is tapped.
     */
    private void bindMatrimonyViewHolder(MatrimonyViewHolder holder, final List<MemberCard> matrimonyList, final int position)
    {
        if (matrimonyList.get(position).getProfileImage() != null)
        {
            ImageLoader.loadImage(context, holder.profileImage, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_PROFILE", "") + matrimonyList.get(position).getProfileImage());
        }
        else
        {
            AppUtils.setProfileImage(context, holder.profileImage, true);
        }

        // Title, first and last name joined by single spaces, e.g. "Mr", "A" and "B" give "Mr A
        // B".
        holder.name.setText(matrimonyList.get(position).getTitle() + " " + matrimonyList.get(position).getFirstName() + " " + matrimonyList.get(position).getLastName());
        // AppUtils.calculateAge derives the age from the stored date of birth, and " Yrs" is
        // appended.
        holder.ageHeight.setText(AppUtils.calculateAge(matrimonyList.get(position).getDob()) + " Yrs");
        holder.cityState.setText(matrimonyList.get(position).getCity());
        holder.maritalStatus.setText(matrimonyList.get(position).getMaritalStatus());

        holder.itemView.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // ProfileDetailsActivity receives the member id under the extra "MemberId".
                Intent intent = new Intent(context, ProfileDetailsActivity.class);
                intent.putExtra("MemberId", matrimonyList.get(position).getMemberId());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount()
    {
        return matrimonyList.size();
    }

    // 1 = advertisement row, 0 = matrimony profile row
    @Override
    public int getItemViewType(int position)
    {
        // Must agree with the test in onBindViewHolder, or the holder cast there fails.
        if (matrimonyList.get(position).getAdvertisements() != null)
        {
            return 1;
        }
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        RecyclerView.ViewHolder viewHolder = null;

        // viewType is only ever 0 or 1, as getItemViewType returns nothing else.
        switch (viewType)
        {
            case 0:
                viewHolder = new MatrimonyViewHolder(inflater.inflate(R.layout.list_item_matrimony, parent, false));
                break;
            case 1:
                viewHolder = new MatrimonyAdViewHolder(inflater.inflate(R.layout.list_item_ads, parent, false));
                break;
        }

        return viewHolder;
    }

    /**
     * Replaces both context and list, then calls notifyDataSetChanged, which rebinds every visible
     * row instead of animating single changes. Later clicks start activities from the new context.
     */
    public void updateData(Context context, List<MemberCard> matrimonyList)
    {
        this.context = context;
        this.matrimonyList = matrimonyList;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        // Any exception while binding is caught and printed, so one bad card leaves its row
        // unfilled without stopping the list.
        try
        {
            if (matrimonyList.get(position).getAdvertisements() != null)
            {
                bindMatrimonyAdViewHolder((MatrimonyAdViewHolder) viewHolder, position);
            }
            else
            {
                bindMatrimonyViewHolder((MatrimonyViewHolder) viewHolder, matrimonyList, position);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Holder for the profile row, looking up its views once per holder.
     */
    private class MatrimonyViewHolder extends RecyclerView.ViewHolder
    {
        ImageView profileImage;
        TextView id, name, ageHeight, cityState, occupation, maritalStatus;

        private MatrimonyViewHolder(View view)
        {
            super(view);
            profileImage = view.findViewById(R.id.iv_matrimony_profile_pic);
            id = view.findViewById(R.id.tv_matrimony_id);
            name = view.findViewById(R.id.tv_matrimony_name);
            ageHeight = view.findViewById(R.id.tv_matrimony_age_height);
            cityState = view.findViewById(R.id.tv_matrimony_city_state);
            occupation = view.findViewById(R.id.tv_matrimony_occupation);
            maritalStatus = view.findViewById(R.id.tv_matrimony_marital_status);
        }
    }

    /**
     * Holder for the ad row, which holds only the ad image.
     */
    private class MatrimonyAdViewHolder extends RecyclerView.ViewHolder
    {
        ImageView adImage;

        private MatrimonyAdViewHolder(View view)
        {
            super(view);
            adImage = view.findViewById(R.id.iv_ad_image);
        }
    }


}
