/*
 * Shows the user's boosters in a navigation drawer and a details fragment for the selected one,
 * driven by socket replies that arrive as broadcasts. onCreate posts a query with code "01". The
 * list-update broadcast rebuilds mEquipmentList from shared preferences and then sends the "02"
 * status query. The status broadcast writes each booster's online flag back into preferences,
 * rebuilds the list again and, while mIsRefreshFlag is set, recreates the details fragment for the
 * first booster. Every request shares the one loading dialog mDialog: a reply receiver dismisses
 * it, or a 10-second timer thread does. Receivers exist only between onResume and onPause.
 */
package net.mitenex.app.surecallmanager.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.navigation.NavigationView;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.io.IOException;
import java.net.Socket;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.Fragment.EquipmentDetailsFragment;
import net.mitenex.app.surecallmanager.Interface.AlertDialogInterface;
import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.adapter.EquipmentListAdapter;
import net.mitenex.app.surecallmanager.adapter.SettingAdapter;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.bean.EquipmentBaseBean;
import net.mitenex.app.surecallmanager.io.NettyClient;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.service.SocketService;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.MyCircleDialog;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.view.EditDevDialog;

/**
 * popDialog and delete are the methods required by the two implemented interfaces; both forward
 * work into this activity's fragment and socket code.
 */
public class MainActivity extends AppCompatActivity implements AlertDialogInterface, EditDevDialog.Callback {

    /**
     * Built once in initEquipmentListView over mEquipmentList, so refreshing means changing that
     * same list and calling notifyDataSetChanged.
     */
    private EquipmentListAdapter mEquipmentListAdapter;
    /**
     * Backing list of the adapter; it is cleared and refilled in place and never reassigned, so
     * the adapter keeps seeing the current rows.
     */
    private List<EquipmentBaseBean> mEquipmentList = new ArrayList<>();

    /**
     * Keyed by equipment type; initFragment empties it and then stores at most the first booster's
     * fragment.
     */
    private Map<String, EquipmentDetailsFragment> mDetailsFragmentMap = new HashMap<>();
    private DrawerLayout mDrawerLayout;
    private ListView mLeftDrawerEquipmentListView;
    private ListView mLeftDrawerSettingListView;
    /**
     * The order matters: the settings click handler switches on position 0 to 3 in exactly this
     * order.
     */
    private String[] mSettingItems = {
            "ADD BOOSTER",
            "REFRESH",
            "SUPPORT",
            "LOG OUT"
    };

    private NavigationView mNavigationView;
    private ActionBar mActionBar;
    private ActionBarDrawerToggle mDrawerToggle;
    private Toolbar mToolbar;

    private SurecallApplication mApplicationInstance;

    /**
     * Static, so the checked row survives into a new instance of this activity; 0 matches the row
     * initFragment checks first.
     */
    private static int mCheckItemPosition = 0;
    /**
     * Set only when a different row is clicked, and read when the drawer closes to pick the
     * toolbar title.
     */
    private String mSelectedEquipmentName;
    /**
     * Compared on each row click: a booster of the same type refreshes the current fragment, a
     * different type replaces it.
     */
    private String mSelectedEquipmentType;

    private EquipmentStatusReceiver mEquipmentStatusReceiver;
    private argsChangedReceiver mReceiver;
    private equipmentListUpdateReceiver mEquipmentListUpdateReceiver;
    private deleteDevReceiver mDeleteDevReceiver;
    private serverErrorReceiver mServerErrorReceiver;

    /**
     * Static and reset to true in onCreate; the status receiver rebuilds the fragment only while
     * it is true and then clears it, so later status updates only repaint the list.
     */
    private static boolean mIsRefreshFlag = true;

