/*
 * Lists testimonial messages in a RecyclerView, each with a user name, picture, message text and
 * formatted creation date. Tapping a row shows the full message in a dialog. A null name becomes
 * "Anonymous User", and a null image falls back to a profile placeholder. The dialog title comes
 * from the row's name view rather than from the data, so it matches what the row shows, including
 * the fallback name.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;
import com.talnono.dhakad.model.NotificationResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class TestimonialsAdapter extends RecyclerView.Adapter<TestimonialsAdapter.TestimonialViewHolder> {
    private String tag = TestimonialsAdapter.class.getSimpleName();

    private Context context;
    private List<NotificationResponse.NotificationResult.Notification> testimonials;

    /**
     * The list is held by reference and must be non-null before the count is asked for.
     */
    public TestimonialsAdapter(Context context, List<NotificationResponse.NotificationResult.Notification> testimonials) {
        this.context = context;
        this.testimonials = testimonials;
    }

    @Override
    public int getItemCount() {
        return this.testimonials.size();
    }

    @Override
    public TestimonialsAdapter.TestimonialViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(TestimonialsAdapter.TestimonialViewHolder holder, @SuppressLint("RecyclerView") int position) {
        this.bindHolder(holder, position);
    }

    /**
     * Any exception during binding is printed, and the row is left partly filled.
     */
    public void bindHolder(final TestimonialViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            // Only a null name gets the fallback; an empty name is shown as it is.
            if (this.testimonials.get(position).getName() != null) {
                viewHolder.username.setText(this.testimonials.get(position).getName());
            } else {
                viewHolder.username.setText("Anonymous User");
            }

            if (this.testimonials.get(position).getImage() != null) {
                // The base URL comes from the login preferences under BASE_URL_MONEY_DONORS.
                ImageLoader.loadImage(this.context, viewHolder.userImage, LoginPrefs.getLoginPreferences(this.context).getString("BASE_URL_MONEY_DONORS", "") + this.testimonials.get(position).getImage());
            } else {
                AppUtils.setProfileImage(this.context, viewHolder.userImage, true);
            }

            viewHolder.text.setText(this.testimonials.get(position).getMessage());
            // The raw created-at value is turned into display text by DateFormatter.
            viewHolder.date.setText(DateFormatter.formatDate(this.testimonials.get(position).getCreatedAt()));
            // The listener keeps this holder and the bound position: the title is read from the
            // name view at tap time, and the message from the list at that index.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    (new AlertDialog.Builder(context)).setTitle(viewHolder.username.getText().toString()).setMessage(testimonials.get(position).getMessage()).setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Cancel is the only button, and it just closes the dialog.
                            dialog.cancel();
                        }
                    }).show();
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * viewType is not used; every row inflates list_item_testimonials.
     */
    public TestimonialViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_testimonials, parent, false);
        return new TestimonialViewHolder(view);
    }

    /**
     * Keeps the row's views looked up once at inflation, so binding does not search the tree
     * again.
     */
    class TestimonialViewHolder extends RecyclerView.ViewHolder {
        TextView text;
        TextView username;
        TextView date;
        TextView readMore;
        CircleImageView userImage;

        private TestimonialViewHolder(View itemView) {
            super(itemView);
            this.text = itemView.findViewById(R.id.tv_testimonial);
            this.username = itemView.findViewById(R.id.tv_testimonial_username);
            this.date = itemView.findViewById(R.id.tv_testimonial_date);
            this.readMore = itemView.findViewById(R.id.tv_testimonial_read_more);

            this.userImage = itemView.findViewById(R.id.iv_user_img_testimonial);
        }
    }
}
