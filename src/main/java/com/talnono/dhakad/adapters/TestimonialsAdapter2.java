/*
 * Lists testimonials in a RecyclerView with one row layout. onCreateViewHolder hands off to
 * inflateHolder and onBindViewHolder to bindTestimonial. Each row shows the author's name and
 * photo (or an anonymous name and a default photo), the comment, and the formatted creation date.
 * Tapping a row opens a dialog that shows the whole comment under the displayed name.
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
import com.talnono.dhakad.model.TestimonialResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class TestimonialsAdapter2 extends RecyclerView.Adapter {

	private List<TestimonialResponse.TestimonialPage.Testimonial> testimonials;
	private Context context;
	private String tag = TestimonialsAdapter2.class.getSimpleName();

	public TestimonialsAdapter2(Context context, List<TestimonialResponse.TestimonialPage.Testimonial> testimonials) {
		this.context = context;
		this.testimonials = testimonials;
	}

	@Override
	public int getItemCount() {
		return testimonials.size();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return inflateHolder(parent, viewType);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
		bindTestimonial((TestimonialViewHolder) holder, position);
	}

	/**
	 * All steps share one try, so an exception prints the error and leaves the remaining fields
	 * unset for this row.
	 */
	public void bindTestimonial(final TestimonialViewHolder holder, @SuppressLint("RecyclerView") final int position) {
		try {
			// A missing first name marks the author as anonymous, shown with the default profile image.
			if (testimonials.get(position).getFirstName() != null) {
				// The name is the first and last name joined by one space, e.g. "A" and "B" give
				// "A B". A null last name is written as "null".
				holder.username.setText(testimonials.get(position).getFirstName() + " " + testimonials.get(position).getLastName());
				if (testimonials.get(position).getProfileImage() != null) {
					// Only a null image path falls back to the default. A present path is added to
					// the BASE_URL_PROFILE preference, which is empty when unset.
					ImageLoader.loadImage(context, holder.photo, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_PROFILE", "")
							+ testimonials.get(position).getProfileImage());
				} else {
					// A named author without an image gets the same default image as an anonymous
					// one.
					AppUtils.setProfileImage(context, holder.photo,true);
				}
			} else {
				holder.username.setText("Anonymous User");
				AppUtils.setProfileImage(context, holder.photo, true);
			}
			holder.text.setText(testimonials.get(position).getComment());
			// The date comes from the shared DateFormatter, the same way as in the other list
			// rows.
			holder.date.setText(DateFormatter.formatDate(testimonials.get(position).getCreatedAt()));
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					// The title is read from the row's TextView at tap time, so an anonymous
					// author appears as "Anonymous User". The comment is read again from the list
					// at the captured position.
					new AlertDialog.Builder(context)
							.setTitle(holder.username.getText().toString())
							.setMessage(testimonials.get(position).getComment())
							.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							}).show();
				}
			});
		} catch (Exception ex) {
			ex.printStackTrace();
		}

	}

	/**
	 * Ignores viewType, because every row uses the same layout.
	 */
	public TestimonialViewHolder inflateHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_testimonials, parent, false);
		return new TestimonialViewHolder(view);
	}

	class TestimonialViewHolder extends RecyclerView.ViewHolder {
		TextView text, username, date, readMore;
		CircleImageView photo;

		private TestimonialViewHolder(View itemView) {
			super(itemView);
			text = itemView.findViewById(R.id.tv_testimonial);
			username = itemView.findViewById(R.id.tv_testimonial_username);
			date = itemView.findViewById(R.id.tv_testimonial_date);
			readMore = itemView.findViewById(R.id.tv_testimonial_read_more);
			photo = itemView.findViewById(R.id.iv_user_img_testimonial);
		}
	}
}
