/*
 * Stand-in for the geocoding service behind android.location.Geocoder, a server that can't be had
 * here: a Robolectric shadow, registered for every run in src/test/resources/robolectric.properties.
 *
 * It finds the UK postcode in the text it is given and answers one Address at the position of that
 * postcode's area, from the table stubs/geocoder/postcode-areas.txt. Text it can't place gets an
 * empty list, as the platform answers.
 */
package com.app.stub;

import android.location.Address;
import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@Implements(Geocoder.class)
public class PostcodeGeocoder {

    /** A UK postcode: its area (one or two letters), district, then sector and unit. */
    private static final Pattern POSTCODE =
            Pattern.compile("\\b([A-Z]{1,2})[0-9][A-Z0-9]? ?[0-9][A-Z]{2}\\b", Pattern.CASE_INSENSITIVE);

    /**
     * maxResults is ignored here, unlike Geocoder, which returns at most that many results; an
     * area repeated in the table adds another Address.
     */
    @Implementation
    protected List<Address> getFromLocationName(String locationName, int maxResults) throws IOException {
        List<Address> found = new ArrayList<>();
        Matcher postcode = POSTCODE.matcher(locationName);
        if (!postcode.find()) {
            return found;
        }
        String area = postcode.group(1).toUpperCase(Locale.UK);
        for (String line : Files.readAllLines(Paths.get("stubs", "geocoder", "postcode-areas.txt"), StandardCharsets.UTF_8)) {
            String[] place = line.trim().split("\\s+");
            if (place[0].equals(area)) {
                Address address = new Address(Locale.UK);
                address.setPostalCode(postcode.group().toUpperCase(Locale.UK));
                address.setLatitude(Double.parseDouble(place[1]));
                address.setLongitude(Double.parseDouble(place[2]));
                found.add(address);
            }
        }
        return found;
    }
}
