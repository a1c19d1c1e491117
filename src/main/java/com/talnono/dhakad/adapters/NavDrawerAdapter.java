/*
 * Feeds the navigation drawer's RecyclerView with one text row per StringHolder, showing its value
 * in the nav_drawer_row layout. onCreateViewHolder and onBindViewHolder delegate to
 * createNavViewHolder and bindNavViewHolder, which share a single LayoutInflater made from the
 * constructor's context.
 */
package com.talnono.dhakad.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.model.StringHolder;

import java.util.Collections;
import java.util.List;

public class NavDrawerAdapter extends RecyclerView.Adapter
{
    /**
     * Starts as an empty list and is replaced by the constructor argument.
     */
    List<StringHolder> items = Collections.emptyList();
    private Context context;
    private LayoutInflater inflater;

    public NavDrawerAdapter(Context context, List<StringHolder> items)
    {
        this.context = context;
        // One inflater from the given context serves every row.
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public int getItemCount()
    {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createNavViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position)
    {
        // The cast holds because createNavViewHolder builds the only holder type used here.
        bindNavViewHolder((NavViewHolder) viewHolder, position);
    }

    /**
     * Binds only the row's text from StringHolder.getValue().
     */
    public void bindNavViewHolder(NavViewHolder holder, int position)
    {
        StringHolder item = items.get(position);
        holder.title.setText(item.getValue());
    }

    public NavViewHolder createNavViewHolder(ViewGroup parent, int viewType)
    {
        View view = inflater.inflate(R.layout.nav_drawer_row, parent, false);

        return new NavViewHolder(view);
    }

    class NavViewHolder extends RecyclerView.ViewHolder
    {
        TextView title;

        public NavViewHolder(View view)
        {
            super(view);
            title = view.findViewById(R.id.title);
        }
    }

}
