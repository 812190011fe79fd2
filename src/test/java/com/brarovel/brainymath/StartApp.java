/*
 * Boots the app in Robolectric as a launcher tap would and prints what is on screen. It first does
 * two things a device does and Robolectric skips: it starts the manifest's content providers and
 * registers every raw sound with the MediaPlayer shadow. It then resolves the launcher activity
 * from the package manager, runs it through setup, drains the main looper and prints the window's
 * view tree. Under native graphics it also draws the window into target/screen.png.
 */
package com.brarovel.brainymath;

import android.app.*;
import android.content.*;
import android.content.pm.*;
import android.graphics.*;
import android.os.Looper;
import android.view.*;
import android.widget.*;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.config.ConfigurationRegistry;

/** Starts the app as a user would and prints the screen: mvn -q test -Dtest=StartApp [-Drobolectric.graphicsMode=NATIVE] */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageManager pm = app.getPackageManager();
        // a device starts the manifest's providers (androidx.startup) before Application.onCreate; Robolectric never does
        ProviderInfo[] providers = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        // providers is null when the manifest declares no providers, so an empty array stands in
        // for it.
        for (ProviderInfo p : providers == null ? new ProviderInfo[0] : providers) {
            Robolectric.setupContentProvider(Class.forName(p.name).asSubclass(ContentProvider.class), p.authority);
        }
        // a device decodes the app's sounds; Robolectric's MediaPlayer needs each one announced, or create() returns null
        for (java.lang.reflect.Field sound : R.raw.class.getFields()) {
            // Each raw resource id gets a media entry lasting 500 ms with no preparation delay,
            // under an android.resource URI built from the package name and that id.
            org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(
                    "android.resource://" + app.getPackageName() + "/" + sound.getInt(null)), new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(500, 0));
        }
        Intent launch = pm.getLaunchIntentForPackage(app.getPackageName());
        // getLaunchIntentForPackage gives null when no activity is declared as the launcher, which
        // ends the test with a NullPointerException here.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Runs the work posted to the main thread during setup, so the tree printed below is the
        // one a user would first see.
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        View root = activity.getWindow().getDecorView();
        // With the w360dp-h640dp-xhdpi qualifiers, at 2 px per dp, the screen reports 720x1280.
        System.out.println(app.getClass().getName() + " started " + launcher.getName() + ", screen "
                + root.getWidth() + "x" + root.getHeight() + " px");
        print(root, "");
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) == GraphicsMode.Mode.NATIVE) {
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("saved target/screen.png");
        }
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        StringBuilder line = new StringBuilder(indent).append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) { // resource ids name themselves; ids set in code (setId(7)) stay numbers
            // App and framework resource ids carry a nonzero package byte in their top 8 bits, so
            // >>> 24 gives 0 only for ids set in code, which have no entry name to look up.
            line.append(" #").append(v.getId() >>> 24 == 0 ? String.valueOf(v.getId()) : v.getResources().getResourceEntryName(v.getId()));
        }
        if (v instanceof TextView) line.append(" \"").append(((TextView) v).getText()).append('"');
        if (v instanceof CompoundButton) line.append(((CompoundButton) v).isChecked() ? " checked" : " unchecked");
        // CompoundButtons always report their enabled state, even when they are not clickable.
        if (v.isClickable() || v instanceof CompoundButton) line.append(v.isEnabled() ? " enabled" : " DISABLED");
        int[] at = new int[2];
        v.getLocationOnScreen(at);
        System.out.println(line + " [" + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight() + "]");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i), indent + "  ");
        }
    }
}
