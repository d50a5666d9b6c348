/*
 * Holds app-wide static state: three slots for GATT characteristics that other code fills, the
 * time of the last accepted click, and integer command codes for BLE requests. Two helpers sit
 * alongside: a click debounce and a drawer width calculation.
 */
package net.mitenex.app.surecallmanager.util;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;
import android.graphics.Point;

public class Common {

    /**
     * ble characteristics:
     * write      8ff6916b-ddc0-41fe-bf6c-67b9c61fe001
     * indicator  8ff6916b-ddc0-41fe-bf6c-67b9c61fe002
     * notify     8ff6916b-ddc0-41fe-bf6c-67b9c61fe003
     */

    public static BluetoothGattCharacteristic writeCharacteristic;
    public static BluetoothGattCharacteristic indicatorCharacteristic;
    public static BluetoothGattCharacteristic notifyCharacteristic;
    private static long mLastClickTime;
    public static final int PDI_SOP = 0xD1;
    public static final int PDI_EOP = 0xDF;
    public static final int PDI_STF = 0xDE;

    /******BLE 功能命令，都定义在了这里******/
    public static final int BLE_COMMAND_RFSTATUS  = 0x10;  //查询rf状态
    public static final int BLE_COMMAND_RFPOWERMETER = 0x11;  //查询RF power meter
    public static final int BLE_COMMAND_RFSETTINGS  = 0x12;   //查询射频设置
    public static final int BLE_COMMAND_RFSETTINGMODIFY = 0x13;  //修改射频设置
    public static final int BLE_COMMAND_POWERON  = 0x2C;    //开机
    public static final int BLE_COMMAND_POWEROFF  = 0x2D;   //关机
    public static final int BLE_COMMAND_VERSION  = 0x34;    //查询版本号




    /**
     *
     * @return true 当前点击是过快点击 false 正常点击
     */
    public static boolean isFastClick() {
        // A click counts as fast when it comes within 1000 ms of the last accepted one. A fast
        // click does not update mLastClickTime, so taps at 0, 600 and 1200 ms give false, true,
        // false. The first call, with mLastClickTime 0, is never fast.
        long currentTime = System.currentTimeMillis();
        long timeD = currentTime - mLastClickTime;

        if (0<timeD && timeD<1000) {
            return true;
        }
        mLastClickTime = currentTime;
        return false;
    }

    public static int getOptimalDrawerWidth(Context context) {
        Point size = DisplayUtil.getDisplayPixelSize(context);
        int actionBarSize = DisplayUtil.getActionBarHeight(context);
        // Uses the shorter screen side so the width is the same in portrait and landscape, less
        // the action bar height.
        int drawerWidth = Math.min(size.x, size.y) - actionBarSize;
        int drawerSizeLimit = DisplayUtil.dpToPx(context, DisplayUtil.isXLarge(context)? 400 : 320);
        return Math.min(drawerWidth, drawerSizeLimit);   //XLarge ? 400dp : 320dp
    }
}
