/*
 * Shows a help/support screen with the app version, read from package info, under a toolbar. The
 * toolbar's back arrow closes the screen. An icon opens the server IP settings screen. mContext is
 * set before initView because getVersionName reads it while the views are being set up.
 */
package net.mitenex.app.surecallmanager.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import net.mitenex.app.surecallmanager.R;

/**
 * Info: 帮助支持页面
 */
public class SupportInformationActivity extends AppCompatActivity implements View.OnClickListener {
    private ActionBar mActionBar;
    private Toolbar mToolbar;
    private Context mContext;
    private TextView mAppVersionTv;
    private ImageView mSetServerIpIv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_support_information);
        // Must be assigned before initView, since getVersionName uses it to reach the
        // PackageManager.
        mContext = this;
        //初始化控件
        initView();

    }

    private void initView() {
        //初始化显示APP版本信息
        mAppVersionTv = (TextView) findViewById(R.id.tv_version);
        String versionName = getVersionName();
        // If the package lookup fails, versionName stays "" and the label shows only "V".
        mAppVersionTv.setText("V"+versionName);
        //初始化服务器IP设置
        mSetServerIpIv = (ImageView) findViewById(R.id.iv_set_server_ip);
        mSetServerIpIv.setOnClickListener(this);
        //初始化toolbar
        mToolbar = (Toolbar) findViewById(R.id.id_toolbar_support);
        setSupportActionBar(mToolbar);
        //初始化actionbar
        mActionBar = getSupportActionBar();
        // Enables the up arrow; its taps arrive in onOptionsItemSelected.
        mActionBar.setDisplayHomeAsUpEnabled(true);
        mActionBar.setTitle(R.string.support_appbar_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Every selected item, including the up arrow, closes the screen; no item IDs are checked.
        finish();
        return true;
    }

    /**
     * 获取APP版本name
     */
    private String getVersionName(){
        String versionName = "";
        PackageManager pm = mContext.getPackageManager();
        try {
            // Flags 0 asks only for basic package info, which already includes versionName.
            PackageInfo pInfo = pm.getPackageInfo(mContext.getPackageName(), 0);
            versionName = pInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_set_server_ip:
                //服务器IP地址设置
                Intent setServerIpAct = new Intent(this, SetServerIpActivity.class);
                this.startActivity(setServerIpAct);
                break;
        }
    }
}
