package com.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Starts the app in Robolectric, its host here: the manifest's launcher activity, then the screen it
 * opens once the splash timer has run. Prints that screen's name and saves a PNG of it.
 * Run by the README's start command (not part of the test suite); -Dbackend.port=PORT points the app
 * at the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppLauncher {

    @Test
    public void launch() throws Exception {
        String port = System.getProperty("backend.port");
        // Only when a port is given are the app's HTTPS calls routed through the local proxy on
        // that port.
        if (port != null) {
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", port);
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launch intent names the manifest's launcher activity, the splash.
        Activity splash = start(launch);
        System.out.println("Started: " + splash.getClass().getSimpleName());
        // This gives the splash's first posts and calls time to run before its timer is hurried.
        Wait.idleFor(200);
        // The splash moves on after a timer on the looper's clock; advancing that clock 4 seconds
        // lets it fire.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(4));
        // The splash only asks for the next screen. Robolectric records the intent, and the
        // activity must be built here to run at all.
        Activity screen = start(shadowOf(app).getNextStartedActivity());
        // This lets that screen's calls to the backend answer before it is drawn.
        Wait.idleFor(3000);
        File png = new File(System.getProperty("launch.png", "target/screen.png")).getAbsoluteFile();
        View root = screen.getWindow().getDecorView();
        // The decor view must already be laid out; a zero width or height makes createBitmap
        // throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Reached: " + screen.getClass().getSimpleName() + " (picture: " + png + ")");
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws Exception {
        // The component class is loaded by name. An intent with no component, such as a package
        // with no launcher activity, throws here.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
