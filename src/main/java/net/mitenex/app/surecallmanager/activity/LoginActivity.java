/*
 * Shows the login form and, once the server accepts the credentials, saves the user's details and
 * opens MainActivity. If an earlier login was saved, it goes straight to MainActivity instead.
 * Otherwise a click on the login button checks the fields, shows a progress dialog and sends a
 * request through NettyClient. The reply arrives as an "action.login.result" broadcast, which
 * dismisses the dialog and is parsed by dealLoginResult and checkLoginReturn. The open progress
 * dialog also marks a login as still pending: the result, server-error and network receivers
 * dismiss it, and a timeout thread that still finds it showing forces a reconnect.
 */
package net.mitenex.app.surecallmanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.AppUtil;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.io.NettyClient;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.util.StringUtil;
import net.mitenex.app.surecallmanager.view.SpotsDialog.SpotsDialog;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener{
    private static final String TAG = "LoginActivity";
    private EditText accountText;
    private EditText passwordText;
    private Button btnLogin;
    private TextView tvForgotPassword;
    private TextView tvSupportInfo;
    private TextView tvSignUp;
    private String mAccount;
    /**
     * Request code for the sign-up screen; onActivityResult matches it to finish this screen when
     * sign-up returns RESULT_OK.
     */
    private static final int REQUEST_SIGNUP = 1;
    private RelativeLayout mRootview;
    private ImageView mImLogo;
    private LinearLayout mBluetoothSetBtn;
    /**
     * A new dialog is created on each login attempt, and the timeout thread reads this field when
     * it wakes, so it always checks the latest attempt's dialog.
     */
    private SpotsDialog mprogressDialog;
    static {
        //向下兼容
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Defaults to false, so a first run with nothing stored always shows the login form.
        boolean loginStatus = SharedPreferencesUtil.getPreferencesBoolean(
               "user_preferences",
               "config.login.status",
                false);

        // In this path no layout is set and no receivers are registered, which is why
        // unregisterBroadcastReceivers checks each receiver for null.
        if (loginStatus) {//已经登录过
            //直接启动MainActivity
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }else {
            //先登录
            setContentView(R.layout.activity_login);
            bindVeiws();
            initEvents();
            //注册network和login的广播监听器
            registerBroadcastReceives();

            int screenHeight = AppUtil.getDisplayHeight();
            mRootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect rect = new Rect();
                    mRootview.getWindowVisibleDisplayFrame(rect);

                    // Compares the screen height with the bottom of the visible window area to
                    // detect the soft keyboard; for example, a 1920 px screen with a visible
                    // bottom of 1100 gives 820, which is above 150, so the logo is hidden to make
                    // room.
                    int heightDifference = screenHeight - rect.bottom;

                    boolean isKeyBoardShow = heightDifference > 150;

                    if (isKeyBoardShow) {
                        mImLogo.setVisibility(View.GONE);
                    } else {
                        mImLogo.setVisibility(View.VISIBLE);
                    }
                }
            });

        }
    }

    private internetDisconnectReceive mInternetDisconnectReceiver;
    private loginResultReceiver mLoginResultReceiver;
    private serverErrorReceiver mServerErrorReceiver;

    /**
     * Registers the three receivers that end a pending login: network change, login result and
     * server error. All three are unregistered in onDestroy.
     */
    private void registerBroadcastReceives() {
        //注册网络监听器
        mInternetDisconnectReceiver = new internetDisconnectReceive();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("action.internet.status");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from inside this app reach the
        // receiver.
        ContextCompat.registerReceiver(this, mInternetDisconnectReceiver, intentFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        //注册本地登录的监听器
        mLoginResultReceiver = new loginResultReceiver();
        IntentFilter loginFilter = new IntentFilter();
        loginFilter.addAction("action.login.result");
        ContextCompat.registerReceiver(this, mLoginResultReceiver, loginFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);

        mServerErrorReceiver = new serverErrorReceiver();
        IntentFilter serverFilter = new IntentFilter();
        serverFilter.addAction("action.server.error");
        ContextCompat.registerReceiver(this, mServerErrorReceiver, serverFilter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void bindVeiws() {
        //login folder view
        accountText = findViewById(R.id.input_username);
        passwordText = findViewById(R.id.input_password);
        btnLogin = findViewById(R.id.btn_login);
        tvForgotPassword = findViewById(R.id.id_tv_forgot_password);
        tvSupportInfo = findViewById(R.id.id_tv_support);
        tvSignUp = findViewById(R.id.id_tv_signup);
        mRootview = findViewById(R.id.id_login_root);
        mImLogo = findViewById(R.id.id_login_logo);

        mBluetoothSetBtn = findViewById(R.id.id_linear_bluetooth);

        // 读取以前的用户名
        mAccount = SharedPreferencesUtil.getPreferencesStr("user_preferences",
                "config.user.name", "");
        // If a user name was saved by an earlier successful login, it is filled in and focus goes
        // to the password field.
        if (!mAccount.equals("")) {
            accountText.setText(mAccount);
            passwordText.requestFocus();
        }else {
            accountText.requestFocus();
        }
    }

    private void initEvents() {
        btnLogin.setOnClickListener(this);
        // Must follow setOnClickListener, because setting a click listener makes the view
        // clickable again; TextWatchImpl then turns clicking on once both fields have text.
        btnLogin.setClickable(false);
        accountText.addTextChangedListener(new TextWatchImpl());
        passwordText.addTextChangedListener(new TextWatchImpl());

        tvForgotPassword.setOnClickListener(this);
        tvSupportInfo.setOnClickListener(this);
        tvSignUp.setOnClickListener(this);
        mBluetoothSetBtn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()) {
            case R.id.btn_login: {
                login();
                break;
            }
            case R.id.id_tv_signup: {
                //Start the Signup Activity
                Intent signupIntent = new Intent(this, SignupActivity.class);
                startActivityForResult(signupIntent, REQUEST_SIGNUP);
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
                break;
            }
            case R.id.id_tv_forgot_password : {
                Intent forgotpasswordIntent = new Intent(this, ForgotPasswordActivity.class);
                startActivity(forgotpasswordIntent);
                break;
            }
            case R.id.id_tv_support : {
                Intent supportinformationintent = new Intent(this, SupportInformationActivity.class);
                startActivity(supportinformationintent);
                break;
            }
            case R.id.id_linear_bluetooth: {
                Intent intent = new Intent(this, BluetoothSearchActivity.class);
                startActivity(intent);
                break;
            }
        }
    }


    /**
     * Set only by argIsValidated; true when the last password checked passed the character test.
     */
    private boolean PasswordNotSpecialCharts = false;

    /**
     * Returns false for an empty account or password. A password for which
     * StringUtil.isConSpeCharacters returns true is also rejected, with an error shown on the
     * field.
     */
    private boolean argIsValidated() {
        if (accountText.getText().toString().equals("")
                || passwordText == null || passwordText.getText().toString().equals("")) {
            return false;
        }

        //无特殊字符
        if (!StringUtil.isConSpeCharacters(passwordText.getText().toString())) {
            PasswordNotSpecialCharts = true;
        } else {
            passwordText.setError("just num letter and _");
            PasswordNotSpecialCharts = false;
        }

        //验证结果
        if (PasswordNotSpecialCharts) {
            return true;
        } else {
            return false;
        }
    }

    private void login() {
        //1. 检查可用性
        if (!argIsValidated()) {
            Logger.e("填写的参数有误，不能正常登录!");
            ShowToast.shortToast(this, "Please input correct login info!");
            return;
        }

        //开始登录
        mprogressDialog = new SpotsDialog(this);
        mprogressDialog.show();
        // The user cannot close the dialog by tapping outside it, so only a receiver or the
        // timeout path ends the wait.
        mprogressDialog.setCanceledOnTouchOutside(false);

        //2. 检查网络问题
        if (!SurecallApplication.isNetConnected())
        {
            // Without a network no request is sent and no timeout thread starts.
            ShowToast.shortToast(this, "NetWork is not connected!");
            Logger.e("网络没有连接");
            mprogressDialog.dismiss();
            return;
        }

        //3. 参数OK，网络OK 就开始登录
        final String finalSendMsg = SocketQueryStr.userLogin(accountText.getText().toString(),
               passwordText.getText().toString());
        //执行登录
        NettyClient.getInstance().sendMessage(finalSendMsg);

        //设置登录超时机制
        Thread loginTimeoutThread = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Waits 10 seconds for a reply. An interrupt only cuts the wait short, and the
                    // check below still runs.
                    Thread.sleep(10000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                // A dialog still showing means no result, server-error or network broadcast has
                // come in. The client is then disconnected and reconnected with the same login
                // message, which is handed to reConnect.
                if (mprogressDialog != null) {
                    if (mprogressDialog.isShowing()) {
                        //登录超时了
                        Logger.e("服务器断开了!");
                        NettyClient.getInstance().disConnect();
                        NettyClient.getInstance().reConnect(finalSendMsg);
                    }
                }
            }
        });
        loginTimeoutThread.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A successful sign-up closes this screen. Other request codes go to the default handling.
        if (requestCode == REQUEST_SIGNUP) {
            if (resultCode == RESULT_OK) {
                finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Called on both paths of onCreate; the null checks inside cover the auto-login path,
        // where no receivers exist.
        unregisterBroadcastReceivers();
    }

    //实现EditText框都有内容才显示进入按钮
    final class TextWatchImpl implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs after an edit in either field and checks both fields, so the button is enabled
            // only while both are non-empty.
            if (accountText.getText().toString().equals("")
                    || passwordText.getText().toString().equals("")) {
                btnLogin.setBackgroundResource(R.drawable.btn_login_disable);
                btnLogin.setClickable(false);
            }
            else {
                btnLogin.setBackgroundResource(R.drawable.btn_login_enable);
                btnLogin.setClickable(true);
            }
        }
    }

    //广播接受者
    final class loginResultReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Dismisses the pending dialog first, so the timeout thread will not reconnect, then
            // hands the reply to dealLoginResult, which expects a non-null string of at least
            // three characters.
            String loginReturnStr = intent.getStringExtra("intent.login.result");
            Logger.e("收到登陆的返回消息:" + loginReturnStr);
            if (mprogressDialog != null) {
                if (mprogressDialog.isShowing()) {
                    mprogressDialog.dismiss();
                }
            }

            //对这个登录结果进行读取，显示对话框
            dealLoginResult(loginReturnStr);
        }
    }

    final class serverErrorReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A server error also ends the pending login: closing the dialog stops the timeout
            // reconnect.
            if (mprogressDialog != null) {
                if (mprogressDialog.isShowing()) {
                    mprogressDialog.dismiss();
                }
            }
            ShowToast.longToast(LoginActivity.this, R.string.server_internal_error);
        }
    }

    final class internetDisconnectReceive extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent)
        {
            boolean isInternetOn = intent.getBooleanExtra("networkstauts", false);
            Logger.d("收到网络变化的广播:" + isInternetOn);
            // The dialog is closed on any network-status broadcast, whether the flag says on or
            // off, which also cancels the timeout reconnect for the current attempt.
            if (mprogressDialog != null && mprogressDialog.isShowing()) {
                mprogressDialog.dismiss();
            }
        }
    }

    private void unregisterBroadcastReceivers() {
        if (mInternetDisconnectReceiver != null) {
            unregisterReceiver(mInternetDisconnectReceiver);
        }

        if (mLoginResultReceiver != null) {
            unregisterReceiver(mLoginResultReceiver);
        }

        if (mServerErrorReceiver != null) {
            unregisterReceiver(mServerErrorReceiver);
        }
    }

    //登录到服务器
    private void loginToServer() {
        // Builds the same request as login() and sends it, without validation, progress dialog or
        // timeout.
        String msg = SocketQueryStr.userLogin(accountText.getText().toString(),
                passwordText.getText().toString());
        NettyClient.getInstance().sendMessage(msg);
    }

    private boolean checkLoginReturn(String loginReturnStr) {
        String cmd = loginReturnStr.substring(1, 3);

        int firstApand = loginReturnStr.indexOf("@#");
        int secondApand = loginReturnStr.indexOf("@&");

        int reserveFirstApand = loginReturnStr.lastIndexOf("@&");
        int secondStar = loginReturnStr.lastIndexOf("*");

        if (cmd != null && cmd.equals("30")) {
            //登录验证返回的命令参数

            if (firstApand >= 0 && secondApand >= 0) {
                //正常的参数个数
                String loginResultStatus = loginReturnStr.substring(firstApand + 2, secondApand);
                // Result codes "1" and "2" have their own messages, and any other code except "0"
                // counts as a server error. Only "0" goes on to the user status check.
                if (loginResultStatus != null && loginResultStatus.equals("1")) {
                    Logger.e("登录失败:用户名不存在!");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(LoginActivity.this, "Login failed, account is not valid!");
                        }
                    });
                    return false;
                } else if (loginResultStatus != null && loginResultStatus.equals("2")) {
                    Logger.e("登录失败:密码错误!");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(LoginActivity.this, "Login failed, password is wrong!");
                        }
                    });
                    return false;
                } else if (loginResultStatus != null && !loginResultStatus.equals("0")) {

                    Logger.e("登录失败:未知错误!");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            ShowToast.shortToast(LoginActivity.this, "Login failed, server error!");
                        }
                    });
                    return false;
                } else {
                    String userStatus = loginReturnStr.substring(reserveFirstApand + 2, secondStar);
                    // The status is accepted when it is non-empty and not "1"; an empty status or
                    // "1" is reported as an account out of service.
                    if (userStatus != null && !userStatus.equals("") && !userStatus.equals("1")) {
                        return true;
                    } else {
                        Logger.e("登录失败:用户暂停使用!");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowToast.shortToast(LoginActivity.this, "Login failed, account is not in service!");
                            }
                        });
                        return false;
                    }
                }

            } else {
                //参数个数不对
                Logger.e("登录失败:参数错误!");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(LoginActivity.this, "Login failed, args is wrong!");
                    }
                });
                return false;
            }
        } else {
            Logger.e("登录失败:返回的命令参数不是登录的命令:" + cmd);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ShowToast.shortToast(LoginActivity.this, R.string.server_internal_error);
                }
            });
            return false;
        }
    }

    private void dealLoginResult(String loginReturnStr) {
        int firstApand = loginReturnStr.indexOf("@&");
        int secondApand = loginReturnStr.indexOf("@&", firstApand + 2);
        int reserveFirstApand = loginReturnStr.lastIndexOf("@&");
        int secondStar = loginReturnStr.lastIndexOf("*");

        // checkLoginReturn has already shown the failure toast, so a rejected reply just leaves
        // the form open.
        if (!checkLoginReturn(loginReturnStr)) {
            return;
        }
        //弹出登录成功的Toast
        Logger.d("login success!");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShowToast.shortToast(LoginActivity.this, "Login success!");
            }
        });

        //将opt account登录状态
        SharedPreferencesUtil.setPreferenceBoolean("user_preferences",
                "config.login.status", true);

        // Stores the typed account name, which bindVeiws reads back next time to prefill the
        // field.
        SharedPreferencesUtil.setPreferenceStr("user_preferences",
                "config.user.name",
                accountText.getText().toString());

        // The email is the text between the first and second "@&".
        SharedPreferencesUtil.setPreferenceStr("user_preferences",
                "config.user.email",
                loginReturnStr.substring(firstApand + 2, secondApand));

        // The phone is the text between the second "@&" and the last "@&".
        SharedPreferencesUtil.setPreferenceStr("user_preferences",
                "config.user.phone",
                loginReturnStr.substring(secondApand + 2, reserveFirstApand));

        SharedPreferencesUtil.setPreferenceStr("user_preferences",
                "config.user.status",
                loginReturnStr.substring(reserveFirstApand + 2, secondStar));

        //跳转到我们的Main界面
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        // Finishing removes the login screen, so going back from MainActivity does not return
        // here. Because the login status was saved as true, the next onCreate skips straight to
        // MainActivity.
        startActivity(intent);
        finish();
    }

}
