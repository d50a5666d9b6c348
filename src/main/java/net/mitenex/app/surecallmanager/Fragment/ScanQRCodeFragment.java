/*
 * Launches a ZXing barcode scan as soon as the fragment is asked for its view and passes the
 * decoded text to AddBoosterActivity under the "intent.booster.code" extra. forSupportFragment
 * routes the scanner's result back to this fragment's onActivityResult.
 */
package net.mitenex.app.surecallmanager.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import net.mitenex.app.surecallmanager.activity.AddBoosterActivity;

public class ScanQRCodeFragment extends Fragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Built with forSupportFragment so the scan result is delivered to this fragment rather
        // than to its activity.
        IntentIntegrator integrator = IntentIntegrator.forSupportFragment(this);
        integrator.setPrompt("请扫描");//底部的提示文字，设为""可以置空
        // Camera id 0 picks the first camera the device reports.
        integrator.setCameraId(0);//前置或者后置摄像头
        integrator.setBeepEnabled(false);//扫描成功的「哔哔」声
        integrator.initiateScan();
        // No layout is inflated, so the scanner screen is the only UI this fragment brings up.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    // The scanned code opens the add-booster screen, as a scan from the booster list does.
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        IntentResult intentResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        // A cancelled scan yields null contents, and parseActivityResult returns null for other
        // request codes; both fall through to the default handling.
        if (intentResult != null && intentResult.getContents() != null) {
            Intent addBoosterIntent = new Intent(getActivity(), AddBoosterActivity.class);
            addBoosterIntent.putExtra("intent.booster.code", intentResult.getContents());
            startActivity(addBoosterIntent);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
