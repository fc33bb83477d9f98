package com.pelrirex.pos;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.kennyc.bottomsheet.BottomSheet;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.posapi.PosApiStandInStart;

/**
 * Starts the program in its host, as Android would: the manifest's application, the launcher
 * SplashActivity, then the DashboardActivity it opens; prints what the screen shows. With
 * -Dcode=... it types that activation code into the prompt, presses OK and prints what follows.
 * Not a test (surefire does not pick it by name): mvn -B -q test -Dtest=StartProgram
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // the REST back end on loopback, before the app can reach the network
        PosApiStandInStart.start();
        System.setProperty(PosApiStandInStart.UIC_HOST_PROPERTY, "127.0.0.1");

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("SplashActivity started " + next.getComponent().getClassName());
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, next).setup().get();
        Screen.idleUntil(() -> dashboard.findViewById(R.id.etInput) != null
                && dashboard.findViewById(R.id.container_keypad).isShown(), 10000);
        System.out.println(Screen.describe(dashboard));

        String code = System.getProperty("code");
        if (code != null) {
            System.out.println("Typing activation code \"" + code + "\" and pressing OK");
            ((EditText) dashboard.findViewById(R.id.etInput)).setText(code);
            dashboard.findViewById(R.id.dialog_keypad_ok).performClick();
            // a wait dialog shows while the activation runs; the answer comes in a bottom sheet
            Screen.idleUntil(() -> Screen.shownDialogs().stream().anyMatch(d -> d instanceof BottomSheet),
                    code.isEmpty() ? 2000 : 30000);
            System.out.println(Screen.describe(dashboard));
        }
        PosApiStandInStart.stop();
    }
}
