/*
 * Shows the downlink settings and alarm states of one band, filled in from broadcasts and cleared
 * on request. onCreate reads the band type and registers two receivers on the host activity.
 * onCreateView inflates the layout and binds the fields. One receiver copies values from a
 * key-to-string map in the intent into the fields and icons, and the other clears everything
 * through resetArgs. onDestroy unregisters both receivers, and only band type "Hdtv" has a branch,
 * so any other type leaves the screen untouched.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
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
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

public class EquipmentArgsForHdtvFragment extends Fragment {
    private Context mContext;
    /**
     * Both receivers are created with the fragment so that onDestroy can unregister the same
     * instances.
     */
    private argsChangedReceiver mReceiver = new argsChangedReceiver();
    private resetReceiver mResetArgsReceiver = new resetReceiver();
    private String mBandType;
    /**
     * Replaced whole by each change broadcast, so it always holds the last map received.
     */
    private Map<String, String> argsMap;
    private EditText attenDownValue,manualAttenDownValue,autoGainAttenDownValue,gainDownValue,outsideSignalStrengthDownValue;
    private ImageView linkStatusDownImg,overPowerDownImg,oscillationDownImg,overAttenDownImg;
    private TextView linkStatusDownTxt,overPowerDownTxt,oscillationDownTxt,overAttenDownTxt;
    private EditText mDownlinkBand;
    /**
     * Only OFFFLAG and NORMALFLAG are compared below. A map value of "0" means off for the band
     * and link status, and normal for the alarms.
     */
    private final String OFFFLAG = "0",DISABLEFLAG = "0",NORMALFLAG = "0",
            LOCKFLAG = "0",SLEEPFLAG = "1",ACTIVEFLAG = "0";
    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // Throws if the fragment was created without arguments. The value picks the switch case in
        // both the text watcher and the receiver.
        mBandType = (String)getArguments().get("bandType");
        IntentFilter filter = new IntentFilter(),resetFilter = new IntentFilter();
        filter.addAction("action.equipment.args.change");
        resetFilter.addAction("action.equipment.args.reset");
        // Registered on the activity, not exported, so only broadcasts from inside the app arrive.
        // The receivers are live from here until onDestroy, which includes the time before
        // onCreateView binds the fields, so both handlers depend on the view already existing.
        ContextCompat.registerReceiver(getActivity(), mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, resetFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
        Logger.d("Hdtv Band 注册监听参数改变的广播");
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        View view = inflater.inflate(R.layout.fragment_equipment_args_hdtv_set,container,false);
        attenDownValue = (EditText)view.findViewById(R.id.hdtv_attenuation_down_value);
        attenDownValue.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                switch (mBandType){
                    case "Hdtv": EquipmentSetArgsBean.setEditArgs("047D", s.toString());break;
                }
            }
        });
        manualAttenDownValue = (EditText)view.findViewById(R.id.hdtv_manual_attenuation_down_value);
        autoGainAttenDownValue = (EditText)view.findViewById(R.id.hdtv_auto_gain_attenuation_down_value);
        gainDownValue = (EditText) view.findViewById(R.id.hdtv_gain_down_value);
        outsideSignalStrengthDownValue = (EditText)view.findViewById(R.id.hdtv_outside_signal_strength_down_value);
        mDownlinkBand = (EditText) view.findViewById(R.id.hdtv_downlink_band_edit);
        linkStatusDownImg = (ImageView) view.findViewById(R.id.hdtv_linkstatus_downlink_img);
        overPowerDownImg = (ImageView)view.findViewById(R.id.hdtv_overpower_downlink_img);
        oscillationDownImg = (ImageView)view.findViewById(R.id.hdtv_oscillation_downlink_img);
        overAttenDownImg = (ImageView) view.findViewById(R.id.hdtv_over_attenuation_downlink_img);
        linkStatusDownTxt = (TextView) view.findViewById(R.id.hdtv_linkstatus_downlink_txt);
        overPowerDownTxt = (TextView)view.findViewById(R.id.hdtv_overpower_downlink_txt);
        oscillationDownTxt = (TextView)view.findViewById(R.id.hdtv_oscillation_downlink_txt);
        overAttenDownTxt = (TextView)view.findViewById(R.id.hdtv_over_attenuation_downlink_txt);
        return view;
    }
    @Override
    public void onDestroy(){
        super.onDestroy();
        // Must stay paired with the two registrations in onCreate, made on the same activity.
        getActivity().unregisterReceiver(mReceiver);
        getActivity().unregisterReceiver(mResetArgsReceiver);
    }
    public void resetArgs(){
        Logger.e("重置参数");
        attenDownValue.setText("");
        manualAttenDownValue.setText("");
        autoGainAttenDownValue.setText("");
        gainDownValue.setText("");
        outsideSignalStrengthDownValue.setText("");
        // Resource id 0 clears the icon instead of loading a drawable.
        linkStatusDownImg.setImageResource(0);
        overPowerDownImg.setImageResource(0);
        oscillationDownImg.setImageResource(0);
        overAttenDownImg.setImageResource(0);
        linkStatusDownTxt.setText("");
        overPowerDownTxt.setText("");
        oscillationDownTxt.setText("");
        overAttenDownTxt.setText("");
        mDownlinkBand.setText("");
    }
    /**
     * Each four-character key in the map feeds one field or one icon-and-text pair.
     */
    class argsChangedReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent){
            Logger.d("args:" + mBandType +" Receive broadcast");
            // Expects the extras to carry a SerializableMap under "intent.args.map". Missing
            // extras or a missing entry throw here.
            SerializableMap serializableMap = (SerializableMap)intent.getExtras().get("intent.args.map");
            argsMap = serializableMap.getMap();
            String downlinkBandValue,linkStatusValue,overPowerValue,oscillationValue,overAttenValue;
            switch (mBandType){
                case "Hdtv" :
                    // setText runs the watcher synchronously, so setEditArgs receives the "047D"
                    // value before setSrcArgs records it as the source value.
                    attenDownValue.setText(argsMap.get("047D"));
                    EquipmentSetArgsBean.setSrcArgs("047D",argsMap.get("047D"));
                    // A missing key yields null, which setText shows as empty text.
                    manualAttenDownValue.setText(argsMap.get("05AC"));
                    autoGainAttenDownValue.setText(argsMap.get("05AE"));
                    gainDownValue.setText(argsMap.get("05A5"));
                    outsideSignalStrengthDownValue.setText(argsMap.get("05A2"));
                    //下行频段On/Off
                    downlinkBandValue = argsMap.get("041E");
                    // A missing or empty band state ends the case early. Link status and the three
                    // alarms then keep whatever they showed before.
                    if(downlinkBandValue == null || downlinkBandValue.equals("")){
                        break;
                    }else{
                        if(downlinkBandValue.equals(OFFFLAG))
                            mDownlinkBand.setText("OFF");
                        else
                            mDownlinkBand.setText("ON");
                    }
                    //下行Link Status
                    linkStatusValue = argsMap.get("05A9");
                    // Empty strings are skipped here, unlike in the alarm checks below.
                    if(linkStatusValue != null && !linkStatusValue.equals("")){
                        if(linkStatusValue.equals(OFFFLAG)){
                            linkStatusDownImg.setImageResource(R.drawable.warning_round);
                            linkStatusDownTxt.setText("OFF");
                        }
                        else{
                            linkStatusDownImg.setImageResource(R.drawable.normal_round);
                            linkStatusDownTxt.setText("ON");
                        }
                    }
                    //功率超标报警
                    overPowerValue = argsMap.get("03B0");
                    // Only null is skipped. For example, "0" shows Normal with the normal icon,
                    // while "1" or even "" shows Alert with the warning icon.
                    if(overPowerValue != null){
                        if(overPowerValue.equals(NORMALFLAG)) {
                            overPowerDownImg.setImageResource(R.drawable.normal_round);
                            overPowerDownTxt.setText("Normal");
                        }
                        else {
                            overPowerDownImg.setImageResource(R.drawable.warning_round);
                            overPowerDownTxt.setText("Alert");
                        }
                    }
                    //下行振荡报警
                    oscillationValue = argsMap.get("03BA");
                    if(oscillationValue != null){
                        if(oscillationValue.equals(NORMALFLAG)) {
                            oscillationDownImg.setImageResource(R.drawable.normal_round);
                            oscillationDownTxt.setText("Normal");
                        }
                        else {
                            oscillationDownImg.setImageResource(R.drawable.warning_round);
                            oscillationDownTxt.setText("Alert");
                        }
                    }
                    //下行衰减超限报警
                    overAttenValue = argsMap.get("03BD");
                    if(overAttenValue != null){
                        if(overAttenValue.equals(NORMALFLAG)) {
                            overAttenDownImg.setImageResource(R.drawable.normal_round);
                            overAttenDownTxt.setText("Normal");
                        }
                        else {
                            overAttenDownImg.setImageResource(R.drawable.warning_round);
                            overAttenDownTxt.setText("Alert");
                        }
                    }
                    break;
            }
        }
    }
    class resetReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent){
            // A receiver registered without a handler runs on the main thread, so resetArgs can
            // change the views directly.
            resetArgs();
        }
    }
}
