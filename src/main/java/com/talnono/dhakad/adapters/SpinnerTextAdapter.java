/*
 * Supplies Spinner rows from a list of strings, using layout_spinner_text both for the closed
 * spinner and for its drop-down list. getView and getDropDownView both go through bindView.
 * bindView inflates a row only when no recycled view is offered, and otherwise reuses the holder
 * stored in the view's tag.
 */
package com.talnono.dhakad.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.talnono.dhakad.R;

import java.util.List;

public class SpinnerTextAdapter extends ArrayAdapter<String>
{

    LayoutInflater inflater;
    List<String> items;

    public SpinnerTextAdapter(Activity activity, int resourceId, List<String> items)
    {
        // resourceId goes to the ArrayAdapter base, but the rows shown come from
        // layout_spinner_text because both view methods are overridden.
        super(activity, resourceId, items);
        this.items = items;
    }

    private View bindView(View rowView, int position)
    {
        final String text = items.get(position);
        SpinnerViewHolder holder;

        // A null rowView means there is nothing to recycle. The row is inflated once and its
        // holder is kept in the tag, so later calls skip findViewById.
        if (rowView == null)
        {
            holder = new SpinnerViewHolder();
            inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflated with a null parent, so layout parameters on the root of the row layout are
            // not applied.
            rowView = inflater.inflate(R.layout.layout_spinner_text, null, false);
            holder.label = rowView.findViewById(R.id.tv_custom_spinner);

            rowView.setTag(holder);
        } else
        {
            holder = (SpinnerViewHolder) rowView.getTag();
        }

        holder.label.setText(text);

        return rowView;
    }

    @Override
    public View getDropDownView(int position, View rowView, ViewGroup parent)
    {

        return bindView(rowView, position);
    }

    @Override
    public View getView(int position, View rowView, ViewGroup parent)
    {

        return bindView(rowView, position);
    }

    private class SpinnerViewHolder
    {
        TextView label;
    }
}
