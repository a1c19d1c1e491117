/*
 * Lists comments in a RecyclerView with one row layout, showing for each FeedItem the author's
 * full name and profile picture, the comment text from getTitle and a formatted creation date.
 * onCreateViewHolder and onBindViewHolder only delegate to the public createCommentViewHolder and
 * bindCommentViewHolder. Profile pictures come from the base URL stored under BASE_URL_PROFILE in
 * LoginPrefs joined to the user's relative image path.
 */
package com.talnono.dhakad.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talnono.dhakad.R;
import com.talnono.dhakad.customs.CircleImageView;
import com.talnono.dhakad.model.FeedResponse;
import com.talnono.dhakad.storage.AppUtils;
import com.talnono.dhakad.storage.DateFormatter;
import com.talnono.dhakad.storage.ImageLoader;
import com.talnono.dhakad.storage.LoginPrefs;

import java.util.List;

public class CommentsAdapter extends RecyclerView.Adapter
{
    private String tag = CommentsAdapter.class.getSimpleName();
    private Context context;
    /**
     * Held by reference; changes to the list show only after the owner notifies the adapter.
     */
    private List<FeedResponse.FeedItem> comments;

    public CommentsAdapter(Context context, List<FeedResponse.FeedItem> comments)
    {
        this.context = context;
        this.comments = comments;
    }

    @Override
    public int getItemCount()
    {
        return comments.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createCommentViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") final int position)
    {
        // The cast holds because createCommentViewHolder builds the only holder type this adapter
        // uses.
        bindCommentViewHolder((CommentViewHolder) viewHolder, position);
    }

    /**
     * Reads comments.get(position) again for each field. The name is first and last name joined by
     * one space, and through string concatenation a null part prints as the word null.
     */
    public void bindCommentViewHolder(CommentViewHolder holder, @SuppressLint("RecyclerView") final int position)
    {
        try
        {
            // A comment with no user is shown as "Anonymous User" with the default profile image.
            if (comments.get(position).getUsers() != null)
            {
                holder.username.setText(comments.get(position).getUsers().getFirstName() + " " + comments.get(position).getUsers().getLastName());
                // A user with no profile image gets the default picture, so a recycled row never
                // keeps another user's photo.
                if (comments.get(position).getUsers().getProfileImage() != null)
                    ImageLoader.loadImage(context, holder.userImage, LoginPrefs.getLoginPreferences(context).getString("BASE_URL_PROFILE", "") + comments.get(position).getUsers().getProfileImage());
                else
                    AppUtils.setProfileImage(context, holder.userImage, true);
            }
            else
            {
                holder.username.setText("Anonymous User");
                AppUtils.setProfileImage(context, holder.userImage, true);
            }

            // The comment body comes from getTitle, and DateFormatter turns the raw createdAt
            // value into display text.
            holder.comment.setText(comments.get(position).getTitle());
            holder.date.setText(DateFormatter.formatDate(comments.get(position).getCreatedAt()));
        }
        catch (Exception e)
        {
            // Fields after the step that threw are not set and keep what the recycled holder last
            // showed.
            e.printStackTrace();
        }
    }

    /**
     * viewType is ignored; every row is list_item_comments.
     */
    public CommentViewHolder createCommentViewHolder(ViewGroup parent, int viewType)
    {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_comments, parent, false);
        return new CommentViewHolder(view);
    }

    /**
     * Caches the row's three text views and the round profile image so binding does not search the
     * layout again.
     */
    class CommentViewHolder extends RecyclerView.ViewHolder
    {
        TextView comment, username, date;
        CircleImageView userImage;

        private CommentViewHolder(View view)
        {
            super(view);
            comment = view.findViewById(R.id.tv_comment);
            username = view.findViewById(R.id.tv_comment_username);
            date = view.findViewById(R.id.tv_comment_date);
            userImage = view.findViewById(R.id.iv_user_img_comment);
        }
    }
}
