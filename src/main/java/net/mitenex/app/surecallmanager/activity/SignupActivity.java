/*
 * Runs the sign-up screen for a new user. All five input fields must be non-empty before the
 * sign-up button is enabled. A tap validates the account, password confirmation and email, shows a
 * spinner, connects to the server and then sends a sign-up query string over the socket. The
 * server's answer comes back as a broadcast, which the inner receiver parses for a result code. A
 * code of 0 saves the login state and opens the main screen. The spinner's showing state is shared
 * by the reply handler, the failure callbacks and a 10-second timer thread, which reports failure
 * if no reply has dismissed it.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.net.Socket;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.AppUtil;
import net.mitenex.app.surecallmanager.app.SurecallApplication;
import net.mitenex.app.surecallmanager.io.SocketQueryStr;
import net.mitenex.app.surecallmanager.io.SocketUtil;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.SharedPreferencesUtil;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.util.StringUtil;
import net.mitenex.app.surecallmanager.view.SpotsDialog.SpotsDialog;

/**
 * 用户注册页面
 */
public class SignupActivity extends AppCompatActivity implements View.OnClickListener{

    private EditText userEmailText;
    private EditText accountText;
    private EditText passwordText;
    private EditText confirmpassText;
    private EditText userPhoneText;
    private Button signupButton;
    private TextView loginLink;
    private SpotsDialog mprogressDialog;
    /**
     * Created once in onCreate and reused by every onResume/onPause register and unregister pair.
     */
    private signupReceiver mSignupReceiver;

    //验证标志
    //用户名是否合法
    private boolean accountNotSpecialCharts = false;
    //确认密码是否相等
    private boolean confirmPasswordEquilPassword = false;
    //邮箱地址是否合法
    private boolean emailIsCorrect = false;

