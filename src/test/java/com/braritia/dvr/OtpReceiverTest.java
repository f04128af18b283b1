/*
 * Sends SMS-retrieved broadcasts to the manifest-declared OtpBroadcastReceiver and records what it
 * relays on the app's local action "intent_otp". listen() registers the recorder before each test,
 * and broadcast() idles the main looper so delivery has finished before the asserts. The cases
 * cover a code taken from a message, a timeout flag, and inputs that relay nothing.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.braritia.dvr.aide.receivers.OtpBroadcastReceiver;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The manifest's SMS code receiver, heard through the app's local broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class OtpReceiverTest {
    private final Context context = AppRun.context();
    private final List<Intent> sent = new ArrayList<>();

    @Before
    public void listen() {
        // The recorder is registered again for each test with a fresh list, so counts start at
        // zero.
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                sent.add(intent);
            }
        }, new IntentFilter("intent_otp"));
    }

    /**
     * Builds the intent the receiver expects: the retrieved action, a Status with the given code,
     * and the message text.
     */
    private static Intent retrieved(int status, String message) {
        return new Intent(SmsRetriever.SMS_RETRIEVED_ACTION)
                .putExtra(SmsRetriever.EXTRA_STATUS, new Status(status))
                .putExtra(SmsRetriever.EXTRA_SMS_MESSAGE, message);
    }

    private void broadcast(Intent intent) {
        // Sent as a system broadcast so the receiver is found through the manifest rather than
        // constructed here.
        context.sendBroadcast(intent);
        AppRun.idle(0);
    }

    @Test
    public void retrievedSmsSendsItsCode() {
        // The six-digit word in the message is relayed under "otp".
        broadcast(retrieved(CommonStatusCodes.SUCCESS, "Your code is 482913 thanks"));
        assertEquals(1, sent.size());
        assertEquals("482913", sent.get(0).getStringExtra("otp"));
    }

    @Test
    public void timeoutSendsTheTimeoutFlag() {
        // A timeout relays the flag without any code, even with a null message.
        broadcast(retrieved(CommonStatusCodes.TIMEOUT, null));
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).getBooleanExtra("timeout", false));
        assertFalse(sent.get(0).hasExtra("otp"));
    }

    @Test
    public void oneWordOtherStatusOtherActionOrNoIntentSendNothing() {
        // A message that is a single word relays nothing and logs once.
        broadcast(retrieved(CommonStatusCodes.SUCCESS, "482913"));
        assertEquals(1, ShadowLog.getLogsForTag("OtpBroadcastReceiver").size());
        broadcast(retrieved(CommonStatusCodes.ERROR, "Your code is 482913 thanks"));
        OtpBroadcastReceiver receiver = new OtpBroadcastReceiver();
        // Called directly to reach cases a broadcast cannot deliver here, a different action and a
        // null intent; neither relays anything.
        receiver.onReceive(context, retrieved(CommonStatusCodes.SUCCESS, "Your code is 482913 thanks").setAction("other"));
        receiver.onReceive(context, null);
        AppRun.idle(0);
        assertTrue(sent.isEmpty());
    }
}
