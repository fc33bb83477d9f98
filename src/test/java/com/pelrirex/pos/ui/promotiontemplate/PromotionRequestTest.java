package com.pelrirex.pos.ui.promotiontemplate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import com.pelrirex.pos.POSApplication;
import com.pelrirex.pos.R;
import com.pelrirex.pos.helper.DateUtils;
import com.pelrirex.pos.model.PromotionRequestBaseModel;
import com.pelrirex.pos.model.PromotionTemplateCategoryBaseModel;
import com.pelrirex.pos.model.api.PromotionTemplateWebApiDto;
import com.pelrirex.pos.testsupport.Screen;
import com.pelrirex.pos.testsupport.StationApplication;
import com.pelrirex.pos.testsupport.StoreFixture;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import standin.posapi.PosApiStandIn;

/** A holiday promotion requested from a template shows in the request history; with no channel chosen it is refused. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StationApplication.class, qualifiers = StoreFixture.QUALIFIERS)
public class PromotionRequestTest {
    /**
     * Upper bound, 30000 ms, for every idleUntil wait in this class, so slow background loading
     * fails the test instead of hanging it.
     */
    private static final long TIMEOUT_MS = 30000;

    @Test
    public void promotionRequestedFromATemplateShowsInTheRequestHistory() throws Exception {
        DashboardActivity dashboard = StoreFixture.startDashboard(() -> {
            // what the back end offers: one holiday template (the REST stand-in is reset with the store)
            PosApiStandIn.setPromotionTemplates(Collections.singletonList(template()));
            return Collections.singletonList(category());
        }).get();
        // the Advertising menu's "request promotion" item calls this
        dashboard.getPresenter().openPromotionTemplate();
        // The template screen sits behind a password dialog, so the keypad entry must wait until
        // that dialog exists.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("PromotionTemplateFragment"), TIMEOUT_MS));

        press(dashboard.findViewById(R.id.rcPromotionCategory), "Upcoming Holidays");
        assertTrue(Screen.idleUntil(() -> Screen.texts(dashboard.findViewById(R.id.rcPromotionTemplate)).contains("MOM20"), TIMEOUT_MS));
        press(dashboard.findViewById(R.id.rcPromotionTemplate), "MOM20");
        dashboard.findViewById(R.id.tvDone).performClick();
        // Done with a template chosen moves on to the details form; its notes field being shown
        // marks that step as finished.
        assertTrue(Screen.idleUntil(() -> dashboard.findViewById(R.id.etNotes).isShown(), TIMEOUT_MS));
        ((EditText) dashboard.findViewById(R.id.etNotes)).setText("Moms get 20% off");
        ((EditText) dashboard.findViewById(R.id.etAmount)).setText("20");
        // Email starts on and SMS off: with Email switched off too, nothing is sent and the screen says why
        dashboard.findViewById(R.id.tvEmail).performClick();
        // The text color is the only visible sign that the Email toggle changed; colorPrimaryDark
        // is what this test treats as off, and Screen.describe becomes the failure message.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ((TextView) dashboard.findViewById(R.id.tvEmail)).getCurrentTextColor() == dashboard.getColor(R.color.colorPrimaryDark), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvDone).performClick();
        String noChannel = "Please choose Email or SMS.";
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith(noChannel) != null, TIMEOUT_MS));
        Screen.viewWithText(Screen.dialogWith(noChannel).getWindow().getDecorView(), "Ok").performClick();
        // The refused request must leave the lookup's request list empty, which is checked right
        // after the dialog is dismissed.
        assertEquals(0, POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionRequestBaseModels().size());
        dashboard.findViewById(R.id.tvEmail).performClick();
        // White is the color this test treats as Email on again, so Done is expected to succeed
        // this time.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> ((TextView) dashboard.findViewById(R.id.tvEmail)).getCurrentTextColor() == dashboard.getColor(R.color.white), TIMEOUT_MS));
        dashboard.findViewById(R.id.tvDone).performClick();
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.dialogWith("Request sent.") != null, TIMEOUT_MS));
        Screen.viewWithText(Screen.dialogWith("Request sent.").getWindow().getDecorView(), "Ok").performClick();

        // Exactly one request is stored: the notes become its message, the amount text "20"
        // becomes 20.0 (within 0.001), and the requester is the manager whose password opened the
        // screen.
        List<PromotionRequestBaseModel> requests = POSApplication.lookupWrapper.getLookUpPromotionRequest().getPromotionRequestBaseModels();
        assertEquals(1, requests.size());
        assertEquals("MOM20", requests.get(0).getTemplateCode());
        assertEquals("Moms get 20% off", requests.get(0).getMessage());
        assertEquals(20.0, requests.get(0).getAmount(), 0.001);
        assertEquals(StoreFixture.EMPLOYEE_MANAGER_ID, requests.get(0).getRequestBy().getId());

        // the Advertising menu's "request approval" item calls this
        dashboard.getPresenter().openRequestHistory();
        // The history screen asks for the password again, separately from the template screen.
        assertTrue(Screen.idleUntil(() -> Screen.dialogWith("Password") != null, TIMEOUT_MS));
        Screen.enterOnKeypad(StoreFixture.MANAGER_PASSWORD);
        assertTrue(Screen.idleUntil(() -> Screen.visibleFragments(dashboard).contains("RequestHistoryFragment"), TIMEOUT_MS));
        // containsAll compares whole texts, so each of the three strings must be the entire text
        // of some view, not just part of one.
        assertTrue(Screen.describe(dashboard), Screen.idleUntil(() -> Screen.texts(dashboard.getWindow().getDecorView())
                .containsAll(Arrays.asList("Mother's Day", "MOM20", "Mary")), TIMEOUT_MS));
    }

    /** Presses the row showing this text (the nearest parent that takes the click). */
    public static void press(android.view.View root, String text) {
        // When several texts contain the wanted text, the loop keeps the last match; the match is
        // by substring, but the view is then looked up by its full text.
        android.view.View view = null;
        for (String t : Screen.texts(root)) {
            if (t.contains(text)) {
                view = Screen.viewWithText(root, t);
            }
        }
        // On failure the message lists every text under root, so a missing row shows what was on
        // screen instead.
        assertTrue(text + " in " + Screen.texts(root), view != null);
        // Rows take clicks on a container rather than on the TextView, so the walk climbs parents
        // until it finds a view with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (android.view.View) view.getParent();
        }
        view.performClick();
    }

    /** A template category of the store's own (the screen lists its categories after Upcoming Holidays). */
    static PromotionTemplateCategoryBaseModel category() throws Exception {
        // Built as a stored document with a fixed id, so it is saved like any other record in the
        // store.
        PromotionTemplateCategoryBaseModel category = StoreFixture.document(new PromotionTemplateCategoryBaseModel(), StoreFixture.id("promo-cat-seasonal"));
        category.setName("Seasonal");
        category.setPosition(1);
        category.setHolidayDate(DateUtils.getDefaultDate());
        return category;
    }

    /** A holiday template the back end offers, for a holiday ten days ahead. */
    static PromotionTemplateWebApiDto template() {
        PromotionTemplateWebApiDto template = new PromotionTemplateWebApiDto();
        template.id = "tpl-mothers-day";
        template.templateCode = "MOM20";
        template.categoryId = "";
        template.templateName = "Mother's Day";
        template.templateTitle = "Treat Mom";
        template.templateDescription = "20% off for moms";
        template.holidayName = "Mother's Day";
        // Ten days of 86,400,000 ms each after DateUtils.today(), so the holiday always lies ahead
        // of the run date.
        template.holidayDate = new Date(DateUtils.today().getTime() + 10 * 86_400_000L);
        template.updatedAt = DateUtils.today();
        template.templateScreenshotUrl = "";
        return template;
    }
}
