// Stand-in for the FinestWebView library (not on Maven Central): Builder(activity).show(url) opens the
// page in the device's browser.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class FinestWebView {

    public static class Builder {
        private final Activity activity;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public void show(String url) {
            // Opens an outside app, where the library shows its own in-app web view.
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }
    }
}
