package net.mitenex.app.surecallmanager;

import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.concurrent.atomic.AtomicBoolean;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowBroadcastReceiver;

/**
 * The host's broadcast delivery as Android does it: a broadcast still queued for a receiver that
 * has been unregistered since is dropped, not delivered (Robolectric alone would deliver it).
 */
@Implements(BroadcastReceiver.class)
public class ReceiverDelivery extends ShadowBroadcastReceiver {
    @RealObject
    private BroadcastReceiver receiver;

    @Override
    public void onReceive(Context context, Intent intent, AtomicBoolean abort) {
        if (RuntimeEnvironment.getApplication() == null) {
            return; // queued by the last test, whose app is gone
        }
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (wrapper.broadcastReceiver == receiver) {
                super.onReceive(context, intent, abort);
                return;
            }
        }
    }
}
