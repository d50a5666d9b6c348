/*
 * Shows and edits the parameters of one remote device as a strip of band tabs over a ViewPager of
 * child fragments, with the tab set, the pages and the register query all chosen by the device
 * type code read from the fragment arguments. A query built from a per-type register map goes out
 * through NettyClient, and replies come back as broadcasts: argsChangedReceiver fills the header,
 * the VoLTE switch and the operator spinner, and EquipmentStatusReceiver tracks whether the device
 * is connected. Apply compares the edited values with the received ones held in
 * EquipmentSetArgsBean, sends only the changes through SocketUtil, then queries again. One loading
 * dialog in mDialog is shared by all these paths and is closed by whichever reply, callback or
 * timer thread comes first. onCreate must read the arguments before onCreateView runs, and
 * initViews must run before setTabs, which removes tab views that initViews found.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.view.OneShotPreDrawListener;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.io.NettyClient;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.util.Common;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.MyCircleDialog;
import net.mitenex.app.surecallmanager.util.SerializableMap;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.util.StringUtil;
import net.mitenex.app.surecallmanager.view.MyAlertDialog;

/**
 * Every click in the fragment goes to onClick, which tells the refresh and apply buttons, each
 * band tab and the VoLTE switch apart by view id. A tab click moves the pager to a fixed page
 * index, so each index in onClick must match the order in which setTabs adds pages for that type.
 */
public class EquipmentDetailsFragment extends Fragment implements View.OnClickListener {

    /**
     * Left header button; onClick treats it as refresh, which resets the pages and queries again.
     */
    private Button mRefreshBtn;
    /**
     * Right header button; onClick treats it as apply, which sends the edited values that differ
     * from the received ones.
     */
    private Button mApplyBtn;
    private ViewPager mViewpager;
    private TextView mTitle;
    private ImageView mConnectionStatusImg;
    private TextView mConnectionStatusTxt;
    /**
     * Filled from the "000A" value of each reply.
     */
    private TextView mSentryVersion;
    /**
     * Serves the fragments in mTabs; it is built in onCreateView once setTabs has filled that
     * list.
     */
    private EquipmentAdapter mAdapter;
    private LinearLayout mTabLinearLayout;
    private LinearLayout mVolteLinearLayout;
    /**
     * Its image and isVolteSelector are kept in step, by the receiver when a "0170" value arrives
     * and by onClick on each tap.
     */
    private ImageView mVolteSelector;
    private TextView mLteaText;
    private TextView mLtevText;
    private TextView mCellularText;
    private TextView mPcsText;
    private TextView mAwsText;
    private TextView mWifiText;
    private TextView mHdtvText;
    private TextView mPS700Text;
    private TextView mPS800Text;
    private TextView mSMR900Text;
    private TextView mSettingText;
    private TextView mLte2600Text;
    private TextView m5GText;
    private TextView mEsmrText;
    private TextView mEpcsText;
    private TextView mEawsText;
    private TextView mWcsText;
    /**
     * Bound only in the type "11" layout. For other types mSpinner stays null, which
     * argsChangedReceiver checks before it touches the spinner.
     */
    private SpinnerAdapter mOperatorAdapter;
    private List<String> mOperatorList;
    private Spinner mSpinner;


    /**
     * Pages in pager order, filled by setTabs. mTabNames holds the name for the same index, and
     * onPageSelected highlights the strip child at that index, so the remaining children of the
     * strip must stay in the same order as these pages.
     */
    private List<Fragment> mTabs = new ArrayList<>();
    /**
     * Names looked up in alertHashMap when a page is selected. Two pages may share a name, as the
     * last two pages for type "11" do.
     */
    private List<String> mTabNames =new ArrayList<>();
    //设置的参数集合
    private Map<String,String> mArgsMap;

    /**
     * Both receivers are created and registered in onCreate and unregistered in onDetach, so each
     * registration lasts from creation until the fragment is detached from its activity.
     */
    private argsChangedReceiver mReceiver;
    private EquipmentStatusReceiver mEquipmentStatusReceiver;
    //设备类型
    private String mEquipmentType;
    /**
     * Sent together with the code in every query and set message.
     */
    private String mEquipmentName;
    /**
     * Addresses queries and sets, and is matched against the keys of status broadcasts to pick
     * this device's entry.
     */
    private String mEquipmentCode;
    private boolean mEquipmentStatus;//设备状态:true是连接，false是正在重启或断开！

    private Context mContext;
    private Dialog mDialog;
    /**
     * 15 * 1000 = 15000 ms: how long a timer thread waits before it closes a loading dialog that
     * no reply has closed yet.
     */
    private final long DIALOG_WATING_TIME = 15 * 1000;
    private static int index = 0;

    private boolean haveEquipment;//是否所有设备全部删除完了的标识

    /**
     * Mirrors the VoLTE switch image. A "0170" reply sets it, and each tap flips it and also
     * writes the new value as an edit.
     */
    private boolean isVolteSelector = false;

    /**
     * Alert lists waiting to be shown, keyed by band name. popDialog adds entries, and
     * onPageSelected removes an entry when a page with that name is selected, so each list is
     * shown at most once.
     */
    private HashMap<String, ArrayList<Integer>> alertHashMap =new HashMap<>();

    /**
     * Set in onAttach from the context the fragment is attached to.
     */
    private Activity mActivity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host is an Activity; any other Context throws ClassCastException
        // here.
        mActivity = (Activity) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregisters from the same activity that onCreate registered on. unregisterReceiver
        // throws IllegalArgumentException for a receiver that is not registered, so each call must
        // pair with exactly one earlier registration.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mEquipmentStatusReceiver);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Used for toasts and dialogs; it refers to the same activity as mActivity.
        mContext = getActivity();
        // Runs first because the layout choice in onCreateView and everything in initViews read
        // the fields it sets.
        getBundleData();
        mReceiver = new argsChangedReceiver();
        mEquipmentStatusReceiver =new EquipmentStatusReceiver();
        // Args-change broadcasts go to argsChangedReceiver and status broadcasts go to
        // EquipmentStatusReceiver. Both are registered on the host activity as not exported, so only
        // this app's broadcasts reach them.
        IntentFilter intentFilter = new IntentFilter("action.equipment.args.change");
        IntentFilter equipmentStatusFilter =new IntentFilter();
        equipmentStatusFilter.addAction("action.equipment.status.change");

