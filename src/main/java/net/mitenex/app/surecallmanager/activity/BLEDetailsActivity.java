/*
 * Hosts a four-tab pager of fragments for one BLE booster and keeps the link state that those
 * fragments query. onCreate registers a receiver for the service's link broadcasts and then binds
 * BluetoothLeService. Once bound, it asks the service to connect to the address from the intent
 * and marks the state CONNECTING. The state becomes CONNECTED only on the services-discovered
 * broadcast, which the service sends after notifications are enabled; every other watched
 * broadcast sets it to DISCONNECTED. Pages send commands through sendCommandToBle.
 */
package net.mitenex.app.surecallmanager.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import net.mitenex.app.surecallmanager.Fragment.LinkBudgetFragment;
import net.mitenex.app.surecallmanager.Fragment.OrionInputMeterFragment;
import net.mitenex.app.surecallmanager.Fragment.OrionSettingsFragment;
import net.mitenex.app.surecallmanager.Fragment.OrionStatusFragment;
import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.service.BluetoothLeService;
import net.mitenex.app.surecallmanager.util.BytesUtil;
import net.mitenex.app.surecallmanager.util.ConnectionState;
import net.mitenex.app.surecallmanager.util.Logger;

/**
 * One BLE booster, given by the extra "DEVICE_ADDRESS": connects to it through BluetoothLeService
 * and shows the status, settings, input meter and link budget pages.
 */
public class BLEDetailsActivity extends AppCompatActivity {

    /**
     * Indexed with the same position as mPages, so both arrays must keep the same order and
     * length.
     */
    private static final String[] PAGE_TITLES = {"Status", "Settings", "Input Meter", "Link Budget"};
    /**
     * The adapter hands back these same instances by position, so the page count is always
     * mPages.length.
     */
    private final Fragment[] mPages = {new OrionStatusFragment(), new OrionSettingsFragment(),
            new OrionInputMeterFragment(), new LinkBudgetFragment()};
    private BluetoothLeService mBluetoothLeService;
    /**
     * Changed only by the service connection callbacks and mLinkReceiver, which both run on the
     * main thread.
     */
    private ConnectionState mConnectionState = ConnectionState.DISCONNECTED;
    private String mDeviceAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ble_details);
        // Null when the extra is missing. The service's connect then returns false and broadcasts
        // that no device was found.
        mDeviceAddress = getIntent().getStringExtra("DEVICE_ADDRESS");

        Toolbar toolbar = findViewById(R.id.ble_details_toolbar);
        setSupportActionBar(toolbar);
        // Not null here, because the toolbar was made the action bar just before.
        getSupportActionBar().setTitle(mDeviceAddress);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        ViewPager viewPager = findViewById(R.id.ble_details_viewpager);
        // every page stays alive and started, but only the shown one is resumed: the status and
        // link budget pages (receivers from onStart) listen while another is shown, the settings
        // and input meter pages (from onResume) only while shown
        viewPager.setOffscreenPageLimit(mPages.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return mPages[position];
            }

            @Override
            public int getCount() {
                return mPages.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return PAGE_TITLES[position];
            }
        });
        ((TabLayout) findViewById(R.id.ble_details_tabs)).setupWithViewPager(viewPager);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
        filter.addAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
        filter.addAction("com.example.bluetooth.le.ACTION_BLE_CLOSED");
        // ACTION_GATT_CONNECTED is not watched, so the state stays CONNECTING until notifications
        // are on.
        filter.addAction("com.example.bletooth.le.ACTION_BLE_NOT_FIND_DEV");
        // registered before the service starts connecting, so the link's state is never missed
        ContextCompat.registerReceiver(this, mLinkReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        // BIND_AUTO_CREATE creates the service if needed; connecting starts later, in
        // onServiceConnected.
        bindService(new Intent(this, BluetoothLeService.class), mServiceConnection, BIND_AUTO_CREATE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mLinkReceiver);
        // Once no client is bound and the service was not started, the service is destroyed, and
        // its onDestroy closes the link.
        unbindService(mServiceConnection);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow just closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * True once the booster's characteristics are found and its notifications are on.
     */
    public boolean isBleConnected() {
        return mConnectionState == ConnectionState.CONNECTED;
    }

    public void sendCommandToBle(int[] command) {
        // The ints are converted with BytesUtil.ints2Bytes. A false from writeData covers both a
        // link that is not ready and a GATT write that was refused.
        if (mBluetoothLeService == null || !mBluetoothLeService.writeData(BytesUtil.ints2Bytes(command))) {
            Logger.e("BLE command not sent");
        }
    }

    private final ServiceConnection mServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mBluetoothLeService = ((BluetoothLeService.LocalBinder) service).getService();
            // Set before connect, so later broadcasts override it. A false return covers a missing
            // adapter, an invalid address or a null GATT handle.
            mConnectionState = ConnectionState.CONNECTING;
            if (!mBluetoothLeService.connect(mDeviceAddress)) {
                mConnectionState = ConnectionState.DISCONNECTED;
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // The system calls this when the service's process dies, not on unbind; commands are
            // dropped until the service is bound again.
            mBluetoothLeService = null;
            mConnectionState = ConnectionState.DISCONNECTED;
        }
    };

    private final BroadcastReceiver mLinkReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other registered action, including Bluetooth closed and device not found, counts
            // as disconnected.
            if ("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED".equals(intent.getAction())) {
                mConnectionState = ConnectionState.CONNECTED;
            } else {
                mConnectionState = ConnectionState.DISCONNECTED;
            }
        }
    };
}
