/*
 * A mutable holder for one equipment parameter: its type code and name, an uplink and a downlink
 * value, and for each direction a switch flag and a warning flag. The constructor sets all eight
 * fields, and each field has a plain getter and setter with no checks.
 */
package net.mitenex.app.surecallmanager.bean;

/**
 * 该类用于封装设备参数信息
 */
public class EquipmentArgsBean {
    private int mEquipmentArgType; //设备参数类型
    private String mEquipmentArgName; //设备参数名字
    /**
     * Uplink and downlink values are stored as float; nothing here bounds, rounds or validates
     * them.
     */
    private float UplinkValue; //上行
    private float DownlinkValue; //下行
    /**
     * Switch and warning flags are independent per direction, so any of the sixteen combinations
     * of the four flags can be stored.
     */
    private boolean UplinkSwitchStatus; //上行切换关
    private boolean DownlinkSwitchStatus; //下行切换关
    private boolean UplinkWarningStatus; //上行告警状态
    private boolean DownlinkWarningStatus; //下行告警状态

    /**
     * Parameters map one to one onto fields in declaration order. A null name is stored as given,
     * and so are negative or NaN values.
     */
    public EquipmentArgsBean(int mEquipmentArgType, String mEquipmentArgName, float uplinkValue, float downlinkValue, boolean uplinkSwitchStatus, boolean downlinkSwitchStatus, boolean uplinkWarningStatus, boolean downlinkWarningStatus) {
        this.mEquipmentArgType = mEquipmentArgType;
        this.mEquipmentArgName = mEquipmentArgName;
        UplinkValue = uplinkValue;
        DownlinkValue = downlinkValue;
        UplinkSwitchStatus = uplinkSwitchStatus;
        DownlinkSwitchStatus = downlinkSwitchStatus;
        UplinkWarningStatus = uplinkWarningStatus;
        DownlinkWarningStatus = downlinkWarningStatus;
    }

    public int getmEquipmentArgType() {
        return mEquipmentArgType;
    }

    public void setmEquipmentArgType(int mEquipmentArgType) {
        this.mEquipmentArgType = mEquipmentArgType;
    }

    /**
     * Returns null if the constructor or setter was given a null name.
     */
    public String getmEquipmentArgName() {
        return mEquipmentArgName;
    }

    public void setmEquipmentArgName(String mEquipmentArgName) {
        this.mEquipmentArgName = mEquipmentArgName;
    }

    public float getUplinkValue() {
        return UplinkValue;
    }

    public void setUplinkValue(float uplinkValue) {
        UplinkValue = uplinkValue;
    }

    public float getDownlinkValue() {
        return DownlinkValue;
    }

    public void setDownlinkValue(float downlinkValue) {
        DownlinkValue = downlinkValue;
    }

    public boolean isUplinkSwitchStatus() {
        return UplinkSwitchStatus;
    }

    public void setUplinkSwitchStatus(boolean uplinkSwitchStatus) {
        UplinkSwitchStatus = uplinkSwitchStatus;
    }

    public boolean isDownlinkSwitchStatus() {
        return DownlinkSwitchStatus;
    }

    public void setDownlinkSwitchStatus(boolean downlinkSwitchStatus) {
        DownlinkSwitchStatus = downlinkSwitchStatus;
    }

    public boolean isUplinkWarningStatus() {
        return UplinkWarningStatus;
    }

    public void setUplinkWarningStatus(boolean uplinkWarningStatus) {
        UplinkWarningStatus = uplinkWarningStatus;
    }

    public boolean isDownlinkWarningStatus() {
        return DownlinkWarningStatus;
    }

    public void setDownlinkWarningStatus(boolean downlinkWarningStatus) {
        DownlinkWarningStatus = downlinkWarningStatus;
    }
}
