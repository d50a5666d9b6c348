/*
 * Asks the server to send a password recovery for an account and email address. The send button
 * works only when both fields hold text. A click checks the email, shows a progress dialog, checks
 * the network, closes any connected shared socket, reconnects through
 * SurecallApplication.connectToServer and sends the recoveryPassword query through SocketUtil. The
 * result string comes back separately as an "action.recovery.pass.result" broadcast. The receiver
 * registered in onCreate and unregistered in onDestroy passes it to dealRecoveryPassResult, which
 * shows a toast and closes the screen on success.
 */
package net.mitenex.app.surecallmanager.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.google.android.material.textfield.TextInputEditText;

import java.io.IOException;
import java.net.Socket;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.util.StringUtil;

public class ForgotPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private static final String TAG = "ForgotPasswordActivity";
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    private TextInputEditText mEditTextYourAccount;
    private TextInputEditText mEditTextYourEmail;
    private Button mBtnSentPass;
    /**
     * Kept in a field so onDestroy unregisters the same instance registered in onCreate.
     */
    private recoveryPassResultReceiver mRecoveryPassResultReceiver;
    private IntentFilter mIntentFilterForRecoveryPass;
    private ProgressDialog mprogressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgot_password);

        initView();
        initEvent();
        // Must follow initView, which assigns mToolbar.
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.forgotpass_toolbar_titile);
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mRecoveryPassResultReceiver = new recoveryPassResultReceiver();
        mIntentFilterForRecoveryPass = new IntentFilter();
        mIntentFilterForRecoveryPass.addAction("action.recovery.pass.result");
        // Registered for the whole activity lifetime, so a result that arrives while the screen is
        // paused is still handled.
        ContextCompat.registerReceiver(this, mRecoveryPassResultReceiver, mIntentFilterForRecoveryPass, ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mRecoveryPassResultReceiver != null) {
            unregisterReceiver(mRecoveryPassResultReceiver);
        }
    }

    private void initView() {
        mToolbar = (Toolbar) findViewById(R.id.id_toolbar_forgotpass);
        mEditTextYourAccount = (TextInputEditText) findViewById(R.id.id_edit_your_account);
        mEditTextYourEmail = (TextInputEditText) findViewById(R.id.id_edit_your_email);
        mBtnSentPass = (Button) findViewById(R.id.id_btn_send_pass);
    }

    private void initEvent() {
        mBtnSentPass.setOnClickListener(this);
        // setOnClickListener marks the view clickable, so this call must come after it to keep the
        // button inert until both fields have text.
        mBtnSentPass.setClickable(false);
        mEditTextYourAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers run the same check, so editing either field re-evaluates both;
                // e.g. account "a" with an empty email keeps the button disabled. Whitespace-only
                // text counts as filled.
                if (!mEditTextYourAccount.getText().toString().equals("") && !mEditTextYourEmail.getText().toString().equals("")) {
                    mBtnSentPass.setBackgroundResource(R.drawable.btn_login_enable);
                    mBtnSentPass.setClickable(true);
                } else {
                    mBtnSentPass.setBackgroundResource(R.drawable.btn_login_disable);
                    mBtnSentPass.setClickable(false);
                }
            }
        });
        mEditTextYourEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mEditTextYourAccount.getText().toString().equals("") && !mEditTextYourEmail.getText().toString().equals("")) {
                    mBtnSentPass.setBackgroundResource(R.drawable.btn_login_enable);
                    mBtnSentPass.setClickable(true);
                } else {
                    mBtnSentPass.setBackgroundResource(R.drawable.btn_login_disable);
                    mBtnSentPass.setClickable(false);
                }
            }
        });
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.id_btn_send_pass:
                sendPassword();
                break;
            default:
                break;
        }
    }

    private void sendPassword() {
        final String account = mEditTextYourAccount.getText().toString();
        final String email = mEditTextYourEmail.getText().toString();
        // Only the email format is checked; the account just has to be non-empty.
        if (!StringUtil.isEmail(email)) {
            // if is not email, return
            ShowToast.shortToast(this, "Please enter correct email!");
            return;
        }
        mprogressDialog = new ProgressDialog(this, R.style.AppTheme_Dark_Dialog);
        mprogressDialog.setIndeterminate(true);
        // The dialog is shown before the network check, so each early return below must dismiss
        // it.
        mprogressDialog.show();
        mprogressDialog.setCanceledOnTouchOutside(false);
        if (!SurecallApplication.isNetConnected()) {
            ShowToast.shortToast(this, "NetWork is not connected!");
            Logger.e("网络没有连接");
            mprogressDialog.dismiss();
            return;
        }
        // 先关闭已有连接，再重新连接服务器
        Socket receivedSocket = SurecallApplication.getmSocket();
        // Any open connection is closed before reconnecting; a close error is only printed and the
        // reconnect still goes ahead.
        if (SurecallApplication.isSocketConnect(receivedSocket)) {
            try {
                receivedSocket.close();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        SurecallApplication.connectToServer(new SurecallApplication.connectServerCallback() {
            @Override
            public void onSucess() {
                Logger.d("连接服务器成功!");
                sendMsgToServer(account, email);
            }

            @Override
            public void onFaile() {
                Logger.e("连接服务器失败!");
                // The dialog is dismissed here, and the toast is posted with runOnUiThread.
                if (mprogressDialog != null)
                    mprogressDialog.dismiss();

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(ForgotPasswordActivity.this, "Connect Server Failed! Try Again!");
                    }
                });
            }
        });

    }

    private void sendMsgToServer(final String account, final String email) {
        // onSuccess only dismisses the dialog; the outcome is reported through the recovery
        // broadcast, not through this response.
        SocketUtil.SendMsg(SocketQueryStr.recoveryPassword(account, email), new SocketUtil.socketCallback() {
            @Override
            public void onSuccess(Object obj) {
                Logger.d("用户重新获取密码请求响应:" + obj);
                if (mprogressDialog != null) {
                    mprogressDialog.dismiss();
                }
            }

            @Override
            public void onFail(final String err) {
                mprogressDialog.dismiss();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(ForgotPasswordActivity.this, "Request failed! " + err);
                    }
                });
            }
        });
    }

    /**
     * Takes the text between the first "%@%" and the last "*". For "xx%@%2*": markIndex 2,
     * endIndex 6, substring(5, 6) is "2", giving the incorrect-information toast.
     */
    private void dealRecoveryPassResult(String resultStr) {
        Log.d(TAG, "dealRecoveryPassResult: " + resultStr);
        int resultType = -1;
        if (resultStr == null) {
            return;
        }
        int markIndex = resultStr.indexOf("%@%");
        int endIndex = resultStr.lastIndexOf("*");
        // Rejects strings with no marker, or whose last "*" comes before the marker ends (e.g.
        // "*%@%" gives endIndex 0 < 3), which would make substring throw.
        if (markIndex < 0 || endIndex < markIndex + 3) {
            return;
        }
        String msg = resultStr.substring(markIndex + 3, endIndex);
        switch (msg) {
            case "0":
                resultType = 0;
                break;
            case "1":
                resultType = 1;
                break;
            case "2":
                resultType = 2;
                break;
            default:
                break;
        }
        // Any code other than 0, 1 or 2 leaves resultType at -1, so nothing is shown, as is an
        // empty code from "%@%*".
        switch (resultType) {
            case 0:
                Log.d(TAG, "dealRecoveryPassResult: send recovery pass eamil success!");
                ShowToast.shortToast(this, R.string.forgotpass_toast_recovery_pass_success);
                // Only success closes the screen; the failure and wrong-info results leave the
                // form filled in for another try.
                finish();
                break;
            case 1:
                Log.d(TAG, "dealRecoveryPassResult: send recovery pass eamil failed!");
                ShowToast.shortToast(this, R.string.forgotpass_toast_recovery_pass_failed);
                break;
            case 2:
                Log.d(TAG, "dealRecoveryPassResult: account or email is error!");
                ShowToast.shortToast(this, R.string.forgotpass_toast_info_incorrcet);
                break;
        }

    }


    /**
     * Non-static so it can call dealRecoveryPassResult. Registered without a handler, it runs on
     * the main thread, so toasts and finish are allowed here.
     */
    final class recoveryPassResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields null, which dealRecoveryPassResult ignores.
            String resultStr = intent.getStringExtra("intent.recovery.pass.result");
            dealRecoveryPassResult(resultStr);
        }
    }
}