        ContextCompat.registerReceiver(getActivity(), mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mEquipmentStatusReceiver, equipmentStatusFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    /**
     * Picks the type "11" layout or the common one. Only when haveEquipment is set does it wire
     * the views, build the pages and attach the adapter and page listener. Otherwise the bare
     * layout is returned and none of the view fields, pages or adapter are set.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        // mEquipmentType comes from the "equipmenttype" argument and must be present, because
        // equals on a missing value throws NullPointerException.
        if(mEquipmentType.equals("11")){
            rootView =inflater.inflate(R.layout.activity_equipment_content_force8,container,false);
        }else{
            rootView = inflater.inflate(R.layout.activity_equipment_content, container, false);
        }
        if(!haveEquipment){
            return rootView;
        }
        // initViews finds mTabLinearLayout and the tab views that setTabs removes for some types,
        // so the two calls cannot be swapped.
        initViews(rootView);
        setTabs(mEquipmentType);
        // The pages are child fragments, so the child manager holds them and they live and die
        // with this fragment.
        FragmentManager fragmentManager = getChildFragmentManager();
        mAdapter = new EquipmentAdapter(fragmentManager);
        mViewpager.setAdapter(mAdapter);
        mViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int i) {
                // Every child is reset to white first, then only the child at the new page index
                // gets the highlight color.
                resetOtherTabs();
                mTabLinearLayout.getChildAt(i).setBackgroundResource(R.color.colorPrimaryDark);
                // A pending alert for this page's name is taken out of the map before it is shown,
                // so coming back to the page later shows nothing. Example: popDialog("PCS", list)
                // while another page is showing, then selecting the page named "PCS", opens the
                // dialog once.
                if((mTabNames.get(i)!=null)&&(alertHashMap.containsKey(mTabNames.get(i)))){
                    ArrayList<Integer> arrayList = alertHashMap.get(mTabNames.get(i));
                    alertHashMap.remove(mTabNames.get(i));
                    MyAlertDialog myAlertDialog =MyAlertDialog.newInstance(R.string.alert_dialot_title,arrayList);
                    myAlertDialog.show(getChildFragmentManager(),"dialog");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // onPageSelected is not called for the page shown first, so page 0's tab is highlighted
        // here by hand.
        mTabLinearLayout.getChildAt(0).setBackgroundResource(R.color.colorPrimaryDark);

        // The first query runs only if the arguments reported the device as connected, once the
        // pager has laid out its pages, whose receivers show the reply.
        if (mEquipmentStatus) {
            OneShotPreDrawListener.add(mViewpager, new Runnable() {
                @Override
                public void run() {
                    getEquipmentInfo();
                }
            });
        }

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }
    /**
     * Stores an alert list under a band name and replaces any list already waiting for that name;
     * a null name or list is ignored. The dialog appears only on a later page selection, so if the
     * named page is already showing, it waits until the user leaves that page and comes back.
     */
    public void popDialog(String bandname,ArrayList<Integer> arrayList){
        if((bandname!=null)&&(arrayList!=null)){
            alertHashMap.put(bandname,arrayList);
        }
    }

    /**
     * 获取传递的数据
     */
    private void getBundleData() {
        // Reads the device identity from the arguments, so getArguments must not be null. Both
        // flags default to false: a missing "haveequipment" yields the bare layout, and a missing
        // "equipmentstatus" skips the first query.
        mEquipmentName = (String) getArguments().get("equipmentname");
        mEquipmentCode = (String) getArguments().get("equipmentcode");
        mEquipmentType = getArguments().getString("equipmenttype");
        mEquipmentStatus = getArguments().getBoolean("equipmentstatus",false);
        haveEquipment = getArguments().getBoolean("haveequipment",false);
    }

    /**
     * Binds the shared header views, then the tab views of whichever layout was inflated, then
     * adjusts visibility and click listeners per type. Views that are not in the inflated layout
     * stay null, so each type block touches only views of its own layout.
     */
    private void initViews(View view) {
        mViewpager =(ViewPager) view.findViewById(R.id.equipment_content_viewpager);
        // A limit of 9 (type "11", eight pages) or 6 (at most seven pages for the other types)
        // keeps every page within reach from any position. For example, seven pages at indices 0
        // to 6 are at most 6 apart, so no page is torn down while the user moves between tabs.
        if (mEquipmentType.equals("11")) {
            mViewpager.setOffscreenPageLimit(9);
        } else {
            mViewpager.setOffscreenPageLimit(6);
        }
        mTabLinearLayout = (LinearLayout) view.findViewById(R.id.equipment_content_navi);
        mVolteLinearLayout =(LinearLayout) view.findViewById(R.id.id_volte);
        // Hidden until a reply carries "0170" for type "01" or "81"; argsChangedReceiver then
        // shows it.
        mVolteLinearLayout.setVisibility(View.GONE);

        mRefreshBtn =(Button) view.findViewById(R.id.btn_left);
        mRefreshBtn.setOnClickListener(this);
        mApplyBtn =(Button) view.findViewById(R.id.btn_right);
        mApplyBtn.setOnClickListener(this);
        mTitle =(TextView) view.findViewById(R.id.txt_title);
        // An unknown code gives an empty title.
        mTitle.setText(getEquipmentTypeName(mEquipmentType));
        mSentryVersion=(TextView) view.findViewById(R.id.txt_sentry_version);
        mConnectionStatusTxt =(TextView) view.findViewById(R.id.connection_status_txt);
        mConnectionStatusImg =(ImageView) view.findViewById(R.id.connection_status_img);
        mVolteSelector =(ImageView) view.findViewById(R.id.id_volte_selector);
        mVolteSelector.setOnClickListener(this);


        // The common layout's tabs. Only the first five get click listeners here; the others are
        // wired below, and only for the types that show them.
        if(!mEquipmentType.equals("11")){
            mLteaText =(TextView) view.findViewById(R.id.tabs_lte_a);
            mLteaText.setOnClickListener(this);
            mLtevText =(TextView) view.findViewById(R.id.tabs_lte_v);
            mLtevText.setOnClickListener(this);
            mCellularText =(TextView) view.findViewById(R.id.tabs_cellular);
            mCellularText.setOnClickListener(this);
            mPcsText =(TextView) view.findViewById(R.id.tabs_pcs);
            mPcsText.setOnClickListener(this);
            mAwsText =(TextView) view.findViewById(R.id.tabs_aws);
            mAwsText.setOnClickListener(this);

            // Found without listeners; the per-type blocks below decide whether each one is shown
            // and clickable.
            mWifiText =(TextView) view.findViewById(R.id.tabs_wifi);
            mHdtvText =(TextView) view.findViewById(R.id.tabs_hdtv);
            mPS700Text =(TextView) view.findViewById(R.id.tabs_ps700);
            mPS800Text =(TextView) view.findViewById(R.id.tabs_ps800);
            mSMR900Text =(TextView) view.findViewById(R.id.tabs_smr900);
            mSettingText =(TextView) view.findViewById(R.id.tabs_setting);
            mLte2600Text =(TextView) view.findViewById(R.id.tabs_lte2600);
        }else{
            m5GText =(TextView) view.findViewById(R.id.tabs_5G);
            m5GText.setOnClickListener(this);
            mLteaText =(TextView) view.findViewById(R.id.tabs_lte_a);
            mLteaText.setOnClickListener(this);
            mLtevText =(TextView) view.findViewById(R.id.tabs_lte_v);
            mLtevText.setOnClickListener(this);
            mCellularText =(TextView) view.findViewById(R.id.tabs_cellular);
            mCellularText.setOnClickListener(this);
            mEsmrText =(TextView) view.findViewById(R.id.tabs_esmr);
            mEsmrText.setOnClickListener(this);
            mEpcsText =(TextView) view.findViewById(R.id.tabs_epcs);
            mEpcsText.setOnClickListener(this);
            mEawsText =(TextView) view.findViewById(R.id.tabs_eaws);
            mEawsText.setOnClickListener(this);
            mWcsText =(TextView) view.findViewById(R.id.tabs_wcs);
            mWcsText.setOnClickListener(this);

            // The operator spinner exists only in the type "11" layout.
            mSpinner = view.findViewById(R.id.set_sim_type);
            mOperatorList = new ArrayList<>();
            mOperatorList.add(getResources().getString(R.string.operator_default));
            mOperatorList.add(getResources().getString(R.string.operator_sim_iccid));
            mOperatorList.add(getResources().getString(R.string.operator_att));
            mOperatorList.add(getResources().getString(R.string.operator_verizon));
            mOperatorList.add(getResources().getString(R.string.operator_telstra));
            mOperatorList.add(getResources().getString(R.string.operator_tmo));
            mOperatorList.add(getResources().getString(R.string.operator_ct));
            // Each list entry becomes one row. onItemSelected sends the row position, not the row
            // text.
            mOperatorAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, mOperatorList);
            mSpinner.setAdapter(mOperatorAdapter);
            // The spinner position itself is sent as the value of register "0309". So the order of
            // mOperatorList is the operator numbering the device uses, and inserting or reordering
            // entries changes what is written. A Spinner also calls this for selections made in
            // code: the first one at layout, before any reply, and setSelection from
            // argsChangedReceiver. Neither is sent; only a pick that differs from the received
            // value is.
            mSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // Example: a reply with "0309" = "2" makes argsChangedReceiver call
                    // setSelection(2); this callback then sees "2" equal to the stored value and
                    // returns. A user pick of position 4 differs, so {"0309": "4"} is sent. Before
                    // any reply mArgsMap is null and nothing is sent.
                    if (mArgsMap == null || String.valueOf(position).equals(mArgsMap.get("0309"))) return;
                    HashMap hashMap =new HashMap();
                    hashMap.put("0309",String.valueOf(position));
                    // setOperator sends this single entry at once, without going through Apply or
                    // the edit map in EquipmentSetArgsBean.
                    setOperator(hashMap);

                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }

        // Types "07", "87" and "8B" get Wi-Fi and HDTV tabs, matching the two extra pages that
        // setTabs adds at indices 5 and 6.
        if(mEquipmentType.equals("07")||(mEquipmentType.equals("87"))||mEquipmentType.equals("8B")){
            mWifiText.setVisibility(View.VISIBLE);//参数设置选项的Wi-Fi选项
            mHdtvText.setVisibility(View.VISIBLE);//参数设置选项的HDTV选项
            mWifiText.setOnClickListener(this);
            mHdtvText.setOnClickListener(this);
        }
        // Types "08" and "88" switch to three public band tabs. Here the hidden tabs are only set
        // GONE and stay children of the strip, while the "0C", "0D", "0E" and "12" blocks also
        // remove them.
        if(mEquipmentType.equals("08")||mEquipmentType.equals("88")){
            mLteaText.setVisibility(View.GONE);
            mLtevText.setVisibility(View.GONE);
            mCellularText.setVisibility(View.GONE);
            mPcsText.setVisibility(View.GONE);
            mAwsText.setVisibility(View.GONE);
            mWifiText.setVisibility(View.GONE);
            mHdtvText.setVisibility(View.GONE);
            mPS700Text.setVisibility(View.VISIBLE);
            mPS800Text.setVisibility(View.VISIBLE);
            mSMR900Text.setVisibility(View.VISIBLE);

            mPS700Text.setOnClickListener(this);
            mPS800Text.setOnClickListener(this);
            mSMR900Text.setOnClickListener(this);
            // PS700 is page 0 for these types, so its tab starts highlighted.
            mPS700Text.setBackgroundResource(R.color.colorPrimaryDark);
        }

        // Type "0C" keeps the PS700 and Setting tabs visible. The others are removed from the
        // strip, not just hidden, which changes the child indices that onPageSelected and
        // resetOtherTabs work with.
        if(mEquipmentType.equals("0C")){
            mLteaText.setVisibility(View.GONE);
            mLtevText.setVisibility(View.GONE);
            mCellularText.setVisibility(View.GONE);
            mPcsText.setVisibility(View.GONE);
            mAwsText.setVisibility(View.GONE);
            mWifiText.setVisibility(View.GONE);
            mHdtvText.setVisibility(View.GONE);
            mPS800Text.setVisibility(View.GONE);
            mSMR900Text.setVisibility(View.GONE);
            mTabLinearLayout.removeView(mLteaText);
            mTabLinearLayout.removeView(mLtevText);
            mTabLinearLayout.removeView(mCellularText);
            mTabLinearLayout.removeView(mPcsText);
            mTabLinearLayout.removeView(mAwsText);
            mTabLinearLayout.removeView(mWifiText);
            mTabLinearLayout.removeView(mHdtvText);
            mTabLinearLayout.removeView(mPS800Text);
            mTabLinearLayout.removeView(mSMR900Text);
            mPS700Text.setVisibility(View.VISIBLE);
            mSettingText.setVisibility(View.VISIBLE);//参数设置选项的Setting选项

            mPS700Text.setOnClickListener(this);
            mSettingText.setOnClickListener(this);
            mPS700Text.setBackgroundResource(R.color.colorPrimaryDark);
        }
        // Type "0D" keeps PS700, PS800 and Setting, the three pages that setTabs adds in that
        // order.
        if(mEquipmentType.equals("0D")){
            mLteaText.setVisibility(View.GONE);
            mLtevText.setVisibility(View.GONE);
            mCellularText.setVisibility(View.GONE);
            mPcsText.setVisibility(View.GONE);
            mAwsText.setVisibility(View.GONE);
            mWifiText.setVisibility(View.GONE);
            mHdtvText.setVisibility(View.GONE);
            mSMR900Text.setVisibility(View.GONE);
            mTabLinearLayout.removeView(mLteaText);
            mTabLinearLayout.removeView(mLtevText);
            mTabLinearLayout.removeView(mCellularText);
            mTabLinearLayout.removeView(mPcsText);
            mTabLinearLayout.removeView(mAwsText);
            mTabLinearLayout.removeView(mWifiText);
            mTabLinearLayout.removeView(mHdtvText);
            mTabLinearLayout.removeView(mSMR900Text);
            mPS700Text.setVisibility(View.VISIBLE);
            mPS800Text.setVisibility(View.VISIBLE);
            mSettingText.setVisibility(View.VISIBLE);//参数设置选项的Setting选项

            mPS700Text.setOnClickListener(this);
            mPS800Text.setOnClickListener(this);
            mSettingText.setOnClickListener(this);
            mPS700Text.setBackgroundResource(R.color.colorPrimaryDark);
        }
        // Type "0E" keeps PCS and LTE2600, which are pages 0 and 1 in setTabs.
        if(mEquipmentType.equals("0E")){
            mLteaText.setVisibility(View.GONE);
            mLtevText.setVisibility(View.GONE);
            mCellularText.setVisibility(View.GONE);
            mAwsText.setVisibility(View.GONE);
            mWifiText.setVisibility(View.GONE);
            mHdtvText.setVisibility(View.GONE);
            mSMR900Text.setVisibility(View.GONE);
            mPS700Text.setVisibility(View.GONE);
            mPS800Text.setVisibility(View.GONE);
            mSettingText.setVisibility(View.GONE);
            mTabLinearLayout.removeView(mLteaText);
            mTabLinearLayout.removeView(mLtevText);
            mTabLinearLayout.removeView(mCellularText);
            mTabLinearLayout.removeView(mAwsText);
            mTabLinearLayout.removeView(mWifiText);
            mTabLinearLayout.removeView(mHdtvText);
            mTabLinearLayout.removeView(mPS700Text);
            mTabLinearLayout.removeView(mPS800Text);
            mTabLinearLayout.removeView(mSMR900Text);
            mTabLinearLayout.removeView(mSettingText);

            mPcsText.setVisibility(View.VISIBLE);
            mLte2600Text.setVisibility(View.VISIBLE);

            mPcsText.setOnClickListener(this);
            mLte2600Text.setOnClickListener(this);
            mPcsText.setBackgroundResource(R.color.colorPrimaryDark);
        }
        // Type "12" keeps only the LTE-A tab view and relabels it "28G" for its single page.
        if(mEquipmentType.equals("12")){
            mLtevText.setVisibility(View.GONE);
            mCellularText.setVisibility(View.GONE);
            mAwsText.setVisibility(View.GONE);
            mWifiText.setVisibility(View.GONE);
            mHdtvText.setVisibility(View.GONE);
            mSMR900Text.setVisibility(View.GONE);
            mPS700Text.setVisibility(View.GONE);
            mPS800Text.setVisibility(View.GONE);
            mSettingText.setVisibility(View.GONE);
            mPcsText.setVisibility(View.GONE);
            mLte2600Text.setVisibility(View.GONE);
            mTabLinearLayout.removeView(mLtevText);
            mTabLinearLayout.removeView(mCellularText);
            mTabLinearLayout.removeView(mAwsText);
            mTabLinearLayout.removeView(mWifiText);
            mTabLinearLayout.removeView(mHdtvText);
            mTabLinearLayout.removeView(mPS700Text);
            mTabLinearLayout.removeView(mPS800Text);
            mTabLinearLayout.removeView(mSMR900Text);
            mTabLinearLayout.removeView(mSettingText);
            mTabLinearLayout.removeView(mPcsText);
            mTabLinearLayout.removeView(mLte2600Text);

            mLteaText.setVisibility(View.VISIBLE);

            // The relabeled view keeps the id tabs_lte_a, so a click goes through that case in
            // onClick and, because the type is not "11", selects page 0.
            mLteaText.setText("28G");
            mLteaText.setBackgroundResource(R.color.colorPrimaryDark);
        }
    }

