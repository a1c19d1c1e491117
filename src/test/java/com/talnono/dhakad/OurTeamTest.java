/*
 * Robolectric tests that open the Our Team screen from the navigation drawer, click a reporter in
 * its list and check the reporter details screen. They cover the screen's texts, the dial and mail
 * intents its taps start, and the photo URL handed to the image viewer. Both tests go through
 * openReporter. It starts the backend, stores the base URLs, opens the team list and waits for
 * twelve rows before clicking one.
 */
package com.talnono.dhakad;

import static com.talnono.dhakad.TestSupport.click;
import static com.talnono.dhakad.TestSupport.row;
import static com.talnono.dhakad.TestSupport.tap;
import static com.talnono.dhakad.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.github.chrisbanes.photoview.PhotoView;
import com.talnono.dhakad.activities.ImageViewerActivity;
import com.talnono.dhakad.activities.ReporterDetailsActivity;
import com.talnono.dhakad.activities.TeamActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import backend.Backend;

@RunWith(RobolectricTestRunner.class)
public class OurTeamTest {

    @Test
    public void ourTeamListsTheReportersAndOneDialsAndMails() {
        ReporterDetailsActivity reporter = openReporter(0);
        assertEquals("Reporter Details", reporter.getSupportActionBar().getTitle());
        assertEquals("Sunil Dhakad", text(reporter, R.id.tv_reporter_name));
        assertEquals("Chief Reporter", text(reporter, R.id.tv_reporter_role));
        assertEquals("Sangod", text(reporter, R.id.tv_reporter_village));

        // tap returns the intent that the tap started. Here the first mobile number is checked
        // only by its tel: data string, not by its action.
        assertEquals("tel:9414000123", tap(reporter, R.id.tv_reporter_mobile1).getDataString());
        Intent dial = tap(reporter, R.id.iv_call_mob2);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:9460000321", dial.getDataString());
        // The mail tap starts an intent whose EXTRA_INTENT extra holds the SENDTO intent, so the
        // address is read from that inner intent's scheme-specific part.
        Intent mail = tap(reporter, R.id.iv_email).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("contact@mail.example", mail.getData().getSchemeSpecificPart());
    }

    @Test
    public void reporterPhotoShowsInTheImageViewer() {
        Intent photo = tap(openReporter(0), R.id.iv_profile_pic_reporter);
        assertEquals(Backend.get().imageUrl("profile") + "/reporter1.png", photo.getStringExtra("ImageUrl"));
        // The viewer is built from the exact intent the photo tap produced, so the ImageUrl extra
        // checked above is the one the viewer loads.
        ImageViewerActivity viewer = Robolectric.buildActivity(ImageViewerActivity.class, photo).setup().get();
        PhotoView image = viewer.findViewById(R.id.photo_view);
        // The drawable is not asserted at once; the test polls until the PhotoView has one.
        TestSupport.waitFor(() -> image.getDrawable() != null);

        // Position 11 is the last of the twelve rows. Its reporter has no photo, so the tap starts
        // nothing and a toast is shown instead.
        ReporterDetailsActivity withoutPhoto = openReporter(11);
        assertNull(tap(withoutPhoto, R.id.iv_profile_pic_reporter));
        assertEquals("Image not found", ShadowToast.getTextOfLatestToast());
    }

    /** Opens Our Team from the drawer, waits for both pages, and opens the reporter at the position. */
    private static ReporterDetailsActivity openReporter(int position) {
        TestSupport.backend();
        TestSupport.saveBaseUrls();
        TeamActivity team = TestSupport.openFromDrawer(13, TeamActivity.class);
        assertEquals("Our Team", team.getSupportActionBar().getTitle());
        RecyclerView list = team.findViewById(R.id.recycler_view_team);
        // A count below 12 means the list has not fully arrived, and clicking a row before then
        // could miss the wanted reporter.
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() == 12);

        click(row(list, position));
        return TestSupport.open(ReporterDetailsActivity.class, team);
    }
}
