/*
 * Feeds a RecyclerView with either gallery images or ads, using one row layout, and the choice is
 * fixed by the isGallery flag given to the constructor. That flag decides which list sets the row
 * count and which list each bind reads. It also picks which stored base URL prefixes the image
 * path and where a tap leads: a gallery row opens the slider with the whole list and the tapped
 * position, and an ad row opens a details screen. Only the list the flag picks is ever read.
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
import com.talnono.dhakad.activities.ImageSliderActivity;
import com.talnono.dhakad.model.Business;
import com.talnono.dhakad.model.GalleryResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.io.Serializable;
import java.util.List;

public class AdsAdapter extends RecyclerView.Adapter<AdsAdapter.AdViewHolder> {
    private String tag = AdsAdapter.class.getSimpleName();

    private Context context;
    private boolean isGallery;
    private List<Business> ads;
    private List<GalleryResponse.GalleryResult.GalleryItem> galleryImages;

    /**
     * Both lists are kept by reference, not copied.
     */
    public AdsAdapter(Context context, List<Business> ads, List<GalleryResponse.GalleryResult.GalleryItem> galleryImages,boolean isGallery) {
        this.context = context;
        this.ads = ads;
        this.galleryImages = galleryImages;
        this.isGallery = isGallery;
    }

    @Override
    public int getItemCount() {
        // The list picked by the flag must be non-null, or this throws.
        return this.isGallery ? this .galleryImages.size(): this.ads.size();
    }

    @Override
    public AdsAdapter.AdViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(AdsAdapter.AdViewHolder holder, @SuppressLint("RecyclerView") int position) {
        this.bindHolder(holder, position);
    }

    /**
     * Any exception while binding, such as an out-of-range position, is printed, and the row is
     * left partly filled.
     */
    public void bindHolder(AdsAdapter.AdViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        try {
            if (this.isGallery) {
                // The title is shown for gallery rows and hidden for ad rows, so the layout's own
                // default visibility doesn't matter.
                viewHolder.title.setVisibility(View.VISIBLE);
                viewHolder.title.setText(this.galleryImages.get(position).getDescription());

                if (this.galleryImages.get(position).getImage() != null) {
                    // The image path is appended to the base URL stored under BASE_URL_GALLERY; if
                    // that key is absent, the prefix is empty.
                    ImageLoader.loadImage(this.context, viewHolder.image, LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_GALLERY", "") + this.galleryImages.get(position).getImage());
                } else {
                    AppUtils.setDefaultImage(this.context, viewHolder.image, true);
                }

                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, ImageSliderActivity.class);
                        // The whole list goes along with the index so the slider can open at the
                        // tapped image. The cast requires the runtime list object to be
                        // Serializable, otherwise the tap throws.
                        intent.putExtra("POSITION", position);
                        intent.putExtra("ModelData", (Serializable) galleryImages);
                        context.startActivity(intent);
                    }
                });
            } else {
                viewHolder.title.setVisibility(View.GONE);
                viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (!isGallery) {
                            Intent intent = new Intent(context, AdvertiseDetailsActivity.class);
                            // The ad is passed as its JSON string, not as an object.
                            intent.putExtra("ModelData", new Gson().toJson(ads.get(position)));
                            context.startActivity(intent);
                        }
                    }
                });

                // An ad without an image gets the ad placeholder rather than the gallery default
                // image.
                if (this.ads.get(position).getImage() != null) {
                    ImageLoader.loadImage(this.context, viewHolder.image, LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_ADS", "") + this.ads.get(position).getImage());
                } else {
                    AppUtils.setDefaultAdImage(this.context, viewHolder.image);
                }
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * viewType is not used; every row inflates list_item_ads.
     */
    public AdViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_ads, parent, false);
        return new AdViewHolder(view);
    }

    /**
     * Keeps the two views looked up once per inflated row, so binding does not search the view
     * tree again.
     */
    class AdViewHolder extends RecyclerView.ViewHolder {
        ImageView image;
        TextView title;

        private AdViewHolder(View itemView) {
            super(itemView);
            this.image = itemView.findViewById(R.id.iv_ad_image);
            this.title = itemView.findViewById(R.id.tv_image_title);
        }
    }
}
