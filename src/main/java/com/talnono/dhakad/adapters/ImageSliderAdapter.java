/*
 * Pages through gallery images in a ViewPager, inflating one zoomable PhotoView page per
 * GalleryItem and loading its picture from the base URL stored under BASE_URL_GALLERY plus the
 * item's path. The inflated page view itself is the key object: instantiateItem returns it,
 * isViewFromObject compares against it and destroyItem removes it from the container.
 */
package com.talnono.dhakad.adapters;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.github.chrisbanes.photoview.PhotoView;
import com.talnono.dhakad.R;
import com.talnono.dhakad.model.GalleryResponse;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class ImageSliderAdapter extends PagerAdapter
{

    Context context;
    private List<GalleryResponse.GalleryResult.GalleryItem> images;
    private LayoutInflater inflater;

    public ImageSliderAdapter(Context context, List<GalleryResponse.GalleryResult.GalleryItem> images)
    {
        this.context = context;
        this.images = images;
        // Fetched once in the constructor and reused for every page.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount()
    {
        return images.size();
    }

    /**
     * The page objects are the inflated views themselves. The root of image_slide_item must be a
     * LinearLayout, or the cast in destroyItem fails.
     */
    @Override
    public boolean isViewFromObject(View view, Object object)
    {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position)
    {
        // Inflated with attachToRoot false and then added explicitly, because instantiateItem must
        // add the page to the container itself.
        View itemView = inflater.inflate(R.layout.image_slide_item, container, false);

        PhotoView imageView = itemView.findViewById(R.id.img_slide);
        // A null path leaves the PhotoView as the layout defines it; no placeholder is set.
        if (images.get(position).getImage() != null)
        {
            ImageLoader.loadImage(context, imageView, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_GALLERY", "") + images.get(position).getImage());
        }

        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object)
    {
        // Undoes the addView from instantiateItem for a page the pager no longer keeps.
        container.removeView((LinearLayout) object);
    }
}
