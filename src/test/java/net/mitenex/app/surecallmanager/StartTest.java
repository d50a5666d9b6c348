/*
 * Drives the app's entry screens under Robolectric. One test clicks each link on the login form
 * and checks that the screen it leads to opens. The other first points the app at an address with
 * no listener and waits until the refused connect leaves the client closed. It then starts
 * SurecallServerStandIn, registers an account directly, moves the server IP to loopback through
 * the support screens, and logs in.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.Button;
import android.widget.TextView;

import java.net.ConnectException;
import java.nio.file.Paths;

import net.mitenex.app.surecallmanager.activity.BluetoothSearchActivity;
import net.mitenex.app.surecallmanager.activity.ForgotPasswordActivity;
import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.activity.SetServerIpActivity;
import net.mitenex.app.surecallmanager.activity.SignupActivity;
import net.mitenex.app.surecallmanager.activity.SupportInformationActivity;
import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.io.NettyClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.SurecallServerStandIn;

/** The app starts on its login form, each screen of the form opens, and it logs in once pointed at a server. */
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
        // The set-IP link lives on the support screen, so the following click goes through this
        // activity rather than the login one.
        SupportInformationActivity support = AppHost.openNext(login, SupportInformationActivity.class);
        support.findViewById(R.id.iv_set_server_ip).performClick();
        AppHost.openNext(support, SetServerIpActivity.class);
        login.findViewById(R.id.id_linear_bluetooth).performClick();
        // The search screen must still be open after starting, not finish itself at once.
        assertFalse(AppHost.openNext(login, BluetoothSearchActivity.class).isFinishing());
    }

    @Test
    public void logsInOnceTheServerIpIsSet() throws Exception {
        // Set before the activity is built, so the first connect the app makes goes to this
        // address.
        Constant.setServerIP("127.0.0.2"); // nothing listens there
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Without running the started services, no connect attempt happens and the wait below
        // would time out.
        AppHost.runStartedServices();
        // the first connect is refused, and the app is left ready to connect again
        AppHost.waitFor(() -> ShadowLog.getLogsForTag("SurecallManager").stream().anyMatch(log -> log.throwable instanceof ConnectException)
                && NettyClient.getInstance().getClientState() == NettyClient.ClientState.CLIENT_STATE_CLOSE);
        SurecallServerStandIn server = new SurecallServerStandIn(Paths.get("stubs/fleet.csv"));
        try {
            server.start();
            // Handled directly as a sign-up frame "37": split on "@#" and "@&", it stores account
            // "bob" with password "pass1", which the login below uses.
            server.handle("37bob@#5550100@&pass1@&bob@example.com@&0@&");
            login.findViewById(R.id.id_tv_support).performClick();
            SupportInformationActivity support = AppHost.openNext(login, SupportInformationActivity.class);
            assertEquals("V3.0", ((TextView) support.findViewById(R.id.tv_version)).getText().toString());
            support.findViewById(R.id.iv_set_server_ip).performClick();
            SetServerIpActivity setIp = AppHost.openNext(support, SetServerIpActivity.class);
            AppHost.type(setIp, R.id.id_input_new_ip, "abc");
            setIp.findViewById(R.id.id_set_server_ip_btn).performClick();
            // Text that is not an IP address is rejected with this toast.
            assertEquals("It is not an IP address!", ShadowToast.getTextOfLatestToast());
            AppHost.type(setIp, R.id.id_input_new_ip, "");
            setIp.findViewById(R.id.id_set_server_ip_btn).performClick();
            assertEquals("Please input the new IP address!", ShadowToast.getTextOfLatestToast());
            // Neither rejected input changed the stored address.
            assertEquals("127.0.0.2", Constant.getServerIP());
            AppHost.type(setIp, R.id.id_input_new_ip, "127.0.0.1");
            setIp.findViewById(R.id.id_set_server_ip_btn).performClick();
            assertEquals("127.0.0.1", ((TextView) setIp.findViewById(R.id.id_current_server_ip)).getText().toString());

            AppHost.type(login, R.id.input_username, "bob");
            AppHost.type(login, R.id.input_password, "pass1");
            login.findViewById(R.id.btn_login).performClick();
            // The server answers the "30" login frame with status 0 because name and password
            // match the account stored above.
            AppHost.waitForToast("Login success!");
            AppHost.openNext(login, MainActivity.class);
        } finally {
            // Runs even when an assertion fails, so the started server is always handed to
            // teardown.
            AppHost.tearDown(server);
        }
    }
}
