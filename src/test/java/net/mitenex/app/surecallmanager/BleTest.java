/*
 * Drives the Bluetooth search screen and pages 0 to 3 of the booster details screen against
 * BoosterDeviceStandIn devices, on a Robolectric phone prepared by AppHost.bluetoothPhone. Each
 * test starts from LoginActivity and reaches BluetoothSearchActivity through the Bluetooth entry.
 * openBooster then picks the booster from the scan list and waits for its link. The tests check
 * what the app shows and writes: list rows and menu state, hint visibility as the adapter turns on
 * and off, polled status values, settings sent as bytes, the input bars and the link budget
 * figures.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.graphics.Canvas;
import android.bluetooth.BluetoothGatt;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

import net.mitenex.app.surecallmanager.activity.BLEDetailsActivity;
import net.mitenex.app.surecallmanager.activity.BluetoothSearchActivity;
import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.service.BluetoothLeService;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.view.VerticalProgressView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubs.BoosterDeviceStandIn;

/** The BLE booster jobs against the device stand-in: search, connect, status, settings, input meter, link budget. */
@RunWith(RobolectricTestRunner.class)
public class BleTest {
    private BoosterDeviceStandIn booster;
    private BoosterDeviceStandIn other;
    private LoginActivity login;
    /**
     * The default locale is captured when the test instance is built, before any test changes it,
     * so tearDown can restore it.
     */
    private final Locale locale = Locale.getDefault();

    private BluetoothLeService service;

    @Before
    public void setUp() {
        // Must run before the LoginActivity is built, so the adapter is on, the LE feature is
        // reported and any bindService the app makes receives the prepared service.
        service = AppHost.bluetoothPhone();
        booster = new BoosterDeviceStandIn("Orion 5G", "00:11:22:33:44:55");
        // other advertises a service other than the serial-port one and is expected never to
        // appear in the search list.
        other = new BoosterDeviceStandIn("Headset", "66:77:88:99:AA:BB");
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        // Locale.setDefault is process-wide, so without this the German locale set in
        // settingsPageReadsSetsAndSwitchesPower would change number formatting in later tests.
        Locale.setDefault(locale);
        AppHost.tearDown(null);
    }

    private BluetoothSearchActivity openSearch() {
        login.findViewById(R.id.id_linear_bluetooth).performClick();
        BluetoothSearchActivity search = AppHost.openNext(login, BluetoothSearchActivity.class);
        // A condition that is already true still runs one round of the main looper and the started
        // services, letting the screen finish its start-up work.
        AppHost.waitFor(() -> true);
        return search;
    }

    private static ListView devices(Activity search) {
        return search.findViewById(R.id.id_lv_blelist);
    }

