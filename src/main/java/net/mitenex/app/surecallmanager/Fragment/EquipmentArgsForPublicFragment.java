/*
 * Shows and edits one band's device settings inside a host activity; the band name passed in the
 * fragment arguments decides which string keys each widget reads and writes. Two broadcasts that
 * stay inside the app drive the screen. A change broadcast carries a key-to-value map that fills
 * text fields, spinners and Normal/Alert indicators, and records chosen values through
 * EquipmentSetArgsBean.setSrcArgs. A reset broadcast blanks much of the screen. User edits to the
 * two attenuation fields and the two band spinners flow the other way, through
 * EquipmentSetArgsBean.setEditArgs. Receivers are registered in onCreate and unregistered in
 * onDestroy; their handlers touch view fields, so broadcasts must arrive only after onCreateView
 * has bound them.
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
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.Map;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.bean.EquipmentSetArgsBean;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SerializableMap;

/**
 * The lifecycle order matters. onCreate reads the band and registers both receivers, onCreateView
 * binds every widget the receivers later touch, and onDestroy unregisters them. Both inner
 * receiver classes are non-static, so they read this fragment's fields directly: argsMap,
 * mBandType and the bound views.
 */
public class EquipmentArgsForPublicFragment extends Fragment {
	
	private Context mContext;
	/**
	 * Handles the change broadcast. It is created with the fragment so the same instance can be
	 * passed to both registerReceiver in onCreate and unregisterReceiver in onDestroy; a different
	 * instance would not match the registration.
	 */
	private argsChangedReceiver mReceiver = new argsChangedReceiver();
	/**
	 * Handles the reset broadcast. Like mReceiver, this one object is registered in onCreate and
	 * unregistered in onDestroy.
	 */
	private resetReceiver mResetArgsReceiver = new resetReceiver();
	
	/**
	 * Text fields filled from the change broadcast. Only attenUpValue and attenDownValue get
	 * TextWatchers, so they are the only fields whose edits reach EquipmentSetArgsBean; typing in
	 * the others changes nothing outside the screen.
	 */
	private EditText attenUpValue;
	private EditText attenDownValue;
	private EditText manualAttenUpValue;
	private EditText manualAttenDownValue;
	private EditText autoGainAttenUpValue;
	private EditText autoGainAttenDownValue;
	private EditText gainUpValue;
	private EditText gainDownValue;
	private EditText outPowerUpValue;
	private EditText outsideSignalStrengthDownValue;
	private EditText operationPowerUpValue;
	private EditText operationPowerDownValue;
	private EditText sumPowerValue;
	/**
	 * The two band spinners report the selected position as a string through setEditArgs. The four
	 * battery and power spinners have no listener and are moved only by the change broadcast.
	 */
	private Spinner mUplinkBandSwitch;
	private Spinner mDownlinkBandSwitch;
	private Spinner mBatteryConnectionSwitch;
	private Spinner mBatteryCapacitySwitch;
	private Spinner mAcPowerSwitch;
	private Spinner mBatteryChargerSwitch;
	
	/**
	 * Holds the map from the latest change broadcast. Each broadcast replaces it, and every band
	 * case reads its values by string key. A key that is missing gives null, which the status
	 * blocks skip.
	 */
	private Map<String,String> argsMap;

	/**
	 * Indicators set to normal_round, sleep_round or warning_round by the change broadcast.
	 * resetArgs clears only the first eight, the link-status through over-attenuation pairs; the
	 * rest keep their last image.
	 */
	private ImageView linkStatusUpImg;
	private ImageView linkStatusDownImg;
	private ImageView overPowerUpImg;
	private ImageView overPowerDownImg;
	private ImageView oscillationUpImg;
	private ImageView oscillationDownImg;
	private ImageView overAttenUpImg;
	private ImageView overAttenDownImg;
	private ImageView currentStatusUpImg;
	private ImageView currentStatusDownImg;
	private ImageView devicestatusImg;
	private ImageView outdoorAntennaImg;
	private ImageView indoorAntennaImg;
	private ImageView batteryConnectionImg;
	private ImageView batteryCapacityImg;
	private ImageView acPowerImg;
	private ImageView batteryChargerImg;
	private ImageView out1AlarmImg;
	private ImageView out2AlarmImg;
	
	/**
	 * Labels that pair with the indicators above and show Active, Sleep, ON, OFF, Normal or Alert.
	 * resetArgs blanks only the first eight; the device, antenna and output alarm labels keep
	 * their last text.
	 */
	private TextView linkStatusUpTxt;
	private TextView linkStatusDownTxt;
	private TextView overPowerUpTxt;
	private TextView overPowerDownTxt;
	private TextView oscillationUpTxt;
	private TextView oscillationDownTxt;
	private TextView overAttenUpTxt;
	private TextView overAttenDownTxt;
	private TextView currentStatusUpTxt;
	private TextView currentStatusDownTxt;
	private TextView devicestatusTxt;
	private TextView outdoorAntennaTxt;
	private TextView indoorAntennaTxt;
	private TextView out1AlarmTxt;
	private TextView out2AlarmTxt;
	
	/**
	 * The band name picks the key set in every switch below. It comes from the "bandType"
	 * argument. A switch on a null String throws NullPointerException, so this argument must be
	 * present.
	 */
	private String mBandType;
	private String mEquipmentType;

	/**
	 * OFFFLAG, NORMALFLAG and ACTIVEFLAG all hold "0". Which word a "0" turns into depends only on
	 * which block compares it: for example, a downlink link status of "0" shows OFF, while an
	 * uplink link status of "0" shows Active.
	 */
	private final String OFFFLAG = "0";
	private final String NORMALFLAG = "0";
	/**
	 * Only the uplink link-status blocks test this value. "1" there shows the sleep image and the
	 * text Sleep.
	 */
	private final String SLEEPFLAG = "1";
	private final String ACTIVEFLAG = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mContext = getActivity();
		Bundle args = getArguments();
		mBandType = (String) args.get("bandType");
		mEquipmentType = (String) args.get("equipmenttype");

