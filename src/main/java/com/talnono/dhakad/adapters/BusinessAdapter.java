/*
 * Lists organisations in a RecyclerView and opens a details screen for the tapped one. Each row
 * shows the name, an address built from the address and city, and an image loaded from the stored
 * business base URL, or a profile placeholder when there is none. A tap copies the organisation's
 * fields one by one into intent extras under fixed keys instead of passing the object itself.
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
import com.talnono.dhakad.activities.BusinessDetailsActivity;
import com.talnono.dhakad.model.OrganizationResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class BusinessAdapter extends RecyclerView.Adapter<BusinessAdapter.BusinessViewHolder> {
    private String tag = BusinessAdapter.class.getSimpleName();

    private Context context;
    private List<OrganizationResponse.Organization> businesses;

    /**
     * The list is held by reference and must be non-null before the count is asked for.
     */
    public BusinessAdapter(Context context, List<OrganizationResponse.Organization> businesses) {
        this.context = context;
        this.businesses = businesses;
    }

    @Override
    public int getItemCount() {
        return this.businesses.size();
    }

    @Override
    public BusinessAdapter.BusinessViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BusinessAdapter.BusinessViewHolder holder, @SuppressLint("RecyclerView")  int position) {
        this.bindHolder(holder, position);
    }

    /**
     * Any exception during binding is printed, and the row keeps whatever was already set on it.
     */
    public void bindHolder(BusinessViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            viewHolder.name.setText(this.businesses.get(position).getName());
            // Joined with a comma and a space: address "12 Main Road" and city "Pune" give "12
            // Main Road, Pune"; a null part shows as null.
            viewHolder.address.setText(this.businesses.get(position).getAddress() + ", " + this.businesses.get(position).getCity());

            if (this.businesses.get(position).getImage() != null) {
                // The relative image path is appended to the base URL stored under
                // BASE_URL_BUSINESS_DETAILS, or to an empty prefix if that key is absent.
                ImageLoader.loadImage(this.context, viewHolder.categoryImage, LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_BUSINESS_DETAILS", "") + this.businesses.get(position).getImage());
            } else {
                AppUtils.setProfileImage(this.context, viewHolder.categoryImage, true);
            }

            // The listener keeps the position from this bind and reads that index from the list
            // when tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(context, BusinessDetailsActivity.class);
                    intent.putExtra("NAME", businesses.get(position).getName());
                    // Sent already joined, in the same form as the row shows it.
                    intent.putExtra("ADDRESS", businesses.get(position).getAddress() + ", " + businesses.get(position).getCity());
                    // Only the relative image path is sent, without the base URL that the row puts
                    // in front of it.
                    intent.putExtra("IMAGE_URL", businesses.get(position).getImage());
                    intent.putExtra("CONTACT_PERSON", businesses.get(position).getContactPerson());
                    intent.putExtra("EMAIL", businesses.get(position).getEmail());
                    intent.putExtra("DETAILS", businesses.get(position).getDetails());
                    intent.putExtra("PhoneNo", businesses.get(position).getPhoneNo());
                    intent.putExtra("MOBILE", businesses.get(position).getMobileNo());
                    intent.putExtra("WEBSITE", businesses.get(position).getWebsite());
                    intent.putExtra("TWITTER", businesses.get(position).getTwitter());
                    intent.putExtra("INSTA", businesses.get(position).getInstagram());
                    intent.putExtra("YOUTUBE", businesses.get(position).getYoutube());
                    intent.putExtra("FACEBOOK", businesses.get(position).getLink());
                    intent.putExtra("LINK", businesses.get(position).getLink());
                    context.startActivity(intent);
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * viewType is not used; every row inflates list_item_business_by_category.
     */
    public BusinessViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_business_by_category, parent, false);
        return new BusinessViewHolder(view);
    }

    /**
     * Keeps the image and the two text views looked up once per inflated row.
     */
    class BusinessViewHolder extends RecyclerView.ViewHolder {
        ImageView categoryImage;
        TextView name;
        TextView address;

        private BusinessViewHolder(View itemView) {
            super(itemView);
            this.categoryImage = itemView.findViewById(R.id.iv_business_category);
            this.name = itemView.findViewById(R.id.tv_business_name);
            this.address = itemView.findViewById(R.id.tv_business_address);
        }
    }
}
