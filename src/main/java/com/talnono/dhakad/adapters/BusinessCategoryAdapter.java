/*
 * Shows business categories in a RecyclerView as title and image rows, and a tap opens the list of
 * businesses for that category. Each bind reads the category at the position and logs its full
 * image URL. It then loads the image from the stored categories base URL, or the default picture,
 * and attaches a listener that passes the category's id and title on. Bind errors are printed and
 * leave the row partly filled.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.activities.BusinessListByCategoryActivity;
import com.talnono.dhakad.model.ItemListResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class BusinessCategoryAdapter extends RecyclerView.Adapter<BusinessCategoryAdapter.BusinessCategoryViewHolder> {
    private String tag = BusinessCategoryAdapter.class.getSimpleName();

    private Context context;
    private List<ItemListResponse.Item> categories;

    public BusinessCategoryAdapter(Context context, List<ItemListResponse.Item> categories) {
        this.context = context;
        this.categories = categories;
    }

    @Override
    public int getItemCount() {
        // Requires categories to be non-null.
        return categories.size();
    }

    @Override
    public BusinessCategoryAdapter.BusinessCategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(BusinessCategoryViewHolder holder, @SuppressLint("RecyclerView") int position) {
        bindHolder(holder, position);
    }

    public void bindHolder(BusinessCategoryViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            viewHolder.name.setText(categories.get(position).getTitle());

            // Logged at error level on every bind, even when the image is null, in which case the
            // logged URL ends in "null".
            Log.e("IMAGE URL at posi ",LoginPrefs.getLoginPreferences(context).getString("BASE_URL_BUSINESS_CATEGORIES", "") + categories.get(position).getImage());

            // When there is no image, the default picture shows.
            if (categories.get(position).getImage() != null) {
                // The path is appended to the base URL stored under BASE_URL_BUSINESS_CATEGORIES,
                // or to an empty prefix if that key is absent.
                ImageLoader.loadImage(context, viewHolder.categoryImage, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_BUSINESS_CATEGORIES","") + categories.get(position).getImage());
            } else {
                AppUtils.setDefaultImage(context, viewHolder.categoryImage, true);
            }

            // The listener keeps the bound position and reads the id and title from the list only
            // when tapped.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, BusinessListByCategoryActivity.class);
                    intent.putExtra("categoryId", categories.get(position).getId());
                    intent.putExtra("categoryName", categories.get(position).getTitle());
                    context.startActivity(intent);
                }
            });

        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * viewType is not used; every row inflates list_item_business_directory.
     */
    public BusinessCategoryViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_business_directory, parent, false);
        return new BusinessCategoryViewHolder(view);
    }

    /**
     * Keeps the name and image views looked up once per inflated row.
     */
    class BusinessCategoryViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        ImageView categoryImage;

        private BusinessCategoryViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.tv_business_name);
            this.categoryImage = itemView.findViewById(R.id.iv_business_category);
        }
    }
}
