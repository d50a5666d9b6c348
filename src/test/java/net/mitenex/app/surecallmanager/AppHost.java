package net.mitenex.app.surecallmanager;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import net.mitenex.app.surecallmanager.activity.LoginActivity;
import net.mitenex.app.surecallmanager.activity.MainActivity;
import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.service.BluetoothLeService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubs.SurecallServerStandIn;

/**
 * The host's part under Robolectric: points the app at this machine, runs the services the app
 * starts and the activities it opens, and waits for what the app's threads deliver.
 */
public final class AppHost {

    private AppHost() {
    }

    /** The server stand-in on 127.0.0.1, with the fleet of stubs/fleet.csv, and the app pointed at it. */
    public static SurecallServerStandIn startServer() throws IOException {
        Constant.setServerIP("127.0.0.1");
        SurecallServerStandIn server = new SurecallServerStandIn(Paths.get("stubs/fleet.csv"));
        server.start();
        return server;
    }

    /**
     * A phone with Bluetooth LE switched on, the app pointed at this machine: the app's
     * BluetoothLeService is created once and handed to every bindService, as Android would.
     */
    public static BluetoothLeService bluetoothPhone() {
        Constant.setServerIP("127.0.0.1");
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        return service;
    }

    /**
     * Ends a test's run of the app: lets it settle, stops the server stand-in and closes the
     * dialogs still shown, whose watchdog threads outlive the test.
     */
    public static void tearDown(SurecallServerStandIn server) throws IOException {
        try {
            // lets the replies and callbacks under way land in this test, not the next
            long end = System.currentTimeMillis() + 500;
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
                runStartedServices();
            }
        } finally {
            if (server != null) {
                server.stop();
            }
            CONTROLLERS.clear();
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                dialog.dismiss();
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Runs every service the app has started since the last call, as Android would; bound ones run already. */
    @SuppressWarnings("unchecked")
    public static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = shadowOf(app).getNextStartedService()) != null) {
            if (intent.getComponent().getClassName().equals(BluetoothLeService.class.getName())) {
                continue;
            }
            try {
                Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
                Robolectric.buildService(type, intent).create().startCommand(0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /**
     * Lets the main looper, its clock keeping pace with real time, and the started services run
     * until the condition holds, for at most 15 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // frames run only as the clock moves, so a spinning dialog cannot keep the looper busy
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            runStartedServices();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public static void waitForToast(String text) {
        waitFor(() -> text.equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** Types the text into the activity's field with this id. */
    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Starts the app, logs the account in and waits for its list of this many boosters. */
    public static MainActivity logIn(String name, String password, int boosters) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        runStartedServices();
        type(login, R.id.input_username, name);
        type(login, R.id.input_password, password);
        login.findViewById(R.id.btn_login).performClick();
        waitForToast("Login success!");
        MainActivity main = openNext(login, MainActivity.class);
        ListView list = main.findViewById(R.id.left_drawer_equipmentlist);
        waitFor(() -> list.getCount() == boosters);
        return main;
    }

    private static final Map<Activity, ActivityController<?>> CONTROLLERS = new HashMap<>();

    /** Starts, shows and resumes the activity that the given one opened last. */
    public static <T extends Activity> T openNext(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to open, got " + intent);
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        CONTROLLERS.put(controller.get(), controller);
        return controller.get();
    }

    /** Pauses, stops and destroys an activity opened by openNext, as Android does once it finishes. */
    public static void destroy(Activity activity) {
        CONTROLLERS.remove(activity).pause().stop().destroy();
    }
}
