package com.app.domesticgurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.app.AppTest;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/** The start: the splash opens the login screen or home by the stored user; the login screen's checks. */
public class StartTest extends AppTest {

    /**
     * Starts the splash and advances the main-looper clock by 4 seconds so its delayed start
     * fires. If the splash waits longer, nothing is started and this returns null.
     */
    private Intent splashOpens() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void withNoStoredUserTheSplashOpensTheLoginScreen() {
        assertEquals(LoginActivity.class.getName(), splashOpens().getComponent().getClassName());
    }

    @Test
    public void aStoredCustomerGetsHomeWithTheCustomerMenus() throws Exception {
        account("C", "Cara", "cara@example.com");
        logIn("cara@example.com");
        Intent next = splashOpens();
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        HomeActivity home = open(HomeActivity.class, next);
        BottomNavigationView bottom = (BottomNavigationView) home.findViewById(R.id.bottomNavigationView);
        // Menu items are checked by position, so reordering the menu breaks these assertions.
        assertEquals(R.id.home, bottom.getMenu().getItem(0).getItemId());
        assertEquals(R.id.my_ad, bottom.getMenu().getItem(1).getItemId());
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        assertEquals(R.id.nav_post_job, nav.getMenu().getItem(5).getItemId());
    }

    @Test
    public void aStoredTaskerGetsHomeWithTheTaskerMenus() throws Exception {
        account("T", "Tom", "tom@example.com");
        logIn("tom@example.com");
        HomeActivity home = open(HomeActivity.class, splashOpens());
        BottomNavigationView bottom = (BottomNavigationView) home.findViewById(R.id.bottomNavigationView);
        // For a tasker, jobs and assignments take positions 1 and 2 of the bottom menu.
        assertEquals(R.id.jobs, bottom.getMenu().getItem(1).getItemId());
        assertEquals(R.id.assignments, bottom.getMenu().getItem(2).getItemId());
        NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
        // A tasker's drawer has no post-job item at all; it is not merely hidden.
        assertNull(nav.getMenu().findItem(R.id.nav_post_job));
    }

    @Test
    public void theLoginScreenChecksEmailThenPasswordAndSendsNothing() throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        TextInputLayout email = (TextInputLayout) login.findViewById(R.id.textinputlayoutEmailAddress);
        TextInputLayout password = (TextInputLayout) login.findViewById(R.id.textinputlayoutPassword);
        ((EditText) login.findViewById(R.id.etEmailAddress)).setText("not-an-email");
        login.findViewById(R.id.btLogin).performClick();
        assertEquals("Please enter valid email address", email.getError());
        // Lets the first refusal settle before the second attempt.
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) login.findViewById(R.id.etEmailAddress)).setText("cara@example.com");
        login.findViewById(R.id.btLogin).performClick();
        // The email error clears once the address is valid. The password is checked only after the
        // email passes.
        assertNull(email.getError());
        assertEquals("Please enter password", password.getError());
        // After settling, no activity may have been started: a refused form leads nowhere.
        settle();
        assertNull(shadowOf(login).getNextStartedActivity());
    }
}
