/*
 * Shows a full-screen splash image for three seconds, then opens the login screen when no user id
 * is stored and the home screen otherwise, finishing itself either way. Glide loads the splash
 * drawable and falls back to the launcher icon on error.
 */
package com.app.domesticgurus;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageView;

import com.app.utils.SessionManager;
import com.bumptech.glide.Glide;

public class SplashActivity extends BaseActivity {
    private static final String TAG = SplashActivity.class.getCanonicalName();
    ImageView img_splash;
    CountDownTimer timer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        {
            // The density label from determineDeviceDPI is only logged.
            String res = determineDeviceDPI();
            Log.d(TAG, "Resolution: " + res);
        }


        img_splash = (ImageView) findViewById(R.id.img_splash);
        Glide.with(this).load(
                R.drawable.splash)
                .error(R.mipmap.ic_launcher)
                .into(img_splash);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // The timer runs 3000 ms in total. Its 1000 ms ticks do nothing, so only onFinish matters.
        timer = new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }
            @Override
            public void onFinish() {
                // A stored id that is missing or empty reads as "" either way, and that sends the
                // user to login.
                if(SessionManager.getString("SP_USERID","").equalsIgnoreCase("")) {
                    openNewScreen(LoginActivity.class, null);
                    finish();
                }
                else {
                    openNewScreen(HomeActivity.class, null);
                    finish();
                }

            }

        }.start();


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Leaving the splash before its time is up opens nothing.
        timer.cancel();
    }

}
