/*
 * Runs the station's start from a reset state and checks the activation prompt, a refused code and
 * the choices the refusal offers. Each test launches the dashboard and waits for the keypad
 * prompt. enterCode types a code, presses OK and returns the bottom sheet that shows the answer.
 * Assertions cover both the screen and the recorded server requests, checked by name, path
 * parameters and body. The last test seeds the stored station info before launch to check that a
 * stored code is resent at start.
 */
package com.pelrirex.pos.ui.dashboardscreen.fragments.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.kennyc.bottomsheet.BottomSheet;
import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.model.api.ActivationRequestWebApiDto;
import com.pelrirex.pos.model.dto.StationInfo;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.util.LocalStorage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.TimeZone;

import standin.posapi.PosApiStandIn;
import standin.posapi.ReceivedRequest;

/**
 * The station activation at the program's start. The licence server (the REST stand-in) refuses
 * every code, so these tests see the prompt, the refusal and its choices.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class ActivationTest {
    private static final long TIMEOUT_MS = 30000;

    @Before
    public void setUp() throws Exception {
        // Each test needs this reset before it launches; the last test edits the stored station
        // info only after it.
        StoreFixture.reset();
    }

    @Test
    public void startAsksForTheActivationCode() {
        DashboardActivity dashboard = StoreFixture.launch().get();
        StoreFixture.awaitPrompt(dashboard);

        // Only LoginFragment is visible, and the keypad dialog carries the title t2.
        assertEquals("[LoginFragment]", Screen.visibleFragments(dashboard).toString());
        assertEquals(dashboard.getString(R.string.t2), ((TextView) dashboard.findViewById(R.id.dialog_title)).getText().toString());
        assertTrue(dashboard.findViewById(R.id.dialog_keypad_ok).isShown());
        // nothing is sent before a code is given
        assertTrue(PosApiStandIn.received().isEmpty());
    }

    @Test
    public void enteredCodeIsRefusedWithItsChoices() {
        DashboardActivity dashboard = StoreFixture.launch().get();
        StoreFixture.awaitPrompt(dashboard);

        Dialog refusal = enterCode(dashboard, "1234567");

        List<String> texts = Screen.texts(refusal.getWindow().getDecorView());
        String message = texts.toString();
        assertTrue(message, message.contains("The activation code is not valid."));
        // The refusal text includes this device's id.
        assertTrue(message, message.contains(POSApplication.MY_DEVICE_ID));
        assertTrue(message, texts.containsAll(List.of("Support", "Activate", "Cancel")));
        // the wait dialog showed while the activation ran, and is gone
        assertNotNull(ShadowDialog.getShownDialogs().stream()
                .filter(d -> Screen.texts(d.getWindow().getDecorView()).contains(dashboard.getString(R.string.t19)))
                .findFirst().orElse(null));
        assertEquals(1, Screen.shownDialogs().size());

        List<ReceivedRequest> requests = PosApiStandIn.received("PostActivate");
        assertEquals(1, requests.size());
        // The request's path parameters must be exactly these two values, in this order.
        assertEquals(List.of("1", "pfspublic"), requests.get(0).getPathParams());
        ActivationRequestWebApiDto body = requests.get(0).getBodyAs(ActivationRequestWebApiDto.class);
        assertEquals(TimeZone.getDefault().getID(), body.timeZone);
        // The body must carry a non-empty code that does not contain the typed 1234567 as it was
        // typed.
        assertTrue(body.activationcode != null && !body.activationcode.isEmpty() && !body.activationcode.contains("1234567"));
    }

    @Test
    public void supportChoiceAsksForAStoreCodeAndSendsASupportActivation() {
        DashboardActivity dashboard = StoreFixture.launch().get();
        StoreFixture.awaitPrompt(dashboard);
        Dialog refusal = enterCode(dashboard, "1234567");

        Screen.viewWithText(refusal.getWindow().getDecorView(), "Support").performClick();
        StoreFixture.awaitPrompt(dashboard);
        // Support reopens the prompt with the title t398 and an empty input.
        assertEquals(dashboard.getString(R.string.t398), ((TextView) dashboard.findViewById(R.id.dialog_title)).getText().toString());
        assertEquals("", ((EditText) dashboard.findViewById(R.id.etInput)).getText().toString());

        enterCode(dashboard, "7654321");
        // The second code goes out as a single PostActivateSupport request, while PostActivate
        // stays at the one request from the first code.
        assertEquals(1, PosApiStandIn.received("PostActivateSupport").size());
        assertEquals(1, PosApiStandIn.received("PostActivate").size());
    }

    @Test
    public void emptyCodeIsNotSent() {
        DashboardActivity dashboard = StoreFixture.launch().get();
        StoreFixture.awaitPrompt(dashboard);

        // Both the OK button and the input's editor action are tried while the input is empty.
        dashboard.findViewById(R.id.dialog_keypad_ok).performClick();
        ((EditText) dashboard.findViewById(R.id.etInput)).onEditorAction(6);
        // Idles for a fixed 1.5 seconds because no event marks that nothing happened.
        Screen.idleFor(1500);

        // the prompt stays as it was, nothing is sent and no message shows
        assertTrue(dashboard.findViewById(R.id.container_keypad).isShown());
        assertEquals("[LoginFragment]", Screen.visibleFragments(dashboard).toString());
        assertTrue(PosApiStandIn.received().isEmpty());
        assertTrue(Screen.shownDialogs().isEmpty());
    }

    @Test
    public void storedCodeIsSentAgainAtStartAndItsRefusalFallsBackToTheMainCode() {
        // a station activated before, then switched to another store's code (device prefix)
        StationInfo stationInfo = LocalStorage.getStationInfo(POSApplication.POSApp);
        // Seeds a stored code, a main code and a device prefix before launch, so the start sends
        // the stored code without any typing.
        stationInfo.setActivationCode("7777777");
        stationInfo.setMainActivationCode("1234567");
        stationInfo.setDevicePrefix("STORE2");
        LocalStorage.saveStationInfo(POSApplication.POSApp, stationInfo);

        DashboardActivity dashboard = StoreFixture.launch().get();
        // No code is typed here; the wait is for the refusal's Activate choice.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Activate") != null, TIMEOUT_MS));

        assertNotNull(Screen.dialogWith("The activation code is not valid."));
        assertEquals(1, PosApiStandIn.received("PostActivate").size());
        // the device id took the stored prefix; the refusal put the main code back
        assertTrue(Screen.dialogWith("STORE2") != null);
        StationInfo after = LocalStorage.getStationInfo(POSApplication.POSApp);
        // After the refusal the stored code is the main code again and the prefix is empty.
        assertEquals("1234567", after.getActivationCode());
        assertEquals("", after.getDevicePrefix());
    }

    /** Types the code, presses OK and waits for the server's answer (a bottom sheet). */
    private static Dialog enterCode(DashboardActivity dashboard, String code) {
        ((EditText) dashboard.findViewById(R.id.etInput)).setText(code);
        View ok = dashboard.findViewById(R.id.dialog_keypad_ok);
        ok.performClick();
        // Polls the shown dialogs for a BottomSheet and returns the first one found.
        assertTrue(Screen.idleUntil(() -> Screen.shownDialogs().stream().anyMatch(d -> d instanceof BottomSheet), TIMEOUT_MS));
        return Screen.shownDialogs().stream().filter(d -> d instanceof BottomSheet).findFirst().get();
    }
}
