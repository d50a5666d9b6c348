/*
 * Hosts a barcode scanner screen built on the journeyapps CaptureManager and DecoratedBarcodeView.
 * onCreate sets up the toolbar, then creates the manager from the launching intent and saved state
 * and starts decoding. Each lifecycle, state and permission callback is passed on to the manager,
 * and key presses go to the scanner view first.
 */
package net.mitenex.app.surecallmanager.activity;

import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.journeyapps.barcodescanner.CaptureManager;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import net.mitenex.app.surecallmanager.R;

public class ScanActivity extends AppCompatActivity {
    private static final String TAG = "ScanActivity";
    private CaptureManager capture;
    private DecoratedBarcodeView barcodeView;
    private Toolbar mToolbar;
    private ActionBar mActionBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan);
        initViews();
        initCapture(savedInstanceState);

    }

    private void initViews() {
        barcodeView = (DecoratedBarcodeView) findViewById(R.id.id_scanview_barcode_view);
        mToolbar = (Toolbar) findViewById(R.id.id_toolbar_scan);
        setSupportActionBar(mToolbar);
        mActionBar = getSupportActionBar();
        mActionBar.setTitle(R.string.add_booster_title);
        mActionBar.setDisplayHomeAsUpEnabled(true);
    }

    /**
     * The manager needs barcodeView, so initViews must run first. initializeFromIntent reads the
     * scan options from the intent and the saved state before decode() starts a scan.
     */
    private void initCapture(Bundle savedInstanceState) {
        capture = new CaptureManager(this, barcodeView);
        capture.initializeFromIntent(getIntent(), savedInstanceState);
        capture.decode();
    }

    /**
     * The camera preview is resumed and paused with the activity through the manager, which also
     * receives the camera permission result below.
     */
    @Override
    protected void onResume() {
        super.onResume();
        capture.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        capture.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        capture.onDestroy();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        capture.onSaveInstanceState(outState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        capture.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The scanner view gets the key event first; only keys it does not handle reach the
        // default activity handling.
        return barcodeView.onKeyDown(keyCode, event)
                || super.onKeyDown(keyCode, event);
    }
}
