/*
 * Lets the user view and change the server IP held by Constant. The current value is shown on
 * creation. A click on the set button checks that the input is non-empty and passes
 * StringUtil.isIp, then updates both the label and Constant; otherwise a warning toast is shown
 * and nothing changes.
 */
package net.mitenex.app.surecallmanager.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.mitenex.app.surecallmanager.R;
import net.mitenex.app.surecallmanager.app.Constant;
import net.mitenex.app.surecallmanager.util.Logger;
import net.mitenex.app.surecallmanager.util.ShowToast;
import net.mitenex.app.surecallmanager.util.StringUtil;

public class SetServerIpActivity extends AppCompatActivity implements View.OnClickListener {
    private Button mSetButton;
    private TextView mCurrentServerIp;
    private EditText mNewIpEditText;
    private ActionBar mActionBar;
    private Toolbar mToolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_server_ip);

        bindviews();

        // Needs bindviews to have run first, since mCurrentServerIp is looked up there.
        mCurrentServerIp.setText(Constant.getServerIP());

        mToolbar = (Toolbar) findViewById(R.id.id_toolbar_setserverip);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.set_server_ip_appbar_title);
    }

    private void bindviews() {
        mSetButton = (Button) findViewById(R.id.id_set_server_ip_btn);
        mSetButton.setOnClickListener(this);

        mCurrentServerIp = (TextView) findViewById(R.id.id_current_server_ip);
        mNewIpEditText = (EditText) findViewById(R.id.id_input_new_ip);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.id_set_server_ip_btn: {
                String ip = mNewIpEditText.getText().toString();
                // An empty field gives the null warning. Non-empty text that fails StringUtil.isIp
                // gives the not-an-IP warning. Only valid input changes the label and the stored
                // server IP.
                if (ip != null && !ip.equals("")) {
                    //非空
                    if (!StringUtil.isIp(ip)) {
                        //不是一个ip地址
                        ShowToast.shortToast(this, R.string.warning_server_ip_notip);
                    } else {
                        //是一个IP地址
                        mCurrentServerIp.setText(ip);
                        //更新数据
                        Constant.setServerIP(ip);
                    }

                } else {
                    //空
                    Logger.w("The new ip is null!");
                    // Neither the label nor the stored IP is touched when the field is empty.
                    ShowToast.shortToast(this, R.string.warning_server_ip_null);
                }

                break;
            }
        }
    }
}
