package com.pelrirex.pos.ui;

import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.pelrirex.pos.R;
import com.pelrirex.pos.ui.dashboardscreen.DashboardActivity;
import com.pelrirex.pos.ui.dashboardscreen.fragments.login.LoginFragment;
import com.pelrirex.pos.ui.ticketscreen.FastTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.WaitTicketFragment;
import com.pelrirex.pos.ui.ticketscreen.subscreens.payment.PaymentFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * The screens' own layouts, inflated from the app's resources, bind through the screens' generated
 * ButterKnife code as the screens do in onCreateView / onCreate: every required view is there with
 * the type its field wants (a missing id or wrong type throws).
 */
@RunWith(RobolectricTestRunner.class)
public class ScreenLayoutBindingTest {

    @Test
    public void ticketDashboardAndPaymentScreensBindTheirLayouts() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).create().get();
        host.setTheme(R.style.AppTheme);
        Object[][] screens = {
                {FastTicketFragment.newInstance(), R.layout.fragment_ticket},
                {new WaitTicketFragment(), R.layout.fragment_wait_ticket},
                {PaymentFragment.newInstance(), R.layout.fragment_payment},
                {LoginFragment.newInstance(), R.layout.fragment_login},
                {new DashboardActivity(), R.layout.activity_dashboard},
        };
        for (Object[] screen : screens) {
            View root = LayoutInflater.from(host).inflate((Integer) screen[1], new FrameLayout(host), false);
            Unbinder binding = ButterKnife.bind(screen[0], root);
            // ButterKnife answers Unbinder.EMPTY when it finds no generated binding for the screen
            assertEquals(screen[0].getClass().getName() + "_ViewBinding", binding.getClass().getName());
            binding.unbind();
        }
    }
}
