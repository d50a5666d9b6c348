package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.activity.SignupActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.SurecallServerStandIn;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SurecallServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void signUpThenLogIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.id_tv_signup).performClick();
        SignupActivity signup = AppHost.openNext(login, SignupActivity.class);
        ((EditText) signup.findViewById(R.id.edit_username)).setText("alice");
        ((EditText) signup.findViewById(R.id.edit_password)).setText("secret1");
        ((EditText) signup.findViewById(R.id.edit_confirmpass)).setText("secret1");
        ((EditText) signup.findViewById(R.id.edit_useremail)).setText("alice@example.com");
        ((EditText) signup.findViewById(R.id.edit_userphone)).setText("5550100");
        signup.findViewById(R.id.btn_signup).performClick();
        AppHost.waitForToast("User Sign up success!");
        AppHost.openNext(signup, MainActivity.class);

        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertTrue(again.isFinishing());
    }
}