    /**
     * 将异构设备代号转换成对应的设备类型名称
     * @param hcode:异构设备的代号
     * @return 返回设备类型名称
     */
    private String getEquipmentTypeName(String hcode){
        // Maps a type code to its display title, and pairs such as "01" and "81" share a title.
        // Codes that setTabs also accepts, such as "8C", "8D", "8E", "91" and "92", are not listed
        // here and get the empty default. A null code throws NullPointerException, as any switch
        // on a null String does.
        String name="";
        switch(hcode){
            case "01":
            case "81":
                name="Force5";
                break;
            case "03":
            case "83":
                name="DualForce";
                break;
            case "05":
            case "85":
                name="TriFlex-A";
                break;
            case "07":
            case "87":
            case "8B":
                name="Fusion7";
                break;
            case "08":
            case "88":
                name="Public";
                break;
            case "0C":
                name="PublicNFPA2";
                break;
            case "0D":
                name="Public QRDouble";
                break;
            case "0E":
                name="EUFusion2";
                break;
            case "15":
            case "0F":
            case "8F":
                name="Fusion5X";
                break;
            case "11":
                name="Force8";
                break;
            case "12":
                name = "Verizon 28G";
                break;
            case "02":
            case "82":
                name="Fusion5";
                break;
            case "04":
            case "84":
                name="TriFlex-T";
                break;
            case "06":
            case "86":
                name="TriFlex-V";
                break;
            default:
                name="";
                break;
        }
        return name;
    }

