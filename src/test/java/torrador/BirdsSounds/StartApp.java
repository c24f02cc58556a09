/*
 * Finds and starts the app's launcher activity, then prints what it shows. launch asks the package
 * manager which activity answers a MAIN/LAUNCHER intent for this package, loads that class by
 * name, sets it up and drains the main looper. start hands the window's decor view to print, which
 * walks it depth first. StartTest also uses launch.
 */
package torrador.BirdsSounds;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches under Robolectric the activity that the manifest names as launcher and
 * prints each visible control's text. `mvn -q test -Dtest=StartApp` runs it; the default test run
 * does not.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    static Activity launch() throws ClassNotFoundException {
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        ResolveInfo launcher = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(main, 0);
        Class<? extends Activity> activity = Class.forName(launcher.activityInfo.name).asSubclass(Activity.class);
        // Passing the intent makes it the activity's getIntent; idle then runs work posted during
        // setup.
        Activity started = Robolectric.buildActivity(activity, main).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return started;
    }

    @Test
    public void start() throws ClassNotFoundException {
        print(launch().getWindow().getDecorView());
    }

    private static void print(View view) {
        // isShown is false when the view or any ancestor is not visible, so a hidden container's
        // whole subtree is skipped.
        if (!view.isShown()) {
            return;
        }
        // Button is tested before TextView because Button extends TextView. Views that are neither
        // text nor groups print nothing.
        if (view instanceof Button) {
            System.out.println("[" + ((Button) view).getText() + "]");
        } else if (view instanceof TextView) {
            System.out.println(((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
