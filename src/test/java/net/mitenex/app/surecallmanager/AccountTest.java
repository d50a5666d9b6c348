/*
 * Drives the login, signup and forgot-password screens through their views against a
 * SurecallServerStandIn started for each test. It checks the toasts, field errors, opened
 * activities and stored preferences that result. setUp starts the server before building
 * LoginActivity, so the app already points at it, and tearDown lets pending work finish and then
 * stops the server. Toasts that follow a server reply are awaited with AppHost.waitForToast, while
 * toasts from checks made on the click itself are read at once. Some tests put accounts on the
 * server with server.handle instead of going through the signup screen.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import net.mitenex.app.surecallmanager.activity.ForgotPasswordActivity;
import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.activity.SignupActivity;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.SurecallServerStandIn;

/** The account jobs against the server stand-in: sign up, log in, forgot password. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    private SurecallServerStandIn server;
    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Runs the services LoginActivity started during setup, since Robolectric only records
        // them.
        AppHost.runStartedServices();
    }

    @After
    public void tearDown() throws Exception {
        AppHost.tearDown(server);
    }

    private SignupActivity openSignUp() {
        login.findViewById(R.id.id_tv_signup).performClick();
        return AppHost.openNext(login, SignupActivity.class);
    }

    /**
     * Fills every field and clicks once. Calling it again on the same screen overwrites the
     * earlier text, which the later cases in signUp rely on.
     */
    private static void signUp(SignupActivity signup, String name, String password, String confirm, String email) {
        AppHost.type(signup, R.id.edit_username, name);
        AppHost.type(signup, R.id.edit_password, password);
        AppHost.type(signup, R.id.edit_confirmpass, confirm);
        AppHost.type(signup, R.id.edit_useremail, email);
        AppHost.type(signup, R.id.edit_userphone, "5550100");
        signup.findViewById(R.id.btn_signup).performClick();
    }

    private void logIn(String name, String password) {
        AppHost.type(login, R.id.input_username, name);
        AppHost.type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
    }

    @Test
    public void signUp() {
        SignupActivity signup = openSignUp();
        signUp(signup, "alice", "secret1", "secret2", "alice@example.com");
        // The toast is read without waiting because the mismatched confirmation is refused at the
        // click, before anything reaches the server.
        assertEquals("Please enter your correct info!", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) signup.findViewById(R.id.edit_confirmpass)).getError());

        signUp(signup, "alice", "secret1", "secret1", "alice@example.com");
        AppHost.waitForToast("User Sign up success!");
        // the thread that sent it has ended
        AppHost.waitFor(() -> Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("Timer-")));
        AppHost.openNext(signup, MainActivity.class);
        AppHost.destroy(signup);
        // the account holds what was typed, each field in its place
        assertEquals("*30@#0@&alice@example.com@&5550100@&0*", server.handle("30alice@&secret1@#03"));

        SignupActivity again = openSignUp();
        // The same screen is reused for both refusals: first a taken name with a new email, then a
        // new name with a taken email, so each refusal has exactly one duplicate field.
        signUp(again, "alice", "other1", "other1", "other@example.com");
        AppHost.waitForToast("The user name has been used!");
        signUp(again, "bob", "other1", "other1", "alice@example.com");
        AppHost.waitForToast("The Email has been used!");
    }

    @Test
    public void logIn() {
        // Puts carol's account on the server directly. The three logins below try a wrong
        // password, an unknown name and the right pair against it.
        server.handle("37carol@#5550101@&pass1@&carol@example.com@&0@&");
        logIn("carol", "wrong");
        AppHost.waitForToast("Login failed, password is wrong!");
        logIn("nobody", "pass1");
        AppHost.waitForToast("Login failed, account is not valid!");
        logIn("carol", "pass1");
        AppHost.waitForToast("Login success!");
        AppHost.openNext(login, MainActivity.class);
        // The form never asks for an email, so the one stored here comes from the server's reply
        // to the login.
        assertEquals("carol@example.com", SharedPreferencesUtil.getPreferencesStr("user_preferences", "config.user.email", ""));

        // a stored login skips the form
        assertTrue(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    @Test
    public void suspendedAccountIsRefused() {
        server.handle("37dave@#5550102@&pass1@&dave@example.com@&0@&");
        // The account is suspended after it is created, so the name and password still match and
        // the refusal comes from the account's state alone.
        server.suspend("dave");
        logIn("dave", "pass1");
        AppHost.waitForToast("Login failed, account is not in service!");
        // The login flag stays false, so the refused login is not remembered, unlike the
        // successful one in logIn.
        assertFalse(SharedPreferencesUtil.getPreferencesBoolean("user_preferences", "config.login.status", false));
    }

    @Test
    public void forgotPassword() {
        server.handle("37erin@#5550103@&pass1@&erin@example.com@&0@&");
        login.findViewById(R.id.id_tv_forgot_password).performClick();
        ForgotPasswordActivity forgot = AppHost.openNext(login, ForgotPasswordActivity.class);
        AppHost.type(forgot, R.id.id_edit_your_account, "erin");
        AppHost.type(forgot, R.id.id_edit_your_email, "not an email");
        forgot.findViewById(R.id.id_btn_send_pass).performClick();
        // The toast is read at once: the malformed address is caught at the click, before any
        // request is sent.
        assertEquals("Please enter correct email!", ShadowToast.getTextOfLatestToast());

        AppHost.type(forgot, R.id.id_edit_your_email, "other@example.com");
        forgot.findViewById(R.id.id_btn_send_pass).performClick();
        AppHost.waitForToast("The account or email is incorrect!");
        // A wrong name and email pair keeps the screen open for another try, while the matching
        // email below makes it finish.
        assertFalse(forgot.isFinishing());

        AppHost.type(forgot, R.id.id_edit_your_email, "erin@example.com");
        forgot.findViewById(R.id.id_btn_send_pass).performClick();
        AppHost.waitForToast("The recovery email has been sent!");
        assertTrue(forgot.isFinishing());
    }

    /** The login reply's branches, as LoginActivity reads a reply that reaches it. */
    @Test
    public void loginReplyBranches() {
        // Each row pairs a reply string with the toast LoginActivity should show for it. The
        // broadcast goes straight to the activity's receiver, so no server is involved.
        String[][] replies = {
                {"*30@#3@&*", "Login failed, server error!"},
                {"*30-0*", "Login failed, args is wrong!"},
                {"*31@#0@&*", "Server internal error!"},
        };
        for (String[] reply : replies) {
            login.sendBroadcast(new Intent("action.login.result").putExtra("intent.login.result", reply[0]));
            AppHost.waitForToast(reply[1]);
        }
        // None of these replies opens MainActivity or any other screen.
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void signUpFieldChecks() {
        SignupActivity signup = openSignUp();
        // One submit with two bad fields, a name with a space and '!' and an address without a
        // dotted domain, flags both fields at once, while the matching confirmation gets no error.
        signUp(signup, "bad name!", "secret1", "secret1", "alice@example");
        assertEquals("Please enter your correct info!", ShadowToast.getTextOfLatestToast());
        assertNotNull(((EditText) signup.findViewById(R.id.edit_username)).getError());
        assertNotNull(((EditText) signup.findViewById(R.id.edit_useremail)).getError());
        assertNull(((EditText) signup.findViewById(R.id.edit_confirmpass)).getError());
    }
}