    /**
     * 根据不同设备的参数名称来设置标签，并添加不同频段的fragment
     * @param hcode:根据设备类型的不同来给出不同的frament
     */
    private void setTabs(String hcode){
        // Appends one child fragment per band to mTabs and its name to mTabNames, in the order the
        // pages will appear, and onClick's index for each tab relies on that order. The lists are
        // appended to and never cleared here, so each call adds to whatever they already hold.
        Logger.d("The type is:"+hcode);
        switch (hcode){
            case "01":
            case "81":
                // Only the pages built for "01"/"81", the "02" group and "11"/"91" also get
                // "equipmenttype" in their arguments; all the other branches pass only "bandType".
                EquipmentArgsFragment force5LteAFragment = new EquipmentArgsFragment();
                Bundle bundle = new Bundle();
                bundle.putString("bandType","LTE-A");
                bundle.putString("equipmenttype",hcode);
                force5LteAFragment.setArguments(bundle);
                EquipmentArgsFragment force5LteVFragment = new EquipmentArgsFragment();
                Bundle bundle1 = new Bundle();
                bundle1.putString("bandType","LTE-V");
                bundle1.putString("equipmenttype",hcode);
                force5LteVFragment.setArguments(bundle1);
                EquipmentArgsFragment force5CellularFragment = new EquipmentArgsFragment();
                Bundle bundle2 = new Bundle();
                bundle2.putString("bandType","Cellular");
                bundle2.putString("equipmenttype",hcode);
                force5CellularFragment.setArguments(bundle2);
                EquipmentArgsFragment force5PcsFragment = new EquipmentArgsFragment();
                Bundle bundle3 = new Bundle();
                bundle3.putString("bandType","PCS");
                bundle3.putString("equipmenttype",hcode);
                force5PcsFragment.setArguments(bundle3);
                EquipmentArgsFragment force5AwsFragment = new EquipmentArgsFragment();
                Bundle bundle4 = new Bundle();
                bundle4.putString("bandType","AWS");
                bundle4.putString("equipmenttype",hcode);
                force5AwsFragment.setArguments(bundle4);
                // Added in the order LTE-A, LTE-V, Cellular, PCS, AWS, which gives the indices 0
                // to 4 that onClick uses for these types.
                mTabs.add(force5LteAFragment);
                mTabNames.add("LTE-A");
                mTabs.add(force5LteVFragment);
                mTabNames.add("LTE-V");
                mTabs.add(force5CellularFragment);
                mTabNames.add("Cellular");
                mTabs.add(force5PcsFragment);
                mTabNames.add("PCS");
                mTabs.add(force5AwsFragment);
                mTabNames.add("AWS");
                break;
            case "02":
            case "82":
            case "0F":
            case "8F":
            case "15":
                // Codes "0F", "8F" and "15" share these five pages with "02"/"82", although
                // getEquipmentArgs gives them their own register list.
                EquipmentArgsFragment fusion5LteAFragment = new EquipmentArgsFragment();
                Bundle bundle22 = new Bundle();
                bundle22.putString("bandType","LTE-A");
                bundle22.putString("equipmenttype",hcode);
                fusion5LteAFragment.setArguments(bundle22);
                mTabs.add(fusion5LteAFragment);
                mTabNames.add("LTE-A");
                EquipmentArgsFragment fusion5LteVFragment = new EquipmentArgsFragment();
                Bundle bundle11 = new Bundle();
                bundle11.putString("bandType","LTE-V");
                bundle11.putString("equipmenttype",hcode);
                fusion5LteVFragment.setArguments(bundle11);
                mTabs.add(fusion5LteVFragment);
                mTabNames.add("LTE-V");
                EquipmentArgsFragment fusion5CellularFragment = new EquipmentArgsFragment();
                Bundle bundle12 = new Bundle();
                bundle12.putString("bandType","Cellular");
                bundle12.putString("equipmenttype",hcode);
                fusion5CellularFragment.setArguments(bundle12);
                mTabs.add(fusion5CellularFragment);
                mTabNames.add("Cellular");
                EquipmentArgsFragment fusion5PcsFragment = new EquipmentArgsFragment();
                Bundle bundle13 = new Bundle();
                bundle13.putString("bandType","PCS");
                bundle13.putString("equipmenttype",hcode);
                fusion5PcsFragment.setArguments(bundle13);
                mTabs.add(fusion5PcsFragment);
                mTabNames.add("PCS");
                EquipmentArgsFragment fusion5AwsFragment = new EquipmentArgsFragment();
                Bundle bundle14 = new Bundle();
                bundle14.putString("bandType","AWS");
                bundle14.putString("equipmenttype",hcode);
                fusion5AwsFragment.setArguments(bundle14);
                mTabs.add(fusion5AwsFragment);
                mTabNames.add("AWS");
                break;
            case "03":
            case "83":
                // Removing three tab views leaves Cellular and PCS, which match pages 0 and 1 and
                // the indices onClick uses for "03"/"83".
                mTabLinearLayout.removeView(mLteaText);
                mTabLinearLayout.removeView(mLtevText);
                mTabLinearLayout.removeView(mAwsText);

                EquipmentArgsFragment dualForceFragment = new EquipmentArgsFragment();
                Bundle bundle015 = new Bundle();
                bundle015.putString("bandType","Cellular");
                dualForceFragment.setArguments(bundle015);
                mTabs.add(dualForceFragment);
                mTabNames.add("Cellular");

                EquipmentArgsFragment dualForceFragment1 = new EquipmentArgsFragment();
                Bundle bundle016 = new Bundle();
                bundle016.putString("bandType","PCS");
                dualForceFragment1.setArguments(bundle016);
                mTabs.add(dualForceFragment1);
                mTabNames.add("PCS");
                break;
            case "04":
            case "84":
                // Cellular, PCS and AWS become pages 0, 1 and 2, the indices onClick uses for
                // "04"/"84".
                mTabLinearLayout.removeView(mLteaText);
                mTabLinearLayout.removeView(mLtevText);

                EquipmentArgsFragment triFlexTCellularFragment =new EquipmentArgsFragment();
                Bundle bundle51 =new Bundle();
                bundle51.putString("bandType","Cellular");
                triFlexTCellularFragment.setArguments(bundle51);
                mTabs.add(triFlexTCellularFragment);
                mTabNames.add("Cellular");

                EquipmentArgsFragment triFlexTPcsFragment =new EquipmentArgsFragment();
                Bundle bundle52 =new Bundle();
                bundle52.putString("bandType","PCS");
                triFlexTPcsFragment.setArguments(bundle52);
                mTabs.add(triFlexTPcsFragment);
                mTabNames.add("PCS");

                EquipmentArgsFragment triFlexTAwsFragment =new EquipmentArgsFragment();
                Bundle bundle53 =new Bundle();
                bundle53.putString("bandType","AWS");
                triFlexTAwsFragment.setArguments(bundle53);
                mTabs.add(triFlexTAwsFragment);
                mTabNames.add("AWS");
                break;
            case "05":
            case "85":
                // The first page is built with bandType "AWS" but named "LTE-A", so an alert
                // stored under "LTE-A" shows on it. onClick reaches it through the LTE-V tab at
                // index 0.
                mTabLinearLayout.removeView(mLteaText);
                mTabLinearLayout.removeView(mAwsText);
                EquipmentArgsFragment triFlexAAwsFragment = new EquipmentArgsFragment();
                Bundle bundle0151 = new Bundle();
                bundle0151.putString("bandType","AWS");
                triFlexAAwsFragment.setArguments(bundle0151);
                mTabs.add(triFlexAAwsFragment);
                mTabNames.add("LTE-A");
                EquipmentArgsFragment triFlexACellularFragment = new EquipmentArgsFragment();
                Bundle bundle0161 = new Bundle();
                bundle0161.putString("bandType","Cellular");
                triFlexACellularFragment.setArguments(bundle0161);
                mTabs.add(triFlexACellularFragment);
                mTabNames.add("Cellular");
                EquipmentArgsFragment triFlexAPcsFragment = new EquipmentArgsFragment();
                Bundle bundle0171 = new Bundle();
                bundle0171.putString("bandType","PCS");
                triFlexAPcsFragment.setArguments(bundle0171);
                mTabs.add(triFlexAPcsFragment);
                mTabNames.add("PCS");
                break;
            case "06":
            case "86":
                mTabLinearLayout.removeView(mLteaText);
                mTabLinearLayout.removeView(mAwsText);
                // As for "05", the first page has bandType "AWS". Here it is named "LTE-V", and
                // the LTE-V tab selects it at index 0.
                EquipmentArgsFragment TriFlexVFragment = new EquipmentArgsFragment();
                Bundle TriFlexVbundle = new Bundle();
                TriFlexVbundle.putString("bandType", "AWS");
                TriFlexVFragment.setArguments(TriFlexVbundle);
                mTabs.add(TriFlexVFragment);
                mTabNames.add("LTE-V");
                EquipmentArgsFragment TriFlexVFragment2 = new EquipmentArgsFragment();
                Bundle TriFlexVbundle2 = new Bundle();
                TriFlexVbundle2.putString("bandType", "Cellular");
                TriFlexVFragment2.setArguments(TriFlexVbundle2);
                mTabs.add(TriFlexVFragment2);
                mTabNames.add("Cellular");
                EquipmentArgsFragment TriFlexVFragment3 = new EquipmentArgsFragment();
                Bundle TriFlexVbundle3 = new Bundle();
                TriFlexVbundle3.putString("bandType", "PCS");
                TriFlexVFragment3.setArguments(TriFlexVbundle3);
                mTabs.add(TriFlexVFragment3);
                mTabNames.add("PCS");
                break;
            case "07":
            case "87":
            case "8B":
                // Seven pages: five of the common class, then Wi-Fi at index 5 and HDTV at index
                // 6, each built from its own fragment class.
                EquipmentArgsFragment fusion7Fragment = new EquipmentArgsFragment();
                Bundle fusion7Bundle = new Bundle();
                fusion7Bundle.putString("bandType","LTE-A");
                fusion7Fragment.setArguments(fusion7Bundle);
                EquipmentArgsFragment fusion7Fragment1 = new EquipmentArgsFragment();
                Bundle bundle001 = new Bundle();
                bundle001.putString("bandType","LTE-V");
                fusion7Fragment1.setArguments(bundle001);
                EquipmentArgsFragment fusion7Fragment2 = new EquipmentArgsFragment();
                Bundle bundle002 = new Bundle();
                bundle002.putString("bandType","Cellular");
                fusion7Fragment2.setArguments(bundle002);
                EquipmentArgsFragment fusion7Fragment3 = new EquipmentArgsFragment();
                Bundle bundle003 = new Bundle();
                bundle003.putString("bandType","PCS");
                fusion7Fragment3.setArguments(bundle003);
                EquipmentArgsFragment fusion7Fragment4 = new EquipmentArgsFragment();
                Bundle bundle004 = new Bundle();
                bundle004.putString("bandType","AWS");
                fusion7Fragment4.setArguments(bundle004);
                EquipmentArgsForWifiFragment fusion7Fragment5 = new EquipmentArgsForWifiFragment();
                Bundle bundle005 = new Bundle();
                bundle005.putString("bandType","Wifi");
                fusion7Fragment5.setArguments(bundle005);
                EquipmentArgsForHdtvFragment fusion7Fragment6 = new EquipmentArgsForHdtvFragment();
                Bundle bundle006 = new Bundle();
                bundle006.putString("bandType","Hdtv");
                fusion7Fragment6.setArguments(bundle006);
                mTabs.add(fusion7Fragment);
                mTabNames.add("LTE-A");
                mTabs.add(fusion7Fragment1);
                mTabNames.add("LTE-V");
                mTabs.add(fusion7Fragment2);
                mTabNames.add("Cellular");
                mTabs.add(fusion7Fragment3);
                mTabNames.add("PCS");
                mTabs.add(fusion7Fragment4);
                mTabNames.add("AWS");
                mTabs.add(fusion7Fragment5);
                mTabNames.add("Wifi");
                mTabs.add(fusion7Fragment6);
                mTabNames.add("Hdtv");
                break;
            case "08":
            case "88":
                // Three public band pages at indices 0, 1 and 2; the PS700 and PS800 tabs select 0
                // and 1.
                EquipmentArgsForPublicFragment ps700Fragment = new EquipmentArgsForPublicFragment();
                Bundle ps700Bundle = new Bundle();
                ps700Bundle.putString("bandType","PS700");
                ps700Fragment.setArguments(ps700Bundle);
                EquipmentArgsForPublicFragment ps800Fragment = new EquipmentArgsForPublicFragment();
                Bundle ps800Bundle = new Bundle();
                ps800Bundle.putString("bandType","PS800");
                ps800Fragment.setArguments(ps800Bundle);
                EquipmentArgsForPublicFragment smr900Fragment = new EquipmentArgsForPublicFragment();
                Bundle smr900Bundle = new Bundle();
                smr900Bundle.putString("bandType","SMR900");
                smr900Fragment.setArguments(smr900Bundle);
                mTabs.add(ps700Fragment);
                mTabNames.add("PS700");
                mTabs.add(ps800Fragment);
                mTabNames.add("PS800");
                mTabs.add(smr900Fragment);
                mTabNames.add("SMR900");
                break;
            case "0C":
            case "8C":
                // PS700 at index 0 and Setting at 1, as the PS700 and Setting tabs select them.
                EquipmentArgsForPS700Fragment ps700Fragment0C = new EquipmentArgsForPS700Fragment();
                Bundle Pub0Cbundle001 = new Bundle();
                Pub0Cbundle001.putString("bandType","PS700");
                ps700Fragment0C.setArguments(Pub0Cbundle001);

                EquipmentArgsForPublicSettingFragment pbSettingFragment0C = new EquipmentArgsForPublicSettingFragment();
                Bundle bundle0023 = new Bundle();
                bundle0023.putString("bandType","Setting");
                pbSettingFragment0C.setArguments(bundle0023);
                mTabs.add(ps700Fragment0C);
                mTabNames.add("PS700");
                mTabs.add(pbSettingFragment0C);
                mTabNames.add("Setting");
                break;
            case "0D":
            case "8D":
                // PS700, PS800 and Setting at indices 0, 1 and 2.
                EquipmentArgsForPS700Fragment ps700Fragment0D = new EquipmentArgsForPS700Fragment();
                Bundle ps700Bundle0D = new Bundle();
                ps700Bundle0D.putString("bandType","PS700");
                ps700Fragment0D.setArguments(ps700Bundle0D);
                EquipmentArgsForPS800Fragment ps800Fragment0D = new EquipmentArgsForPS800Fragment();
                Bundle ps800Bundle0D = new Bundle();
                ps800Bundle0D.putString("bandType","PS800");
                ps800Fragment0D.setArguments(ps800Bundle0D);
                EquipmentArgsForPublicSettingFragment pbSettingFragment0D = new EquipmentArgsForPublicSettingFragment();
                Bundle bundle0023D = new Bundle();
                bundle0023D.putString("bandType","Setting");
                pbSettingFragment0D.setArguments(bundle0023D);
                mTabs.add(ps700Fragment0D);
                mTabNames.add("PS700");
                mTabs.add(ps800Fragment0D);
                mTabNames.add("PS800");
                mTabs.add(pbSettingFragment0D);
                mTabNames.add("Setting");
                break;
            case "0E":
            case "8E":
                // PCS at index 0 and LTE2600 at 1.
                EquipmentArgsFragment pcsFragment0E =new EquipmentArgsFragment();
                Bundle bundle0E =new Bundle();
                bundle0E.putString("bandType","PCS");
                pcsFragment0E.setArguments(bundle0E);
                mTabs.add(pcsFragment0E);
                mTabNames.add("PCS");
                EquipmentArgsFragment lte2600Fragment0E =new EquipmentArgsFragment();
                Bundle bundle2E =new Bundle();
                bundle2E.putString("bandType","LTE2600");
                lte2600Fragment0E.setArguments(bundle2E);
                mTabs.add(lte2600Fragment0E);
                mTabNames.add("LTE2600");
                break;
            case "12":
            case "92":
                // A single page at index 0.
                EquipmentArgsForVerizon28Fragment verizon28GFragment =new EquipmentArgsForVerizon28Fragment();
                Bundle verizon28GBundle =new Bundle();
                verizon28GBundle.putString("bandType","28G");
                verizon28GFragment.setArguments(verizon28GBundle);
                mTabs.add(verizon28GFragment);
                mTabNames.add("28G");
                break;
            case "11":
            case "91":
                // Eight pages, 5G through WCS at indices 0 to 7, matching the indices onClick uses
                // for "11". LTE-A is index 1 here because 5G comes first.
                EquipmentArgsFragment force8FiveGFragment =new EquipmentArgsFragment();
                Bundle force8FiveGBundle =new Bundle();
                force8FiveGBundle.putString("bandType","5G");
                force8FiveGBundle.putString("equipmenttype",hcode);
                force8FiveGFragment.setArguments(force8FiveGBundle);
                mTabs.add(force8FiveGFragment);
                mTabNames.add("5G");

                EquipmentArgsFragment force8LteAFragment =new EquipmentArgsFragment();
                Bundle force8LteABundle =new Bundle();
                force8LteABundle.putString("bandType","LTE-A");
                force8LteABundle.putString("equipmenttype",hcode);
                force8LteAFragment.setArguments(force8LteABundle);
                mTabs.add(force8LteAFragment);
                mTabNames.add("LTE-A");

                EquipmentArgsFragment force8LteVFragment =new EquipmentArgsFragment();
                Bundle force8LteVBundle =new Bundle();
                force8LteVBundle.putString("bandType","LTE-V");
                force8LteVBundle.putString("equipmenttype",hcode);
                force8LteVFragment.setArguments(force8LteVBundle);
                mTabs.add(force8LteVFragment);
                mTabNames.add("LTE-V");

                EquipmentArgsFragment force8EsmrFragment =new EquipmentArgsFragment();
                Bundle force8EsmrBundle =new Bundle();
                force8EsmrBundle.putString("bandType","ESMR");
                force8EsmrBundle.putString("equipmenttype",hcode);
                force8EsmrFragment.setArguments(force8EsmrBundle);
                mTabs.add(force8EsmrFragment);
                mTabNames.add("ESMR");

                EquipmentArgsFragment force8CellularFragment =new EquipmentArgsFragment();
                Bundle force8CellularBundle =new Bundle();
                force8CellularBundle.putString("bandType","Cellular");
                force8CellularBundle.putString("equipmenttype",hcode);
                force8CellularFragment.setArguments(force8CellularBundle);
                mTabs.add(force8CellularFragment);
                mTabNames.add("Cellular");

                EquipmentArgsFragment force8EpcsFragment =new EquipmentArgsFragment();
                Bundle force8EpcsBundle =new Bundle();
                force8EpcsBundle.putString("bandType","EPCS");
                force8EpcsBundle.putString("equipmenttype",hcode);
                force8EpcsFragment.setArguments(force8EpcsBundle);
                mTabs.add(force8EpcsFragment);
                mTabNames.add("EPCS");

                EquipmentArgsFragment force8EawsFragment =new EquipmentArgsFragment();
                Bundle force8EawsBundle =new Bundle();
                force8EawsBundle.putString("bandType","EAWS");
                force8EawsBundle.putString("equipmenttype",hcode);
                force8EawsFragment.setArguments(force8EawsBundle);
                mTabs.add(force8EawsFragment);
                // The EAWS page and the WCS page after it are both named "AWS", so an alert stored
                // under "AWS" shows on whichever of the two is selected first and is then gone.
                mTabNames.add("AWS");

                EquipmentArgsFragment force8WcsFragment =new EquipmentArgsFragment();
                Bundle force8WcsBundle =new Bundle();
                force8WcsBundle.putString("bandType","WCS");
                force8WcsBundle.putString("equipmenttype",hcode);
                force8WcsFragment.setArguments(force8WcsBundle);
                mTabs.add(force8WcsFragment);
                mTabNames.add("AWS");
                break;
            // Any other code adds no pages, which leaves the pager empty.
            default:
                break;
        }
    }

