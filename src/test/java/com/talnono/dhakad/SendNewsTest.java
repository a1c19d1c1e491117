package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talnono.dhakad.activities.BaseActivity;
import com.talnono.dhakad.activities.CreateNewsActivity;
import com.talnono.dhakad.activities.FavouriteNewsActivity;
import com.talnono.dhakad.activities.HomeActivity;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.LoginActivity;
import com.talnono.dhakad.activities.NewsDetailsActivity;
import com.talnono.dhakad.activities.SplashActivity;
import com.talnono.dhakad.database.NewsDatabaseHelper;
import com.talnono.dhakad.fragments.EventsMeetingsFragment;
import com.talnono.dhakad.storage.DataCache;
import com.talnono.dhakad.storage.LoginPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class SendNewsTest {

    private Backend backend;

    /**
     * From the start, as a new user: log in, send an event with two images, find it in the
     * Events feed, open it, see its image, comment on it, favourite it, find it in Favourite News
     * and delete it there.
     */
    @Test
    @SuppressWarnings("unchecked")
    public void memberSendsNewsWithTwoImagesAndFindsCommentsFavouritesAndDeletesIt() throws Exception {
        backend = TestSupport.backend();
        LoginPrefs.clearLoginData(TestSupport.context());
        DataCache.setCachedEntries(new ArrayList<>());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestSupport.waitFor(() -> !DataCache.getCachedEntries().isEmpty() && !DataCache.getCachedItems().isEmpty());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        home.onItemClick(null, 18);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) login.findViewById(R.id.edt_email_login)).setText("suresh@mail.example");
        ((EditText) login.findViewById(R.id.edt_password_login)).setText("suresh123");
        click(login.findViewById(R.id.btn_login));
        TestSupport.waitFor(login::isFinishing);

        BaseActivity feed = NewsFeedTest.host(EventsMeetingsFragment.class);
        click(feed.findViewById(R.id.fab_news_list));
        CreateNewsActivity send = Robolectric.buildActivity(CreateNewsActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        AppCompatSpinner category = send.findViewById(R.id.spinner_category_send_news);
        assertEquals("Events/Meetings", category.getItemAtPosition(2));
        category.setSelection(2);
        fill(send, "Blood donation camp on Sunday", "Bring a friend. Tea for every donor.", "Kota");
        File first = attachImage(send);
        File second = attachImage(send);
        click(send.findViewById(R.id.btn_send_news));
        TestSupport.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog sent = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(send.getString(R.string.send_news_success_msg), ((TextView) sent.findViewById(android.R.id.message)).getText().toString());
        click(sent.getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(send.isFinishing());
        Map<String, Object> post = backend.table("contents").get(backend.table("contents").size() - 1);
        assertEquals(3, post.get("category_id"));
        assertEquals(2, post.get("user_id"));
        List<Map<String, Object>> images = (List<Map<String, Object>>) post.get("images");
        assertArrayEquals(Files.readAllBytes(first.toPath()), backend.file("content", (String) images.get(0).get("title")));
        assertArrayEquals(Files.readAllBytes(second.toPath()), backend.file("content", (String) images.get(1).get("title")));

        ((SwipeRefreshLayout.OnRefreshListener) feed.getSupportFragmentManager().findFragmentById(R.id.container_base)).onRefresh();
        RecyclerView list = feed.findViewById(R.id.recycler_view_latest);
        TestSupport.waitFor(() -> "Blood donation camp on Sunday".equals(NewsFeedTest.title(list, 0)));
        click(list.findViewHolderForAdapterPosition(0).itemView);
        NewsDetailsActivity details = Robolectric.buildActivity(NewsDetailsActivity.class,
                shadowOf(feed).getNextStartedActivityForResult().intent).setup().get();
        View page = NewsDetailsTest.page(details);
        assertEquals("Suresh Nagar", ((TextView) page.findViewById(R.id.tv_news_reporter_name)).getText().toString());
        ImageView image = page.findViewById(R.id.iv_news_image);
        TestSupport.waitFor(() -> image.getDrawable() != null);
        click(image);
        Intent viewer = shadowOf(details).getNextStartedActivity();
        assertEquals(ImageViewerActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(backend.imageUrl("content") + "/" + images.get(0).get("title"), viewer.getStringExtra("ImageUrl"));

        ((EditText) page.findViewById(R.id.input_box_chat)).setText("I will be there.");
        click(page.findViewById(R.id.send_comment));
        TestSupport.waitFor(() -> "Comment added successfully".equals(ShadowToast.getTextOfLatestToast()));
        RecyclerView comments = page.findViewById(R.id.recycler_view_comments);
        TestSupport.waitFor(() -> comments.getAdapter() != null && comments.getAdapter().getItemCount() == 1);
        assertEquals("", ((EditText) page.findViewById(R.id.input_box_chat)).getText().toString());
        click(page.findViewById(R.id.iv_fev));
        assertEquals("Added to Favorite news", ShadowToast.getTextOfLatestToast());

        home.onItemClick(null, 14);
        FavouriteNewsActivity favourites = Robolectric.buildActivity(FavouriteNewsActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        RecyclerView saved = favourites.findViewById(R.id.recycler_view_favourite_news);
        assertEquals("Blood donation camp on Sunday", NewsFeedTest.title(saved, 0));
        saved.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        android.app.AlertDialog confirm = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Do you want to delete this news from favorite list ?", shadowOf(confirm).getMessage().toString());
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("Favorite News Deleted successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(0, saved.getAdapter().getItemCount());
        assertEquals(0, new NewsDatabaseHelper(favourites).getNewsList().size());
    }

    /** Each field is required, and so is an image: one added then removed leaves none. */
    @Test
    public void newsNeedsItsFieldsAndAnImageThatIsStillAttached() throws Exception {
        CreateNewsActivity send = openAsMember();
        fill(send, "", "A meeting of the committee.", "Bundi");
        click(send.findViewById(R.id.btn_send_news));
        assertEquals(send.getString(R.string.required_field), String.valueOf(((EditText) send.findViewById(R.id.edt_news_heading)).getError()));
        fill(send, "Committee meeting", "A meeting of the committee.", "Bundi");
        click(send.findViewById(R.id.btn_send_news));
        assertEquals("Please attach Image", ShadowToast.getTextOfLatestToast());

        attachImage(send);
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
        assertEquals(2, tiles.getChildCount());
        tiles.getChildAt(0).performLongClick();
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        TestSupport.waitFor(() -> "Image deleted successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, tiles.getChildCount());
        click(send.findViewById(R.id.btn_send_news));
        assertEquals("Please attach Image", ShadowToast.getTextOfLatestToast());
        assertEquals(36, backend.table("contents").size());
    }

    /** Three images are the most: the add tile then refuses a fourth. */
    @Test
    public void aFourthImageIsRefused() throws Exception {
        CreateNewsActivity send = openAsMember();
        for (int i = 0; i < 3; i++) {
            attachImage(send);
        }
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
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
        ((EditText) send.findViewById(R.id.edt_news_heading)).setText(title);
        ((EditText) send.findViewById(R.id.edt_news_details)).setText(details);
        ((EditText) send.findViewById(R.id.edt_news_city)).setText(city);
    }

    /** Taps the add tile, picks a photo from the gallery and waits for its upload. */
    private static File attachImage(CreateNewsActivity send) throws Exception {
        shadowOf(send.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        LinearLayout tiles = send.findViewById(R.id.layout_medical_history);
        click(tiles.getChildAt(tiles.getChildCount() - 1));
        shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        Intent gallery = shadowOf(send).getNextStartedActivityForResult().intent;
        File photo = TestSupport.imageFile();
        shadowOf(send).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Dialog progress = ShadowDialog.getLatestDialog();
        TestSupport.waitFor(() -> !progress.isShowing());
        return photo;
    }
}
