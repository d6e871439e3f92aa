package com.app.domesticgurus;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.os.Looper;

import com.app.fragments.TaskerTest;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/** The job details screen: the job's fields from the server and the map marker at the geocoded address. */
@Config(shadows = JobDetailsTest.FoundGeocoder.class)
public class JobDetailsTest extends TaskerTest {

    /**
     * The host's geocoder with what it finds set by the test. Robolectric's own ShadowGeocoder keeps
     * its answer per instance and, on SDK 35, answers only the listener form of the lookup, while the
     * screen makes its own Geocoder and asks with the blocking form.
     */
    @Implements(Geocoder.class)
    public static class FoundGeocoder {
        static final List<String> asked = new ArrayList<>();
        static List<Address> found = new ArrayList<>();

        @Implementation
        protected List<Address> getFromLocationName(String name, int max) {
            asked.add(name);
            return found;
        }
    }

    private GoogleMap map;

    private JobDetailsActivity details(Intent intent) throws Exception {
        JobDetailsActivity screen = open(JobDetailsActivity.class, intent);
        ((MapFragment) screen.getFragmentManager().findFragmentById(R.id.map)).getMapAsync(m -> map = m);
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    @Test
    public void theDetailsShowTheJobAndTheMapMarksTheAddressFound() throws Exception {
        job("3", "Fix tap", 3);
        Address address = new Address(Locale.UK);
        address.setLatitude(51.5072);
        address.setLongitude(-0.1276);
        FoundGeocoder.found = asList(address);
        home();
        tab(R.id.jobs);
        tap(rows().get(0).findViewById(R.id.linearLayoutTitle));
        JobDetailsActivity screen = details(shadowOf(home).getNextStartedActivity());

        assertEquals(asList("Fix tap", "Gold", "Plumbing", "1 High Street", "0700000001", "cara@example.com", "AB1 2CD"),
                asList(screen.tvTitle.getText().toString(), screen.tvMedal.getText().toString(),
                        screen.tvCategory.getText().toString(), screen.tvVenue.getText().toString(),
                        screen.tvTelephone.getText().toString(), screen.tvEmail.getText().toString(),
                        screen.tvZipcode.getText().toString()));
        assertEquals(LocalDate.now().plusDays(3).format(DateTimeFormatter.ofPattern("dd MMM yyyy")),
                screen.tvDate.getText().toString());
        assertEquals("Job description : Deep clean", screen.tvJObDEscription.getText().toString());
        assertEquals("Addition notes : Keys under the mat", screen.tvAdditionalNotes.getText().toString());
        assertEquals("Equipments required : Mop", screen.tvEquipmentRequired.getText().toString());

        assertEquals(asList("1 High Street AB1 2CD"), FoundGeocoder.asked);
        LatLng marked = map.getMarkers().get(map.getMarkers().size() - 1).getPosition();
        assertEquals(51.5072, marked.latitude, 1e-9);
        assertEquals(-0.1276, marked.longitude, 1e-9);
        assertEquals(13.5f, map.getCameraPosition().zoom, 0.001);
        assertEquals(51.5072, map.getCameraPosition().target.latitude, 1e-9);
    }

    @Test
    public void anUnknownJobShowsTheServersMessage() throws Exception {
        JobDetailsActivity screen = details(new Intent().putExtra("jobID", "999"));
        assertEquals("Job not found", snackbar(screen));
        assertEquals("", screen.tvTitle.getText().toString());
    }
}