    //键盘弹出时适配布局
    private RelativeLayout mRootview;
    /**
     * Hidden while the soft keyboard is judged to be open, so the form has more room.
     */
    private ImageView mImLogo;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        initViews();
        // Only constructed here; it is registered in onResume, so sign-up replies broadcast while
        // the screen is paused are not received.
        mSignupReceiver = new signupReceiver();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Pairs with the unregister in onPause, so each registration has exactly one matching
        // unregister.
        registerBroadcastReceives();
    }

    @Override
    protected void onPause() {
        super.onPause();
        unRegisterBroadcastReceives();
    }

    private void registerBroadcastReceives(){
        IntentFilter filter = new IntentFilter("action.signup.result");
        // RECEIVER_NOT_EXPORTED means only broadcasts sent from within this app reach the
        // receiver.
        ContextCompat.registerReceiver(this, mSignupReceiver, filter,
                ContextCompat.RECEIVER_NOT_EXPORTED);
    }

    private void unRegisterBroadcastReceives(){
        if(mSignupReceiver != null)
            this.unregisterReceiver(mSignupReceiver);
    }

    /**
     * 初始化View
     */
    private void initViews() {
        accountText = (EditText) findViewById(R.id.edit_username);
        // Each field gets its own watcher, but every watcher checks all five fields, so any edit
        // refreshes the button state for the whole form.
        accountText.addTextChangedListener(new TextWatchImpl());
        passwordText = (EditText) findViewById(R.id.edit_password);
        passwordText.addTextChangedListener(new TextWatchImpl());
        confirmpassText = (EditText) findViewById(R.id.edit_confirmpass);
        confirmpassText.addTextChangedListener(new TextWatchImpl());
        userEmailText = (EditText) findViewById(R.id.edit_useremail);
        userEmailText.addTextChangedListener(new TextWatchImpl());
        userPhoneText = (EditText) findViewById(R.id.edit_userphone);
        userPhoneText.addTextChangedListener(new TextWatchImpl());
        signupButton = (Button) findViewById(R.id.btn_signup);
        signupButton.setOnClickListener(this);
        loginLink = (TextView) findViewById(R.id.link_login);
        loginLink.setOnClickListener(this);

        //键盘弹出时适配布局
        mRootview = (RelativeLayout) findViewById(R.id.id_signup_root);
        mImLogo = (ImageView) findViewById(R.id.id_signup_logo);
        // Read once here and reused in every layout pass of the listener below.
        final int screenHeight = AppUtil.getDisplayHeight();
        mRootview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                Rect r = new Rect();
                mRootview.getWindowVisibleDisplayFrame(r);

                // For example, a 1920-pixel screen with the visible frame ending at 1100 gives
                // 820, which is over 150, so the logo is hidden. A frame ending at 1850 gives 70,
                // so the logo is shown. The 150 margin keeps small gaps such as system bars from
                // counting as a keyboard.
                int heightDifference = screenHeight-r.bottom;
                if (heightDifference> 150) {/*键盘弹出*/
                    mImLogo.setVisibility(View.GONE);
                } else {/*键盘收起*/
                    mImLogo.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.btn_signup:
                //进入注册处理
                if(!argIsValidated()){
                    ShowToast.shortToast(SignupActivity.this, "Please enter your correct info!");
                    return;
                }
                /** 显示进度Dialog */
                mprogressDialog = new SpotsDialog(this);
                mprogressDialog.show();
                // Touching outside cannot close the spinner, so it stays until a reply, a connect
                // or send failure, or the 10-second timeout.
                mprogressDialog.setCanceledOnTouchOutside(false);
                Socket socket = SurecallApplication.getmSocket();
                if(SurecallApplication.isSocketConnect(socket)){
                    Logger.e("socket没有连接,现在重新连接socket!");
                    try {
                        socket.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // signUp is called only from onSucess, so the sign-up message is sent only after
                // the connect attempt reports success.
                final SurecallApplication.connectServerCallback callback = new SurecallApplication.connectServerCallback()  {
                    @Override
                    public void onSucess() {
                        Logger.d("连接服务器成功!");
                        signUp();
                    }

                    @Override
                    public void onFaile() {
                        Logger.e("连接服务器失败!");
                        if(mprogressDialog != null) {
                            mprogressDialog.dismiss();
                        }

                        // runOnUiThread shows the toast on the main thread, whichever thread
                        // invokes this callback.
                        SignupActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ShowToast.shortToast(SignupActivity.this, "Connect Server Failed! Try Again!");
                            }
                        });
                    }
                };

                // Connecting and sending happen asynchronously; onClick returns right after
                // starting them.
                SurecallApplication.connectToServer(callback);
                break;

            case R.id.link_login:
                //进入登陆页面
                Intent intent = new Intent(this, LoginActivity.class);
                this.startActivity(intent);
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                break;
        }
    }

    /**
     * 检查输入合法性
     */
    private boolean argIsValidated() {
        //1 验证用户名   eg. 数字 英文 下划线
        if(StringUtil.isConSpeCharacters(accountText.getText().toString())){
            this.accountNotSpecialCharts = false;
            accountText.setError("just num letter and _");
        }else{
            this.accountNotSpecialCharts = true;
        }

        //2 验证确认密码
        if(confirmpassText.getText().toString().equals(passwordText.getText().toString()))
        {
            // This is an exact, case-sensitive comparison. Two empty fields would match, but the
            // button stays disabled while any field is empty.
            this.confirmPasswordEquilPassword = true;
        }else{
            this.confirmPasswordEquilPassword = false;
            confirmpassText.setError("confirm password must equil to password!");
        }

        //3 验证邮箱地址
        if(StringUtil.isEmail(userEmailText.getText().toString())){
            this.emailIsCorrect = true;
        }else{
            this.emailIsCorrect = false;
            userEmailText.setError("Email format is wrong!");
        }
        // All three checks run before this return, so every invalid field gets its error at once
        // rather than only the first one.
        return this.confirmPasswordEquilPassword && this.accountNotSpecialCharts && this.emailIsCorrect;
    }

    //用户注册
    private void signUp(){
        // The phone number is sent unvalidated; it only has to be non-empty for the button to be
        // enabled.
        String msg = SocketQueryStr.makeUserSignUpStr(accountText.getText().toString(),
                userPhoneText.getText().toString(), passwordText.getText().toString(),
                userEmailText.getText().toString());
        // onSuccess here only means the message went out. The real sign-up result arrives later
        // through the signupReceiver broadcast.
        SocketUtil.SendMsg(msg, new SocketUtil.socketCallback() {
            @Override
            public void onSuccess(Object paramsObj) {
                final Thread thread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // After 10000 ms, a dialog that is still showing means the receiver
                            // never dismissed it, so no reply came and failure is reported.
                            Thread.sleep(10000);
                            if(mprogressDialog.isShowing()){
                                Logger.e("10s后没有收到注册返回消息!");
                                SignupActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ShowToast.shortToast(SignupActivity.this,
                                                "User Sign up faile!");
                                    }
                                });
                                mprogressDialog.dismiss();
                            }
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                    }
                });
                thread.start();
            }

            @Override
            public void onFail(String errorMsg) {
                SignupActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ShowToast.shortToast(SignupActivity.this,
                                "User Sign up failed! "+errorMsg);
                    }
                });
                mprogressDialog.dismiss();
            }
        });



    }

    /**
     * TextWatch 内部实现类
     */
    final class TextWatchImpl implements TextWatcher{
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // The button's background and its clickable flag are switched together, so an enabled
            // look always matches an enabled button.
            if(isAllTextHasContent()){
                //Button enabled
                signupButton.setBackgroundResource(R.drawable.btn_login_enable);
                signupButton.setClickable(true);
            }else{
                //Button disable
                signupButton.setBackgroundResource(R.drawable.btn_login_disable);
                signupButton.setClickable(false);
            }
        }

        /**
         * 检查所有输入框是否都有输入
         */
        private boolean isAllTextHasContent() {
            boolean allTextHasContext = false;
            // Fields are compared to "" without trimming, so a field holding only spaces counts as
            // filled.
            if(accountText.getText().toString().equals("") || passwordText.getText().toString().equals("")
                    || confirmpassText.getText().toString().equals("")  || userEmailText.getText().toString().equals("")
                    || userPhoneText.getText().toString().equals("") ){
                allTextHasContext = false;
            }else{
                allTextHasContext = true;
            }

            return allTextHasContext;

        }
    }

    final class signupReceiver extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.d("收到注册的返回消息");
            // The reply is expected to carry the code between "@#" and the last "*". For example,
            // "abc@#1*" gives startPos 3 and endPos 6, so substring(5, 6) yields "1".
            String resultStr=intent.getStringExtra("intent.signup.result");
            int startPos = resultStr.indexOf("@#");
            int endPos = resultStr.lastIndexOf("*");
            String signupRetStr = resultStr.substring(startPos+2,endPos);
            Logger.d("User signup return: "+signupRetStr);
            // Dismissing here makes the 10-second timer thread find no showing dialog, so it stays
            // silent.
            mprogressDialog.dismiss();
            // Codes other than "0" to "3" match no case, so nothing is shown beyond the spinner
            // closing.
            switch (signupRetStr){
                case "0":
                    //注册成功
                    Logger.d("Signup sucess!");
                    ShowToast.shortToast(SignupActivity.this, "User Sign up success!");
                    //存储登陆状态
                    SharedPreferencesUtil.setPreferenceBoolean("user_preferences",
                            "config.login.status", true);
                    SharedPreferencesUtil.setPreferenceStr("user_preferences",
                            "config.user.name", accountText.getText().toString());
                    Intent mainAct = new Intent(SignupActivity.this, MainActivity.class);
                    SignupActivity.this.startActivity(mainAct);
                    // Tells the login screen under this one to close too.
                    SignupActivity.this.setResult(RESULT_OK);
                    SignupActivity.this.finish();
                    break;
                case "1":
                    Logger.d("The user name has been used!");
                    ShowToast.shortToast(SignupActivity.this, "The user name has been used!");
                    break;
                case "2":
                    Logger.d("The Email has been used!");
                    ShowToast.shortToast(SignupActivity.this, "The Email has been used!");
                    break;
                case "3":
                    Logger.d("Signup failed!");
                    ShowToast.shortToast(SignupActivity.this, "Signup failed!");
                    break;
            }
        }
    }
}