    /**
     * 重新刷新fragment
     * @param equipmentName:设备名称
     * @param type:设备类型
     * @param equipmentcode:系统码
     */
    public void refresh(String equipmentName,String type,String equipmentcode,boolean equipmentStatus){
        mEquipmentName=equipmentName;
        mEquipmentType=type;
        mEquipmentCode=equipmentcode;
        mEquipmentStatus=equipmentStatus;
        haveEquipment=true;
        //重置所有子Fragment
        Intent intent = new Intent();
        intent.setAction("action.equipment.args.reset");
        getActivity().sendBroadcast(intent);
        Logger.d("发送参数重置的广播");
        // getEquipmentInfo checks the network and mEquipmentStatus itself, so an offline device
        // only gets a toast.
        getEquipmentInfo();
    }
    private void getEquipmentInfo(){
        // Both checks return before any dialog is created, so a failed check leaves mDialog as it
        // was.
        if (!SurecallApplication.isNetConnected()) {
            ShowToast.shortToast(mContext,"NetWork is not connected!");
            Logger.e("网络没有连接");
            return;
        }
        if(!mEquipmentStatus){
            ShowToast.shortToast(getActivity(), R.string.equipment_offline);
            return;
        }else{
            // The field now refers to the new dialog. The timer thread and the receivers all read
            // the field, so whichever of them runs first closes this newest dialog.
            mDialog = MyCircleDialog.createLoadingDialog(getActivity(), "Query equipment args...");
            mDialog.show();
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An interrupt only logs, then goes straight to the check and closes the
                        // dialog early if it is still showing.
                        Thread.sleep(DIALOG_WATING_TIME);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    // The dialog is closed here only if no reply has closed it already.
                    if(mDialog!=null&&mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                }
            }).start();
            //获取对应设备类型的参数
            getEquipmentArgs();
        }


    }

    /**
     * 当点击应用的按钮之后，弹出dialog并提交参数
     */
    private void applyArgs() {
        // The dialog and its 15-second timer start before the network check, so every early exit
        // below must close the dialog. If the timer finds the dialog still showing, it also closes
        // the socket returned by getmSocket.
        mDialog = MyCircleDialog.createLoadingDialog(mContext,"Set equipment info...");
        mDialog.show();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(DIALOG_WATING_TIME);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(mDialog!=null&&mDialog.isShowing()){
                    mDialog.dismiss();
                    Logger.e("查询参数超时，关闭当前socket!");
                    try {
                        SurecallApplication.getmSocket().close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }).start();
        if (!SurecallApplication.isNetConnected()) {
            ShowToast.shortToast(mContext,"NetWork is not connected!");
            Logger.e("网络没有连接");
            // Without a network, the dialog opened above is closed before returning; the timer
            // thread later finds it already closed.
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            return;
        }
        //连接服务器发送消息
        if(!SurecallApplication.isSocketConnect(SurecallApplication.getmSocket())){
            Logger.e("socket没有连接,现在重新连接socket!");
            SurecallApplication.connectToServer(new SurecallApplication.connectServerCallback() {
                @Override
                public void onSucess() {
                    Logger.d("重新连接服务器成功!");
                    submitArgsToServer();
                }

                @Override
                public void onFaile() {
                    Logger.e("连接服务器失败!");
                    if(mDialog!=null&&mDialog.isShowing()){
                        mDialog.dismiss();
                    }
                    // Posted to the UI thread so the toast is made there, whatever thread runs
                    // this callback.
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(mContext,"Connect Server Failed! Try Again!");
                        }
                    });
                }
            });
        }else{
            submitArgsToServer();
        }

    }

    /**
     * 获取对应设备类型的参数
     */
    private void getEquipmentArgs() {
        //参数map
        HashMap<String,String> map = new HashMap<>();
        // Each type gets its own register list. A code not listed here sends the query with an
        // empty map.
        switch (mEquipmentType){
            // "0C" and "0D" are listed here without "8C" and "8D", unlike in setTabs, so those two
            // codes reach the default.
            case "01":
            case "81":
                setForce5ArgsMap(map);
                break;
            case "02":
            case "82":
                setFusion5ArgsMap(map);
                break;
            case "03":
            case "83":
                setDualForceArgsMap(map);
                break;
            case "04":
            case "84":
                setTriFlexTArgsMap(map);
                break;
            case "05":
            case "85":
                setTriFlexAArgsMap(map);
                break;
            case "06":
            case "86":
                setTriFlexVArgsMap(map);
                break;
            case "07":
            case "87":
            case "8B":
                setFusion7ArgsMap(map);
                break;
            case "08":
            case "88":
                setPublicArgsMap(map);
                break;
            case "0C":
                setPublicNFPA2ArgsMap(map);
                break;
            case "0D":
                setPublicQRDoubleArgsMap(map);
                break;
            case "0E":
            case "8E":
                setEUFusion2ArgsMap(map);
                break;
            case "0F":
            case "8F":
            case "15":
                setFusion5XArgsMap(map);
                break;
            case "11":
            case "91":
                setForce8ArgsMap(map);
                break;
            case "12":
            case "92":
                setVerizon28ArgsMap(map);
                break;
            default:
                break;
        }
        // The register map goes out as one query string addressed by code and name. The reply is
        // not awaited here; it arrives later as the args broadcast that argsChangedReceiver
        // handles.
        final String finalSendMsg = "" + SocketQueryStr.queryEquipmentInfo(mEquipmentCode,mEquipmentName,map);
        Logger.d("发送查询消息内容:"+finalSendMsg);
        NettyClient.getInstance().sendMessage(finalSendMsg);
        // Watchdog: after 10 s, a loading dialog that is still showing means no reply came, so the
        // client is disconnected and reConnect is handed the same query string. Example: a query
        // at 0 s with no reply makes the watchdog act at 10 s, and getEquipmentInfo's timer closes
        // the dialog at 15 s. A reply at 4 s closes the dialog, and the watchdog then does
        // nothing.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(10 * 1000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                if(mDialog!=null&&mDialog.isShowing()){
                    Logger.e("服务器断开了!");
                    NettyClient.getInstance().disConnect();
                    NettyClient.getInstance().reConnect(finalSendMsg);
                }
            }
        }).start();
    }

    /**
     * Register list for "01"/"81": the same keys as the "02"/"82" list plus "0170", the value
     * argsChangedReceiver uses for the VoLTE switch. Every key is asked with "04" except "000A",
     * which is asked with "17".
     */
    private void setForce5ArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0472", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
        map.put("0170", "04");
    }

    /**
     * Register list for "02"/"82". The keys are grouped in runs that each begin with a "047x" key
     * and end with a "03xD" key; the lists for the other types reuse these runs in various
     * combinations.
     */
    private void setFusion5ArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0472", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
    }

    /**
     * Register list for "03"/"83": "000A", "0308" and the runs beginning at "0474" and "0476".
     */
    private void setDualForceArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
    }

    /**
     * Register list for "04"/"84": the "03"/"83" list plus the run beginning at "0478".
     */
    private void setTriFlexTArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
    }

    /**
     * Register list for "05"/"85": "000A", "0308" and the runs beginning at "0470", "0474" and
     * "0476".
     */
    private void setTriFlexAArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
    }

    /**
     * Register list for "06"/"86": "000A", "0308" and the runs beginning at "0472", "0474" and
     * "0476"; unlike the other lists, its "0472" run also includes "0473".
     */
    private void setTriFlexVArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0472", "04");
        map.put("0473", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
    }

    /**
     * Fusion5X设备类型参数请求
     * @param map
     */
    private void setFusion5XArgsMap(HashMap<String, String> map){
        // Register list for "0F", "8F" and "15". "0471" is put twice, and a HashMap keeps one
        // entry per key, so the map sent has the same keys as the "02"/"82" list.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0472", "04");
        map.put("0471", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
    }

    /**
     * Register list for "07", "87" and "8B": the "02"/"82" keys plus a trailing group of further
     * keys. "0599" is put twice and is sent once.
     */
    private void setFusion7ArgsMap(HashMap<String, String> map){
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0472", "04");
        map.put("0471", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
        map.put("0599", "04");
        map.put("0599", "04");
        map.put("0415", "04");
        map.put("041D", "04");
        map.put("047D", "04");
        map.put("05AC", "04");
        map.put("05AE", "04");
        map.put("05A5", "04");
        map.put("05A2", "04");
        map.put("05A9", "04");
        map.put("041E", "04");
        map.put("03B0", "04");
        map.put("03BA", "04");
        map.put("03BD", "04");
    }

    /**
     * public参数请求
     * @param map
     */
    private void setPublicArgsMap(HashMap<String, String> map){
        // Register list for "08"/"88". The "05Cx" keys and "0510" carry "05" instead of "04". The
        // list is written as three blocks that repeat many keys, such as "0470", "054B" and the
        // "031x" group; each repeat overwrites with the same value, so each key is sent once.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("05C0", "05");
        map.put("05C1", "05");
        map.put("035E", "04");
        map.put("035F", "04");
        map.put("0510", "05");
        map.put("030E", "04");
        map.put("0317", "04");
        map.put("0314", "04");
        map.put("031C", "04");
        map.put("0319", "04");
        map.put("031A", "04");
        map.put("031B", "04");
        map.put("031D", "04");
        map.put("031E", "04");
        map.put("0470", "04");
        map.put("0473", "04");
        map.put("054B", "04");
        map.put("055C", "04");
        map.put("054D", "04");
        map.put("055E", "04");
        map.put("0544", "04");
        map.put("0555", "04");
        map.put("0541", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0419", "04");
        map.put("0354", "04");
        map.put("0360", "04");
        map.put("0358", "04");
        map.put("036A", "04");
        map.put("035C", "04");
        map.put("036D", "04");
        map.put("05C0", "05");
        map.put("05C3", "05");
        map.put("035E", "04");
        map.put("036F", "04");
        map.put("0510", "05");
        map.put("030E", "04");
        map.put("0317", "04");
        map.put("0314", "04");
        map.put("031C", "04");
        map.put("0319", "04");
        map.put("031A", "04");
        map.put("031B", "04");
        map.put("031D", "04");
        map.put("031E", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("05C4", "05");
        map.put("05C5", "05");
        map.put("037E", "04");
        map.put("037F", "04");
        map.put("0510", "05");
        map.put("030E", "04");
        map.put("0317", "04");
        map.put("0314", "04");
        map.put("031C", "04");
        map.put("0319", "04");
        map.put("031A", "04");
        map.put("031B", "04");
        map.put("031D", "04");
        map.put("031E", "04");
    }

    /**
     * NFPA2参数请求
     * @param map
     */
    private void setPublicNFPA2ArgsMap(HashMap<String, String> map){
        // Register list for "0C": the first block of the "08"/"88" list without "0510"; the second
        // "030E" collapses into the first.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("05C0", "05");
        map.put("05C1", "05");
        map.put("035E", "04");
        map.put("035F", "04");
        map.put("030E", "04");
        map.put("030E", "04");
        map.put("0317", "04");
        map.put("0314", "04");
        map.put("031C", "04");
        map.put("0319", "04");
        map.put("031A", "04");
        map.put("031B", "04");
        map.put("031D", "04");
        map.put("031E", "04");
    }

    /**
     * QRDouble参数请求
     * @param map
     */
    private void setPublicQRDoubleArgsMap(HashMap<String, String> map){
        // Register list for "0D": the first two blocks of the "08"/"88" list without "0510", again
        // with "030E" written twice and sent once.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("05C0", "05");
        map.put("05C1", "05");
        map.put("035E", "04");
        map.put("035F", "04");
        map.put("0470", "04");
        map.put("0473", "04");
        map.put("054B", "04");
        map.put("055C", "04");
        map.put("054D", "04");
        map.put("055E", "04");
        map.put("0544", "04");
        map.put("0555", "04");
        map.put("0541", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0419", "04");
        map.put("0354", "04");
        map.put("0360", "04");
        map.put("0358", "04");
        map.put("036A", "04");
        map.put("035C", "04");
        map.put("036D", "04");
        map.put("05C0", "05");
        map.put("05C3", "05");
        map.put("035E", "04");
        map.put("036F", "04");
        map.put("030E", "04");
        map.put("030E", "04");
        map.put("0317", "04");
        map.put("0314", "04");
        map.put("031C", "04");
        map.put("0319", "04");
        map.put("031A", "04");
        map.put("031B", "04");
        map.put("031D", "04");
        map.put("031E", "04");
    }

    /**
     * EUFusion2参数请求
     * @param map
     */
    private void setEUFusion2ArgsMap(HashMap<String, String> map){
        // Register list for "0E"/"8E": "000A", "0308" and the runs beginning at "0476" and "0478".
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
    }

    /**
     * Force8参数请求
     * @param map
     */
    private void setForce8ArgsMap(HashMap<String, String> map) {
        // Register list for "11"/"91": a run beginning at "046E" that includes "0309", the
        // operator value shown in the spinner, then the runs from "0470" to "047A". The "0474" run
        // is written twice and "0471" repeated, and each repeat collapses to one entry.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("046E", "04");
        map.put("046F", "04");
        map.put("053B", "04");
        map.put("053C", "04");
        map.put("053D", "04");
        map.put("053E", "04");
        map.put("0534", "04");
        map.put("0535", "04");
        map.put("0531", "04");
        map.put("0532", "04");
        map.put("0539", "04");
        map.put("053A", "04");
        map.put("040F", "04");
        map.put("0417", "04");
        map.put("0309", "04");
        map.put("0344", "04");
        map.put("0340", "04");
        map.put("0348", "04");
        map.put("034A", "04");
        map.put("034C", "04");
        map.put("034D", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054B", "04");
        map.put("054C", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("0549", "04");
        map.put("054A", "04");
        map.put("0410", "04");
        map.put("0418", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        map.put("035C", "04");
        map.put("035D", "04");
        map.put("0472", "04");
        map.put("0471", "04");
        map.put("055B", "04");
        map.put("055C", "04");
        map.put("055D", "04");
        map.put("055E", "04");
        map.put("0554", "04");
        map.put("0555", "04");
        map.put("0551", "04");
        map.put("0552", "04");
        map.put("0559", "04");
        map.put("055A", "04");
        map.put("0411", "04");
        map.put("0419", "04");
        map.put("0364", "04");
        map.put("0360", "04");
        map.put("0368", "04");
        map.put("036A", "04");
        map.put("036C", "04");
        map.put("036D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0474", "04");
        map.put("0475", "04");
        map.put("056B", "04");
        map.put("056C", "04");
        map.put("056D", "04");
        map.put("056E", "04");
        map.put("0564", "04");
        map.put("0565", "04");
        map.put("0561", "04");
        map.put("0562", "04");
        map.put("0569", "04");
        map.put("056A", "04");
        map.put("0412", "04");
        map.put("041A", "04");
        map.put("0374", "04");
        map.put("0370", "04");
        map.put("0378", "04");
        map.put("037A", "04");
        map.put("037C", "04");
        map.put("037D", "04");
        map.put("0476", "04");
        map.put("0477", "04");
        map.put("057B", "04");
        map.put("057C", "04");
        map.put("057D", "04");
        map.put("057E", "04");
        map.put("0574", "04");
        map.put("0575", "04");
        map.put("0571", "04");
        map.put("0572", "04");
        map.put("0579", "04");
        map.put("057A", "04");
        map.put("0413", "04");
        map.put("041B", "04");
        map.put("0384", "04");
        map.put("0380", "04");
        map.put("0388", "04");
        map.put("038A", "04");
        map.put("038C", "04");
        map.put("038D", "04");
        map.put("0478", "04");
        map.put("0479", "04");
        map.put("058B", "04");
        map.put("058C", "04");
        map.put("058D", "04");
        map.put("058E", "04");
        map.put("0584", "04");
        map.put("0585", "04");
        map.put("0581", "04");
        map.put("0582", "04");
        map.put("0589", "04");
        map.put("058A", "04");
        map.put("0414", "04");
        map.put("041C", "04");
        map.put("0394", "04");
        map.put("0390", "04");
        map.put("0398", "04");
        map.put("039A", "04");
        map.put("039C", "04");
        map.put("039D", "04");
        map.put("047A", "04");
        map.put("047B", "04");
        map.put("059B", "04");
        map.put("059C", "04");
        map.put("059D", "04");
        map.put("059E", "04");
        map.put("0594", "04");
        map.put("0595", "04");
        map.put("0591", "04");
        map.put("0592", "04");
        map.put("0599", "04");
        map.put("059A", "04");
        map.put("0415", "04");
        map.put("041D", "04");
        map.put("03A4", "04");
        map.put("03A0", "04");
        map.put("03A8", "04");
        map.put("03AA", "04");
        map.put("03AC", "04");
        map.put("03AD", "04");
    }

    /**
     * Verizon 28G参数请求
     * @param map
     */
    private void setVerizon28ArgsMap(HashMap<String, String> map) {
        // Register list for "12"/"92": a shorter "0470" run in which "0404" is put twice and kept
        // once.
        map.put("000A", "17");
        map.put("0308", "04");
        map.put("0470", "04");
        map.put("0471", "04");
        map.put("054D", "04");
        map.put("054E", "04");
        map.put("0544", "04");
        map.put("0545", "04");
        map.put("0541", "04");
        map.put("0542", "04");
        map.put("054A", "04");
        map.put("0549", "04");
        map.put("0404", "04");
        map.put("0404", "04");
        map.put("0354", "04");
        map.put("0350", "04");
        map.put("0358", "04");
        map.put("035A", "04");
        // The Verizon 28G query also asks for "0309", its SIM card switch; argsChangedReceiver
        // applies "0309" to the operator spinner only in the Force8 layout, which has one.
        map.put("0309", "04");
    }

    /**
     * 参数设置
     */
    private void submitArgsToServer(){
        // Builds the set of changes: every edited key that is absent from the source map, or whose
        // source value differs. Example: source {"0170":"1"} and edit {"0170":"0", "0354":"5"},
        // with no "0354" in the source, give {"0170":"0", "0354":"5"}; editing "0170" back to "1"
        // adds nothing for that key.
        HashMap<String,String> submitData = new HashMap<>();
        // Both maps come from static getters on EquipmentSetArgsBean. Within this class,
        // argsChangedReceiver writes "0170" to the source map and onClick writes it to the edit
        // map.
        Map<String,String> srcArgsMap = EquipmentSetArgsBean.getSrcArgs();//未修改之前的数据
        Map<String,String> editArgsMap = EquipmentSetArgsBean.getEditArgs();//修改之后的数据
        Logger.e("修改前的数据:" + srcArgsMap);
        Logger.e("修改后的数据:" + editArgsMap);
        //判断哪些数据被修改了，得到修改的map，然后提交给服务器
        for(Map.Entry<String,String> entry:editArgsMap.entrySet()){
            if(srcArgsMap.containsKey(entry.getKey())){
                // The comparison is String equality, so "05" and "5" count as different values.
                if (!srcArgsMap.get(entry.getKey()).equals(entry.getValue())) {
                    submitData.put(entry.getKey(), entry.getValue());
                }
            }else{
                submitData.put(entry.getKey(), entry.getValue());
            }
        }
        Logger.e("需要提交的参数map:" + submitData);
        // Nothing changed: a toast is posted, the dialog is closed, and no message is sent.
        if (submitData.size() <= 0) {
            Logger.d("没有需要修改的参数!");
            // The toast is posted only while the fragment still has an activity, and it uses the
            // application context.
            if (getActivity() != null)
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(SurecallApplication.getContext(), R.string.no_changes_apply);
                    }
                });
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } else {//有的话就采用socket提交参数
            // Every value must pass StringUtil.isPlusNumber before anything is sent. One failing
            // value drops the whole submit, so the device never gets part of a set.
            for (Map.Entry<String, String> entry : submitData.entrySet()) {
                if (!StringUtil.isPlusNumber(entry.getValue())) {
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    ShowToast.shortToast(mContext, R.string.arg_error_apply);
                    return;
                }
            }
            // Only the changed entries are sent, addressed by the device code and name.
            String jsonStr = SocketQueryStr.setEquipmentArgs(mEquipmentCode, mEquipmentName, submitData);
            SocketUtil.SendMsg(jsonStr, new SocketUtil.socketCallback() {
                @Override
                public void onSuccess(Object response) {
                    Logger.d("设置参数成功");
                    // The set reply closes whatever loading dialog is current, then the query
                    // opens a new one.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Querying again after a successful set brings back what the device
                            // now reports, through the usual args broadcast.
                            getEquipmentInfo();
                        }
                    });
                    Logger.d("接收到的设置消息响应:" + response);
                }

                @Override
                public void onFail(String ef) {
                    // On failure only a toast follows. This class does not clear the edit map, so
                    // a later Apply diffs the same edits again.
                    if (mDialog != null && mDialog.isShowing()) {
                        mDialog.dismiss();
                    }
                    Logger.e("设置参数失败:" + ef);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(mContext, "Set args failed! Try again!");
                        }
                    });
                }
            });
        }
    }

    /**
     * 当参数发生改变的时候接收广播之后相应的显示改变
     */
    class argsChangedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any args broadcast ends the loading state, so the dialog is closed before the map is
            // read. A receiver registered without a Handler gets onReceive on the main thread, so
            // the runOnUiThread calls below run their blocks at once.
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            //参数
            SerializableMap sm = (SerializableMap) intent.getExtras().get("intent.args.map");
            // The extra "intent.args.map" must hold a SerializableMap. Its map replaces mArgsMap
            // whole, and the spinner listener compares user picks against it.
            mArgsMap = sm.getMap();
            // A null map leaves mArgsMap null and updates nothing.
            if(mArgsMap ==null)
                return;
            if(mArgsMap.containsKey("000A")){//显示设备的版本号
                // The "000A" value goes through StringUtil.hexToString and is shown as the version
                // text.
                final String version = StringUtil.hexToString(mArgsMap.get("000A"));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mSentryVersion.setText(version);
                    }
                });

            }
            if(mArgsMap.containsKey("0308")){
                // "0" shows Normal with the normal icon and "1" shows Disconnection; any other
                // value shows "abnormal". The last two use the warning icon.
                final String connectionStatus = mArgsMap.get("0308");
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //连接状态
                        switch(connectionStatus){
                            case "0":
                                mConnectionStatusTxt.setText("Normal");
                                mConnectionStatusImg.setImageResource(R.drawable.normal_round);
                                break;
                            case "1":
                                mConnectionStatusTxt.setText("Disconnection");
                                mConnectionStatusImg.setImageResource(R.drawable.warning_round);
                                break;
                            default:
                                mConnectionStatusTxt.setText("abnormal");
                                mConnectionStatusImg.setImageResource(R.drawable.warning_round);
                                break;
                        }
                    }
                });
            }
            if(mArgsMap.containsKey("0170")){
                final String voLteValue =mArgsMap.get("0170");
                // Stored as the source value so that Apply compares the switch against it.
                // Example: a reply of "1" followed by one tap gives an edit of "0", and Apply
                // sends {"0170":"0"}; a second tap restores "1", and Apply then sends nothing for
                // it.
                EquipmentSetArgsBean.setSrcArgs("0170", mArgsMap.get("0170"));
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The row shows only for types "01" and "81". A value other than "0" or
                        // "1" shows the row but leaves the image and the flag as they were.
                        if((voLteValue!=null)&&(mEquipmentType.equals("01")||mEquipmentType.equals("81"))){
                            mVolteLinearLayout.setVisibility(View.VISIBLE);
                            switch (voLteValue){
                                case "1":
                                    mVolteSelector.setImageResource(R.drawable.ic_selector_on);
                                    isVolteSelector = true;
                                    break;
                                case "0":
                                    mVolteSelector.setImageResource(R.drawable.ic_selector_off);
                                    isVolteSelector = false;
                                    break;
                                default:
                                    break;
                            }
                        }else{
                            mVolteLinearLayout.setVisibility(View.GONE);
                        }
                    }
                });

            }
            // Integer.parseInt accepts only a plain decimal. Anything else is logged and leaves
            // the spinner as it was.
            if (mArgsMap.containsKey("0309") && mSpinner != null) {
                final String operator = mArgsMap.get("0309");
                try {
                    final int value = Integer.parseInt(operator);
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mSpinner.setSelection(value);
                        }
                    });
                } catch (Exception e) {
                    Logger.e("Receive the wrong operator value: " + e.getMessage());
                }
            }
        }
    }

    /**
     * 将所有tabs的背景重置为白色
     */
    private void resetOtherTabs() {
        // Walks the strip's current children, so removed tab views are not counted but views that
        // are only hidden are.
        for(int i=0;i < mTabLinearLayout.getChildCount();i++){
            mTabLinearLayout.getChildAt(i).setBackgroundResource(R.color.white);
        }
    }
    @Override
    public void onClick(View view) {

        // Refresh and Apply are throttled by Common.isFastClick. Tab clicks only move the pager,
        // and the VoLTE switch only records an edit, which Apply sends later.
        switch (view.getId()) {
            case R.id.btn_left:
                if (Common.isFastClick()) {
                    return;
                }
                //发送重置参数的广播
                Intent intent = new Intent();
                // Pages are told to reset even when the device is offline; only the query is
                // skipped then.
                intent.setAction("action.equipment.args.reset");
                getActivity().sendBroadcast(intent);
                Logger.d("发送参数重置的广播");
                if(mEquipmentStatus){
                    //开始刷新,查询对应设备类型的参数
                    getEquipmentInfo();
                }else{
                    ShowToast.shortToast(getActivity(),R.string.equipment_offline);
                }
                break;
            case R.id.btn_right:
                if (Common.isFastClick()) {
                    return;
                }
                // Apply runs only while mEquipmentStatus, taken from the arguments or the last
                // status broadcast, says the device is connected.
                if(mEquipmentStatus) {
                    //开始设置，更改发生变化的参数
                    applyArgs();
                }else{
                    ShowToast.shortToast(getActivity(),R.string.equipment_offline);
                }
                break;
            case R.id.tabs_lte_a:
                // For type "11" page 0 is 5G, so LTE-A is at index 1.
                if(!mEquipmentType.equals("11")){
                    mViewpager.setCurrentItem(0);
                }else{
                    mViewpager.setCurrentItem(1);
                }
                break;
            case R.id.tabs_lte_v:
                // LTE-V is index 1 for the types whose LTE-A page comes first, index 0 for
                // "05"/"85"/"06"/"86", whose first page this tab selects, and index 2 for "11".
                switch(mEquipmentType){
                    case "01":
                    case "81":
                    case "02":
                    case "82":
                    case "07":
                    case "87":
                    case "8B":
                    case "15":
                    case "0F":
                    case "8F":
                        mViewpager.setCurrentItem(1);
                        break;
                    case "05":
                    case "85":
                    case "06":
                    case "86":
                        mViewpager.setCurrentItem(0);
                        break;
                    case "11":
                        mViewpager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tabs_cellular:
                // The index equals the number of pages before Cellular: two for the five-band
                // types, none for the "03" and "04" groups, one for the "05" and "06" groups and
                // four for "11".
                switch(mEquipmentType){
                    case "01":
                    case "81":
                    case "02":
                    case "82":
                    case "07":
                    case "87":
                    case "8B":
                    case "15":
                    case "0F":
                    case "8F":
                        mViewpager.setCurrentItem(2);
                        break;
                    case "03":
                    case "83":
                    case "04":
                    case "84":
                        mViewpager.setCurrentItem(0);
                        break;
                    case "05":
                    case "85":
                    case "06":
                    case "86":
                        mViewpager.setCurrentItem(1);
                        break;
                    case "11":
                        mViewpager.setCurrentItem(4);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tabs_pcs:
                // PCS follows Cellular, so each index is one more than in the Cellular case,
                // except "0E", where PCS is the first page.
                switch (mEquipmentType){
                    case "01":
                    case "81":
                    case "02":
                    case "82":
                    case "07":
                    case "87":
                    case "8B":
                    case "15":
                    case "0F":
                    case "8F":
                        mViewpager.setCurrentItem(3);
                        break;
                    case "03":
                    case "83":
                    case "04":
                    case "84":
                        mViewpager.setCurrentItem(1);
                        break;
                    case "05":
                    case "85":
                    case "06":
                    case "86":
                        mViewpager.setCurrentItem(2);
                        break;
                    case "0E":
                        mViewpager.setCurrentItem(0);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tabs_aws:
                // AWS is index 4 for the five-band types and 2 for "04"/"84".
                switch (mEquipmentType){
                    case "01":
                    case "81":
                    case "02":
                    case "82":
                    case "07":
                    case "87":
                    case "8B":
                    case "15":
                    case "0F":
                    case "8F":
                        mViewpager.setCurrentItem(4);
                        break;
                    case "04":
                    case "84":
                        mViewpager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
                break;

            case R.id.tabs_setting:
                // Setting is the last page: index 1 of two for "0C" and index 2 of three for "0D".
                switch (mEquipmentType){
                    case "0C":
                        mViewpager.setCurrentItem(1);
                        break;
                    case "0D":
                        mViewpager.setCurrentItem(2);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tabs_hdtv:
                // HDTV is page 6, after Wi-Fi at 5.
                switch (mEquipmentType){
                    case "8B":
                    case "07":
                    case "87":
                        mViewpager.setCurrentItem(6);
                        break;
                    default:
                        break;
                }
                break;
            case R.id.tabs_wifi://相比Fusion7，Force5没有wifi选项
                switch (mEquipmentType){
                    case "07":
                    case "87":
                    case "8B":
                        mViewpager.setCurrentItem(5);
                        break;
                    default:
                        break;
                }
                break;
            // PS700 is page 0 for every type that shows its tab.
            case R.id.tabs_ps700:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tabs_ps800:
                mViewpager.setCurrentItem(1);
                break;
            // LTE2600 is page 1 for "0E", after PCS.
            case R.id.tabs_lte2600:
                mViewpager.setCurrentItem(1);
                break;

            // The 5G, ESMR, EPCS, EAWS and WCS tabs exist only in the type "11" layout, so these
            // indices follow that type's page order.
            case R.id.tabs_5G:
                mViewpager.setCurrentItem(0);
                break;
            case R.id.tabs_esmr:
                mViewpager.setCurrentItem(3);
                break;
            case R.id.tabs_epcs:
                mViewpager.setCurrentItem(5);
                break;
            case R.id.tabs_eaws:
                mViewpager.setCurrentItem(6);
                break;
            case R.id.tabs_wcs:
                mViewpager.setCurrentItem(7);
                break;

            case R.id.id_volte_selector:
                // Flips the image and the flag and records "0" or "1" for "0170" in the edit map.
                // Nothing is sent until Apply compares it with the received value.
                if(isVolteSelector){
                    mVolteSelector.setImageResource(R.drawable.ic_selector_off);
                    isVolteSelector=false;
                    EquipmentSetArgsBean.setEditArgs("0170", "0");
                }else{
                    mVolteSelector.setImageResource(R.drawable.ic_selector_on);
                    isVolteSelector=true;
                    EquipmentSetArgsBean.setEditArgs("0170", "1");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Serves the prebuilt fragments in mTabs. FragmentPagerAdapter calls getItem only for a
     * position whose fragment its FragmentManager does not already hold. getItemPosition returns
     * POSITION_NONE, so every page counts as changed whenever notifyDataSetChanged is called.
     */
    private final class EquipmentAdapter extends FragmentPagerAdapter{
        public EquipmentAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mTabs.get(position);
        }

        @Override
        public int getCount() {
            return mTabs.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }

    /**
     * 接收设备状态改变的广播的内部类
     */
    class EquipmentStatusReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // A status broadcast also ends the loading state. The extra "intent.equipment.status"
            // maps device codes to status values; only the entry for mEquipmentCode is used, with
            // "01" meaning connected and any other value meaning not.
            if(mDialog!=null&&mDialog.isShowing()){
                mDialog.dismiss();
            }
            Bundle bundle=intent.getExtras();
            HashMap<String,String> map= (HashMap<String, String>) bundle.getSerializable("intent.equipment.status");
            if((map!=null)){
                for(Map.Entry<String,String> entry:map.entrySet()){
                    // Entries for other codes are skipped, and if this code is absent the status
                    // keeps its value. The flag only gates later refresh, apply and query calls;
                    // no view changes here.
                    if(entry.getKey().equals(mEquipmentCode)){
                        if(entry.getValue().equals("01")){
                            mEquipmentStatus=true;
                        }else{
                            mEquipmentStatus=false;
                        }
                    }
                }
            }
        }
    }

    /**
     * Sends one set message with the given map, connecting the socket first when needed and
     * calling itself again once connected. No loading dialog is opened here, but a successful set
     * closes mDialog if one is showing and then queries again, which opens a fresh dialog and
     * brings the new "0309" value back through argsChangedReceiver.
     */
    private void setOperator(final HashMap map) {
        // Like applyArgs, the raw socket is connected first when it is not.
        if (!SurecallApplication.isSocketConnect(SurecallApplication.getmSocket())) {
            SurecallApplication.connectToServer(new SurecallApplication.connectServerCallback() {
                @Override
                public void onSucess() {
                    setOperator(map);
                }

                @Override
                public void onFaile() {
                    Logger.e("连接服务器失败!");
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(mContext, "Connect Server Failed! Try Again!");
                        }
                    });
                }
            });
            return;
        }
        // Uses the same message builder as submitArgsToServer, but without the diff or the number
        // check: the map is sent as given.
        String jsonStr = SocketQueryStr.setEquipmentArgs(mEquipmentCode, mEquipmentName, map);
        SocketUtil.SendMsg(jsonStr, new SocketUtil.socketCallback() {
            @Override
            public void onSuccess(Object response) {
                Logger.d("设置参数成功");
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getEquipmentInfo();
                    }
                });
                Logger.d("接收到的设置消息响应:" + response);
            }

            @Override
            public void onFail(String ef) {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                }
                Logger.e("设置参数失败:" + ef);
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(mContext, "Set args failed! Try again!");
                    }
                });
            }
        });
    }


}
