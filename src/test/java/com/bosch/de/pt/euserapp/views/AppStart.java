/*
 * Walks through the app's start-up screens, then the plant list, the navigation drawer sections
 * and the settings, saving a numbered screenshot of each. The save helpers idle the main looper,
 * draw a view into an ARGB bitmap and write it as a PNG. choose saves the newest dialog, then
 * presses one of its buttons. The path depends on each screen starting the next, which
 * StartTest.next follows.
 */
package com.bosch.de.pt.euserapp.views;

import static com.bosch.de.pt.euserapp.testing.StubBackend.idleUntil;
import static com.bosch.de.pt.euserapp.views.StartTest.next;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.bosch.de.pt.euserapp.R;
import com.bosch.de.pt.euserapp.testing.StubBackend;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;

/**
 * Starts the app as its host does: the stub back-end up, the manifest's launcher activity
 * launched on a phone-sized screen, and each screen it reaches saved as a PNG under
 * target/screens. The access code comes from the property access.code.
 * Run: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Rule
    public StubBackend backend = new StubBackend();

    /**
     * Increases once per saved image, so the file names sort in the order the screens were
     * visited.
     */
    private int screen;

    private void save(String name, View view) throws IOException {
        // Idling for half a second first lets pending layout and posted work finish, so the
        // drawing shows the settled screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // Bitmap.createBitmap rejects a zero width or height, so a view that has not been laid out
        // still yields a 1×1 image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%02d-%s.png", ++screen, name)))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private void save(String name, Activity activity) throws IOException {
        save(name, activity.getWindow().getDecorView());
    }

    private void choose(String name, int button) throws IOException {
        // Takes the dialog most recently shown, so it must be called right after the dialog
        // appears.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        save(name, dialog.getWindow().getDecorView());
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void start() throws Exception {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Resolving the launcher intent through the package manager starts whichever activity the
        // manifest marks as the launcher.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(launcher, 0);
        Activity splash = Robolectric.buildActivity(Class.forName(info.activityInfo.name).asSubclass(Activity.class),
                launcher).setup().get();
        save("splash", splash);
        // Three seconds of looper time lets the splash screen's delayed step run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        Activity notice = next(splash);
        save("end-of-support", notice);
        notice.findViewById(R.id.activity_end_of_support_btn_ok).performClick();
        splash = next(notice);
        shadowOf(Looper.getMainLooper()).idle();
        Activity policy = next(splash);
        save("privacy-policy", policy);
        policy.findViewById(R.id.fragment_privacy_policy_btn_ok).performClick();
        splash = next(policy);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        choose("startup-choice", DialogInterface.BUTTON_POSITIVE);

        LoginActivity login = (LoginActivity) next(splash);
        ((EditText) login.findViewById(R.id.activity_login_et_access_code)).setText(System.getProperty("access.code", "P100-2000-3000"));
        save("login", login);
        login.findViewById(R.id.activity_login_btn_login).performClick();
        // The login button only sends a request, so the test waits until the answer has started
        // the next activity.
        idleUntil(() -> shadowOf(login).peekNextStartedActivity() != null);
        PlantListActivity list = (PlantListActivity) next(login);
        ListView plants = list.findViewById(R.id.activity_plant_list_lv_plant_list);
        // The test waits for more than two rows, because the row it taps is the second from the
        // end.
        idleUntil(() -> plants.getAdapter() != null && plants.getAdapter().getCount() > 2);
        save("plant-list", list);

        plants.getAdapter().getView(plants.getAdapter().getCount() - 2, null, plants).performClick();
        NavigationActivity navigation = (NavigationActivity) next(list);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        save("overview", navigation);
        // The array is indexed by drawer position. Null entries are skipped, so positions 0, 1 and
        // 5 are never selected.
        String[] sections = {null, null, "plant-data", "analyses", "messages", null, "help", "copyright", "privacy", "feedback"};
        for (int position = 2; position < sections.length; position++) {
            if (sections[position] != null) {
                navigation.drawerFragment.selectItem(position);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
                save(sections[position], navigation);
            }
        }
        // Settings is opened from the plant list's menu, and the activity that this starts is
        // saved.
        shadowOf(list).clickMenuItem(R.id.action_settings);
        save("settings", next(list));
    }
}
