/*
 * Robolectric tests of NewsDetailsActivity, opened from the Greetings feed the way a tap opens it:
 * the feed row's intent is captured and used to build the details screen. Each page shows a post's
 * text, images and comments, and each post shown adds one to its view_count in the backend's
 * contents table. The tests also check recycling of the comment rows and that a guest's comment
 * leads to the login screen. setUp clears ads and login data, so every test starts as a guest on a
 * feed with no ad rows.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.page;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.adapters.CommentsAdapter;
import com.talnono.dhakad.fragments.GreetingsFragment;
import com.talnono.dhakad.model.FeedResponse;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailsTest {

    private Backend backend;

    @Before
    public void setUp() {
        // Kept in a field for views() and the comment count checks.
        backend = TestSupport.backend();
        TestSupport.saveBaseUrls();
        LoginPrefs.clearLoginData(TestSupport.context());
        // No ad rows: the feed's two pages then hold the category's 12 posts.
        DataCache.setCachedAds(new ArrayList<>());
    }

    /** A feed row opens its post; swiping shows the next one; each post shown counts one view. */
    @Test
    public void detailsShowPostImagesAndCommentsAndCountEachPageShown() {
        // Position 0 of Greetings is "Happy Children's Day", post 35 in the view counts checked
        // below.
        NewsDetailsActivity details = open(0);
        View page = page(details);
        assertEquals("Happy Children's Day", text(page, R.id.tv_news_title_details));
        // The second part of the description is compared without its surrounding whitespace.
        assertEquals("Second part.", text(page, R.id.tv_news_description2).trim());
        assertEquals("Kota", text(page, R.id.tv_news_city_details));
        RecyclerView comments = page.findViewById(R.id.recycler_view_comments);
        // Post 35 has two seeded comments, the first by Suresh Nagar.
        TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 2);
        assertEquals("Ganpati Bappa Morya!", text(comments.getChildAt(0), R.id.tv_comment));
        assertEquals("Suresh Nagar", text(comments.getChildAt(0), R.id.tv_comment_username));

        // A row that showed a writer's photo, bound again to a comment without a writer, shows the default photo.
        Gson gson = new Gson();
        // A separate adapter over two comments, one with a writer and one without, binds both into
        // one holder, as a recycled row is.
        CommentsAdapter adapter = new CommentsAdapter(details, Arrays.asList(
                gson.fromJson("{\"title\": \"Wishing everyone joy.\", \"users\": {\"first_name\": \"Anjali\", \"profile_image\": \"anjali.png\"}}", FeedResponse.FeedItem.class),
                gson.fromJson("{\"title\": \"Well said.\"}", FeedResponse.FeedItem.class)));
        RecyclerView.ViewHolder row = adapter.createViewHolder(comments, 0);
        adapter.bindViewHolder(row, 0);
        ImageView photo = row.itemView.findViewById(R.id.iv_user_img_comment);
        // The writer's photo must load from the first bind, so that the second bind has a photo to
        // replace.
        TestSupport.waitFor(() -> photo.getDrawable() != null);
        adapter.bindViewHolder(row, 1);
        // A comment without a writer shows "Anonymous User" and the placeholder_profile drawable.
        assertEquals("Anonymous User", text(row.itemView, R.id.tv_comment_username));
        assertEquals(R.drawable.placeholder_profile, shadowOf(photo.getDrawable()).getCreatedFromResId());

        ImageView third = page.findViewById(R.id.iv_news_image3);
        TestSupport.waitFor(() -> third.getDrawable() != null);
        click(third);
        Intent viewer = TestSupport.next(details, ImageViewerActivity.class);
        // The viewer's URL is the backend's content image folder followed by the post's third
        // image file.
        assertEquals(backend.imageUrl("content") + "/news35_3.png", viewer.getStringExtra("ImageUrl"));

        // Post 35 starts with 45 views, and being shown adds one.
        TestSupport.waitFor(() -> views(35) == 45 + 1);
        ((ViewPager) details.findViewById(R.id.view_pager_news_details)).setCurrentItem(1);
        // Page 1 of the pager is post 32, "Wishes for Ganesh Chaturthi".
        assertEquals("Wishes for Ganesh Chaturthi", text(page(details), R.id.tv_news_title_details));
        // Post 32 goes from 24 to 25 views, post 35 is not counted again, and post 29, never
        // shown, stays at 3.
        TestSupport.waitFor(() -> views(32) == 24 + 1);
        assertEquals(45 + 1, views(35));
        assertEquals(3, views(29));
    }

    /** A guest is sent to log in; a member's blank comment is refused and nothing is sent. */
    @Test
    public void guestIsSentToLoginAndBlankCommentIsRefused() {
        NewsDetailsActivity details = open(0);
        View page = page(details);
        EditText comment = page.findViewById(R.id.input_box_chat);
        comment.setText("Happy Children's Day to all");
        // A guest's send starts LoginActivity for a result instead of posting.
        click(page.findViewById(R.id.send_comment));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(details).getNextStartedActivityForResult().intent.getComponent().getClassName());

        TestSupport.login("suresh@mail.example", "suresh123");
        comment.setText("   ");
        click(page.findViewById(R.id.send_comment));
        // Once logged in, a comment of only spaces is refused with an error on the input.
        assertEquals("can't send blank", String.valueOf(comment.getError()));
        // Post 35 still has just its two seeded comments, so neither send stored one.
        assertEquals(2, backend.table("comments").stream().filter(row -> row.get("content_id").equals(35)).count());
    }

    /** Opens the Greetings feed's row in NewsDetailsActivity, as a tap does. */
    private static NewsDetailsActivity open(int position) {
        BaseActivity feed = TestSupport.hostFeed(GreetingsFragment.class);
        RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
        // Under Robolectric the intent hands over the feed's own list, so its second page must be in first.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);
        // The tap starts NewsDetailsActivity from the feed, and its intent is used to build the
        // details screen.
        click(list.findViewHolderForAdapterPosition(position).itemView);
        Intent next = shadowOf(feed).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(NewsDetailsActivity.class, next).setup().get();
    }

    private int views(int id) {
        // get() throws if no post has that id; view_count is read as a Number because rows hold
        // Object values.
        Map<String, Object> post = backend.table("contents").stream().filter(row -> row.get("id").equals(id)).findFirst().get();
        return ((Number) post.get("view_count")).intValue();
    }
}
