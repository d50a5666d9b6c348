/*
 * Drives MainActivity's booster drawer under Robolectric against a server started for each test.
 * setUp starts the server and signs up bob, and each test first adds boosters on the server with
 * 38 requests before AppHost.logIn opens the main screen. tearDown hands the server back to
 * AppHost. Helpers read drawer rows through the adapter, click the settings drawer by position,
 * and read the details screen's title, version and visible tabs. Replies arrive asynchronously, so
 * tests poll with AppHost.waitFor rather than asserting at once.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DialogFragment;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureActivity;
import com.journeyapps.barcodescanner.CaptureManager;

import net.mitenex.app.surecallmanager.Fragment.ScanQRCodeFragment;
import net.mitenex.app.surecallmanager.activity.AddBoosterActivity;
import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.activity.ScanActivity;
import net.mitenex.app.surecallmanager.activity.SupportInformationActivity;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubs.SurecallServerStandIn;

/** The booster list jobs against the server stand-in: list, pick, refresh, support, log out, add, delete. */
@RunWith(RobolectricTestRunner.class)
public class BoosterTest {
    /**
     * Reassigned in setUp before every test and passed to AppHost.tearDown after it.
     */
    private SurecallServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Signs up bob with password pass1; 37 is the request code whose reply the app broadcasts
        // as action.signup.result, as ProtocolTest checks, and every logIn below relies on this
        // account.
        server.handle("37bob@#5550100@&pass1@&bob@example.com@&0@&");
    }

    @After
    public void tearDown() throws Exception {
        // Counterpart of AppHost.startServer in setUp.
        AppHost.tearDown(server);
    }

    /**
     * The count tells AppHost how many boosters the account holds, which each test matches to the
     * number of 38 requests it sent first.
     */
    private static MainActivity logIn(int boosters) {
        return AppHost.logIn("bob", "pass1", boosters);
    }

    private static ListView list(Activity main) {
        return main.findViewById(R.id.left_drawer_equipmentlist);
    }

    /**
     * Builds the row from the adapter with no convert view, so it reads the adapter's current data
     * even when the ListView has laid out no rows; id picks which TextView of the row is read.
     */
    private static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Positions as the tests use them: 0 opens the QR scan, 1 refreshes, 2 opens support
     * information, 3 logs out.
     */
    private static void pickSetting(MainActivity main, int position) {
        ListView settings = main.findViewById(R.id.left_drawer_setting);
        settings.performItemClick(null, position, position);
    }

    private static String detailsTitle(MainActivity main) {
        TextView title = main.findViewById(R.id.txt_title);
        // Gives an empty string while the details view is absent, so waitFor conditions can poll
        // before it is inflated.
        return title == null ? "" : title.getText().toString();
    }

    private static String version(MainActivity main) {
        TextView version = main.findViewById(R.id.txt_sentry_version);
        return version == null ? "" : version.getText().toString();
    }

    /** The texts of the details screen's shown tabs. */
    private static String tabs(MainActivity main) {
        // Only VISIBLE children count, so each booster type shows as the texts of the tabs it
        // keeps; Force5, for example, gives "LTE-A LTE-V Cellular PCS AWS".
        LinearLayout strip = main.findViewById(R.id.equipment_content_navi);
        StringBuilder tabs = new StringBuilder();
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (strip.getChildAt(i).getVisibility() == View.VISIBLE) {
                // A space goes only between entries, so an empty strip gives "" and a single tab
                // gives its text alone.
                tabs.append(tabs.length() == 0 ? "" : " ").append(((TextView) strip.getChildAt(i)).getText());
            }
        }
        return tabs.toString();
    }

    @Test
    public void listPickRefreshSupportLogOut() {
        // Adds two boosters to bob's account with 38 requests; logIn(2) is told to expect both.
        server.handle("38bob@#F5A10001@&bob@example.com@&03");
        server.handle("38bob@#F8A10004@&bob@example.com@&03");
        MainActivity main = logIn(2);
        ListView list = list(main);
        // Row 0 is the first booster added, shown with its stored name and its type.
        assertEquals("Office Force5", row(list, 0, R.id.equipment_name));
        assertEquals("Force5", row(list, 0, R.id.equipment_type));
        // Status, details and version come in later replies, so each is polled; the first
        // booster's details are the ones shown by default.
        AppHost.waitFor(() -> row(list, 1, R.id.equipment_status).equals("Online"));
        AppHost.waitFor(() -> detailsTitle(main).equals("Force5"));
        assertEquals("LTE-A LTE-V Cellular PCS AWS", tabs(main));
        AppHost.waitFor(() -> version(main).equals("V2.1"));

        // Clicking row 1 switches the details to the second booster, whose tab strip differs.
        list.performItemClick(null, 1, 1);
        AppHost.waitFor(() -> detailsTitle(main).equals("Force8"));
        assertEquals("5G LTE-A LTE-V ESMR Cellular EPCS EAWS WCS", tabs(main));

        // Refresh brings the details back to the first booster, and the list still holds both.
        pickSetting(main, 1);
        AppHost.waitFor(() -> detailsTitle(main).equals("Force5"));
        assertEquals(2, list.getCount());

        pickSetting(main, 2);
        // Support starts SupportInformationActivity.
        assertEquals(SupportInformationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Logging out starts LoginActivity, finishes the main screen and stores false as the login
        // flag; the flag is read with a default of true, so a value that was never stored fails
        // the check.
        pickSetting(main, 3);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertFalse(SharedPreferencesUtil.getPreferencesBoolean("user_preferences", "config.login.status", true));
        // A LoginActivity built after logout stays open through setup.
        assertFalse(Robolectric.buildActivity(LoginActivity.class).setup().get().isFinishing());
    }

    /** Scans a QR code: the capture screen's result goes back to the booster list, which adds it. */
    private static AddBoosterActivity scan(MainActivity main, String code) {
        // Opens ScanActivity; the capture result is then handed to the main screen as
        // ScanActivity's result, and the main screen opens AddBoosterActivity for the code.
        pickSetting(main, 0);
        ScanActivity scan = AppHost.openNext(main, ScanActivity.class);
        // The Intent CaptureManager returns for a QR result whose text is the code.
        Intent scanned = CaptureManager.resultIntent(new BarcodeResult(
                new Result(code, code.getBytes(), null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(main).receiveResult(scan.getIntent(), Activity.RESULT_OK, scanned);
        return AppHost.openNext(main, AddBoosterActivity.class);
    }

    @Test
    public void addBoosterByQrCode() {
        // One booster is added first, so the list starts at one row and a newly added booster
        // lands at position 1.
        server.handle("38bob@#DF310002@&bob@example.com@&03");
        MainActivity main = logIn(1);

        // A code the server does not know is refused: the add screen toasts, finishes and reports
        // RESULT_CANCELED.
        AddBoosterActivity unknown = scan(main, "NOSUCH01");
        AppHost.waitForToast("The booster code is not valid!");
        assertTrue(unknown.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(unknown).getResultCode());

        // A known code succeeds; its result code is then passed back to the main screen by hand,
        // and the list reloads to two rows with the new booster's name.
        AddBoosterActivity add = scan(main, "F8A10004");
        AppHost.waitForToast("Add booster success!");
        assertTrue(add.isFinishing());
        shadowOf(main).receiveResult(add.getIntent(), shadowOf(add).getResultCode(), null);
        AppHost.waitFor(() -> list(main).getCount() == 2);
        assertEquals("Tower Force8", row(list(main), 1, R.id.equipment_name));
    }

    @Test
    public void deleteBooster() {
        server.handle("38bob@#F5A10001@&bob@example.com@&03");
        server.handle("38bob@#DF310002@&bob@example.com@&03");
        MainActivity main = logIn(2);

        // A long click on row 0 asks for deletion through a dialog fragment tagged "test", which
        // is polled until it is attached.
        list(main).getOnItemLongClickListener().onItemLongClick(list(main), null, 0, 0);
        AppHost.waitFor(() -> main.getFragmentManager().findFragmentByTag("test") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) main.getFragmentManager().findFragmentByTag("test")).getDialog();
        // Confirming sends the delete, and the list drops to the remaining booster.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.waitFor(() -> list(main).getCount() == 1);
        assertEquals("Garage DualForce", row(list(main), 0, R.id.equipment_name));

        // A refresh keeps the one remaining booster.
        pickSetting(main, 1);
        AppHost.waitFor(() -> detailsTitle(main).equals("DualForce"));
        assertEquals(1, list(main).getCount());
        // the last one removed on the server, Refresh empties the list
        server.handle("39bob@#DF310002");
        pickSetting(main, 1);
        AppHost.waitFor(() -> list(main).getCount() == 0);
    }

    /** Booster list replies that the app refuses or reads. */
    @Test
    public void deleteReplyBranches() {
        server.handle("38bob@#F5A10001@&bob@example.com@&03");
        MainActivity main = logIn(1);
        // the online status has come, which rebuilds the list from the stored boosters
        AppHost.waitFor(() -> detailsTitle(main).equals("Force5"));
        // Each reply here makes the app toast the failure: an empty string, a reply with nothing
        // after its last separator, and one ending in 1 where the success further down ends in 0.
        String[] refused = {"", "*39@#F5A10001@#*", "*39@#F5A10001@#1*"};
        for (String reply : refused) {
            // Toasts are reset on each pass, so an earlier pass's toast cannot satisfy the wait.
            ShadowToast.reset();
            main.sendBroadcast(new Intent("action.delete.booster.result").putExtra("intent.delete.booster.result", reply));
            AppHost.waitForToast("Delete booster fail!");
        }
        // A success for a code that is not in the list is ignored; the always-true wait lets the
        // broadcast be handled before the count is checked.
        main.sendBroadcast(new Intent("action.delete.booster.result").putExtra("intent.delete.booster.result", "*39@#OTHER@#0*"));
        AppHost.waitFor(() -> true);
        assertEquals(1, list(main).getCount());
        // A success for the stored booster removes it and empties the list.
        main.sendBroadcast(new Intent("action.delete.booster.result").putExtra("intent.delete.booster.result", "*39@#F5A10001@#0*"));
        AppHost.waitFor(() -> list(main).getCount() == 0);
    }

    @Test
    public void scanFragmentStartsScanWhenShown() {
        // A bare FragmentActivity hosts ScanQRCodeFragment; commitNow adds it synchronously, so
        // the capture screen the fragment starts is already recorded.
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new ScanQRCodeFragment()).commitNow();
        Intent scan = shadowOf(activity).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), scan.getComponent().getClassName());
        Intent scanned = CaptureManager.resultIntent(new BarcodeResult(
                new Result("F8A10004", null, null, BarcodeFormat.QR_CODE), null), null);
        // Returning the QR result to the host makes the fragment start another activity that
        // carries the code under intent.booster.code.
        shadowOf(activity).receiveResult(scan, Activity.RESULT_OK, scanned);
        assertEquals("F8A10004", shadowOf(activity).getNextStartedActivity().getStringExtra("intent.booster.code"));
    }
}
