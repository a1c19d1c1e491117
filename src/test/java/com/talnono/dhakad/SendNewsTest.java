/*
 * Robolectric tests for sending news through CreateNewsActivity. One test covers the full path:
 * splash screen, login, sending an event with two images, finding it in the Events feed, opening
 * it and commenting. The others check required fields, a removed image, a failed upload and the
 * three-image limit. Images are added through the last tile of an image row, and each upload waits
 * for its progress dialog to close. What was sent is read from the backend's contents table.
 * openAsMember builds a fresh backend and logs in before building the activity, and it also sets
 * the backend field that the size check reads.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.text;
import static com.talnono.dhakad.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.fragments.EventsMeetingsFragment;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SendNewsTest {

    /**
     * Set by the first test itself and by openAsMember. It is read for the contents table and for
     * image URLs.
     */
    private Backend backend;

    /**
     * From the start, as a new user: log in, send an event with two images, find it in the
     * Events feed, open it, see its image and comment on it.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void memberSendsNewsWithTwoImagesThenFindsItAndCommentsOnIt() throws Exception {
        backend = TestSupport.backend();
        // Login data is cleared before the splash screen, so the run starts as a new user.
        LoginPrefs.clearLoginData(TestSupport.context());
        TestSupport.startFromSplash();
        TestSupport.login("suresh@mail.example", "suresh123");

        BaseActivity feed = TestSupport.hostFeed(EventsMeetingsFragment.class);
        click(feed.findViewById(R.id.fab_news_list));
        CreateNewsActivity send = TestSupport.open(CreateNewsActivity.class, feed);
        AppCompatSpinner category = send.findViewById(R.id.spinner_category_send_news);
        // The spinner's third entry must be Events/Meetings, which the backend then stores as
        // category 3.
        assertEquals("Events/Meetings", category.getItemAtPosition(2));
        category.setSelection(2);
        fill(send, "Blood donation camp on Sunday", "Bring a friend. Tea for every donor.", "Kota");
        File first = attachImage(send);
        File second = attachImage(send);
        click(send.findViewById(R.id.btn_send_news));
        // The wait ends when the latest dialog is an AlertDialog, the one that holds the success
        // message.
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(send.getString(R.string.send_news_success_msg), text(sent.getWindow().getDecorView(), android.R.id.message));
        click(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(send.isFinishing());
        // The last row of contents is the post just made.
        Map<String, Object> post = backend.table("contents").get(backend.table("contents").size() - 1);
        assertEquals(3, post.get("category_id"));
        assertEquals(2, post.get("user_id"));
        List<Map<String, Object>> images = (List<Map<String, Object>>) post.get("images");
        // The second stored image must serve the second picked file. The first file is checked
        // later from the details screen.
        TestSupport.assertServed(second, "content", backend.imageUrl("content") + "/" + images.get(1).get("title"));

        ((SwipeRefreshLayout.OnRefreshListener) feed.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
        // After the manual refresh above, the list is polled until its first row shows the new
        // post's title.
        RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
        TestSupport.waitFor(() -> "Blood donation camp on Sunday".equals(TestSupport.title(list, 0)));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        // The feed started the details screen for a result, so the intent is taken from that
        // record rather than from the plain started-activity queue.
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(feed).getNextStartedActivityForResult().intent).setup().get();
        View page = TestSupport.page(details);
        assertEquals("Suresh Nagar", text(page, R.id.tv_news_reporter_name));
        ImageView image = page.findViewById(R.id.iv_news_image);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        click(image);
        TestSupport.assertServed(first, "content", TestSupport.next(details, ImageViewerActivity.class).getStringExtra("ImageUrl"));

        ((EditText) page.findViewById(R.id.input_box_chat)).setText("I will be there.");
        click(page.findViewById(R.id.send_comment));
        TestSupport.waitFor(() -> "Comment added successfully".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView comments = page.findViewById(R.id.recycler_view_comments);
        TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        // A successful comment leaves the input box empty.
        assertEquals("", text(page, R.id.input_box_chat));
    }

    /** Each field is required, and so is an image: one added then removed leaves none. */
    @Test
    public void newsNeedsItsFieldsAndAnImageThatIsStillAttached() throws Exception {
        CreateNewsActivity send = openAsMember();
        fill(send, "", "A meeting of the committee.", "Bundi");
        click(send.findViewById(R.id.btn_send_news));
        // The empty title is the first failure, so the image check is not reached yet.
        assertEquals(send.getString(R.string.required_field), String.valueOf(((EditText) send.findViewById(R.id.edt_news_heading)).getError()));
        fill(send, "Committee meeting", "A meeting of the committee.", "Bundi");
        click(send.findViewById(R.id.btn_send_news));
        assertEquals("Please attach Image", ShadowToast.getTextOfLatestToast());

        attachImage(send);
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
        // Two tiles: the attached image and the add tile after it.
        assertEquals(2, tiles.getChildCount());
        // A long press on the image tile asks to delete it, and confirming removes the tile.
        tiles.getChildAt(0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> "Image deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, tiles.getChildCount());
        click(send.findViewById(R.id.btn_send_news));
        assertEquals("Please attach Image", ShadowToast.getTextOfLatestToast());
        // The contents table still has 36 rows after every refused send, so nothing was posted.
        assertEquals(36, backend.table("contents").size());
    }

    /** An image whose upload fails is dropped, so the next one picked is uploaded and sent. */
    @Test
    @SuppressWarnings("unchecked")
    public void anImageThatFailedToUploadGivesWayToTheNext() throws Exception {
        CreateNewsActivity send = openAsMember();
        fill(send, "Committee meeting", "A meeting of the committee.", "Bundi");
        // The current upload route is kept so the finally block can put it back.
        Backend.Route upload = backend.route("POST", "single_image_upload");
        // Uploads answer 500 until the route is restored, so only the first attach fails.
        backend.route("POST", "single_image_upload", request -> new Backend.Answer(500, Backend.message(500, "Server Error")));
        try {
            attachImage(send);
        } finally {
            backend.route("POST", "single_image_upload", upload);
        }
        File photo = attachImage(send);
        // Two tiles: the second image and the add tile, since the failed image was dropped.
        assertEquals(2, ((LinearLayout) send.findViewById(R.id.layout_medical_history)).getChildCount());
        click(send.findViewById(R.id.btn_send_news));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        Map<String, Object> post = backend.table("contents").get(backend.table("contents").size() - 1);
        // The post's only image, at index 0, must serve the second picked file.
        TestSupport.assertServed(photo, "content", backend.imageUrl("content") + "/" + ((List<Map<String, Object>>) post.get("images")).get(0).get("title"));
    }

    /** Three images are the most: the add tile then refuses a fourth. */
    @Test
    public void aFourthImageIsRefused() throws Exception {
        CreateNewsActivity send = openAsMember();
        // Three attaches fill the row, which leaves the add tile at index 3.
        for (int i = 0; i < 3; i++) {
            attachImage(send);
        }
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
        // The dialog from before the tap is kept to show that the fourth tap opens no new dialog.
        Dialog before = ShadowDialog.getLatestDialog();
        click(tiles.getChildAt(3));
        assertEquals("You can select maximum 3 images", ShadowToast.getTextOfLatestToast());
        assertEquals(before, ShadowDialog.getLatestDialog());
    }

    private CreateNewsActivity openAsMember() {
        backend = TestSupport.backend();
        TestSupport.login("suresh@mail.example", "suresh123");
        return Robolectric.buildActivity(CreateNewsActivity.class).setup().get();
    }

    private static void fill(Activity send, String title, String details, String city) {
        type(send, R.id.edt_news_heading, title);
        type(send, R.id.edt_news_details, details);
        type(send, R.id.edt_news_city, city);
    }

    /** Taps the add tile, picks a photo from the gallery and waits for its upload. */
    private static File attachImage(CreateNewsActivity send) throws Exception {
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
        // The last child is tapped as the add tile, whatever the number of images already
        // attached.
        File photo = TestSupport.pickPhoto(send, tiles.getChildAt(tiles.getChildCount() - 1));
        // The latest dialog right after the pick is taken as the upload's progress dialog, and the
        // wait ends when it closes.
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        return photo;
    }
}
