/*
 * Shows a payment page in a WebView and closes itself once the page reports success. onCreate
 * reads the page URL from the intent extras and sets up a toolbar whose arrow acts as the back
 * button; startWebView then configures the view and loads the URL. MyWebViewClient keeps every
 * navigation inside the view and counts pending loads. When the count returns to zero and the
 * finished URL contains "payment-success-app", a dialog appears whose Okay button ends the
 * activity.
 */
package com.app.domesticgurus;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

public class PaymentActivity extends BaseActivity {
    private static final String TAG = PaymentActivity.class.getCanonicalName();

    private Bundle bundle;
    String url = "";

    @Bind(R.id.tvToolbarText)
    AppCompatTextView tvToolbarText;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.web_view)
    WebView web_view;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getValues();
        setContentView(R.layout.pay_screen);
        ButterKnife.bind(this);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("");
        tvToolbarText.setText("Payment");
        toolbar.setNavigationIcon(R.drawable.back_icon);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        startWebView(url);
    }

    private void getValues() {
        bundle = getIntent().getExtras();
        // A missing extras bundle makes getExtras return null, so this line throws.
        url = bundle.getString("url");
    }

    private void startWebView(String url) {
        // The smallest initial scale, together with overview mode and a wide viewport, shows the
        // page zoomed out to its full width.
        web_view.setInitialScale(1);
        web_view.getSettings().setLoadWithOverviewMode(true);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.setScrollbarFadingEnabled(false);
        web_view.getSettings().setBuiltInZoomControls(true);
        web_view.getSettings().setDomStorageEnabled(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        web_view.getSettings().setUseWideViewPort(true);
        web_view.setWebChromeClient(new WebChromeClient());
        web_view.setWebViewClient(new MyWebViewClient());
        // Cached resources and history are dropped before the load, so the page is fetched again
        // and back navigation inside the view starts empty.
        web_view.clearCache(true);
        web_view.clearHistory();
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        web_view.loadUrl(url);
    }

    //--- WebViewClient for loading the payment page ---
    private class MyWebViewClient extends WebViewClient {
        /**
         * Number of loads still in progress; only its return to zero counts as the page being
         * finished.
         */
        private int running = 0;

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Every navigation stays in this view and adds one pending load.
            running++;
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // the default handling cancels the load
            super.onReceivedSslError(view, handler, error);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The first loadUrl does not pass through shouldOverrideUrlLoading, so a start raises
            // the count to at least 1 without adding to it. For a redirect the trace is: A starts
            // (1), redirect to B (2), B starts (2), A finishes (1), B finishes (0). Only B's URL
            // is checked.
            running = Math.max(running, 1);  // Set 1 instead of increment
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if(--running == 0) {  // subtract 1 only when loading finished
                Log.e(TAG, "Urls: " + url);
                if (url.contains("payment-success-app")) {
                    final AlertDialog alertDialog = new AlertDialog.Builder(PaymentActivity.this).create();
                    alertDialog.setTitle("Payment Successful");
                    alertDialog.setMessage("You have assigned the job. Click 'Okay' to go to home screen.");
                    // Neither back nor a tap outside closes the dialog, so Okay is the only way
                    // on.
                    alertDialog.setCancelable(false);
                    alertDialog.setCanceledOnTouchOutside(false);
                    alertDialog.setButton(AlertDialog.BUTTON_POSITIVE, "Okay", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            alertDialog.dismiss();
                            finish();
                        }
                    });
                    alertDialog.show();
                }
            }
        }
    }
}
