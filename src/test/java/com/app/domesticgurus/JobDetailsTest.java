package com.app.domesticgurus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.app.fragments.TaskerTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

/** The job details screen: the job's fields from the server and the map marker at the geocoded postcode. */
public class JobDetailsTest extends TaskerTest {

    private GoogleMap map;

    /**
     * Opens the screen, keeps the map once it is ready, then runs the queued main-looper work so
     * the job and the marker are in place before any assertion.
     */
    private JobDetailsActivity details(Intent intent) throws Exception {
        JobDetailsActivity screen = open(JobDetailsActivity.class, intent);
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        // Without this idle the getMapAsync callback never runs and map stays null.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theDetailsShowTheJobAndTheMapMarksTheAddressFound() throws Exception {
        job("3", "Fix tap", 3);
        home();
        tab(R.id.jobs);
        tap(rows().get(0).findViewById(R.id.linearLayoutTitle));
        JobDetailsActivity screen = details(shadowOf(home).getNextStartedActivity());

        assertEquals(asList("Fix tap", "Gold", "Plumbing", "1 High Street", "0700000001", "cara@example.com", "AB1 2CD"),
                asList(screen.tvTitle.getText().toString(), screen.tvMedal.getText().toString(),
                        screen.tvCategory.getText().toString(), screen.tvVenue.getText().toString(),
                        screen.tvTelephone.getText().toString(), screen.tvEmail.getText().toString(),
                        screen.tvZipcode.getText().toString()));
        // The expected date is three days from today, matching the 3 given to job(), in "dd MMM
        // yyyy" form.
        assertEquals(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                screen.tvDate.getText().toString());
        assertEquals("Job description : Deep clean", screen.tvJObDEscription.getText().toString());
        assertEquals("Addition notes : Keys under the mat", screen.tvAdditionalNotes.getText().toString());
        assertEquals("Equipments required : Mop", screen.tvEquipmentRequired.getText().toString());

        // The last marker is read, so markers added before the address one do not matter.
        LatLng marked = map.getMarkers().get(map.getMarkers().size() - 1).getPosition();
        assertEquals(57.1497, marked.latitude, 1e-9);
        assertEquals(-2.0943, marked.longitude, 1e-9);
        // The camera must zoom to 13.5 and centre on the marked latitude.
        assertEquals(13.5f, map.getCameraPosition().zoom, 0.001);
        assertEquals(57.1497, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void anAddressTheGeocoderCannotPlaceStillShowsTheJobWithNoError() throws Exception {
        // A postcode the geocoder cannot place must still fill the fields and raise no snackbar.
        JobDetailsActivity screen = details(new Intent().putExtra("jobID", job("3", "Fix sink", 2, "ZZ9 9ZZ")));
        assertEquals("ZZ9 9ZZ", screen.tvZipcode.getText().toString());
        assertNull(snackbar(screen));
    }

    @Test
    public void anUnknownJobShowsTheServersMessage() throws Exception {
        JobDetailsActivity screen = details(new Intent().putExtra("jobID", "999"));
        assertEquals("Job not found", snackbar(screen));
        // When the server reports the job unknown, the fields stay empty.
        assertEquals("", screen.tvTitle.getText().toString());
    }
}
