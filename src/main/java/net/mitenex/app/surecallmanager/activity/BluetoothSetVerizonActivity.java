package net.mitenex.app.surecallmanager.activity;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Holds the width in pixels that view/ProgressView last drew its bar across.
 */
public class BluetoothSetVerizonActivity extends AppCompatActivity {
    public static float processMaxPx;
}