		// Separate filters let each receiver get only its own action:
		// "action.equipment.args.change" goes to mReceiver, and "action.equipment.args.reset" goes
		// to mResetArgsReceiver.
		IntentFilter filter = new IntentFilter();
		IntentFilter resetFilter = new IntentFilter();
		filter.addAction("action.equipment.args.change");
		resetFilter.addAction("action.equipment.args.reset");
		// RECEIVER_NOT_EXPORTED keeps other apps from delivering these actions. Registration
		// happens here, before onCreateView, so a broadcast that arrives between the two calls
		// would reach handlers whose view fields are still null.
		ContextCompat.registerReceiver(getActivity(), mReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
		ContextCompat.registerReceiver(getActivity(), mResetArgsReceiver, resetFilter, ContextCompat.RECEIVER_NOT_EXPORTED);
		Logger.d("注册监听参数改变的广播");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		View view = inflater.inflate(R.layout.fragment_equipment_args_set, container, false);
		 			
		attenUpValue = (EditText) view.findViewById(R.id.attenuation_uplink_value);
		// Every change to the uplink attenuation text, whether typed or set in code, is stored as
		// an edit value under a key chosen by band. The receiver's setText and resetArgs'
		// setText("") also pass through here, so they record the received value or an empty string
		// as the edit.
		attenUpValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				// Maps the band to its uplink attenuation key. For example, with mBandType "PCS",
				// typing 12 stores setEditArgs("0476", "12"). A band not listed reaches default
				// and stores nothing.
				switch (mBandType) {
				case "LTE-A":
					EquipmentSetArgsBean.setEditArgs("0470",s.toString());					
					break;
				case "LTE-V":
                    EquipmentSetArgsBean.setEditArgs("0472",s.toString());
					break;
				case "Cellular":
                    EquipmentSetArgsBean.setEditArgs("0474",s.toString());
					break;
				case "PCS":
                    EquipmentSetArgsBean.setEditArgs("0476",s.toString());
					break;
				case "AWS":
                    EquipmentSetArgsBean.setEditArgs("0478",s.toString());
					break;
				// PS700 and PS800 reuse LTE-A's key "0470", and SMR900 reuses Cellular's "0474".
				// Their edits therefore land under the same key as those bands.
				case "PS700":
                    EquipmentSetArgsBean.setEditArgs("0470",s.toString());
					break;
				case "PS800":
                    EquipmentSetArgsBean.setEditArgs("0470",s.toString());					
					break;
				case "SMR900":
                    EquipmentSetArgsBean.setEditArgs("0474",s.toString());
					break;
				default:
					break;
				}
			}
		});
		attenDownValue = (EditText) view.findViewById(R.id.attenuation_down_value);
        // For LTE-V the downlink attenuation field is disabled. Its watcher below has no LTE-V
        // case either, so even text set in code records nothing for that band.
        if (mBandType.equals("LTE-V"))
        {
        	attenDownValue.setEnabled(false);
        }
        else
		{
			attenDownValue.setEnabled(true);
		}
		// The downlink counterpart of the uplink watcher: each text change, including one from
		// setText in the receiver or resetArgs, stores an edit under the band's downlink key.
		attenDownValue.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {	
				// Downlink keys per band. For example, with "AWS", the text 8 gives
				// setEditArgs("0479", "8"). LTE-V and any unknown band fall to default.
				switch (mBandType) {
				case "LTE-A":
					EquipmentSetArgsBean.setEditArgs("0471",s.toString());										
					break;
				case "Cellular":
                    EquipmentSetArgsBean.setEditArgs("0475",s.toString());
					break;
				case "PCS":
                    EquipmentSetArgsBean.setEditArgs("0477",s.toString());
					break;
				case "AWS":
                    EquipmentSetArgsBean.setEditArgs("0479",s.toString());
					break;
				case "PS700":
                    EquipmentSetArgsBean.setEditArgs("0471",s.toString());
					break;
				// PS800 writes "0473", which differs from PS700's "0471" here, although both share
				// "0470" on the uplink. The PS800 receiver case reads "0473" to fill this field.
				case "PS800":
                    EquipmentSetArgsBean.setEditArgs("0473",s.toString());
					break;
				case "SMR900":
                    EquipmentSetArgsBean.setEditArgs("0475",s.toString());
					break;
				default:
					break;
				}
			}
		});
		// These fields and sumPowerValue have no watcher. They only display values from the change
		// broadcast, and resetArgs clears the first eight of them.
		manualAttenUpValue = (EditText) view.findViewById(R.id.manual_attenuation_uplink_value);
		manualAttenDownValue = (EditText) view.findViewById(R.id.manual_attenuation_down_value);
		autoGainAttenUpValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_uplink_value);
		autoGainAttenDownValue = (EditText) view.findViewById(R.id.auto_gain_attenuation_down_value);
		gainUpValue = (EditText) view.findViewById(R.id.gain_uplink_value);
		gainDownValue = (EditText) view.findViewById(R.id.gain_down_value);		
		outPowerUpValue = (EditText) view.findViewById(R.id.output_power_uplink_value);
		outsideSignalStrengthDownValue = (EditText) view.findViewById(R.id.outside_signal_strength_down_value);
		operationPowerUpValue = (EditText) view.findViewById(R.id.operation_power_uplink_value);
		operationPowerDownValue = (EditText) view.findViewById(R.id.operation_power_down_value);
		sumPowerValue = (EditText) view.findViewById(R.id.sum_power_value);
		mUplinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_uplink_band_switch);
		// The selected position itself, not the item text, is stored as the edit value under a
		// band-specific key. For example, choosing the third item for "Cellular" stores
		// setEditArgs("0412", "2"). A setSelection call from the receiver that changes the
		// selection also comes through this listener.
		mUplinkBandSwitch.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// PS700 and PS800 share LTE-A's "0410", and SMR900 shares Cellular's "0412". The
				// receiver's PS700 and PS800 cases read "0410", and its SMR900 case reads "0412".
				switch (mBandType) {
					case "LTE-A":
	                    EquipmentSetArgsBean.setEditArgs("0410",String.valueOf(position));
						break;
					case "LTE-V":
	                    EquipmentSetArgsBean.setEditArgs("0411",String.valueOf(position));
						break;
					case "Cellular":
	                    EquipmentSetArgsBean.setEditArgs("0412",String.valueOf(position));
						break;
					case "PCS":
	                    EquipmentSetArgsBean.setEditArgs("0413",String.valueOf(position));
						break;
					case "AWS":
	                    EquipmentSetArgsBean.setEditArgs("0414",String.valueOf(position));
						break;
					case "PS700":
	                    EquipmentSetArgsBean.setEditArgs("0410",String.valueOf(position));
						break;
					case "PS800":
	                    EquipmentSetArgsBean.setEditArgs("0410",String.valueOf(position));
						break;
					case "SMR900":
	                    EquipmentSetArgsBean.setEditArgs("0412",String.valueOf(position));
						break;
					default:
						break;
				}
			}
			// Clearing the selection records nothing, so the last stored edit value stays.
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		mDownlinkBandSwitch = (Spinner) view.findViewById(R.id.spinner_downlink_band_switch);
		// Mirrors the uplink spinner for the downlink keys "0418" to "041C". The position, as a
		// string, becomes the edit value.
		mDownlinkBandSwitch.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// PS700 shares LTE-A's "0418", PS800 shares LTE-V's "0419", and SMR900 shares
				// Cellular's "041A". These match the keys each receiver case reads to set this
				// spinner.
				switch (mBandType) {
					case "LTE-A":
	                    EquipmentSetArgsBean.setEditArgs("0418",String.valueOf(position));
						break;
					case "LTE-V":
	                    EquipmentSetArgsBean.setEditArgs("0419",String.valueOf(position));

						break;
					case "Cellular":
	                    EquipmentSetArgsBean.setEditArgs("041A",String.valueOf(position));
						break;
					case "PCS":
	                    EquipmentSetArgsBean.setEditArgs("041B",String.valueOf(position));
						break;
					case "AWS":
	                    EquipmentSetArgsBean.setEditArgs("041C",String.valueOf(position));
						break;
					case "PS700":
	                    EquipmentSetArgsBean.setEditArgs("0418",String.valueOf(position));
						break;
					case "PS800":
	                    EquipmentSetArgsBean.setEditArgs("0419",String.valueOf(position));
						break;
					case "SMR900":
	                    EquipmentSetArgsBean.setEditArgs("041A",String.valueOf(position));
						break;
					default:
						break;
				}
			}
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});
		// These spinners have no listener. Their selection comes only from parsing the battery and
		// power keys in the change receiver, so a user's change here is not stored anywhere.
		mBatteryConnectionSwitch = (Spinner) view.findViewById(R.id.spinner_battery_connection_switch);
		mBatteryCapacitySwitch = (Spinner) view.findViewById(R.id.spinner_battery_capacity_switch);
		mAcPowerSwitch = (Spinner) view.findViewById(R.id.spinner_ac_power_switch);
		mBatteryChargerSwitch = (Spinner) view.findViewById(R.id.spinner_battery_charger_switch);
		// Indicators whose images are chosen in the change receiver: normal_round for a normal
		// value, warning_round otherwise, and sleep_round only for an uplink link status equal to
		// "1".
		linkStatusUpImg = (ImageView) view.findViewById(R.id.linkstatus_uplink_img);
		linkStatusDownImg = (ImageView) view.findViewById(R.id.linkstatus_downlink_img);
		overPowerUpImg = (ImageView) view.findViewById(R.id.overpower_uplink_img);
		overPowerDownImg = (ImageView) view.findViewById(R.id.overpower_downlink_img);
		oscillationUpImg = (ImageView) view.findViewById(R.id.oscillation_uplink_img);
		oscillationDownImg = (ImageView) view.findViewById(R.id.oscillation_downlink_img);
		overAttenUpImg = (ImageView) view.findViewById(R.id.over_attenuation_uplink_img);
		overAttenDownImg = (ImageView) view.findViewById(R.id.over_attenuation_downlink_img);
		currentStatusUpImg = (ImageView) view.findViewById(R.id.current_stauts_uplink_img);
		currentStatusDownImg = (ImageView) view.findViewById(R.id.current_stauts_downlink_img);
		devicestatusImg = (ImageView) view.findViewById(R.id.device_status_img);
		outdoorAntennaImg = (ImageView) view.findViewById(R.id.outdoor_antenna_img);
		indoorAntennaImg = (ImageView) view.findViewById(R.id.indoor_antenna_img);
		batteryConnectionImg = (ImageView) view.findViewById(R.id.battery_connection_img);
		batteryCapacityImg = (ImageView) view.findViewById(R.id.battery_capacity_img);
		acPowerImg = (ImageView) view.findViewById(R.id.ac_power_img);
		batteryChargerImg = (ImageView) view.findViewById(R.id.battery_charger_img);
		out1AlarmImg = (ImageView) view.findViewById(R.id.out1_alarm_img);
		out2AlarmImg = (ImageView) view.findViewById(R.id.out2_alarm_img);
		// Text labels set beside the indicators. Each one keeps its previous text when its key is
		// missing or empty in a broadcast.
		linkStatusUpTxt = (TextView) view.findViewById(R.id.linkstatus_uplink_txt);
		linkStatusDownTxt = (TextView) view.findViewById(R.id.linkstatus_downlink_txt);
		overPowerUpTxt = (TextView) view.findViewById(R.id.overpower_uplink_txt);
		overPowerDownTxt = (TextView) view.findViewById(R.id.overpower_downlink_txt);
		oscillationUpTxt = (TextView) view.findViewById(R.id.oscillation_uplink_txt);
		oscillationDownTxt = (TextView) view.findViewById(R.id.oscillation_downlink_txt);
		overAttenUpTxt = (TextView) view.findViewById(R.id.over_attenuation_uplink_txt);
		overAttenDownTxt = (TextView) view.findViewById(R.id.over_attenuation_downlink_txt);
		currentStatusUpTxt = (TextView) view.findViewById(R.id.current_stauts_uplink_txt);
		currentStatusDownTxt = (TextView) view.findViewById(R.id.current_stauts_downlink_txt);
		devicestatusTxt = (TextView) view.findViewById(R.id.device_status_txt);
		outdoorAntennaTxt = (TextView) view.findViewById(R.id.outdoor_antenna_txt);
		indoorAntennaTxt = (TextView) view.findViewById(R.id.indoor_antenna_txt);
		out1AlarmTxt = (TextView) view.findViewById(R.id.out1_alarm_txt);
		out2AlarmTxt = (TextView) view.findViewById(R.id.out2_alarm_txt);
				
		return view;
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		getActivity().unregisterReceiver(mReceiver);
		getActivity().unregisterReceiver(mResetArgsReceiver);
	}

	/**
	 * Receiving the reset action just runs resetArgs on this fragment. The intent's contents are
	 * not read.
	 */
	final class resetReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			resetArgs();
		}
		
	}

	/**
	 * Clears the values and the first eight indicators, and hides both band spinners. Clearing the
	 * two attenuation fields fires their watchers, which store "" as the edit value for the band's
	 * keys. Operation power, sum power, device, antenna, battery and output-alarm widgets keep
	 * their previous content. The spinners stay hidden until the next change broadcast that passes
	 * the "0141" check.
	 */
	public void resetArgs() {
		Logger.e("重置参数");
		// With mBandType "PS800", this line makes the uplink watcher call setEditArgs("0470", ""),
		// and the next line makes the downlink watcher call setEditArgs("0473", "").
		attenUpValue.setText("");
		attenDownValue.setText("");
		manualAttenUpValue.setText("");
		manualAttenDownValue.setText("");
		autoGainAttenUpValue.setText("");
		autoGainAttenDownValue.setText("");
		gainUpValue.setText("");
		gainDownValue.setText("");
		outPowerUpValue.setText("");
		outsideSignalStrengthDownValue.setText("");
		
		// A resource id of 0 leaves the ImageView with no drawable, so these indicators show
		// nothing until a broadcast sets them again.
		linkStatusUpImg.setImageResource(0);
		linkStatusDownImg.setImageResource(0);
		overPowerUpImg.setImageResource(0);
		overPowerDownImg.setImageResource(0);
		oscillationUpImg.setImageResource(0);
		oscillationDownImg.setImageResource(0);
		overAttenUpImg.setImageResource(0);
		overAttenDownImg.setImageResource(0);
		
		linkStatusUpTxt.setText("");
		linkStatusDownTxt.setText("");
		overPowerUpTxt.setText("");
		overPowerDownTxt.setText("");
		oscillationUpTxt.setText("");
		oscillationDownTxt.setText("");
		overAttenUpTxt.setText("");
		overAttenDownTxt.setText("");

		// INVISIBLE hides the spinners but keeps their space in the layout, so the rows around
		// them do not move. Their selections are not reset.
		mUplinkBandSwitch.setVisibility(View.INVISIBLE);
		mDownlinkBandSwitch.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * Fills the screen from a broadcast's key map. Each band case has the same structure but
	 * different keys: raw value fields, band spinner positions recorded as source values, then
	 * status keys turned into an image and a word.
	 */
	class argsChangedReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			Logger.d("args:" + mBandType + " Receive broadcast");
			// The intent must carry extras holding a SerializableMap under "intent.args.map".
			// Missing extras throw on getExtras().get, and a different type fails the cast.
			SerializableMap serializableMap = (SerializableMap) intent.getExtras().get("intent.args.map");
			// The field is replaced before any check. A message that returns early below still
			// becomes the current argsMap.
			argsMap = serializableMap.getMap();

			// A map containing key "0141" is only logged and ignored, so spinners stay as they are
			// and no fields change. The null check covers just this test; the band cases below
			// call argsMap.get directly, so a null map must not reach them.
			if (argsMap != null && argsMap.containsKey("0141")) {
				Logger.e("上报类型!");
				Logger.e("收到的信息是:" + argsMap);
				return;
			}
			// Undoes the hiding done by resetArgs. It runs for every band, including those that
			// fall to the default case and fill nothing else.
			mUplinkBandSwitch.setVisibility(View.VISIBLE);
			mDownlinkBandSwitch.setVisibility(View.VISIBLE);
			// Only PS700, PS800 and SMR900 have cases. The other bands, which the listeners above
			// do handle, reach default here and get no values from the broadcast.
			switch (mBandType) {

				case "PS700": {
				    // setText fires the uplink watcher, which stores this value as the edit for
				    // "0470". The next call stores the same value as the source, so after a
				    // broadcast the edit and source values for this key are equal.
				    attenUpValue.setText(argsMap.get("0470"));
                    EquipmentSetArgsBean.setSrcArgs("0470",argsMap.get("0470"));

					// The same pairing for "0471": the downlink watcher records the edit, and
					// setSrcArgs records the source.
					attenDownValue.setText(argsMap.get("0471"));
					EquipmentSetArgsBean.setSrcArgs("0471",argsMap.get("0471"));

					// These values are set even when the key is missing; no null or empty check is
					// made before setText.
					manualAttenUpValue.setText(argsMap.get("054B"));
					manualAttenDownValue.setText(argsMap.get("054C"));
					autoGainAttenUpValue.setText(argsMap.get("054D"));
					autoGainAttenDownValue.setText(argsMap.get("054E"));
					gainUpValue.setText(argsMap.get("0544"));
					gainDownValue.setText(argsMap.get("0545"));
					outPowerUpValue.setText(argsMap.get("0541"));
					outsideSignalStrengthDownValue.setText(argsMap.get("0542"));
					// The spinner moves only for a non-empty value. For example, "3" parses to 3
					// and selects the fourth item. The value must be a decimal integer, or
					// parseInt throws NumberFormatException out of onReceive.
					if (argsMap.get("0410") != null && !argsMap.get("0410").equals("")) {
						int index = Integer.parseInt(argsMap.get("0410"));
						mUplinkBandSwitch.setSelection(index);
					}
                    // Recorded even when the value is null or empty, while the spinner above keeps
                    // its old position in that case.
                    EquipmentSetArgsBean.setSrcArgs("0410",argsMap.get("0410"));
					if (argsMap.get("0418") != null && !argsMap.get("0418").equals("")) {
						int index = Integer.parseInt(argsMap.get("0418"));
						mDownlinkBandSwitch.setSelection(index);
					}
                    EquipmentSetArgsBean.setSrcArgs("0418",argsMap.get("0418"));

					// Three-way uplink link status: "0" shows the normal image with Active, "1"
					// shows the sleep image with Sleep, and any other non-empty value, such as
					// "2", shows the warning image with OFF.
					String linkStatusUp = argsMap.get("054A");
					if (linkStatusUp != null && !linkStatusUp.equals("")) {
						if (linkStatusUp.equals(ACTIVEFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.normal_round);
							linkStatusUpTxt.setText("Active");	
						} else if (linkStatusUp.equals(SLEEPFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.sleep_round);
							linkStatusUpTxt.setText("Sleep");	
						} else {
							linkStatusUpImg.setImageResource(R.drawable.warning_round);
							linkStatusUpTxt.setText("OFF");							
						}
					}
					// The downlink link status has two states, compared in reverse: "0" shows the
					// warning image with OFF, and any other non-empty value shows the normal image
					// with ON.
					String linkStatusDown = argsMap.get("0549");
					if (linkStatusDown != null && !linkStatusDown.equals("")) {
						if (linkStatusDown.equals(OFFFLAG)) {
							linkStatusDownImg.setImageResource(R.drawable.warning_round);
							linkStatusDownTxt.setText("OFF");
						} else {
							linkStatusDownImg.setImageResource(R.drawable.normal_round);
							linkStatusDownTxt.setText("ON");
						}
					}
					// The same pattern runs through the alarm keys that follow: "0" gives the
					// normal image and Normal, any other non-empty value gives the warning image
					// and Alert, and a missing or empty key leaves the indicator as it was.
					String overPowerUp = argsMap.get("0354");
					if (overPowerUp != null && !overPowerUp.equals("")) {
						if (overPowerUp.equals(NORMALFLAG)) {
							overPowerUpImg.setImageResource(R.drawable.normal_round);
							overPowerUpTxt.setText("Normal");
						} else {
							overPowerUpImg.setImageResource(R.drawable.warning_round);
							overPowerUpTxt.setText("Alert");
						}
					}
					String overPowerDown = argsMap.get("0350");
					if (overPowerDown != null && !overPowerDown.equals("")) {
						if (overPowerDown.equals(NORMALFLAG)) {
							overPowerDownImg.setImageResource(R.drawable.normal_round);
							overPowerDownTxt.setText("Normal");
						} else {
							overPowerDownImg.setImageResource(R.drawable.warning_round);
							overPowerDownTxt.setText("Alert");
						}
					}
					String oscillationUp = argsMap.get("0358");
					if (oscillationUp != null && !oscillationUp.equals("")) {
						if (oscillationUp.equals(NORMALFLAG)) {
							oscillationUpImg.setImageResource(R.drawable.normal_round);
							oscillationUpTxt.setText("Normal");
						} else {
							oscillationUpImg.setImageResource(R.drawable.warning_round);
							oscillationUpTxt.setText("Alert");
						}
					}
					String oscillationDown = argsMap.get("035A");
					if (oscillationDown != null && !oscillationDown.equals("")) {
						if (oscillationDown.equals(NORMALFLAG)) {
							oscillationDownImg.setImageResource(R.drawable.normal_round);
							oscillationDownTxt.setText("Normal");
						} else {
							oscillationDownImg.setImageResource(R.drawable.warning_round);
							oscillationDownTxt.setText("Alert");
						}
					}
					String overAttenUp = argsMap.get("035C");
					if (overAttenUp != null && !overAttenUp.equals("")) {
						if (overAttenUp.equals(NORMALFLAG)) {
							overAttenUpImg.setImageResource(R.drawable.normal_round);
							overAttenUpTxt.setText("Normal");
						} else {
							overAttenUpImg.setImageResource(R.drawable.warning_round);
							overAttenUpTxt.setText("Alert");
						}
					}
					String overAttenDown = argsMap.get("035D");
					if (overAttenDown != null && !overAttenDown.equals("")) {
						if (overAttenDown.equals(NORMALFLAG)) {
							overAttenDownImg.setImageResource(R.drawable.normal_round);
							overAttenDownTxt.setText("Normal");
						} else {
							overAttenDownImg.setImageResource(R.drawable.warning_round);
							overAttenDownTxt.setText("Alert");
						}
					}
					// Unlike the value fields near the top of this case, operation power and sum
					// power are set only when non-empty, so a broadcast without them keeps the
					// previous numbers.
					String operationPowerUp = argsMap.get("05C0");
					if (operationPowerUp != null && !operationPowerUp.equals("")) {
						operationPowerUpValue.setText(operationPowerUp);
					}
					String operationPowerDown = argsMap.get("05C1");
					if (operationPowerDown != null && !operationPowerDown.equals("")) {
						operationPowerDownValue.setText(operationPowerDown);
					}
					String currentUpStatus = argsMap.get("035E");
					if (currentUpStatus != null && !currentUpStatus.equals("")) {
						if (currentUpStatus.equals(NORMALFLAG)) {
							currentStatusUpImg.setImageResource(R.drawable.normal_round);
							currentStatusUpTxt.setText("Normal");
						} else {
							currentStatusUpImg.setImageResource(R.drawable.warning_round);
							currentStatusUpTxt.setText("Alert");
						}
					}
					String currentDownStatus = argsMap.get("035F");
					if (currentDownStatus != null && !currentDownStatus.equals("")) {
						if (currentDownStatus.equals(NORMALFLAG)) {
							currentStatusDownImg.setImageResource(R.drawable.normal_round);
							currentStatusDownTxt.setText("Normal");
						} else {
							currentStatusDownImg.setImageResource(R.drawable.warning_round);
							currentStatusDownTxt.setText("Alert");
						}
					}
					// Key "0510", like the device, antenna, battery and output-alarm keys below,
					// is read the same way in all three band cases.
					String sumPower = argsMap.get("0510");
					if (sumPower != null && !sumPower.equals("")) {
						sumPowerValue.setText(sumPower);
					}
					String deviceStatus = argsMap.get("030E");
					if (deviceStatus != null && !deviceStatus.equals("")) {
						if (deviceStatus.equals(NORMALFLAG)) {
							devicestatusImg.setImageResource(R.drawable.normal_round);
							devicestatusTxt.setText("Normal");
						} else {
							devicestatusImg.setImageResource(R.drawable.warning_round);
							devicestatusTxt.setText("Alert");
						}
					}
					String outdoorAntennaStatus = argsMap.get("0317");
					if (outdoorAntennaStatus != null && !outdoorAntennaStatus.equals("")) {
						if (outdoorAntennaStatus.equals(NORMALFLAG)) {
							outdoorAntennaImg.setImageResource(R.drawable.normal_round);
							outdoorAntennaTxt.setText("Normal");
						} else {
							outdoorAntennaImg.setImageResource(R.drawable.warning_round);
							outdoorAntennaTxt.setText("Alert");
						}
					}
					String indoorAntennaStatus = argsMap.get("0314");
					if (indoorAntennaStatus != null && !indoorAntennaStatus.equals("")) {
						if (indoorAntennaStatus.equals(NORMALFLAG)) {
							indoorAntennaImg.setImageResource(R.drawable.normal_round);
							indoorAntennaTxt.setText("Normal");
						} else {
							indoorAntennaImg.setImageResource(R.drawable.warning_round);
							indoorAntennaTxt.setText("Alert");
						}
					}
					// For the battery and power keys, only the exact string "01" counts as a
					// warning. "1", "1 " or "001" show the normal image. The same value then picks
					// the spinner position: "01" parses to 1, "00" to 0. A non-numeric value
					// throws NumberFormatException.
					if (argsMap.get("031C") != null && !argsMap.get("031C").equals("")) {
						if (argsMap.get("031C").equals("01")) {
							batteryConnectionImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryConnectionImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031C"));
						mBatteryConnectionSwitch.setSelection(index);
					}
					// Battery capacity follows the same rule as battery connection. For example,
					// "00" gives the normal image and spinner position 0, and "01" gives the
					// warning image and position 1.
					if (argsMap.get("0319") != null && !argsMap.get("0319").equals("")) {

						if (argsMap.get("0319").equals("01")) {
							batteryCapacityImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryCapacityImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("0319"));
						mBatteryCapacitySwitch.setSelection(index);
					}
					if (argsMap.get("031A") != null && !argsMap.get("031A").equals("")) {
						if (argsMap.get("031A").equals("01")) {
							acPowerImg.setImageResource(R.drawable.warning_round);
						} else {
							acPowerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031A"));
						mAcPowerSwitch.setSelection(index);
					}
					if (argsMap.get("031B") != null && !argsMap.get("031B").equals("")) {
						if (argsMap.get("031B").equals("01")) {
							batteryChargerImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryChargerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031B"));
						mBatteryChargerSwitch.setSelection(index);
					}
					// Output alarms use the "0" means Normal rule, not the "01" rule of the
					// battery keys above, although both sets sit in the same key range.
					String out1Alarm = argsMap.get("031D");
					if (out1Alarm != null && !out1Alarm.equals("")) {
						if (out1Alarm.equals(NORMALFLAG)) {
							out1AlarmImg.setImageResource(R.drawable.normal_round);
							out1AlarmTxt.setText("Normal");
						} else {
							out1AlarmImg.setImageResource(R.drawable.warning_round);
							out1AlarmTxt.setText("Alert");
						}

					}
					String out2Alarm = argsMap.get("031E");
					if (out2Alarm != null && !out2Alarm.equals("")) {
						if (out2Alarm.equals(NORMALFLAG)) {
							out2AlarmImg.setImageResource(R.drawable.normal_round);
							out2AlarmTxt.setText("Normal");
						} else {
							out2AlarmImg.setImageResource(R.drawable.warning_round);
							out2AlarmTxt.setText("Alert");
						}

					}
					break;
				}
				// PS800 uses its own keys for the downlink side: "0473", "055C", "055E", "0555",
				// "0552", "0559", "0360", "036A", "036D", "05C3" and "036F". The uplink side
				// reuses PS700's keys, such as "054B", "0544", "054A" and "0354".
				case "PS800": {
					// Setting these texts fires the watchers, which store edits under "0470" and
					// "0473". Of the two, only "0473" is also recorded as a source value by the
					// next call.
					attenUpValue.setText(argsMap.get("0470"));
					attenDownValue.setText(argsMap.get("0473"));
					EquipmentSetArgsBean.setSrcArgs("0473",argsMap.get("0473"));

					manualAttenUpValue.setText(argsMap.get("054B"));
					manualAttenDownValue.setText(argsMap.get("055C"));
					autoGainAttenUpValue.setText(argsMap.get("054D"));
					autoGainAttenDownValue.setText(argsMap.get("055E"));
					gainUpValue.setText(argsMap.get("0544"));
					gainDownValue.setText(argsMap.get("0555"));
					outPowerUpValue.setText(argsMap.get("0541"));
					outsideSignalStrengthDownValue.setText(argsMap.get("0552"));
					// The uplink band uses PS700's "0410" and the downlink band uses "0419". Both
					// are recorded as source values whether or not the spinner moved.
					if (argsMap.get("0410") != null && !argsMap.get("0410").equals("")) {
						int index = Integer.parseInt(argsMap.get("0410"));
						mUplinkBandSwitch.setSelection(index);
					}
					EquipmentSetArgsBean.setSrcArgs("0410",argsMap.get("0410"));
					if (argsMap.get("0419") != null && !argsMap.get("0419").equals("")) {
						int index = Integer.parseInt(argsMap.get("0419"));
						mDownlinkBandSwitch.setSelection(index);
					}
					EquipmentSetArgsBean.setSrcArgs("0419",argsMap.get("0419"));

					// Uplink link status shares "054A" with PS700 and follows the same three-way
					// mapping: "0" Active, "1" Sleep, anything else OFF.
					String linkStatusUp = argsMap.get("054A");
					if (linkStatusUp != null && !linkStatusUp.equals("")) {
						if (linkStatusUp.equals(ACTIVEFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.normal_round);
							linkStatusUpTxt.setText("Active");	
						} else if (linkStatusUp.equals(SLEEPFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.sleep_round);
							linkStatusUpTxt.setText("Sleep");	
						} else {
							linkStatusUpImg.setImageResource(R.drawable.warning_round);
							linkStatusUpTxt.setText("OFF");							
						}
					}
					// For PS800 the downlink link status comes from "0559": "0" shows OFF with the
					// warning image, and any other non-empty value shows ON.
					String linkStatusDown = argsMap.get("0559");
					if (linkStatusDown != null && !linkStatusDown.equals("")) {
						if (linkStatusDown.equals(OFFFLAG)) {
							linkStatusDownImg.setImageResource(R.drawable.warning_round);
							linkStatusDownTxt.setText("OFF");
						} else {
							linkStatusDownImg.setImageResource(R.drawable.normal_round);
							linkStatusDownTxt.setText("ON");
						}
					}
					String overPowerUp = argsMap.get("0354");
					if (overPowerUp != null && !overPowerUp.equals("")) {
						if (overPowerUp.equals(NORMALFLAG)) {
							overPowerUpImg.setImageResource(R.drawable.normal_round);
							overPowerUpTxt.setText("Normal");
						} else {
							overPowerUpImg.setImageResource(R.drawable.warning_round);
							overPowerUpTxt.setText("Alert");
						}
					}
					String overPowerDown = argsMap.get("0360");
					if (overPowerDown != null && !overPowerDown.equals("")) {
						if (overPowerDown.equals(NORMALFLAG)) {
							overPowerDownImg.setImageResource(R.drawable.normal_round);
							overPowerDownTxt.setText("Normal");
						} else {
							overPowerDownImg.setImageResource(R.drawable.warning_round);
							overPowerDownTxt.setText("Alert");
						}
					}
					String oscillationUp = argsMap.get("0358");
					if (oscillationUp != null && !oscillationUp.equals("")) {
						if (oscillationUp.equals(NORMALFLAG)) {
							oscillationUpImg.setImageResource(R.drawable.normal_round);
							oscillationUpTxt.setText("Normal");
						} else {
							oscillationUpImg.setImageResource(R.drawable.warning_round);
							oscillationUpTxt.setText("Alert");
						}
					}
					String oscillationDown = argsMap.get("036A");
					if (oscillationDown != null && !oscillationDown.equals("")) {
						if (oscillationDown.equals(NORMALFLAG)) {
							oscillationDownImg.setImageResource(R.drawable.normal_round);
							oscillationDownTxt.setText("Normal");
						} else {
							oscillationDownImg.setImageResource(R.drawable.warning_round);
							oscillationDownTxt.setText("Alert");
						}
					}
					String overAttenUp = argsMap.get("035C");
					if (overAttenUp != null && !overAttenUp.equals("")) {
						if (overAttenUp.equals(NORMALFLAG)) {
							overAttenUpImg.setImageResource(R.drawable.normal_round);
							overAttenUpTxt.setText("Normal");
						} else {
							overAttenUpImg.setImageResource(R.drawable.warning_round);
							overAttenUpTxt.setText("Alert");
						}
					}
					String overAttenDown = argsMap.get("036D");
					if (overAttenDown != null && !overAttenDown.equals("")) {
						if (overAttenDown.equals(NORMALFLAG)) {
							overAttenDownImg.setImageResource(R.drawable.normal_round);
							overAttenDownTxt.setText("Normal");
						} else {
							overAttenDownImg.setImageResource(R.drawable.warning_round);
							overAttenDownTxt.setText("Alert");
						}
					}
					// Operation power up shares "05C0" with PS700, while the downlink reading uses
					// "05C3". Both are written only when non-empty.
					String operationPowerUp = argsMap.get("05C0");
					if (operationPowerUp != null && !operationPowerUp.equals("")) {
						operationPowerUpValue.setText(operationPowerUp);
					}
					String operationPowerDown = argsMap.get("05C3");
					if (operationPowerDown != null && !operationPowerDown.equals("")) {
						operationPowerDownValue.setText(operationPowerDown);
					}
					String currentUpStatus = argsMap.get("035E");
					if (currentUpStatus != null && !currentUpStatus.equals("")) {
						if (currentUpStatus.equals(NORMALFLAG)) {
							currentStatusUpImg.setImageResource(R.drawable.normal_round);
							currentStatusUpTxt.setText("Normal");
						} else {
							currentStatusUpImg.setImageResource(R.drawable.warning_round);
							currentStatusUpTxt.setText("Alert");
						}
					}
					String currentDownStatus = argsMap.get("036F");
					if (currentDownStatus != null && !currentDownStatus.equals("")) {
						if (currentDownStatus.equals(NORMALFLAG)) {
							currentStatusDownImg.setImageResource(R.drawable.normal_round);
							currentStatusDownTxt.setText("Normal");
						} else {
							currentStatusDownImg.setImageResource(R.drawable.warning_round);
							currentStatusDownTxt.setText("Alert");
						}
					}
					String sumPower = argsMap.get("0510");
					if (sumPower != null && !sumPower.equals("")) {
						sumPowerValue.setText(sumPower);
					}
					String deviceStatus = argsMap.get("030E");
					if (deviceStatus != null && !deviceStatus.equals("")) {
						if (deviceStatus.equals(NORMALFLAG)) {
							devicestatusImg.setImageResource(R.drawable.normal_round);
							devicestatusTxt.setText("Normal");
						} else {
							devicestatusImg.setImageResource(R.drawable.warning_round);
							devicestatusTxt.setText("Alert");
						}
					}
					String outdoorAntennaStatus = argsMap.get("0317");
					if (outdoorAntennaStatus != null && !outdoorAntennaStatus.equals("")) {
						if (outdoorAntennaStatus.equals(NORMALFLAG)) {
							outdoorAntennaImg.setImageResource(R.drawable.normal_round);
							outdoorAntennaTxt.setText("Normal");
						} else {
							outdoorAntennaImg.setImageResource(R.drawable.warning_round);
							outdoorAntennaTxt.setText("Alert");
						}
					}
					String indoorAntennaStatus = argsMap.get("0314");
					if (indoorAntennaStatus != null && !indoorAntennaStatus.equals("")) {
						if (indoorAntennaStatus.equals(NORMALFLAG)) {
							indoorAntennaImg.setImageResource(R.drawable.normal_round);
							indoorAntennaTxt.setText("Normal");
						} else {
							indoorAntennaImg.setImageResource(R.drawable.warning_round);
							indoorAntennaTxt.setText("Alert");
						}
					}
					// The battery, AC and charger blocks match the PS700 case exactly: "01" shows
					// a warning, and the parsed value sets the spinner.
					if (argsMap.get("031C") != null && !argsMap.get("031C").equals("")) {

						if (argsMap.get("031C").equals("01")) {
							batteryConnectionImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryConnectionImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031C"));
						mBatteryConnectionSwitch.setSelection(index);
					}
					if (argsMap.get("0319") != null && !argsMap.get("0319").equals("")) {

						if (argsMap.get("0319").equals("01")) {
							batteryCapacityImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryCapacityImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("0319"));
						mBatteryCapacitySwitch.setSelection(index);
					}
					if (argsMap.get("031A") != null && !argsMap.get("031A").equals("")) {
						if (argsMap.get("031A").equals("01")) {
							acPowerImg.setImageResource(R.drawable.warning_round);
						} else {
							acPowerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031A"));
						mAcPowerSwitch.setSelection(index);
					}
					if (argsMap.get("031B") != null && !argsMap.get("031B").equals("")) {
						if (argsMap.get("031B").equals("01")) {
							batteryChargerImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryChargerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031B"));
						mBatteryChargerSwitch.setSelection(index);
					}
					String out1Alarm = argsMap.get("031D");
					if (out1Alarm != null && !out1Alarm.equals("")) {
						if (out1Alarm.equals(NORMALFLAG)) {
							out1AlarmImg.setImageResource(R.drawable.normal_round);
							out1AlarmTxt.setText("Normal");
						} else {
							out1AlarmImg.setImageResource(R.drawable.warning_round);
							out1AlarmTxt.setText("Alert");
						}

					}
					String out2Alarm = argsMap.get("031E");
					if (out2Alarm != null && !out2Alarm.equals("")) {
						if (out2Alarm.equals(NORMALFLAG)) {
							out2AlarmImg.setImageResource(R.drawable.normal_round);
							out2AlarmTxt.setText("Normal");
						} else {
							out2AlarmImg.setImageResource(R.drawable.warning_round);
							out2AlarmTxt.setText("Alert");
						}

					}
					break;
				}
				// SMR900 reads a parallel key set: "056x" for the value fields and link states,
				// "037x" for the alarms, "0412" and "041A" for the bands, and "05C4" and "05C5"
				// for operation power. The shared device keys "0510", "030E", "0317", "0314" and
				// "031B" to "031E" are the same as in the other cases.
				case "SMR900": {
					// The watchers store these as edits under "0474" and "0475", which are also
					// the keys this case reads. Only "0475" is then recorded as a source value.
					attenUpValue.setText(argsMap.get("0474"));
					attenDownValue.setText(argsMap.get("0475"));
					EquipmentSetArgsBean.setSrcArgs("0475",argsMap.get("0475"));

					manualAttenUpValue.setText(argsMap.get("056B"));
					manualAttenDownValue.setText(argsMap.get("056C"));
					autoGainAttenUpValue.setText(argsMap.get("056D"));
					autoGainAttenDownValue.setText(argsMap.get("056E"));
					gainUpValue.setText(argsMap.get("0564"));
					gainDownValue.setText(argsMap.get("0565"));
					outPowerUpValue.setText(argsMap.get("0561"));
					outsideSignalStrengthDownValue.setText(argsMap.get("0562"));
					// The band spinners use Cellular's keys "0412" and "041A", matching the SMR900
					// branches in the spinner listeners above.
					if (argsMap.get("0412") != null && !argsMap.get("0412").equals("")) {
						int index = Integer.parseInt(argsMap.get("0412"));
						mUplinkBandSwitch.setSelection(index);
					}
                    EquipmentSetArgsBean.setSrcArgs("0412",argsMap.get("0412"));
					if (argsMap.get("041A") != null && !argsMap.get("041A").equals("")) {
						int index = Integer.parseInt(argsMap.get("041A"));
						mDownlinkBandSwitch.setSelection(index);
					}
                    EquipmentSetArgsBean.setSrcArgs("041A",argsMap.get("041A"));

					// Same three-way uplink mapping as the other cases, keyed on "056A": "0"
					// Active, "1" Sleep, anything else OFF.
					String linkStatusUp = argsMap.get("056A");
					if (linkStatusUp != null && !linkStatusUp.equals("")) {
						if (linkStatusUp.equals(ACTIVEFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.normal_round);
							linkStatusUpTxt.setText("Active");
						} else if (linkStatusUp.equals(SLEEPFLAG)) {
							linkStatusUpImg.setImageResource(R.drawable.sleep_round);
							linkStatusUpTxt.setText("Sleep");
						} else {
							linkStatusUpImg.setImageResource(R.drawable.warning_round);
							linkStatusUpTxt.setText("OFF");
						}
					}
					// Downlink link status from "0569": "0" shows OFF with the warning image; any
					// other non-empty value shows ON.
					String linkStatusDown = argsMap.get("0569");
					if (linkStatusDown != null && !linkStatusDown.equals("")) {
						if (linkStatusDown.equals(OFFFLAG)) {
							linkStatusDownImg.setImageResource(R.drawable.warning_round);
							linkStatusDownTxt.setText("OFF");
						} else {
							linkStatusDownImg.setImageResource(R.drawable.normal_round);
							linkStatusDownTxt.setText("ON");
						}
					}
					String overPowerUp = argsMap.get("0374");
					if (overPowerUp != null && !overPowerUp.equals("")) {
						if (overPowerUp.equals(NORMALFLAG)) {
							overPowerUpImg.setImageResource(R.drawable.normal_round);
							overPowerUpTxt.setText("Normal");
						} else {
							overPowerUpImg.setImageResource(R.drawable.warning_round);
							overPowerUpTxt.setText("Alert");
						}
					}
					String overPowerDown = argsMap.get("0370");
					if (overPowerDown != null && !overPowerDown.equals("")) {
						if (overPowerDown.equals(NORMALFLAG)) {
							overPowerDownImg.setImageResource(R.drawable.normal_round);
							overPowerDownTxt.setText("Normal");
						} else {
							overPowerDownImg.setImageResource(R.drawable.warning_round);
							overPowerDownTxt.setText("Alert");
						}
					}
					String oscillationUp = argsMap.get("0378");
					if (oscillationUp != null && !oscillationUp.equals("")) {
						if (oscillationUp.equals(NORMALFLAG)) {
							oscillationUpImg.setImageResource(R.drawable.normal_round);
							oscillationUpTxt.setText("Normal");
						} else {
							oscillationUpImg.setImageResource(R.drawable.warning_round);
							oscillationUpTxt.setText("Alert");
						}
					}
					String oscillationDown = argsMap.get("037A");
					if (oscillationDown != null && !oscillationDown.equals("")) {
						if (oscillationDown.equals(NORMALFLAG)) {
							oscillationDownImg.setImageResource(R.drawable.normal_round);
							oscillationDownTxt.setText("Normal");
						} else {
							oscillationDownImg.setImageResource(R.drawable.warning_round);
							oscillationDownTxt.setText("Alert");
						}
					}
					String overAttenUp = argsMap.get("037C");
					if (overAttenUp != null && !overAttenUp.equals("")) {
						if (overAttenUp.equals(NORMALFLAG)) {
							overAttenUpImg.setImageResource(R.drawable.normal_round);
							overAttenUpTxt.setText("Normal");
						} else {
							overAttenUpImg.setImageResource(R.drawable.warning_round);
							overAttenUpTxt.setText("Alert");
						}
					}
					String overAttenDown = argsMap.get("037D");
					if (overAttenDown != null && !overAttenDown.equals("")) {
						if (overAttenDown.equals(NORMALFLAG)) {
							overAttenDownImg.setImageResource(R.drawable.normal_round);
							overAttenDownTxt.setText("Normal");
						} else {
							overAttenDownImg.setImageResource(R.drawable.warning_round);
							overAttenDownTxt.setText("Alert");
						}
					}
					// SMR900 has its own operation power keys, "05C4" and "05C5", unlike the PS
					// bands. A missing or empty value keeps the fields as they were.
					String operationPowerUp = argsMap.get("05C4");
					if (operationPowerUp != null && !operationPowerUp.equals("")) {
						operationPowerUpValue.setText(operationPowerUp);
					}
					String operationPowerDown = argsMap.get("05C5");
					if (operationPowerDown != null && !operationPowerDown.equals("")) {
						operationPowerDownValue.setText(operationPowerDown);
					}
					String currentUpStatus = argsMap.get("037E");
					if (currentUpStatus != null && !currentUpStatus.equals("")) {
						if (currentUpStatus.equals(NORMALFLAG)) {
							currentStatusUpImg.setImageResource(R.drawable.normal_round);
							currentStatusUpTxt.setText("Normal");
						} else {
							currentStatusUpImg.setImageResource(R.drawable.warning_round);
							currentStatusUpTxt.setText("Alert");
						}
					}
					String currentDownStatus = argsMap.get("037F");
					if (currentDownStatus != null && !currentDownStatus.equals("")) {
						if (currentDownStatus.equals(NORMALFLAG)) {
							currentStatusDownImg.setImageResource(R.drawable.normal_round);
							currentStatusDownTxt.setText("Normal");
						} else {
							currentStatusDownImg.setImageResource(R.drawable.warning_round);
							currentStatusDownTxt.setText("Alert");
						}
					}
					// Total power uses the same "0510" as the other bands, so the field shows
					// whatever value the broadcast carries, whichever band is selected.
					String sumPower = argsMap.get("0510");
					if (sumPower != null && !sumPower.equals("")) {
						sumPowerValue.setText(sumPower);
					}
					String deviceStatus = argsMap.get("030E");
					if (deviceStatus != null && !deviceStatus.equals("")) {
						if (deviceStatus.equals(NORMALFLAG)) {
							devicestatusImg.setImageResource(R.drawable.normal_round);
							devicestatusTxt.setText("Normal");
						} else {
							devicestatusImg.setImageResource(R.drawable.warning_round);
							devicestatusTxt.setText("Alert");
						}
					}
					String outdoorAntennaStatus = argsMap.get("0317");
					if (outdoorAntennaStatus != null && !outdoorAntennaStatus.equals("")) {
						if (outdoorAntennaStatus.equals(NORMALFLAG)) {
							outdoorAntennaImg.setImageResource(R.drawable.normal_round);
							outdoorAntennaTxt.setText("Normal");
						} else {
							outdoorAntennaImg.setImageResource(R.drawable.warning_round);
							outdoorAntennaTxt.setText("Alert");
						}
					}
					String indoorAntennaStatus = argsMap.get("0314");
					if (indoorAntennaStatus != null && !indoorAntennaStatus.equals("")) {
						if (indoorAntennaStatus.equals(NORMALFLAG)) {
							indoorAntennaImg.setImageResource(R.drawable.normal_round);
							indoorAntennaTxt.setText("Normal");
						} else {
							indoorAntennaImg.setImageResource(R.drawable.warning_round);
							indoorAntennaTxt.setText("Alert");
						}
					}
					// Same "01" warning rule and spinner parsing as the other cases. For example,
					// "031A" equal to "01" shows the warning image and selects position 1 of the
					// AC power spinner.
					if (argsMap.get("031C") != null && !argsMap.get("031C").equals("")) {
						if (argsMap.get("031C").equals("01")) {
							batteryConnectionImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryConnectionImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031C"));
						mBatteryConnectionSwitch.setSelection(index);
					}
					if (argsMap.get("0319") != null && !argsMap.get("0319").equals("")) {
						if (argsMap.get("0319").equals("01")) {
							batteryCapacityImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryCapacityImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("0319"));
						mBatteryCapacitySwitch.setSelection(index);
					}
					if (argsMap.get("031A") != null && !argsMap.get("031A").equals("")) {
						if (argsMap.get("031A").equals("01")) {
							acPowerImg.setImageResource(R.drawable.warning_round);
						} else {
							acPowerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031A"));
						mAcPowerSwitch.setSelection(index);
					}
					if (argsMap.get("031B") != null && !argsMap.get("031B").equals("")) {
						if (argsMap.get("031B").equals("01")) {
							batteryChargerImg.setImageResource(R.drawable.warning_round);
						} else {
							batteryChargerImg.setImageResource(R.drawable.normal_round);
						}
						int index = Integer.parseInt(argsMap.get("031B"));
						mBatteryChargerSwitch.setSelection(index);
					}
					// The output alarms again use "0" for Normal and any other non-empty value for
					// Alert.
					String out1Alarm = argsMap.get("031D");
					if (out1Alarm != null && !out1Alarm.equals("")) {
						if (out1Alarm.equals(NORMALFLAG)) {
							out1AlarmImg.setImageResource(R.drawable.normal_round);
							out1AlarmTxt.setText("Normal");
						} else {
							out1AlarmImg.setImageResource(R.drawable.warning_round);
							out1AlarmTxt.setText("Alert");
						}

					}
					String out2Alarm = argsMap.get("031E");
					if (out2Alarm != null && !out2Alarm.equals("")) {
						if (out2Alarm.equals(NORMALFLAG)) {
							out2AlarmImg.setImageResource(R.drawable.normal_round);
							out2AlarmTxt.setText("Normal");
						} else {
							out2AlarmImg.setImageResource(R.drawable.warning_round);
							out2AlarmTxt.setText("Alert");
						}

					}
					break;
				}
				// LTE-A, LTE-V, Cellular, PCS, AWS and any unknown band end here. For them a
				// change broadcast only makes the two band spinners visible again.
				default:
					break;
			}

		}
	}
}
