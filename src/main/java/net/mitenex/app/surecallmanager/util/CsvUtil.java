package net.mitenex.app.surecallmanager.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;

import androidx.core.app.ActivityCompat;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import net.mitenex.app.surecallmanager.app.SurecallApplication;

/**
 * All state is static and shared by every caller. Call open before writeCsv and flush.
 */
public class CsvUtil {

    public static final int REQUEST_EXTERNAL_STORAGE = 100;
    //逗号
    public static final String mComma = ",";
    private static String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private static StringBuilder mStringBuilder;
    private static String mFileName;
    private static String folderName;
    /**
     * Points the buffer at a file in a CSV folder under the app's external cache dir. A header
     * goes into the buffer only when the file does not exist yet, so appending never repeats it.
     * Returns false, opening nothing, when storage has never been mounted to give the folder.
     */
    public static boolean open(String fileName) {
        /**判断SD卡的状态*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            String current_state = Environment.getExternalStorageState(Environment.getExternalStorageDirectory().getAbsoluteFile());
            Logger.e("current state: " + current_state);
        }
        // folderName is assigned only when storage is mounted.
        String storageState = Environment.getExternalStorageState();
        if(storageState.equals(Environment.MEDIA_MOUNTED)){
            File path = SurecallApplication.getContext().getExternalCacheDir();
            String path_str = path.getAbsolutePath();
            if(path_str != null){
                Logger.e("path: " + path_str);
                folderName = path_str + "/CSV/";
            }
        }
        Logger.e("文件夹路径: " + folderName);
        if (folderName == null) {
            return false;
        }
        //判断文件夹是否存在
        File folder = new File(folderName);
        if (!folder.exists()){
            Logger.e("创建文件夹!");
            // mkdir creates one level only. Its parent is the cache dir returned above.
            boolean b = folder.mkdir();
            Logger.e("创建文件夹结果: " + b);
        }
        mStringBuilder = new StringBuilder();
        mFileName = folderName + fileName;
        Logger.e("文件路径: " + mFileName);
        File file = new File(mFileName);
        //文件不存在
        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
            //表头
            //时间/日期    DL RSSI    DL GAIN   DL PWR   DL AGC   UL RSSI   UL GAIN   UL PWR   UL AGC
            mStringBuilder = new StringBuilder();
            // These nine columns match the nine values writeCsv accepts per row.
            mStringBuilder.append("Time/Date");
            mStringBuilder.append(mComma);
            mStringBuilder.append("DL RSSI");
            mStringBuilder.append(mComma);
            mStringBuilder.append("DL GAIN");
            mStringBuilder.append(mComma);
            mStringBuilder.append("DL PWR");
            mStringBuilder.append(mComma);
            mStringBuilder.append("DL AGC");
            mStringBuilder.append(mComma);
            mStringBuilder.append("UL RSSI");
            mStringBuilder.append(mComma);
            mStringBuilder.append("UL GAIN");
            mStringBuilder.append(mComma);
            mStringBuilder.append("UL PWR");
            mStringBuilder.append(mComma);
            mStringBuilder.append("UL AGC");
            mStringBuilder.append("\n");
        }
        return true;
    }
    /**
     * 将数据保存到Stringbuilder
     */
    public static void writeCsv(String[] dataArr ) {
        // Rows that do not have exactly 9 values are ignored without notice.
        if(dataArr.length == 9){    //只接受9列数据
            for (String data : dataArr) {
                mStringBuilder.append(data);
                mStringBuilder.append(mComma);
            }
            //删除最后一个逗号，再添加换行符
            mStringBuilder.delete(mStringBuilder.length() - 1, mStringBuilder.length());
            mStringBuilder.append("\n");
        }
    }

    /**
     * Appends the whole buffer to the file and returns whether it was written. The buffer is not
     * cleared, so a second flush without a new open writes the same rows again.
     */
    public static boolean flush(){
        if (mFileName == null){
            throw new RuntimeException("You should call open() before flush()");
        } else {
            try {
                File csv = new File(mFileName);
                if(!csv.exists()){
                    Logger.e("文件不存在");
                }
                try (FileOutputStream outputStream = new FileOutputStream(csv, true)) {
                    // getBytes uses the platform default charset.
                    outputStream.write(mStringBuilder.toString().getBytes());
                    outputStream.flush();
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Returns true only when both permissions are granted. Otherwise it starts a request with code
     * 100 and returns false.
     */
    public static boolean verifyStoragePermissions(Activity activity) {
        try {
            //检测是否有读写的权限
            int writePermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE);
            int readPermission = ActivityCompat.checkSelfPermission(activity,
                    Manifest.permission.READ_EXTERNAL_STORAGE);
            if (writePermission != PackageManager.PERMISSION_GRANTED ||
                    readPermission != PackageManager.PERMISSION_GRANTED) {
                // 没有读写的权限，去申请权限，会弹出对话框
                Logger.e("没有存储空间的读或者写权限");
                ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
                return false;
            } else {
                Logger.e("有读和写存储空间的权限!");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

}
