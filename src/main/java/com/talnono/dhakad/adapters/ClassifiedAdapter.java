/*
 * Shows a mixed list of ContactMessage entries in a RecyclerView. An entry that carries an
 * advertisement becomes an image-only ad row, and every other entry becomes a text row with the
 * message, the poster's name and two call controls. getItemViewType and onBindViewHolder both test
 * getAdvertisements() for null, so the holder class built in onCreateViewHolder matches the cast
 * made when binding. Tapping an ad row opens AdvertiseDetailsActivity with the Business as JSON,
 * and tapping either call control hands the contact number to the phone dialer. Image URLs are
 * built by prefixing a base URL stored in LoginPrefs to the item's relative path.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.AdvertiseDetailsActivity;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.ContactMessage;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class ClassifiedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
{
    private String tag = ClassifiedAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference and not copied, so the owner must notify the adapter after changing the
     * list.
     */
    private List<ContactMessage> ads;

    public ClassifiedAdapter(Context context, List<ContactMessage> ads)
    {
        this.context = context;
        this.ads = ads;
    }

    /**
     * Binds an ad row. A null ad or a null image path shows the default ad image, so a recycled
     * holder never keeps a previous row's picture.
     */
    private void bindClassifiedAdViewHolder(ClassifiedAdViewHolder holder, int position)
    {
        final Business business = ads.get(position).getAdvertisements();

        if (business != null && business.getImage() != null)
        {
            // Plain concatenation, e.g. base "B/" and image "a.jpg" give "B/a.jpg"; with no stored
            // base only "a.jpg" reaches ImageLoader.
            String imageUrl = LoginPrefs.getLoginPreferences(context).getString("BASE_URL_ADS", "") + business.getImage();
            ImageLoader.loadImage(context, holder.adImage, imageUrl);
        }
        else
        {
            AppUtils.setDefaultAdImage(context, holder.adImage);
        }
        // The listener captures this row's Business, and the details screen must read it back as
        // JSON from the extra "ModelData".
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
     * Fills a text row. The list and position are captured by the listeners and read again at tap
     * time, so the number dialed is the one at that index when the control is tapped.
     */
    private void bindClassifiedViewHolder(ClassifiedViewHolder holder, final List<ContactMessage> ads, final int position)
    {
        holder.title.setText(ads.get(position).getMessage());
        holder.name.setText(ads.get(position).getName());

        // The text control and the icon behave the same, and each passes the entry's contact
        // number to dialPhone.
        holder.callNow.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialPhone(ads.get(position).getContactNo());
            }
        });

        holder.callIcon.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                dialPhone(ads.get(position).getContactNo());
            }
        });
    }

    /**
     * ACTION_DIAL only fills the number into the dialer app and places no call, so no call
     * permission is involved.
     */
    private void dialPhone(String phoneNumber)
    {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        context.startActivity(intent);
    }

    @Override
    public int getItemCount()
    {
        return ads.size();
    }

    // 1 = advertisement row, 0 = classified row
    @Override
    public int getItemViewType(int position)
    {
        // This null test must match the one in onBindViewHolder, or the holder cast there fails.
        if (ads.get(position).getAdvertisements() != null)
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

        // viewType is only ever 0 or 1 here, since getItemViewType returns nothing else; the ad
        // layout is the same one MatrimonyAdapter uses.
        switch (viewType)
        {
            case 0:
                viewHolder = new ClassifiedViewHolder(inflater.inflate(R.layout.list_item_free_classified, parent, false));
                break;
            case 1:
                viewHolder = new ClassifiedAdViewHolder(inflater.inflate(R.layout.list_item_ads, parent, false));
                break;
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position)
    {
        // Any exception while binding is caught and printed, so one bad entry leaves its row
        // unfilled and the rest of the list keeps working.
        try
        {
            if (ads.get(position).getAdvertisements() != null)
            {
                bindClassifiedAdViewHolder((ClassifiedAdViewHolder) viewHolder, position);
            }
            else
            {
                bindClassifiedViewHolder((ClassifiedViewHolder) viewHolder, ads, position);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

    }

    /**
     * Holder for the text row, looking up its three text views and the call icon once per holder.
     */
    private class ClassifiedViewHolder extends RecyclerView.ViewHolder
    {
        TextView title, name, callNow;
        ImageView callIcon;

        private ClassifiedViewHolder(View view)
        {
            super(view);
            title = view.findViewById(R.id.tv_title_free_classified);
            name = view.findViewById(R.id.tv_name_free_classified);
            callNow = view.findViewById(R.id.tv_call_now);
            callIcon = view.findViewById(R.id.iv_call_now);

        }
    }

    /**
     * Holder for the ad row, which holds only the ad image.
     */
    private class ClassifiedAdViewHolder extends RecyclerView.ViewHolder
    {
        ImageView adImage;

        private ClassifiedAdViewHolder(View view)
        {
            super(view);
            adImage = view.findViewById(R.id.iv_ad_image);
        }
    }
}
