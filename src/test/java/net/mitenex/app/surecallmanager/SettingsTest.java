/*
 * Runs a booster's setting tabs end to end against the server. logIn adds the given booster codes
 * to bob's account and signs him in. tab() finds a tab's fragment by class and band argument
 * inside EquipmentDetailsFragment, and waitForText polls its views. registers() asks the server
 * directly and parses the reply with SocketUtil.dealQueryArgsReturn, so a test compares what the
 * screen shows with what the server holds. Apply is the right title button and refresh the left,
 * with pause() between taps.
 */
package net.mitenex.app.surecallmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForHdtvFragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForPS700Fragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForPS800Fragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForPublicFragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForPublicSettingFragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForVerizon28Fragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsForWifiFragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentArgsFragment;
import net.mitenex.app.surecallmanager.Fragment.EquipmentDetailsFragment;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.adapter.EquipmentSetArgsAdapter;
import net.mitenex.app.surecallmanager.bean.EquipmentArgsBean;
import net.mitenex.app.surecallmanager.io.SocketUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import stubs.SurecallServerStandIn;

/** A booster's settings against the server stand-in: shown per tab, applied, refreshed, alerts. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Reassigned in setUp before every test and passed to AppHost.tearDown after it.
     */
    private SurecallServerStandIn server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        // Signs up bob, whom logIn then signs in.
        server.handle("37bob@#5550100@&pass1@&bob@example.com@&0@&");
    }

    @After
    public void tearDown() throws Exception {
        AppHost.tearDown(server);
    }

    private MainActivity logIn(String... codes) {
        // Each code becomes a 38 add request, so the account holds the boosters in the given order
        // and logIn expects that many.
        for (String code : codes) {
            server.handle("38bob@#" + code + "@&bob@example.com@&03");
        }
        return AppHost.logIn("bob", "pass1", codes.length);
    }

    private static EquipmentDetailsFragment details(MainActivity main) {
        return (EquipmentDetailsFragment) main.getSupportFragmentManager().findFragmentById(R.id.booster_details);
    }

    /** The view of the details screen's tab of this band and class, once it shows. */
    private static View tab(MainActivity main, Class<? extends Fragment> type, String band) {
        // Null until the details fragment exists, which lets waitFor poll before it is added.
        if (details(main) == null) {
            return null;
        }
        for (Fragment fragment : details(main).getChildFragmentManager().getFragments()) {
            // Matches the exact class, not a subclass, plus the bandType argument, since one class
            // serves several bands.
            if (type == fragment.getClass() && band.equals(fragment.getArguments().getString("bandType"))) {
                return fragment.getView();
            }
        }
        return null;
    }

    /** Waits until the text of this view of that tab is the expected one. */
    private static void waitForText(MainActivity main, Class<? extends Fragment> type, String band, int id, String text) {
        // The tab is looked up on every poll, so the condition holds only once the tab exists and
        // shows the text.
        AppHost.waitFor(() -> tab(main, type, band) != null
                && text.equals(((TextView) tab(main, type, band).findViewById(id)).getText().toString()));
    }

    /** A user waits a second between two taps, as the app's fast-click guard asks. */
    private static void pause() throws InterruptedException {
        // Sleeps in real time and also advances the main looper's clock by the same amount, so
        // both clocks see the gap.
        Thread.sleep(1100);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
    }

    /** The stand-in's values of these registers of a booster, read as the app reads a reply. */
    private Map<String, String> registers(String name, String code, String... registers) {
        // Builds a 35 query naming the booster; each register goes as 04, its two bytes swapped,
        // then 00, so 0470 is sent as 04700400.
        StringBuilder query = new StringBuilder("35" + name + "@&" + code + "@#");
        for (String register : registers) {
            query.append("04").append(register, 2, 4).append(register, 0, 2).append("00");
        }
        // The reply is keyed by register, as the app reads a settings reply.
        return SocketUtil.dealQueryArgsReturn(server.handle(query.toString()));
    }

    @Test
    public void applyAndRefreshShowNewValues() throws Exception {
        // Force5's LTE-A tab shows an uplink attenuation of 5 and band switch position 1 once its
        // values arrive, and the VoLTE control is visible.
        MainActivity main = logIn("F5A10001");
        waitForText(main, EquipmentArgsFragment.class, "LTE-A", R.id.attenuation_uplink_value, "5");
        View lteA = tab(main, EquipmentArgsFragment.class, "LTE-A");
        assertEquals(1, ((Spinner) lteA.findViewById(R.id.spinner_uplink_band_switch)).getSelectedItemPosition());
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_volte).getVisibility());

        ((EditText) lteA.findViewById(R.id.attenuation_uplink_value)).setText("9");
        ((Spinner) lteA.findViewById(R.id.spinner_uplink_band_switch)).setSelection(0);
        // VoLTE is toggled as well, so one Apply sends all three edits.
        main.findViewById(R.id.id_volte_selector).performClick();
        pause();
        main.findViewById(R.id.btn_right).performClick();
        // Polls the server until the new attenuation lands; the band switch and VoLTE registers
        // then read 0, and 0471 keeps 3.
        AppHost.waitFor(() -> "9".equals(registers("Office Force5", "F5A10001", "0470").get("0470")));
        assertEquals(Map.of("0470", "9", "0471", "3", "0410", "0", "0170", "0"),
                registers("Office Force5", "F5A10001", "0470", "0471", "0410", "0170"));

        ((EditText) lteA.findViewById(R.id.attenuation_uplink_value)).setText("");
        pause();
        main.findViewById(R.id.btn_left).performClick();
        waitForText(main, EquipmentArgsFragment.class, "LTE-A", R.id.attenuation_uplink_value, "9");
        assertEquals(0, ((Spinner) lteA.findViewById(R.id.spinner_uplink_band_switch)).getSelectedItemPosition());
        assertEquals(R.drawable.ic_selector_off,
                shadowOf(((ImageView) main.findViewById(R.id.id_volte_selector)).getDrawable()).getCreatedFromResId());

        // a value the booster cannot take is refused, and nothing is sent
        ((EditText) lteA.findViewById(R.id.attenuation_uplink_value)).setText("-3");
        pause();
        main.findViewById(R.id.btn_right).performClick();
        assertEquals("Only positive numbers can be applied!", ShadowToast.getTextOfLatestToast());
        // Read from the server, since the field itself still shows -3.
        assertEquals("9", registers("Office Force5", "F5A10001", "0470").get("0470"));
    }

    @Test
    public void alertShowsWhenItsTabIsSelected() {
        MainActivity main = logIn("F5A10001");
        // Waiting for Cellular's values ensures the status has loaded before checking that no
        // alert dialog is shown yet.
        waitForText(main, EquipmentArgsFragment.class, "Cellular", R.id.auto_gain_attenuation_down_value, "25");
        assertTrue(details(main).getChildFragmentManager().findFragmentByTag("dialog") == null);

        // Selecting the Cellular tab opens the alert list in the details fragment's child manager
        // under the tag dialog, holding one downlink AGC alarm.
        main.findViewById(R.id.tabs_cellular).performClick();
        AppHost.waitFor(() -> details(main).getChildFragmentManager().findFragmentByTag("dialog") != null);
        AlertDialog dialog = (AlertDialog) ((DialogFragment) details(main).getChildFragmentManager().findFragmentByTag("dialog")).getDialog();
        ListView alerts = dialog.getListView();
        assertEquals(1, alerts.getAdapter().getCount());
        assertEquals("Downlink AGC alarm", alerts.getAdapter().getItem(0));
    }

    @Test
    public void force8ShowsAndSetsItsOperator() throws Exception {
        MainActivity main = logIn("F8A10004");
        waitForText(main, EquipmentArgsFragment.class, "LTE-A", R.id.attenuation_uplink_value, "5");
        // Force8 has a 5G tab, which shows band switch position 1.
        assertEquals(1, ((Spinner) tab(main, EquipmentArgsFragment.class, "5G").findViewById(R.id.spinner_uplink_band_switch)).getSelectedItemPosition());
        Spinner operator = main.findViewById(R.id.set_sim_type);
        // The operator arrives after the attenuation, so the spinner is polled.
        AppHost.waitFor(() -> "Telstra".equals(operator.getSelectedItem()));
        pause();
        // opening stores nothing: the app logs no stored setting
        assertTrue(ShadowLog.getLogsForTag("SurecallManager").stream().noneMatch(log -> log.msg.equals("设置参数成功")));
        // The server still holds 4 for 0309, the value the spinner shows as Telstra.
        assertEquals("4", registers("Tower Force8", "F8A10004", "0309").get("0309"));

        // Picking position 5 writes 0309 as 5 without Apply, and the spinner shows T-Mobile.
        operator.setSelection(5);
        AppHost.waitFor(() -> "5".equals(registers("Tower Force8", "F8A10004", "0309").get("0309")));
        assertEquals("T-Mobile", operator.getSelectedItem());
    }

    @Test
    public void offlineBoosterIsNotQueried() throws Exception {
        MainActivity main = logIn("F5A10007");
        // Waits only for the left title button to exist, not for any values.
        AppHost.waitFor(() -> main.findViewById(R.id.btn_left) != null);
        pause();
        main.findViewById(R.id.btn_left).performClick();
        assertEquals("The booster is offline!", ShadowToast.getTextOfLatestToast());
        // Refresh toasts that the booster is offline, and the version line stays empty.
        assertEquals("", ((TextView) main.findViewById(R.id.txt_sentry_version)).getText().toString());
    }

    /** Picks the first band both ways on this tab and applies: the band registers change, not the attenuation. */
    private void applyFirstBands(MainActivity main, View tab, String name, String code, String downBand) throws Exception {
        ((Spinner) tab.findViewById(R.id.spinner_uplink_band_switch)).setSelection(0);
        ((Spinner) tab.findViewById(R.id.spinner_downlink_band_switch)).setSelection(0);
        pause();
        main.findViewById(R.id.btn_right).performClick();
        // Polls until 0410 reads 0, then checks that the given downlink band register is also 0
        // while 0470 and 0471 keep 5 and 3.
        AppHost.waitFor(() -> "0".equals(registers(name, code, "0410").get("0410")));
        assertEquals(Map.of("0410", "0", downBand, "0", "0470", "5", "0471", "3"), registers(name, code, "0410", downBand, "0470", "0471"));
    }

    /** Only this app's broadcasts reach the receivers the screens register. */
    private static void assertReceiversNotExported() {
        for (ShadowApplication.Wrapper receiver : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            // Each receiver the screens register must carry RECEIVER_NOT_EXPORTED; the receiver's
            // toString names any one that fails.
            assertTrue(receiver.broadcastReceiver.toString(), (receiver.flags & Context.RECEIVER_NOT_EXPORTED) != 0);
        }
    }

    @Test
    public void everyTabTypeShowsItsValues() throws Exception {
        // Five boosters in list order; positions 0 to 4 are opened below, each showing a different
        // set of tab classes.
        MainActivity main = logIn("PQ0D0005", "F7A10003", "PB080008", "VZ120006", "F5X10009");
        ListView list = main.findViewById(R.id.left_drawer_equipmentlist);
        // The first booster shows PS700, PS800 and Setting tabs; receivers are checked once all
        // three show.
        waitForText(main, EquipmentArgsForPS700Fragment.class, "PS700", R.id.attenuation_uplink_value, "5");
        waitForText(main, EquipmentArgsForPS800Fragment.class, "PS800", R.id.id_ps800_attenuation_down_value, "4");
        waitForText(main, EquipmentArgsForPublicSettingFragment.class, "Setting", R.id.id_setting_battery_connection_txt, "Normal");
        assertReceiversNotExported();
        // Applies bands on the PS700 tab, whose downlink band register is 0418.
        applyFirstBands(main, tab(main, EquipmentArgsForPS700Fragment.class, "PS700"), "Public QRDouble", "PQ0D0005", "0418");

        list.performItemClick(null, 1, 1);
        // Row 1 shows AWS, Wifi and Hdtv tabs, and receivers are checked again.
        waitForText(main, EquipmentArgsFragment.class, "AWS", R.id.attenuation_uplink_value, "9");
        waitForText(main, EquipmentArgsForWifiFragment.class, "Wifi", R.id.wifi_uplink_band_switch, "OFF");
        waitForText(main, EquipmentArgsForHdtvFragment.class, "Hdtv", R.id.hdtv_attenuation_down_value, "4");
        assertReceiversNotExported();

        list.performItemClick(null, 2, 2);
        // Row 2 uses one public tab class for both PS800 and PS700, told apart by bandType.
        waitForText(main, EquipmentArgsForPublicFragment.class, "PS800", R.id.attenuation_down_value, "4");
        waitForText(main, EquipmentArgsForPublicFragment.class, "PS700", R.id.sum_power_value, "45");
        View ps700 = tab(main, EquipmentArgsForPublicFragment.class, "PS700");
        assertEquals("Normal", ((TextView) ps700.findViewById(R.id.over_attenuation_downlink_txt)).getText().toString());
        applyFirstBands(main, ps700, "Public Safety", "PB080008", "0418");

        list.performItemClick(null, 3, 3);
        // Row 3 shows a 28G tab; after the pause no log reports a wrong operator value.
        waitForText(main, EquipmentArgsForVerizon28Fragment.class, "28G", R.id.attenuation_uplink_value, "5");
        pause();
        assertTrue(ShadowLog.getLogsForTag("SurecallManager").stream().noneMatch(log -> log.msg.startsWith("Receive the wrong operator value")));

        list.performItemClick(null, 4, 4);
        // Row 4 shows an LTE-A tab with an uplink attenuation of 5, as Force5 does.
        waitForText(main, EquipmentArgsFragment.class, "LTE-A", R.id.attenuation_uplink_value, "5");
    }

    @Test
    public void setArgsAdapterBuildsItsThreeRows() {
        List<EquipmentArgsBean> beans = new ArrayList<>();
        // Three beans that differ in their flags give the adapter's three row kinds: a value row,
        // a row named Band switch, and a row without value fields.
        beans.add(new EquipmentArgsBean(0, "Attenuation", 5, 3, false, false, false, false));
        beans.add(new EquipmentArgsBean(1, "Band switch", 0, 0, true, true, false, false));
        beans.add(new EquipmentArgsBean(2, "Over power", 0, 0, false, false, true, false));
        EquipmentSetArgsAdapter adapter = new EquipmentSetArgsAdapter(RuntimeEnvironment.getApplication(),
                R.layout.list_item_equipment_setarg_value, "LTE-V", beans);
        ListView parent = new ListView(RuntimeEnvironment.getApplication());
        View value = adapter.getView(0, null, parent);
        // Row 0 lets the uplink be edited but not the downlink.
        assertTrue(value.findViewById(R.id.uplink_value_edit).isEnabled());
        assertFalse(value.findViewById(R.id.downlink_value_edit).isEnabled());
        assertEquals("Band switch", ((TextView) adapter.getView(1, null, parent).findViewById(R.id.argName)).getText().toString());
        EditText uplink = value.findViewById(R.id.uplink_value_edit);
        uplink.setText("7");
        // The value reaches the bean when the field loses focus, so the listener is called by
        // hand, and 7 is stored as 7f.
        uplink.getOnFocusChangeListener().onFocusChange(uplink, false);
        assertEquals(7f, beans.get(0).getUplinkValue(), 0f);
        View warning = adapter.getView(2, null, parent);
        assertNotNull(warning.findViewById(R.id.argName));
        // Row 2 has a name but no uplink field.
        assertEquals(null, warning.findViewById(R.id.uplink_value_edit));
    }
}