    /** Opens the booster from the search list and waits for its link. */
    private BLEDetailsActivity openBooster() {
        BluetoothSearchActivity search = openSearch();
        booster.advertise(BoosterDeviceStandIn.SERIAL_PORT_SERVICE);
        // Waits for the single row before clicking position 0, so the click opens the booster.
        AppHost.waitFor(() -> devices(search).getCount() == 1);
        devices(search).performItemClick(null, 0, 0);
        BLEDetailsActivity details = AppHost.openNext(search, BLEDetailsActivity.class);
        // The pages read from the booster, so callers get the screen only once the link is
        // reported up.
        AppHost.waitFor(details::isBleConnected);
        return details;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void searchListsOnlyBoosters() {
        BluetoothSearchActivity search = openSearch();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(search).getLastRequestedPermission().requestedPermissions[0]);
        other.advertise("0000180d-0000-1000-8000-00805f9b34fb");
        booster.advertise(BoosterDeviceStandIn.SERIAL_PORT_SERVICE);
        booster.advertise(BoosterDeviceStandIn.SERIAL_PORT_SERVICE);
        // The booster advertises twice and the other device once, yet the list holds one row:
        // repeated adverts are merged and the other service is filtered out.
        AppHost.waitFor(() -> devices(search).getCount() == 1);
        View row = devices(search).getAdapter().getView(0, null, devices(search));
        assertEquals("Orion 5G", ((TextView) row.findViewById(R.id.id_tv_ble_dev_name)).getText().toString());

        Menu menu = ((Toolbar) search.findViewById(R.id.my_toolbar)).getMenu();
        assertTrue(menu.findItem(R.id.menu_stop).isVisible());
        search.onOptionsItemSelected(menu.findItem(R.id.menu_stop));
        // Stopping is awaited through the menu, then checked three ways: no LE scan callback is
        // left registered, Scan replaces Stop, and no toolbar view shows "Scanning".
        AppHost.waitFor(() -> !menu.findItem(R.id.menu_stop).isVisible());
        assertTrue(shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().isEmpty());
        assertTrue(menu.findItem(R.id.menu_scan).isVisible());
        ArrayList<View> scanning = new ArrayList<>();
        search.findViewById(R.id.my_toolbar).findViewsWithText(scanning, "Scanning", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(scanning.isEmpty());

        // a new scan empties the list on screen; the booster heard again opens from its row
        search.onOptionsItemSelected(menu.findItem(R.id.menu_scan));
        // Checked right after the click: restarting registers exactly one scan callback, not one
        // on top of an old one.
        assertEquals(1, shadowOf(BluetoothAdapter.getDefaultAdapter()).getLeScanCallbacks().size());
        // getChildCount counts the row views laid out, so this waits until the emptied list is
        // drawn.
        AppHost.waitFor(() -> devices(search).getChildCount() == 0);
        booster.advertise(BoosterDeviceStandIn.SERIAL_PORT_SERVICE);
        AppHost.waitFor(() -> devices(search).getChildCount() == 1);
        devices(search).performItemClick(null, 0, 0);
        AppHost.openNext(search, BLEDetailsActivity.class);
    }

    private static void bluetoothTurns(int state) {
        // The adapter's state is set before the broadcast, so a receiver that asks the adapter
        // sees the same state the intent carries.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(state == BluetoothAdapter.STATE_ON);
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, state));
        // Delivers the broadcast on the main looper before the caller checks the screen.
        AppHost.waitFor(() -> true);
    }

    @Test
    public void bluetoothOffShowsHintUntilItIsOn() {
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(false);
        BluetoothSearchActivity search = openSearch();
        Intent enable = shadowOf(search).getNextStartedActivity();
        // Opening the screen may start another activity ahead of the enable request, so when the
        // first intent is not that request, the next one is taken.
        if (!BluetoothAdapter.ACTION_REQUEST_ENABLE.equals(enable.getAction())) {
            enable = shadowOf(search).getNextStartedActivity();
        }
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.getAction());
        // Refusing the request leaves Bluetooth off, and content_layout, the hint, is shown.
        shadowOf(search).receiveResult(enable, Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, search.findViewById(R.id.content_layout).getVisibility());

        bluetoothTurns(BluetoothAdapter.STATE_ON);
        assertEquals(View.INVISIBLE, search.findViewById(R.id.content_layout).getVisibility());
        booster.advertise(BoosterDeviceStandIn.SERIAL_PORT_SERVICE);
        AppHost.waitFor(() -> devices(search).getCount() == 1);

        bluetoothTurns(BluetoothAdapter.STATE_OFF);
        assertEquals(View.VISIBLE, search.findViewById(R.id.content_layout).getVisibility());
        // Turning Bluetooth off clears the devices already found, not only hides them.
        assertEquals(0, devices(search).getCount());
    }

    @Test
    public void statusPageGetsStatusAndPolls() {
        BLEDetailsActivity details = openBooster();
        details.findViewById(R.id.btn_get_status).performClick();
        // Once the status shows Stable, the other readings are checked without waiting further.
        AppHost.waitFor(() -> text(details, R.id.tv_booster_status).equals("Stable"));
        assertEquals("25.3", text(details, R.id.tv_internal_temp));
        assertEquals("35", text(details, R.id.tv_dl_capacity));
        assertEquals("12.6", text(details, R.id.tv_dl_output_power));
        assertEquals("-45.1", text(details, R.id.tv_dl_input_power));
        assertEquals("75.0", text(details, R.id.tv_ul_gain));

        details.findViewById(R.id.checkbox_auto_get_status).performClick();
        // With auto polling on, the output power moves on from the first reading of 12.6 to 12.8.
        AppHost.waitFor(() -> text(details, R.id.tv_dl_output_power).equals("12.8"));

        booster.disconnect();
        AppHost.waitFor(() -> !details.isBleConnected());
        String last = text(details, R.id.tv_dl_output_power);
        AppHost.waitFor(() -> true);
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // Two more seconds of looper time after the link drops leave the value unchanged, so no
        // poll updates the screen without a link.
        assertEquals(last, text(details, R.id.tv_dl_output_power));

        // ticked before the link is up, the box still polls once each 500 ms once it is
        AppHost.destroy(details);
        // Built from the first screen's intent, so it targets the same booster.
        BLEDetailsActivity reopened = Robolectric.buildActivity(BLEDetailsActivity.class, details.getIntent()).setup().get();
        AppHost.waitFor(() -> reopened.findViewById(R.id.checkbox_auto_get_status) != null);
        reopened.findViewById(R.id.checkbox_auto_get_status).performClick();
        AppHost.waitFor(() -> text(reopened, R.id.tv_dl_output_power).equals("12.6"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
        // After the first reading of 12.6, exactly 500 ms of looper time brings one more poll and
        // the next value, 12.7, not two.
        assertEquals("12.7", text(reopened, R.id.tv_dl_output_power));
    }

    @Test
    public void advertisedServicesAreParsed() {
        // parseUUIDs is checked directly on raw advertisement bytes, and the first two arrays give
        // the listed UUIDs in order.
        assertEquals(List.of(UUID.fromString("0000180d-0000-1000-8000-00805f9b34fb"), UUID.fromString("0000180f-0000-1000-8000-00805f9b34fb")),
                BluetoothLeService.parseUUIDs(BytesUtil.ints2Bytes(new int[]{0x02, 0x01, 0x06, 0x05, 0x03, 0x0d, 0x18, 0x0f, 0x18})));
        int[] serialPort = {0x11, 0x07, 0x01, 0xd7, 0xe9, 0x01, 0x4f, 0xf3, 0x44, 0xe7, 0x83, 0x8f, 0xe2, 0x26, 0xb9, 0xe1, 0x56, 0x24};
        assertEquals(List.of(UUID.fromString(BoosterDeviceStandIn.SERIAL_PORT_SERVICE)), BluetoothLeService.parseUUIDs(BytesUtil.ints2Bytes(serialPort)));
        // These two arrays and null each yield an empty list rather than an exception.
        assertEquals(List.of(), BluetoothLeService.parseUUIDs(BytesUtil.ints2Bytes(new int[]{0x00, 0x03, 0x0d, 0x18})));
        assertEquals(List.of(), BluetoothLeService.parseUUIDs(BytesUtil.ints2Bytes(new int[]{0x09, 0x03, 0x0d, 0x18})));
        assertEquals(List.of(), BluetoothLeService.parseUUIDs(null));
    }

    private static void showPage(BLEDetailsActivity details, int page) {
        ((ViewPager) details.findViewById(R.id.ble_details_viewpager)).setCurrentItem(page);
        // The looper round after switching lets the chosen page do its start-up work before the
        // test reads it.
        AppHost.waitFor(() -> true);
    }

    @Test
    public void settingsPageReadsSetsAndSwitchesPower() {
        Locale.setDefault(Locale.GERMANY); // a decimal comma: the readings still parse
        BLEDetailsActivity details = openBooster();
        showPage(details, 1);
        // Opening the settings page fills the fields from the booster, and waiting on one of them
        // is enough to read all three.
        AppHost.waitFor(() -> text(details, R.id.et_gain_margin).equals("10.0"));
        assertEquals("70.0", text(details, R.id.et_dl_gain_limit));
        assertEquals("3.0", text(details, R.id.et_oscillation));

        AppHost.type(details, R.id.et_gain_margin, "12.5");
        details.findViewById(R.id.set_gain_margin).performClick();
        AppHost.waitFor(() -> text(details, R.id.et_gain_margin).equals("12.5"));
        // 22.3 is 223 = 0xdf, a marker, so it goes out escaped; the bytes between the markers sum to zero
        AppHost.type(details, R.id.et_gain_margin, "22.3");
        details.findViewById(R.id.set_gain_margin).performClick();
        AppHost.waitFor(() -> text(details, R.id.et_gain_margin).equals("22.3"));
        // The first Gatt on the booster's address is the connection openBooster opened, and its
        // latest written bytes are what the app just sent.
        BluetoothGatt gatt = shadowOf(BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")).getBluetoothGatts().get(0);
        assertEquals(Arrays.toString(BytesUtil.ints2Bytes(new int[]{0xd1, 0x13, 0x05, 0xde, 0xdf, 0x00, 0x2b, 0xdf})),
                Arrays.toString(shadowOf(gatt).getLatestWrittenBytes()));
        AppHost.type(details, R.id.et_ul_gain_limit, "abc");
        details.findViewById(R.id.set_ul_gain_limit).performClick();
        // Text that is not a number is refused at the click, with a toast and no wait.
        assertEquals("Please input a correct value!", ShadowToast.getTextOfLatestToast());

        // with the status polled, the switch follows the booster, and switches it
        details.findViewById(R.id.checkbox_auto_get_status).performClick();
        Switch power = details.findViewById(R.id.set_booster_power_switch);
        AppHost.waitFor(power::isChecked);
        // following the booster sends it nothing: the status request stays the last write
        assertEquals(Arrays.toString(BytesUtil.ints2Bytes(new int[]{0xd1, 0x10, 0xf0, 0xdf})), Arrays.toString(shadowOf(gatt).getLatestWrittenBytes()));
        power.setChecked(false);
        // The change shows in the next polled status. Ticking the switch again brings back Stable,
        // and the switch stays on.
        AppHost.waitFor(() -> text(details, R.id.tv_booster_status).equals("OFF"));
        power.setChecked(true);
        AppHost.waitFor(() -> text(details, R.id.tv_booster_status).equals("Stable"));
        assertTrue(power.isChecked());
    }

    @Test
    public void inputMeterPollsIntoItsBars() {
        BLEDetailsActivity details = openBooster();
        showPage(details, 2);
        // The input meter page polls on its own, with no button, and shows the horizontal and
        // vertical readings. A positive progress shows the bar took the reading.
        AppHost.waitFor(() -> text(details, R.id.horizontal_input_value).equals("-54.5"));
        assertEquals("-62.0", text(details, R.id.vertical_input_value));
        VerticalProgressView horizontal = details.findViewById(R.id.horizontal_input_bar);
        float first = horizontal.getProgress();
        assertTrue(first > 0);
        AppHost.waitFor(() -> text(details, R.id.horizontal_input_value).equals("-53.5"));
        // A higher reading lifts the bar, and the peak label keeps the highest reading so far,
        // -53.5.
        assertTrue(horizontal.getProgress() > first);
        assertEquals("-53.5", drawnPeak(horizontal));
        details.findViewById(R.id.clear_peak).performClick();
        // Clearing the peak resets the label to -100.0 right away, without a new reading.
        assertEquals("-100.0", drawnPeak(horizontal));
    }

    /** The peak label a bar draws. */
    private static String drawnPeak(VerticalProgressView bar) {
        Canvas canvas = new Canvas();
        bar.draw(canvas);
        return shadowOf(canvas).getDrawnTextEvent(0).text;
    }

    @Test
    public void linkBudgetFollowsDistanceAndStatus() {
        BLEDetailsActivity details = openBooster();
        showPage(details, 3);
        assertEquals("100", text(details, R.id.distance_from_gnb_value));
        // Page 3 starts with a distance of 100 and its ideal path loss, shown to one decimal.
        assertEquals("101.4", text(details, R.id.ideal_path_loss_result));

        AppHost.type(details, R.id.distance_from_gnb_value, "250");
        details.findViewById(R.id.set_distance_from_gnb).performClick();
        // Setting 250 recomputes the ideal loss at the click, before any status arrives.
        assertEquals("109.4", text(details, R.id.ideal_path_loss_result));
        details.findViewById(R.id.btn_get_status).performClick();
        AppHost.waitFor(() -> !text(details, R.id.path_loss_result).isEmpty());
        float dlInput = Float.parseFloat(text(details, R.id.tv_dl_input_power));
        // The expected figures are built from the downlink input power shown, so they hold
        // whatever reading the booster returns. 109.3519 rounds to the 109.4 shown above.
        assertEquals(String.format("%.1f", 55 - dlInput + 26), text(details, R.id.path_loss_result));
        assertEquals(String.format("%.1f", 55 - dlInput + 26 - 109.3519), text(details, R.id.power_lost_to_nlos_result));

        AppHost.type(details, R.id.distance_from_gnb_value, "x");
        details.findViewById(R.id.set_distance_from_gnb).performClick();
        assertEquals("Please input a correct value!", ShadowToast.getTextOfLatestToast());
        AppHost.type(details, R.id.distance_from_gnb_value, "6000");
        details.findViewById(R.id.set_distance_from_gnb).performClick();
        assertEquals("The distance must be from 1 to 5000!", ShadowToast.getTextOfLatestToast());

        BLEDetailsActivity reopened = Robolectric.buildActivity(BLEDetailsActivity.class, details.getIntent()).setup().get();
        showPage(reopened, 3);
        // A fresh screen from the same intent shows 250, so the set distance outlives the
        // activity, and the refused x and 6000 left it unchanged.
        assertEquals("250", text(reopened, R.id.distance_from_gnb_value));
    }
}
