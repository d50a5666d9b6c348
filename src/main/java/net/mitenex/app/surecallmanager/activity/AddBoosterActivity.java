/*
 * Registers a receiver for the add result, shows a loading dialog, sends an add-equipment query
 * through NettyClient and arms a 10 s timeout. The query is built from the stored user name and
 * email. Whichever comes first, the reply broadcast or the timeout, calls finish. onDestroy then
 * cancels the timeout, closes the dialog and unregisters the receiver. The activity result stays
 * at its default, cancelled, unless the reply's status is "0".
 */
package net.mitenex.app.surecallmanager.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import net.mitenex.app.surecallmanager.io.NettyClient;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.MyCircleDialog;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;

/**
 * Adds the booster whose code was scanned (extra "intent.booster.code") to the logged-in account.
 * The server's reply ends in "@#" and a status: "0" adds it and returns RESULT_OK, "1" means the
 * code is unknown. Without a reply in 10 s the screen closes as cancelled.
 */
public class AddBoosterActivity extends AppCompatActivity {

    private static final long REPLY_WAITING_TIME = 10000L;
    private final Handler mHandler = new Handler();
    private Dialog mDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the extra is missing; it is then passed on unchanged and appears as "null" in
        // the dialog text.
        String boosterCode = getIntent().getStringExtra("intent.booster.code");
        // Registered before the query is sent, so a quick reply is not missed; not exported, so
        // other apps cannot deliver a result to it.
        ContextCompat.registerReceiver(this, mAddResultReceiver,
                new IntentFilter("action.add.booster.result"), ContextCompat.RECEIVER_NOT_EXPORTED);
        mDialog = MyCircleDialog.createLoadingDialog(this, "Add booster " + boosterCode + "...");
        mDialog.show();

        // When no user name or email is stored, empty strings are sent in their place.
        String msg = SocketQueryStr.makeAddEquipmentStr(
                SharedPreferencesUtil.getPreferencesStr("user_preferences", "config.user.name", ""),
                boosterCode,
                SharedPreferencesUtil.getPreferencesStr("user_preferences", "config.user.email", ""),
                "03");
        NettyClient.getInstance().sendMessage(msg);
        // The same runnable is removed in onDestroy, so it cannot fire once the screen is gone.
        mHandler.postDelayed(mTimeout, REPLY_WAITING_TIME);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacks(mTimeout);
        mDialog.dismiss();
        unregisterReceiver(mAddResultReceiver);
    }

    private final Runnable mTimeout = new Runnable() {
        @Override
        public void run() {
            Logger.e("No reply to adding the booster");
            // Finishing here without setResult leaves the caller with a cancelled result.
            ShowToast.shortToast(AddBoosterActivity.this, "Add booster failed! Try again!");
            finish();
        }
    };

    private final BroadcastReceiver mAddResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String result = intent.getStringExtra("intent.add.booster.result");
            Logger.d("Add booster return: " + result);
            // Takes the text between the last "@#" and the last "*". For example, a reply ending
            // "...@#0*" gives status "0".
            String status = result.substring(result.lastIndexOf("@#") + 2, result.lastIndexOf("*"));
            if (status.equals("0")) {
                ShowToast.shortToast(AddBoosterActivity.this, "Add booster success!");
                AddBoosterActivity.this.setResult(RESULT_OK);
            } else if (status.equals("1")) {
                ShowToast.shortToast(AddBoosterActivity.this, "The booster code is not valid!");
            } else {
                ShowToast.shortToast(AddBoosterActivity.this, "Add booster failed!");
            }
            // Every branch closes the screen; only the "0" branch set RESULT_OK before this.
            finish();
        }
    };
}
