package com.app.domesticgurus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.app.AppTest;
import com.app.Wait;
import com.app.fragments.EditProfileFragment;
import com.app.utils.MyApplication;
import com.app.utils.SessionManager;
import com.app.utils.Urls;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

import droidninja.filepicker.FilePickerActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

/** The account jobs: log in, sign up, reset and change the password, profile, report, pages, sign out. */
public class AccountsTest extends AppTest {

    /**
     * Counts every call queued and is never decreased. Tests compare it before and after an action
     * to show that nothing was sent.
     */
    private final AtomicInteger sent = new AtomicInteger();

    @Before
    public void countCalls() {
        MyApplication.getInstance().getRequestQueue().addRequestEventListener((request, event) -> {
            if (event == RequestQueue.RequestEvent.REQUEST_QUEUED) sent.incrementAndGet();
        });
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static String error(Activity a, int id) {
        CharSequence e = ((TextInputLayout) a.findViewById(id)).getError();
        return e == null ? null : e.toString();
    }

    private void click(Activity a, int id) throws Exception {
        // Runs what is already posted first, so no earlier work lands after the click.
        shadowOf(Looper.getMainLooper()).idle();
        // A fresh manager makes this click's snackbar show at once instead of queuing behind an
        // older one.
        freshSnackbars();
        a.findViewById(id).performClick();
        settle();
    }

    private static String started(Activity a) {
        // Takes the next started intent off the queue; null if none was started.
        Intent next = shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private LoginActivity login(String email, String password) throws Exception {
        LoginActivity login = open(LoginActivity.class, new Intent());
        type(login, R.id.etEmailAddress, email);
        type(login, R.id.etPassword, password);
        click(login, R.id.btLogin);
        return login;
    }

    private HomeActivity home(String type, String email) throws Exception {
        // The names match those account gives: Tom for a tasker, Cara for a customer.
        account(type, type.equals("T") ? "Tom" : "Cara", email);
        logIn(email);
        return open(HomeActivity.class, new Intent());
    }

    /** Picks a drawer item and returns the fragment it shows. */
    private Fragment drawer(HomeActivity home, int item) throws Exception {
        // Calls the listener directly, so the drawer never has to be opened.
        home.onNavigationItemSelected(((NavigationView) home.findViewById(R.id.nav_view)).getMenu().findItem(item));
        settle();
        return home.getFragmentManager().findFragmentById(R.id.rootLayout);
    }

    // ------------------------------------------------------------------------------- log in

    @Test
    public void aCustomerAndATaskerLogInToTheirOwnHome() throws Exception {
        account("C", "Cara", "cara@example.com");
        account("T", "Tom", "tom@example.com");
        // Each row holds the email, the name shown in the drawer header (first name plus the last
        // name account sets), and the resource name of the second bottom tab.
        String[][] users = {{"cara@example.com", "Cara Customer", "my_ad"}, {"tom@example.com", "Tom Tasker", "jobs"}};
        for (String[] user : users) {
            LoginActivity login = login(user[0], "secret123");
            // A successful login finishes the login screen and starts home.
            assertTrue(login.isFinishing());
            HomeActivity home = open(HomeActivity.class, shadowOf(login).getNextStartedActivity());
            NavigationView nav = (NavigationView) home.findViewById(R.id.nav_view);
            assertEquals(user[1], ((TextView) nav.getHeaderView(0).findViewById(R.id.tvUserName)).getText().toString());
            BottomNavigationView bottom = (BottomNavigationView) home.findViewById(R.id.bottomNavigationView);
            assertEquals(user[2], home.getResources().getResourceEntryName(bottom.getMenu().getItem(1).getItemId()));
            // Only a customer's drawer has the post-job item.
            assertEquals(user[2].equals("my_ad"), nav.getMenu().findItem(R.id.nav_post_job) != null);
        }
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStays() throws Exception {
        account("C", "Cara", "cara@example.com");
        LoginActivity login = login("cara@example.com", "wrong-one");
        assertEquals("Invalid email or password", snackbar(login));
        assertFalse(login.isFinishing());
        // A failed login starts no screen and stores no user id.
        assertNull(started(login));
        assertEquals("", SessionManager.getString("SP_USERID", ""));
    }

    // ------------------------------------------------------------------------------ sign up

    private static void form(Activity a, String first, String email, String password, String confirm) {
        type(a, R.id.etFirstName, first);
        type(a, R.id.etLastName, "Smith");
        type(a, R.id.etPhoneNo, "0700000001");
        type(a, R.id.etEmailAddress, email);
        type(a, R.id.etPassword, password);
        type(a, R.id.etConfirmPassword, confirm);
    }

    @Test
    public void aCustomerSignsUpAndLogsIn() throws Exception {
        SignupActivity signup = open(SignupActivity.class, new Intent());
        // Choosing customer shows the address field and hides the certificate upload.
        click(signup, R.id.tvCustomer);
        assertEquals(View.VISIBLE, signup.findViewById(R.id.textinputlayoutAddress).getVisibility());
        assertEquals(View.GONE, signup.findViewById(R.id.rlUploadFile).getVisibility());
        form(signup, "Cara", "cara@example.com", "secret123", "secret123");
        type(signup, R.id.etAddress, "1 High Street");
        click(signup, R.id.btSignup);
        assertEquals("Account created successfully. Please log in.", snackbar(signup));
        // Signing up stores no session; logging in afterwards is what reaches home.
        assertEquals(HomeActivity.class.getName(), started(login("cara@example.com", "secret123")));
    }

    @Test
    public void aTaskerSignsUpWithACertificateFromThePicker() throws Exception {
        // The file is written to external storage before the picker opens, so the picker has it to
        // list.
        File cert = new File(Environment.getExternalStorageDirectory(), "Docs/cert.pdf");
        cert.getParentFile().mkdirs();
        Files.write(cert.toPath(), "%PDF-1.4 certificate".getBytes(StandardCharsets.UTF_8));
        SignupActivity signup = open(SignupActivity.class, new Intent());
        // The permission is granted before the click, so the upload button goes on to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        click(signup, R.id.ibUploadButton);
        ShadowActivity.IntentForResult pick = shadowOf(signup).getNextStartedActivityForResult();
        FilePickerActivity picker = Robolectric.buildActivity(FilePickerActivity.class, pick.intent).setup().get();
        // The picker's list is the first child of its content view. It is laid out tall so that
        // its rows exist.
        ListView list = (ListView) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        // Picks the first row, the only file written here.
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(picker.isFinishing());
        // The result is handed back by hand, since the two activities were built separately.
        signup.onActivityResult(pick.requestCode, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        assertEquals("cert.pdf", text(signup, R.id.tvUploadFileName));
        form(signup, "Tom", "tom@example.com", "secret123", "secret123");
        // No type was chosen, so the form stays a tasker's, which the certificate satisfies.
        click(signup, R.id.btSignup);
        assertEquals("Account created successfully. Please log in.", snackbar(signup));
        assertEquals(HomeActivity.class.getName(), started(login("tom@example.com", "secret123")));
    }

    @Test
    public void theSignupChecksShowTheFirstFaultAndSendNothing() throws Exception {
        SignupActivity signup = open(SignupActivity.class, new Intent());
        // Each step fixes the fault before it, showing that the checks run in this order: first
        // name, password length of at least 8 ("short" has 5), confirmation, certificate, then the
        // address for a customer.
        form(signup, "", "tom@example.com", "secret123", "secret123");
        click(signup, R.id.btSignup);
        assertEquals("Please enter first name", error(signup, R.id.textinputlayoutFirstName));
        type(signup, R.id.etFirstName, "Tom");
        type(signup, R.id.etPassword, "short");
        type(signup, R.id.etConfirmPassword, "short");
        click(signup, R.id.btSignup);
        // Each error is cleared once its field passes.
        assertNull(error(signup, R.id.textinputlayoutFirstName));
        assertEquals("Please enter password, at least 8 character", error(signup, R.id.textinputlayoutPassword));
        type(signup, R.id.etPassword, "secret123");
        type(signup, R.id.etConfirmPassword, "secret124");
        click(signup, R.id.btSignup);
        assertNull(error(signup, R.id.textinputlayoutPassword));
        assertEquals("Password does not match the confirm password", error(signup, R.id.textinputlayoutConfirmPassword));
        type(signup, R.id.etConfirmPassword, "secret123");
        click(signup, R.id.btSignup);
        assertEquals("Please choose your certificate", snackbar(signup));
        click(signup, R.id.tvCustomer);
        click(signup, R.id.btSignup);
        assertEquals("Please enter address", error(signup, R.id.textinputlayoutAddress));
        // None of the failed checks let a call through.
        assertEquals(0, sent.get());
    }

    // ---------------------------------------------------------------------- forgot password

    @Test
    public void aForgottenPasswordIsResetWithTheMailedCode() throws Exception {
        account("C", "Cara", "cara@example.com");
        ForgotPasswordActivity forgot = open(ForgotPasswordActivity.class, new Intent());
        type(forgot, R.id.etemail, "nobody@example.com");
        click(forgot, R.id.btnNewEmail);
        assertEquals("No account found for this email", snackbar(forgot));
        assertEquals(View.GONE, forgot.findViewById(R.id.linearLayoutForgotPasswordOTP).getVisibility());
        type(forgot, R.id.etemail, "cara@example.com");
        click(forgot, R.id.btnNewEmail);
        assertEquals(View.VISIBLE, forgot.findViewById(R.id.linearLayoutForgotPasswordOTP).getVisibility());
        // The backend's last log line is the mail, and the code is the text after its last space.
        String mail = backend.log().get(backend.log().size() - 1);
        String code = mail.substring(mail.lastIndexOf(' ') + 1);
        // A code sure to differ from the real one: 000000, or 111111 when the real code is 000000.
        type(forgot, R.id.etOTP, code.equals("000000") ? "111111" : "000000");
        type(forgot, R.id.etNewPassword, "newsecret9");
        type(forgot, R.id.etConfirmNewPassword, "newsecret9");
        click(forgot, R.id.btnChangePassword);
        assertEquals("Invalid verification code", snackbar(forgot));
        type(forgot, R.id.etOTP, code);
        click(forgot, R.id.btnChangePassword);
        assertEquals("Password reset successfully. Please log in.", snackbar(forgot));
        assertEquals(HomeActivity.class.getName(), started(login("cara@example.com", "newsecret9")));
    }

    // ------------------------------------------------------------------------------- drawer

    @Test
    public void thePasswordIsChangedFromTheDrawer() throws Exception {
        HomeActivity home = home("C", "cara@example.com");
        drawer(home, R.id.nav_change_password);
        // The change-password page hides the bottom navigation.
        assertEquals(View.GONE, home.findViewById(R.id.bottomNavigationView).getVisibility());
        type(home, R.id.etCurrentPassword, "wrong-one");
        type(home, R.id.etNewPassword, "newsecret9");
        type(home, R.id.etConfirmNewPassword, "newsecret9");
        click(home, R.id.btnChangePassword);
        assertEquals("Current password is incorrect", snackbar(home));
        type(home, R.id.etCurrentPassword, "secret123");
        click(home, R.id.btnChangePassword);
        assertEquals("Password changed successfully", snackbar(home));
        // The form is cleared after a successful change.
        assertEquals("", text(home, R.id.etCurrentPassword));
        assertEquals(HomeActivity.class.getName(), started(login("cara@example.com", "newsecret9")));
    }

    @Test
    public void theChangePasswordChecksSendNothing() throws Exception {
        HomeActivity home = home("C", "cara@example.com");
        drawer(home, R.id.nav_change_password);
        int before = sent.get();
        type(home, R.id.etCurrentPassword, "secret123");
        type(home, R.id.etNewPassword, "short");
        click(home, R.id.btnChangePassword);
        assertEquals("Please enter password, at least 8 character", error(home, R.id.txtinputlayoutNewPassword));
        type(home, R.id.etNewPassword, "newsecret9");
        type(home, R.id.etConfirmNewPassword, "newsecret8");
        click(home, R.id.btnChangePassword);
        assertNull(error(home, R.id.txtinputlayoutNewPassword));
        assertEquals("Password does not match with new password", error(home, R.id.txtinputlayoutConfirmNewPassword));
        // Neither check sent a call.
        assertEquals(before, sent.get());
    }

    @Test
    public void aCustomerEditsTheProfile() throws Exception {
        HomeActivity home = home("C", "cara@example.com");
        drawer(home, R.id.nav_edit_profile);
        assertEquals("1 High Street", text(home, R.id.etAddress));
        assertEquals(View.GONE, home.findViewById(R.id.simpleMultiSpinner).getVisibility());
        type(home, R.id.etLastName, "Jones");
        type(home, R.id.etAddress, "2 Low Road");
        click(home, R.id.btSave);
        // The postcode is required to save, although sign-up does not ask for it.
        assertEquals("Please enter postcode", error(home, R.id.txtinputlayoutPostCode));
        type(home, R.id.etPostCode, "AB1 2CD");
        click(home, R.id.btSave);
        assertEquals("Profile updated successfully", snackbar(home));
        // Reopened so that the fields are filled again from the server.
        drawer(home, R.id.nav_edit_profile);
        assertEquals("Jones", text(home, R.id.etLastName));
        assertEquals("2 Low Road", text(home, R.id.etAddress));
        assertEquals("AB1 2CD", text(home, R.id.etPostCode));
    }

    @Test
    public void aTaskerEditsTheProfileWithCategories() throws Exception {
        HomeActivity home = home("T", "tom@example.com");
        drawer(home, R.id.nav_edit_profile);
        assertEquals(View.GONE, home.findViewById(R.id.txtinputlayoutAddress).getVisibility());
        type(home, R.id.etDescription, "Ten years of plumbing");
        click(home, R.id.btSave);
        // Gender is checked before the other fields, even though the description is filled in.
        assertEquals("Please choose gender", snackbar(home));
        click(home, R.id.rdbFemale);
        type(home, R.id.etTagLine, "Fast and tidy");
        type(home, R.id.etQualification, "NVQ 3");
        type(home, R.id.etInsurance, "Public liability");
        home.findViewById(R.id.simpleMultiSpinner).performClick();
        AlertDialog choices = (AlertDialog) ShadowDialog.getLatestDialog();
        // Items 0 and 2 are chosen; they read back as "Cleaning, Plumbing".
        choices.getListView().performItemClick(choices.getListView().getChildAt(0), 0, 0);
        choices.getListView().performItemClick(choices.getListView().getChildAt(2), 2, 2);
        choices.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A description of only spaces counts as empty.
        type(home, R.id.etDescription, " ");
        click(home, R.id.btSave);
        assertEquals("Please enter description", snackbar(home));
        type(home, R.id.etDescription, "Ten years of plumbing");
        click(home, R.id.btSave);
        assertEquals("Profile updated successfully", snackbar(home));
        drawer(home, R.id.nav_edit_profile);
        assertTrue(((CompoundButton) home.findViewById(R.id.rdbFemale)).isChecked());
        assertEquals("Ten years of plumbing", text(home, R.id.etDescription));
        assertEquals("Fast and tidy", text(home, R.id.etTagLine));
        assertEquals("NVQ 3", text(home, R.id.etQualification));
        assertEquals("Public liability", text(home, R.id.etInsurance));
        assertEquals("Cleaning, Plumbing", ((Spinner) home.findViewById(R.id.simpleMultiSpinner)).getSelectedItem());
        // Saving again with the reloaded values passes, and the stored phone number raises no
        // error.
        click(home, R.id.btSave);
        assertNull(error(home, R.id.txtinputlayoutPhoneNo));
        assertEquals("Profile updated successfully", snackbar(home));
    }

    /** The media store a gallery answers from: the file path of the picked image, if it names one, and the image. */
    public static class Gallery extends ContentProvider {
        /**
         * These are static because Robolectric builds the provider itself and gives the test no
         * handle on it.
         */
        static String path;
        static File file;

        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            // The path may be null, as it is for a gallery that names no file.
            c.addRow(new Object[]{path});
            return c;
        }
        @Override public String getType(Uri uri) { return "image/jpeg"; }
        @Override public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** In the native graphics mode the start command runs, with a real JPEG to decode. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aGalleryPhotoIsUploadedAndShowsInTheDrawerHeader() throws Exception {
        HomeActivity home = home("C", "cara@example.com");
        EditProfileFragment edit = (EditProfileFragment) drawer(home, R.id.nav_edit_profile);
        File photo = new File(Environment.getExternalStorageDirectory(), "DCIM/me.jpg");
        photo.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        Gallery.path = photo.getAbsolutePath();
        Gallery.file = photo;
        Robolectric.setupContentProvider(Gallery.class, "media");
        freshSnackbars();
        // Delivers the result a gallery pick would bring.
        edit.onActivityResult(EditProfileFragment.SELECT_FILE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        settle();
        assertEquals("Profile image updated successfully", snackbar(home));
        ImageView header = (ImageView) ((NavigationView) home.findViewById(R.id.nav_view)).getHeaderView(0).findViewById(R.id.imgUserPhoto);
        // Glide has not yet loaded the header image; opening the drawer lets it load.
        assertFalse(header.getDrawable() instanceof GlideDrawable);
        ((DrawerLayout) home.findViewById(R.id.drawer_layout)).openDrawer(Gravity.LEFT, false);
        Wait.until(() -> header.getDrawable() instanceof GlideDrawable);

        // With no path given, the image can only be read through openFile, and the upload still
        // succeeds.
        Gallery.path = null;
        freshSnackbars();
        edit.onActivityResult(EditProfileFragment.SELECT_FILE, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/8")));
        settle();
        assertEquals("Profile image updated successfully", snackbar(home));
    }

    @Test
    public void aProblemIsReportedAndAnEmptyOneIsNot() throws Exception {
        HomeActivity home = home("C", "cara@example.com");
        drawer(home, R.id.nav_report_problem);
        int before = sent.get();
        // Text of only spaces counts as empty and sends nothing.
        type(home, R.id.etComplainBox, "   ");
        click(home, R.id.btSubmit);
        assertEquals("Please write something...", snackbar(home));
        assertEquals(before, sent.get());
        type(home, R.id.etComplainBox, "The app froze");
        click(home, R.id.btSubmit);
        assertEquals("Thank you, your problem has been reported", snackbar(home));
        // The box is cleared after a successful report.
        assertEquals("", text(home, R.id.etComplainBox));
    }

    @Test
    public void theDrawerOpensThePolicyTermsAndWebsite() throws Exception {
        HomeActivity home = home("T", "tom@example.com");
        int[] items = {R.id.nav_privacy_policy, R.id.nav_tnc, R.id.nav_website};
        // Paired with the items by index.
        String[] urls = {Urls.PRIVACY_POLICY, Urls.T_N_C, Urls.WEBSITE_URL};
        for (int i = 0; i < items.length; i++) {
            drawer(home, items[i]);
            Intent page = shadowOf(home).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, page.getAction());
            assertEquals(urls[i], page.getDataString());
        }
    }

    @Test
    public void signingOutClearsTheUserAndReturnsThroughTheSplashToLogin() throws Exception {
        HomeActivity home = home("T", "tom@example.com");
        drawer(home, R.id.nav_sign_out);
        assertTrue(home.isFinishing());
        // Signing out clears both the user id and the user type.
        assertEquals("", SessionManager.getString("SP_USERID", ""));
        assertEquals("", SessionManager.getString("SP_USERTYPE", ""));
        Intent splash = shadowOf(home).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, splash).setup();
        // The splash's timer runs on the looper's clock, and 4 seconds takes it past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(LoginActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
