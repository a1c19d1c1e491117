/*
 * Shows blood donor contacts in a RecyclerView, one row per contact, with name, city, a coloured
 * blood group badge and a phone number that can be dialled. Binding reads the contact at the
 * position and fills the text. It then colours the badge through setBloodGroupColor and wires both
 * the call label and the call icon to dial the same number. setDonors swaps the whole list and
 * redraws all rows. Errors while binding are printed and leave that row partly filled.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.model.ContactResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.ResourceCompat;

import java.util.List;

public class BloodDonorsAdapter extends RecyclerView.Adapter<BloodDonorsAdapter.BloodDonorViewHolder> {
    private String tag = BloodDonorsAdapter.class.getSimpleName();

    private Context context;
    private List<ContactResponse.ContactPage.Contact> donors;

    /**
     * The list is held by reference and must be non-null before the RecyclerView asks for the
     * count.
     */
    public BloodDonorsAdapter(Context context, List<ContactResponse.ContactPage.Contact> donors) {
        this.context = context;
        this.donors = donors;
    }

    /**
     * Colour is chosen by a case-insensitive match on the group. AB- and any unknown value get
     * deep_red. A null group or a background that isn't a GradientDrawable throws here. That error
     * is printed, and the badge keeps its old colour. The badge's own copy of the background is
     * coloured, so the other rows keep theirs.
     */
    private void setBloodGroupColor(TextView label, int position) {
        try {
            ((GradientDrawable) label.getBackground().mutate()).setColor(this.donors.get(position).getBloodGroup().equalsIgnoreCase("O+") ? ResourceCompat.getColorCompat(this.context, R.color.deep_orange) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("O-") ? ResourceCompat.getColorCompat(this.context, R.color.deep_green) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("A+") ? ResourceCompat.getColorCompat(this.context, R.color.deep_brown) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("A-") ? ResourceCompat.getColorCompat(this.context, R.color.deep_lime) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("B+") ? ResourceCompat.getColorCompat(this.context, R.color.deep_pink) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("B-") ? ResourceCompat.getColorCompat(this.context, R.color.deep_purple) : (this.donors.get(position).getBloodGroup().equalsIgnoreCase("AB+") ? ResourceCompat.getColorCompat(this.context, R.color.deep_blue) : ResourceCompat.getColorCompat(this.context, R.color.deep_red))))))));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        // Requires donors to be non-null.
        return this.donors.size();
    }

    @Override
    public BloodDonorsAdapter.BloodDonorViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return this.createHolder(viewGroup, viewType);
    }

    @Override
    public void onBindViewHolder(BloodDonorsAdapter.BloodDonorViewHolder holder, @SuppressLint("RecyclerView") int position) {
        this.bindHolder(holder, position);
    }

    public void bindHolder(BloodDonorViewHolder viewHolder, @SuppressLint("RecyclerView") final int position) {
        try {
            // The parts are joined with single spaces, and a null part prints as the word null:
            // title "Dr", first name "A" and a null last name give "Dr A null".
            viewHolder.name.setText(this.donors.get(position).getTitle() + ' ' + this.donors.get(position).getFirstName() + ' ' + this.donors.get(position).getLastName());
            viewHolder.city.setText(this.donors.get(position).getCity());
            viewHolder.bloodGroup.setText(this.donors.get(position).getBloodGroup());

            // Shown without the country code; a donor without a number shows "Not Available".
            viewHolder.mobile.setText(AppUtils.valueOrNotAvailable(this.donors.get(position).getMobileNo()).replace("+91", ""));
            // Runs after the badge text is set; the colour depends only on the group string, not
            // on the text view.
            this.setBloodGroupColor(viewHolder.bloodGroup, position);

            viewHolder.callLabel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Dials the raw stored number, with any +91 still on it, not the shortened
                    // text shown in the row.
                    AppUtils.dialPhoneNumber(context, donors.get(position).getMobileNo());
                }
            });

            viewHolder.callImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppUtils.dialPhoneNumber(context, donors.get(position).getMobileNo());
                }
            });
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Replacing the list rebinds every row, because the whole data set is reported as changed
     * rather than the single items.
     */
    public void setDonors(List<ContactResponse.ContactPage.Contact> donors) {
        this.donors = donors;
        this.notifyDataSetChanged();
    }

    /**
     * viewType is not used; every row inflates list_item_blood_donors.
     */
    public BloodDonorViewHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_blood_donors, parent, false);
        return new BloodDonorViewHolder(view);
    }

    /**
     * Keeps the row's views looked up once at inflation; both callLabel and callImage trigger the
     * same dial action.
     */
    class BloodDonorViewHolder extends RecyclerView.ViewHolder {
        TextView city;
        TextView name;
        TextView bloodGroup;
        TextView mobile;
        TextView callLabel;
        ImageView callImage;

        private BloodDonorViewHolder(View itemView) {
            super(itemView);
            this.name = itemView.findViewById(R.id.tv_blood_donor_name);
            this.city = itemView.findViewById(R.id.tv_blood_donor_city);
            this.bloodGroup = itemView.findViewById(R.id.tv_blood_group);
            this.mobile = itemView.findViewById(R.id.tv_blood_group_mobile);

            this.callLabel = itemView.findViewById(R.id.tv_call_now_label);
            this.callImage = itemView.findViewById(R.id.iv_call_now_blood_donor);
        }
    }
}