    /**
     * Uses the ZXing integrator's own request code so IntentIntegrator.parseActivityResult
     * recognises the scan result in onActivityResult.
     */
    private static final int SCAN_QR_REQUEST_CODE = IntentIntegrator.REQUEST_CODE;
    /**
     * Must differ from SCAN_QR_REQUEST_CODE, since both results come back through the same
     * onActivityResult.
     */
    private static final int ADD_BOOSTER_REQUEST_CODE = 110;

    /**
     * Shared by every query and the delete flow; each new request replaces it, and receivers and
     * timer threads dismiss whichever dialog is current.
     */
    private Dialog mDialog;
    //在加载控件的时候，出现异常就关闭Loading的控件
    private final long DIALOG_WATING_TIME = 10000L;

    // 本地储存的用户名
    private String mUserName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d("MainActivity onCreate");
        setContentView(R.layout.activity_main);
        mApplicationInstance = SurecallApplication.getInstance();

        // The static flag may still be false from an earlier instance, so the first status reply
        // after creation rebuilds the fragment.
        mIsRefreshFlag = true;

        // initViews must run first, because it looks up mLeftDrawerEquipmentListView, which
        // initEquipmentListView gives its adapter.
        initViews();
        initEquipmentListView();
        // Sent once the window shows, after onResume has registered the receivers of the replies.
        mLeftDrawerEquipmentListView.post(new Runnable() {
            @Override
            public void run() {
                queryEquipmentInfo();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Receivers are made fresh on each resume and dropped in onPause, so replies that arrive
        // while the activity is paused are not seen here.
        registerBroadcastReceivers();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unregisterBroadcastReceivers();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d("MainActivity onSaveInstanceState!");
    }


    /**
     * Registers the five reply receivers, one per action string; every reply that closes the
     * loading dialog reaches the activity through one of them.
     */
    private void registerBroadcastReceivers() {
        //注册设备在线状态改变的广播
        IntentFilter statusFilter = new IntentFilter();
        statusFilter.addAction("action.equipment.status.change");
        mEquipmentStatusReceiver = new EquipmentStatusReceiver();
        // RECEIVER_NOT_EXPORTED keeps these actions from being delivered by other apps'
        // broadcasts.
        ContextCompat.registerReceiver(this, mEquipmentStatusReceiver, statusFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册参数修改的广播接收者
        mReceiver = new argsChangedReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.equipment.args.change");
        ContextCompat.registerReceiver(this, mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册设备列表正在更新的广播
        mEquipmentListUpdateReceiver = new equipmentListUpdateReceiver();
        IntentFilter listUpdateFilter = new IntentFilter("action.equipment.list.update");
        ContextCompat.registerReceiver(this, mEquipmentListUpdateReceiver, listUpdateFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册删除设备消息结果的广播
        mDeleteDevReceiver = new deleteDevReceiver();
        IntentFilter deleteFilter = new IntentFilter("action.delete.booster.result");
        ContextCompat.registerReceiver(this, mDeleteDevReceiver, deleteFilter, ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册服务端返回错误消息的广播
        mServerErrorReceiver = new serverErrorReceiver();
        IntentFilter serverErrorFilter = new IntentFilter("action.server.error");
        ContextCompat.registerReceiver(this, mServerErrorReceiver, serverErrorFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * The null checks cover the fields being unset before the first registration; after that each
     * field holds the receiver registered in the latest onResume.
     */
    private void unregisterBroadcastReceivers() {
        if (mEquipmentStatusReceiver != null) {
            unregisterReceiver(mEquipmentStatusReceiver);
        }
        if (mReceiver != null) {
            unregisterReceiver(mReceiver);
        }
        if (mEquipmentListUpdateReceiver != null) {
            unregisterReceiver(mEquipmentListUpdateReceiver);
        }
        if (mDeleteDevReceiver != null) {
            unregisterReceiver(mDeleteDevReceiver);
        }
        if (mServerErrorReceiver != null) {
            unregisterReceiver(mServerErrorReceiver);
        }
    }


    private void initViews() {
        mToolbar = (Toolbar) findViewById(R.id.apptoolbar);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle("Boosters");

        mNavigationView = (NavigationView) findViewById(R.id.left_drawer);
        ViewGroup.LayoutParams layoutParams = mNavigationView.getLayoutParams();
        // Drawer width is computed per device rather than taken from the layout.
        layoutParams.width = Common.getOptimalDrawerWidth(this);
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        mLeftDrawerEquipmentListView = (ListView) findViewById(R.id.left_drawer_equipmentlist);
        // Selecting a row closes the drawer, moves the highlight and, for a different row, either
        // refreshes or replaces the details fragment.
        mLeftDrawerEquipmentListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mDrawerLayout.closeDrawer(mNavigationView);
                // Clicking the already checked row only repaints the highlight; nothing is
                // reloaded. On first use, row 0 counts as already checked.
                if (mCheckItemPosition == position) {
                    mEquipmentListAdapter.setSelectedPosition(position);
                    mLeftDrawerEquipmentListView.setItemChecked(mCheckItemPosition, false);
                    mLeftDrawerEquipmentListView.setItemChecked(position, true);
                    mCheckItemPosition = position;
                    mEquipmentListAdapter.notifyDataSetChanged();
                    Logger.d("点击了同一个设备!");
                } else {
                    mEquipmentListAdapter.setSelectedPosition(position);
                    mLeftDrawerEquipmentListView.setItemChecked(position, true);
                    mLeftDrawerEquipmentListView.setItemChecked(mCheckItemPosition, false);
                    mCheckItemPosition = position;
                    mEquipmentListAdapter.notifyDataSetChanged();

                    EquipmentBaseBean bean = mEquipmentList.get(position);
                    mSelectedEquipmentName = bean.getEquipmentName();
                    // Same type as the shown booster: the existing fragment is reused and told the
                    // new name, code and online state. Example: moving between two boosters of one
                    // type keeps the fragment; picking a booster of another type takes the else
                    // branch.
                    if (mSelectedEquipmentType != null && mSelectedEquipmentType.equals(bean.getEquipmentType())) {
                        EquipmentDetailsFragment equipmentDetailsFragment = (EquipmentDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.booster_details);
                        equipmentDetailsFragment.refresh(mSelectedEquipmentName, mSelectedEquipmentType, bean.getEquipmentCode(), bean.isEquipmentIsOnline());
                    } else {
                        // Remembered before the fragment is built so the next click compares
                        // against this type.
                        mSelectedEquipmentType = bean.getEquipmentType();

                        EquipmentDetailsFragment fragment = new EquipmentDetailsFragment();
                        Bundle bundle = new Bundle();
                        bundle.putString("equipmentname", bean.getEquipmentName());
                        bundle.putString("equipmenttype", bean.getEquipmentType());
                        bundle.putString("equipmentaddress", bean.getEquipmentAddress());
                        bundle.putString("equipmentcode", bean.getEquipmentCode());
                        bundle.putBoolean("equipmentstatus", bean.isEquipmentIsOnline());
                        bundle.putBoolean("haveequipment", true);
                        fragment.setArguments(bundle);

                        // The fragment in the booster_details container is removed first so the
                        // add below does not stack a second one in it.
                        EquipmentDetailsFragment oldFragment = (EquipmentDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.booster_details);
                        if (oldFragment != null) {
                            Logger.e("删除类型不一样的Fragment");
                            getSupportFragmentManager().beginTransaction().remove(oldFragment).commit();
                        }
                        getSupportFragmentManager().beginTransaction().add(R.id.booster_details, fragment).commit();
                    }
                }
            }
        });

        //设置点击设备列表的每一项的时候删除该设备
        mLeftDrawerEquipmentListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks up the booster by the adapter's item id, then opens the edit dialog with
                // that booster's code.
                String equipmentCode = mEquipmentList.get((int) id).getEquipmentCode();
                EditDevDialog
                        .newInstance(equipmentCode)
                        .show(getFragmentManager(), "test");
                // Returning true consumes the long press, so a normal item click does not also
                // fire.
                return true;
            }
        });

        mLeftDrawerSettingListView = (ListView) findViewById(R.id.left_drawer_setting);
        // Rows come from mSettingItems; the switch below relies on their positions.
        SettingAdapter settingAdapter = new SettingAdapter(MainActivity.this, R.layout.adapter_item_setting, Arrays.asList(mSettingItems));
        mLeftDrawerSettingListView.setAdapter(settingAdapter);

        mLeftDrawerSettingListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        //Scan QR code
                        Intent scanQRIntent = new Intent(MainActivity.this, ScanActivity.class);
                        MainActivity.this.startActivityForResult(scanQRIntent, SCAN_QR_REQUEST_CODE);
                        break;
                    case 1:
                        //Refresh
                        mIsRefreshFlag = true;
                        queryEquipmentInfo();
                        break;
                    case 2:
                        //Support
                        Intent supportInformationIntent = new Intent(MainActivity.this, SupportInformationActivity.class);
                        MainActivity.this.startActivity(supportInformationIntent);
                        break;
                    case 3:
                        //Log out
                        SharedPreferencesUtil.setPreferenceBoolean("user_preferences", "config.login.status", false);
                        SharedPreferencesUtil.setPreferenceMap("equipment_preferences", "config.equipment.info", new ArrayList<Map<String, String>>());
                        Intent intent = new Intent(MainActivity.this, LoginActivity.class);
                        startActivity(intent);
                        MainActivity.this.finish();
                        break;
                }
            }
        });

        // Links the drawer to the toolbar's home button; the overridden onDrawerClosed also sets
        // the toolbar title.
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, mToolbar, R.string.toggle_open_drawer, R.string.toggle_close_drawer) {
            @Override
            public void onDrawerOpened(View drawerView) {
                super.onDrawerOpened(drawerView);
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                super.onDrawerClosed(drawerView);
                // A null or empty selected name, as before any row has been clicked, falls back to
                // the "Boosters" title.
                if ((mSelectedEquipmentName == null) || (mSelectedEquipmentName.equals(""))) {
                    mActionBar.setTitle("Boosters");
                } else {
                    mActionBar.setTitle(mSelectedEquipmentName);
                }
            }
        };

        // These settings together with the drawer listener show the toggle as the home indicator
        // and let onOptionsItemSelected pass home presses to it.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setHomeButtonEnabled(true);
        mDrawerLayout.addDrawerListener(mDrawerToggle);

        //获取本地用户信息的用户名,作为发送和接收信息的校验标识
        mUserName = SharedPreferencesUtil.getPreferencesStr("user_preferences", "config.user.name", "");
    }

    private void initEquipmentListView() {
        mEquipmentListAdapter = new EquipmentListAdapter(this, R.layout.list_item_equipment, mEquipmentList);
        // Row 0 is highlighted from the start, matching mCheckItemPosition's initial 0 and the
        // first booster that initFragment shows.
        mEquipmentListAdapter.setSelectedPosition(0);
        mLeftDrawerEquipmentListView.setAdapter(mEquipmentListAdapter);
    }


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Syncs the toggle's indicator with the drawer state once the activity's restored state
        // has been applied.
        mDrawerToggle.syncState();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Forwarded so the toggle can update its indicator after a configuration change.
        mDrawerToggle.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toggle handles the home button and opens or closes the drawer; other menu items go
        // to the default handling.
        if (mDrawerToggle.onOptionsItemSelected(item)) {
            return true;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * 服务端返回的设备列表数据,更新显示到界面
     */
    private void updateEquipmentListData() {
        // The stored list of maps is the data source; each map holds one booster's code, type,
        // name, address and status under fixed keys.
        List<Map<String, String>> equipmentListMap = SharedPreferencesUtil.getPreferenceMap("equipment_preferences", "config.equipment.info");

        mEquipmentList.clear();
        // An empty stored list leaves mEquipmentList empty, and the adapter is still notified
        // below.
        for (int i = 0; i < equipmentListMap.size(); i++) {
            Logger.d("第" + i + "个设备的状态是:" + Boolean.parseBoolean(equipmentListMap.get(i).get("config.equiipment.status")));
            // Boolean.parseBoolean gives true only for "true" in any case; a missing or other
            // value gives false. Example: a status of "true" shows the booster online, null or
            // "false" offline.
            EquipmentBaseBean equipmentBaseBean = new EquipmentBaseBean(
                    equipmentListMap.get(i).get("config.equipment.code"),
                    equipmentListMap.get(i).get("config.equipment.type"),
                    equipmentListMap.get(i).get("config.equipment.name"),
                    equipmentListMap.get(i).get("config.equipment.address"), Boolean.parseBoolean(equipmentListMap.get(i).get("config.equiipment.status")));
            mEquipmentList.add(equipmentBaseBean);
        }
        // Notified after the loop, so an emptied list is shown too.
        if (mEquipmentListAdapter != null) {
            mEquipmentListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * 更新设备详情列表界面
     */
    private void initFragment() {
        //清除Fragment
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Each earlier details fragment is removed in a transaction of its own; a committed
        // transaction cannot be reused, so a new one is started for the next loop step and for the
        // final steps below.
        for (Map.Entry<String, EquipmentDetailsFragment> entry : mDetailsFragmentMap.entrySet()) {
            transaction.remove(entry.getValue()).commit();
            transaction = fragmentManager.beginTransaction();
        }

        // After the clear, the map holds only the fragment put in below, or nothing when there are
        // no boosters.
        mDetailsFragmentMap.clear();
        //重新分配Fragment
        EquipmentDetailsFragment fragment = new EquipmentDetailsFragment();
        Bundle bundle = new Bundle();
        // With at least one booster, the new fragment shows the first one and the selection state
        // is moved back to row 0.
        if (mEquipmentList.size() > 0) {
            bundle.putString("equipmentname", mEquipmentList.get(0).getEquipmentName());
            bundle.putString("equipmenttype", mEquipmentList.get(0).getEquipmentType());
            bundle.putString("equipmentcode", mEquipmentList.get(0).getEquipmentCode());
            bundle.putBoolean("equipmentstatus", mEquipmentList.get(0).isEquipmentIsOnline());
            bundle.putBoolean("haveequipment", true);
            // The first row is checked, as the first booster is shown; mCheckItemPosition follows
            // below.
            mLeftDrawerEquipmentListView.setItemChecked(0, true);
            mDetailsFragmentMap.put(mEquipmentList.get(0).getEquipmentType(), fragment);
            mSelectedEquipmentType = mEquipmentList.get(0).getEquipmentType();
            mCheckItemPosition = 0;
            mEquipmentListAdapter.setSelectedPosition(0);
        } else {
            // With no boosters the fragment gets only haveequipment=false and no name, type or
            // code.
            bundle.putBoolean("haveequipment", false);
        }
        fragment.setArguments(bundle);

        //继续清除旧的Fragment对象
        EquipmentDetailsFragment oldFragment = (EquipmentDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.booster_details);
        // Whatever fragment the container holds is also removed, together with the add of the new
        // one in the same final transaction.
        if (oldFragment != null) {
            transaction.remove(oldFragment);
        }

        transaction.add(R.id.booster_details, fragment);
        transaction.commit();
    }

    /**
     * 查询用户名下的所有设备信息,默认的是查询设备信息,代状态码为"01"
     */
    private void queryEquipmentInfo() {
        // Without a network only a toast and a log are given; no dialog is shown and nothing is
        // sent.
        if (!SurecallApplication.isNetConnected()) {
            ShowToast.shortToast(MainActivity.this, "NetWork is not connected!");
            Logger.e("网络没有连接");
        } else {
            // The dialog stays up until a reply receiver dismisses it or the timer below does.
            mDialog = MyCircleDialog.createLoadingDialog(MainActivity.this, "Query equipment info...");
            mDialog.show();

            //返回设备信息
            sendQueryEquipmentInfoMsg();

            // Dismisses the dialog after DIALOG_WATING_TIME (10,000 ms) if no reply has closed it
            // first.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Thread.sleep(DIALOG_WATING_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (mDialog != null) {
                        if (mDialog.isShowing()) {
                            mDialog.dismiss();
                        }
                    }
                }
            }).start();

        }
    }

    // 发送查询设备信息的指令
    private void sendQueryEquipmentInfoMsg() {
        Logger.d("开始查询设备信息!");
        // Code "01" asks for the full booster list; the reply comes back as the list-update
        // broadcast.
        final String finalSendMsg = SocketQueryStr.queryAllEquipmentInfo(mUserName, "01");
        NettyClient.getInstance().sendMessage(finalSendMsg);

        // Waits the same 10,000 ms, then checks the shared dialog again.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DIALOG_WATING_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // A dialog still showing is taken to mean no reply came, so the connection is
                // dropped and rebuilt with the same query message to send.
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        Logger.e("服务器断开了!");
                        // reConnect to server
                        NettyClient.getInstance().disConnect();
                        NettyClient.getInstance().reConnect(finalSendMsg);
                    }
                }
            }
        }).start();
    }

    // 发送查询设备在线状态的指令
    private void sendQueryEquipmentOnlineStatusMsg() {
        Logger.d("开始查询设备在线状态!");
        // Same query builder with code "02"; its reply is the status broadcast handled by
        // EquipmentStatusReceiver.
        final String finalSendMsg = SocketQueryStr.queryAllEquipmentInfo(mUserName, "02");
        // 发送获取设备在线状态的消息
        NettyClient.getInstance().sendMessage(finalSendMsg);

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DIALOG_WATING_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // Checks the shared mDialog, whichever request last set it, and reconnects with
                // this status query if that dialog is still showing.
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        Logger.e("服务器断开了!");
                        // reConnect to server
                        NettyClient.getInstance().disConnect();
                        NettyClient.getInstance().reConnect(finalSendMsg);
                    }
                }
            }
        }).start();
    }

    // 接收扫描结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled; a cancelled scan or add screen leaves the list
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SCAN_QR_REQUEST_CODE) {
                // The ZXing helper gives null when the request code is not its own; otherwise
                // getContents holds the scanned text, or null when nothing was scanned.
                IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
                Logger.d("data: " + data);
                if (intentResult != null) {
                    // The scanned text is passed on as the booster code, and the add screen's
                    // result comes back under ADD_BOOSTER_REQUEST_CODE.
                    if (intentResult.getContents() != null) {
                        Logger.d("Scan QR code return: " + intentResult.getContents());
                        Intent addBoosterIntent = new Intent(MainActivity.this, AddBoosterActivity.class);
                        addBoosterIntent.putExtra("intent.booster.code", intentResult.getContents());
                        startActivityForResult(addBoosterIntent, ADD_BOOSTER_REQUEST_CODE);
                    }
                } else {
                    Logger.e("Scan QR code failed!");
                    ShowToast.shortToast(MainActivity.this, "Scan QR code failed!");
                    super.onActivityResult(requestCode, resultCode, data);
                }
            }
            // A successful add sets the refresh flag and re-runs the full query, so both the list
            // and the details fragment are rebuilt.
            if (requestCode == ADD_BOOSTER_REQUEST_CODE) {
                // 收到添加设备成功的消息,刷新页面
                Logger.d("添加设备成功，重新查询设备信息!");
                mIsRefreshFlag = true;
                queryEquipmentInfo();
            }
        }
    }

    @Override
    public void popDialog(String msg, ArrayList<Integer> list) {
        // Passes the message on to the details fragment in the container; with no fragment there
        // the call is dropped.
        EquipmentDetailsFragment fragment = (EquipmentDetailsFragment) getSupportFragmentManager().findFragmentById(R.id.booster_details);
        if (fragment != null) {
            fragment.popDialog(msg, list);
        }
    }

    @Override
    public void delete(String code) {
        Logger.d("delete dev: " + code);

        // Delete first shows its own loading dialog with a 10,000 ms fallback dismiss, then
        // reconnects and sends the request.
        mDialog = MyCircleDialog.createLoadingDialog(MainActivity.this, "Delete the booster...");
        mDialog.show();

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DIALOG_WATING_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if (mDialog != null) {
                    if (mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                }
            }
        }).start();

        //重新连接socket服务器
        Socket socket = SurecallApplication.getmSocket();
        // An open socket is closed first so that connectToServer opens a new one before the delete
        // request goes out.
        if (SurecallApplication.isSocketConnect(socket)) {
            Logger.d("断开已经连接的socket,重新连接socket!");
            try {
                socket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        final String devCode = code;
        // devCode is a final copy of the argument so the callback below can use it.
        SurecallApplication.connectToServer(new SurecallApplication.connectServerCallback() {
            @Override
            public void onSucess() {
                Logger.d("连接Socket成功!");
                Intent serviceIntent = new Intent(MainActivity.this, SocketService.class);
                // The socket service is stopped and started again on the new connection before the
                // delete request is sent.
                stopService(serviceIntent);
                startService(serviceIntent);
                deleteDev(devCode);
            }

            @Override
            public void onFaile() {
                Logger.e("连接服务器失败!");
                // On failure the dialog closes at once instead of waiting for the timer.
                if (mDialog != null) {
                    mDialog.dismiss();
                }
                // runOnUiThread makes the toast show on the main thread whichever thread calls
                // onFaile.
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(MainActivity.this, "Connect Server Failed! Try Again!");
                    }
                });
            }
        });
    }

    // 发送删除设备的指令
    private void deleteDev(String equipmentCode) {
        // The message is built from the stored user name and the booster code; the server's answer
        // arrives later as the delete-result broadcast.
        final String msg = SocketQueryStr.makeDeleteEquipmentStr(mUserName, equipmentCode);
        // The callback only logs whether sending worked; the visible outcome comes from
        // deleteDevReceiver.
        SocketUtil.SendMsg(msg, new SocketUtil.socketCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger.d("发送删除设备的消息成功!消息内容为：" + msg);
            }

            @Override
            public void onFail(String msg) {
                Logger.e("发送删除设备的消息失败!");
            }
        });
    }

    /**
     * 广播接收者,设备状态发生改变的广播
     */
    class EquipmentStatusReceiver extends BroadcastReceiver {

        public EquipmentStatusReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("收到设备在线状态改变的广播");
            // Handles the "02" status reply: it stores each booster's status, rebuilds the list
            // and, at most once per refresh, the details fragment.
            if (mDialog != null) {
                mDialog.dismiss();
            }
            Bundle bundle = intent.getExtras();
            // The extra maps each booster code to its status code.
            Map<String, String> equipmentStatusMap = (HashMap<String, String>) bundle.getSerializable("intent.equipment.status");
            Logger.e("在线状态变更:" + equipmentStatusMap);
            if (equipmentStatusMap != null) {
                for (Map.Entry<String, String> entry : equipmentStatusMap.entrySet()) {
                    String status = "";
                    // "01" is stored as online ("true"); any other code is stored as offline
                    // ("false").
                    if (entry.getValue().equals("01")) {
                        status = "true";
                    } else {
                        status = "false";
                    }
                    // Each booster's status is written back into preferences, so
                    // updateEquipmentListData picks it up when it reads them.
                    SharedPreferencesUtil.setPreferenceMapItem("equipment_preferences", "config.equipment.info", entry.getKey(), "config.equiipment.status", status);
                }

                //更新设备列表界面
                updateEquipmentListData();

                //重新显示选中的Fragment
                Logger.d("mIsRefreshFlag:" + mIsRefreshFlag);
                // Example: after Refresh, the first status reply rebuilds the fragment and clears
                // the flag; a later status broadcast only updates the list rows.
                if (mIsRefreshFlag) {
                    initFragment();
                    mIsRefreshFlag = false;
                }
            }
        }
    }

    /**
     * 广播接收者,服务器返回用户查询设备参数的广播
     * 或者用户自己修改Seek滑块的参数的时候,服务端的返回消息的广播
     */
    final class argsChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("收到参数修改的结果了!");
            // The arguments reply only closes the dialog here; the parameter data itself is not
            // read by this activity.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
        }
    }

    /**
     * 广播接收者,服务器返回用户查询设备列表的时候的广播
     */
    final class equipmentListUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles the "01" list reply: it closes the dialog, rebuilds the rows from
            // preferences and then sends the "02" status query, which leads on to
            // EquipmentStatusReceiver.
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            //更新设备列表界面
            updateEquipmentListData();
            //刷新设备在线状态
            sendQueryEquipmentOnlineStatusMsg();
        }
    }

    /**
     * 广播接收者,服务器返回删除设备的消息
     */
    final class deleteDevReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("收到了删除设备消息的响应！");
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            // The reply text carries the booster code between two "@#" markers, followed by the
            // status before a closing "*".
            String msgStr = intent.getStringExtra("intent.delete.booster.result");
            // 设备在服务器端的删除结果
            // 0: delete booster on server successfully
            // 1: delete booster on server abnormally
            String status = "";
            String equipCode = "";
            // An empty reply gives a failure toast; nothing is removed.
            if (msgStr.equals("")) {
                Logger.e("删除设备的响应信息为空");
                ShowToast.shortToast(MainActivity.this, "Delete booster fail!");
                return;
            }
            // Status is the text between the last "@#" and the last "*". Example: for "A@#B@#0*"
            // the status is "0".
            String tmp = msgStr.substring(msgStr.lastIndexOf("@#") + 2, msgStr.lastIndexOf("*"));
            Logger.d("删除设备返回的状态码是: " + tmp);
            if (tmp.equals("")) {
                Logger.e("删除设备的响应信息中没有状态码");
                ShowToast.shortToast(MainActivity.this, "Delete booster fail!");
                return;
            } else {
                status = tmp;
                // The code lies between the first and the last "@#"; in the same example it is
                // "B".
                equipCode = msgStr.substring(msgStr.indexOf("@#") + 2, msgStr.lastIndexOf("@#"));
            }
            switch (status) {
                case "0":
                    // Status "0" removes the matching booster from the displayed list only; status
                    // "1" shows a failure toast; any other status does nothing.
                    for (EquipmentBaseBean bean : mEquipmentList) {
                        if (bean.getEquipmentCode().equals(equipCode)) {
                            // Removing during the for-each is followed straight away by return, so
                            // the loop never steps on after the list has changed.
                            mEquipmentList.remove(bean);
                            if (mEquipmentListAdapter != null) {
                                mEquipmentListAdapter.notifyDataSetChanged();
                            }
                            return;
                        }
                    }
                    break;
                case "1":
                    ShowToast.shortToast(MainActivity.this, "Delete booster fail!");
                    break;
            }

        }
    }

    /**
     * 广播接收者,服务端发生异常的时候
     */
    final class serverErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (mDialog != null) {
                if (mDialog.isShowing()) {
                    mDialog.dismiss();
                }
            }
            // Any server error closes the pending dialog and shows a long toast; no data is
            // changed.
            ShowToast.longToast(MainActivity.this, R.string.server_internal_error);
        }
    }
}
