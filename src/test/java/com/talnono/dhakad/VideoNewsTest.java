/*
 * Checks the video news screens under Robolectric against the backend that TestSupport.backend()
 * prepares. Each test opens the video list from the drawer and waits for its four rows. Two tests
 * then tap a row and inspect the YoutubeActivity that opens: its texts, what its player loaded and
 * the intent its share button starts. The third binds rows directly through the list's adapter.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.google.android.youtube.player.YouTubePlayerView;
import com.talnono.dhakad.activities.YoutubeActivity;
import com.talnono.dhakad.activities.YoutubeVideosListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class VideoNewsTest {

    @Test
    public void aVideoPlaysItsIdAndSharesItsLink() {
        YoutubeActivity video = openVideo(1);
        assertEquals("Blood donation camp", text(video, R.id.tv_video_title_youtube));
        assertEquals("Members donated 150 units at the camp in Bhopal.", text(video, R.id.tv_video_description));
        // A list holding exactly one id prints as "[id]", so this checks that the id from the
        // row's link was loaded once and nothing else was.
        assertEquals("[Hp9sV6yTe5D]", player(video).loaded.toString());

        click(video.findViewById(R.id.iv_share_video_news));
        Intent share = shadowOf(video).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared text must begin with the watch URL built from that same id, followed by a
        // newline; whatever comes after is not checked.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("https://www.youtube.com/watch?v=Hp9sV6yTe5D\n"));
    }

    @Test
    public void aLinkWithoutAVideoIdLoadsNothing() {
        YoutubeActivity video = openVideo(0);
        assertEquals("Incorrect Video URL", ShadowToast.getTextOfLatestToast());
        // Position 0 is the row whose link has no video id, so the screen must show the toast and
        // give the player nothing to load.
        assertTrue(player(video).loaded.isEmpty());
    }

    @Test
    public void aRowBoundToALinkWithoutAVideoIdShowsItsDate() {
        RecyclerView recycler = openList().findViewById(R.id.recycler_view_videos_list);
        RecyclerView.ViewHolder row = recycler.getAdapter().createViewHolder(recycler, 0);
        // Binding position 1 and then position 0 into the same holder checks that the row without
        // a video id overwrites the title and date left by the earlier bind.
        recycler.getAdapter().bindViewHolder(row, 1);
        recycler.getAdapter().bindViewHolder(row, 0);
        assertEquals("Our channel", text(row.itemView, R.id.tv_video_title));
        assertEquals("10 Nov 2026, 06:00 PM", text(row.itemView, R.id.tv_video_date));
    }

    /** Opens video news from the drawer and taps the row at the position, newest first. */
    private static YoutubeActivity openVideo(int position) {
        YoutubeVideosListActivity list = openList();
        RecyclerView recycler = list.findViewById(R.id.recycler_view_videos_list);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // openList waits for the fourth row before any tap.
        click(recycler.findViewHolderForAdapterPosition(position).itemView);
        return TestSupport.open(YoutubeActivity.class, list);
    }

    /** Opens video news from the drawer, its four videos laid out. */
    private static YoutubeVideosListActivity openList() {
        TestSupport.backend();
        YoutubeVideosListActivity list = TestSupport.openFromDrawer(7, YoutubeVideosListActivity.class);
        RecyclerView recycler = list.findViewById(R.id.recycler_view_videos_list);
        // Rows exist only after the list has been filled and laid out, so this polls for the
        // holder at position 3 before asserting the count of four.
        TestSupport.waitFor(() -> recycler.findViewHolderForAdapterPosition(3) != null);
        assertEquals(4, recycler.getAdapter().getItemCount());
        return list;
    }

    private static YouTubePlayerView.Player player(YoutubeActivity video) {
        return ((YouTubePlayerView) video.findViewById(R.id.youtube_view)).player;
    }
}
