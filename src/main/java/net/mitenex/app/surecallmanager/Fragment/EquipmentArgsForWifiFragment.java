/*
 * Shows the uplink and downlink band switch and link status of a Wi-Fi band, driven by two local
 * broadcasts. onCreate reads the band type from the arguments and registers one receiver for
 * "action.equipment.args.change" and one for "action.equipment.args.reset". Both stay registered
 * until onDestroy. onCreateView finds the six views that both receivers write to. A change
 * broadcast carries a SerializableMap of code-to-value strings, and the change receiver turns
 * selected codes into ON/OFF text and status icons. A reset broadcast blanks all six views through
 * resetArgs.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class EquipmentArgsForWifiFragment extends Fragment {
    private Context mContext;
    /**
     * The receivers are created with the fragment, so onCreate can register them and onDestroy can
     * unregister the very same instances.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    private resetReceiver mResetArgsReceiver = new resetReceiver();
    /**
     * Holds the map from the latest change broadcast. Each broadcast replaces it, and only the
     * current one is read.
     */
    private Map<String, String> argsMap;

    private EditText bandSwitchUpValue;
    private EditText bandSwitchDownValue;
    /**
     * Band type from the "bandType" argument. The change receiver acts only when it equals "Wifi",
     * so any other value leaves the views untouched.
     */
    private String mBandType;

    private ImageView linkStatusUpImg;
    private ImageView linkStatusDownImg;
    private TextView linkStatusUpTxt;
    private TextView linkStatusDownTxt;

    //相关的标配flag变量：---------------------------------------------------------------------------
    private final String OFFFLAG = "0";
    private final String DISABLEFLAG = "0";
    private final String NORMALFLAG = "0";
    private final String LOCKFLAG = "0";
    private final String SLEEPFLAG = "1";
    private final String ACTIVEFLAG = "0";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();

        Bundle mBundle = getArguments();
        mBandType = (String) mBundle.get("bandType");

        // Two separate filters let each action reach its own receiver. RECEIVER_NOT_EXPORTED keeps
        // broadcasts from other apps out.
        IntentFilter intentFilter = new IntentFilter();
        IntentFilter resetIntentFilter = new IntentFilter();
        intentFilter.addAction("action.equipment.args.change");
        resetIntentFilter.addAction("action.equipment.args.reset");
        ContextCompat.registerReceiver(getActivity(), mReceiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, resetIntentFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.d("wifi Band注册监听参数改变的广播");

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_equipment_args_wifi_set, container, false);
        bandSwitchUpValue = view.findViewById(R.id.wifi_uplink_band_switch);
        bandSwitchDownValue = view.findViewById(R.id.wifi_downlink_band_switch);

        linkStatusUpImg = view.findViewById(R.id.wifi_linkstatus_uplink_img);
        linkStatusDownImg = view.findViewById(R.id.wifi_linkstatus_downlink_img);
        linkStatusUpTxt = view.findViewById(R.id.wifi_linkstatus_uplink_txt);
        linkStatusDownTxt = view.findViewById(R.id.wifi_linkstatus_downlink_txt);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters, from the same activity, the two receiver instances that onCreate registered
        // there.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }

    /**
     * 数据清除方法,响应参数重置广播
     */
    public void resetArgs() {
        Logger.e("重置参数");
        // Resource id 0 leaves the icons with no drawable, and the empty strings clear every text,
        // so no status or value is shown after a reset.
        linkStatusUpImg.setImageResource(0);
        linkStatusDownImg.setImageResource(0);
        linkStatusUpTxt.setText("");
        linkStatusDownTxt.setText("");
        bandSwitchUpValue.setText("");
        bandSwitchDownValue.setText("");
    }

    class resetReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            resetArgs();
        }
    }

    class argsChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("args:" + mBandType + " Receive broadcast");
            //获取map
            Bundle args = intent.getExtras();
            // The sender puts the map under "intent.args.map". Its getMap result becomes argsMap
            // for the code lookups below.
            SerializableMap mSerializableMap = (SerializableMap) args.get("intent.args.map");
            argsMap = mSerializableMap.getMap();
            switch (mBandType) {
                //wifi information-1--------------------------------------------------------------------------------------------------------
                case "Wifi":
                    //band switch up
                    String bandSwitchUpStatus = argsMap.get("0415");
                    // A missing or empty code leaves the field showing its previous value. "0"
                    // shows OFF, and any other non-empty value, such as "1" or "2", shows ON.
                    if (bandSwitchUpStatus != null && !bandSwitchUpStatus.equals("")) {
                        if(bandSwitchUpStatus.equals("0")){
                            bandSwitchUpValue.setText("OFF");
                        }else{
                            bandSwitchUpValue.setText("ON");
                        }
                    }
                    //----------------down----------------------------
                    //band switch down
                    String bandSwitchDownStatus = argsMap.get("041D");
                    // Same rule for the downlink band switch, read from code "041D".
                    if (bandSwitchDownStatus != null && !bandSwitchDownStatus.equals("")) {
                        if(bandSwitchDownStatus.equals("0")){
                            bandSwitchDownValue.setText("OFF");
                        }else{
                            bandSwitchDownValue.setText("ON");
                        }
                    }

                    //link status up
                    String linkStatusUpStatus = argsMap.get("0599");
                    // Status "0" gives the warning icon and OFF. Any other non-empty value gives
                    // the normal icon, stops any animation running on that icon, and shows ON.
                    if (linkStatusUpStatus != null && !linkStatusUpStatus.equals("")) {
                        if(linkStatusUpStatus.equals("0")){
                            linkStatusUpImg.setImageResource(R.drawable.warning_round);
                            linkStatusUpTxt.setText("OFF");
                        }else{
                            linkStatusUpImg.setImageResource(R.drawable.normal_round);
                            if (linkStatusUpImg.getAnimation()!=null) {
                                linkStatusUpImg.clearAnimation();
                            }
                            linkStatusUpTxt.setText("ON");
                        }
                    }
                    //----------------down------------------------------
                    //link status down
                    String linkStatusDownStatus = argsMap.get("0599");
                    // The downlink status uses the same mapping as the uplink one, but leaves any
                    // running animation on its icon in place.
                    if (linkStatusDownStatus != null && !linkStatusDownStatus.equals("")) {
                        if(linkStatusDownStatus.equals("0")){
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        }else{
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    break;
            }
        }
    }
}
