/*
 * Finds the launcher through the package manager instead of naming a class, so it follows whatever
 * the manifest declares. print then walks the content view depth-first and writes one line for
 * each visible text, spinner or image view.
 */
package com.talmevia.megabite;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stub.StubServer;

/**
 * The app's start with Robolectric as its host (README: mvn -q test -Dtest=StartApp): the
 * stand-in server on loopback, then the manifest's launcher activity, printing its first screen.
 * Left out of the test run in pom.xml.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        // Port 0 here; the port actually used is read back through port() for the message.
        StubServer server = new StubServer(0, StubServer.DATA);
        StubServerTest.pointAppAt(server);
        System.out.println("Stand-in server: HTTPS proxy on 127.0.0.1:" + server.port());

        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        // asSubclass throws ClassCastException if the launcher class isn't an Activity.
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        // setup runs create, start, postCreate, resume and visible, so the first screen is laid
        // out before it is printed.
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();

        System.out.println("Launcher activity: " + launcher.getSimpleName() + ", title: " + activity.getTitle());
        print(activity.findViewById(android.R.id.content), "  ");
        server.stop();
    }

    private static void print(View view, String indent) {
        // A hidden or gone view is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String name = view.getClass().getSimpleName();
        // TextView is checked first, so its subclasses such as EditText and Button print as text
        // along with their hint.
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            System.out.println(indent + name + ": \"" + text.getText() + "\"" + (text.getHint() != null ? " (hint \"" + text.getHint() + "\")" : ""));
        } else if (view instanceof Spinner) {
            System.out.println(indent + name + ": \"" + ((Spinner) view).getSelectedItem() + "\"");
        } else if (view instanceof ImageView) {
            System.out.println(indent + name + ": image \"" + view.getContentDescription() + "\"");
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
