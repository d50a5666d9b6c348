package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;

import net.mitenex.app.surecallmanager.activity.BluetoothSearchActivity;
import net.mitenex.app.surecallmanager.activity.ForgotPasswordActivity;
import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.SetServerIpActivity;
import net.mitenex.app.surecallmanager.activity.SignupActivity;
import net.mitenex.app.surecallmanager.activity.SupportInformationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app starts on its login form, and each screen of the form opens. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void loginFormAndItsScreensOpen() {
        AppHost.bluetoothPhone();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals("Login", ((Button) login.findViewById(R.id.btn_login)).getText().toString());

        login.findViewById(R.id.id_tv_signup).performClick();
        AppHost.openNext(login, SignupActivity.class);
        login.findViewById(R.id.id_tv_forgot_password).performClick();
        AppHost.openNext(login, ForgotPasswordActivity.class);
        login.findViewById(R.id.id_tv_support).performClick();
        SupportInformationActivity support = AppHost.openNext(login, SupportInformationActivity.class);
        support.findViewById(R.id.iv_set_server_ip).performClick();
        AppHost.openNext(support, SetServerIpActivity.class);
        login.findViewById(R.id.id_linear_bluetooth).performClick();
        assertFalse(AppHost.openNext(login, BluetoothSearchActivity.class).isFinishing());
    }
}
