/*
 * Receives SMS Retriever broadcasts and forwards the result inside the app via
 * LocalBroadcastManager using action "intent_otp". On success it takes the second-to-last
 * space-separated word of the message as the code and sends it as extra "otp". On timeout it sends
 * the same action with boolean extra "timeout". Any other action or status code is ignored, and
 * nothing is sent when context is null.
 */
package com.braritia.dvr.aide.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.Status;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

public final class OtpBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A null intent or any other action is ignored without error.
        if    (intent != null && (Intrinsics.areEqual(SmsRetriever.SMS_RETRIEVED_ACTION, intent.getAction()))) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                Status retrieverStatus = (Status) extras.get(SmsRetriever.EXTRA_STATUS);
                if (retrieverStatus != null) {
                    // Only SUCCESS and TIMEOUT are handled. Any other status code falls out of the
                    // switch and sends nothing.
                    switch (retrieverStatus.getStatusCode()) {
                        case CommonStatusCodes.SUCCESS: {
                            String messages = (String) extras.get(SmsRetriever.EXTRA_SMS_MESSAGE);
                            if (messages != null) {
                                try {
                                    // The code is taken as the second-to-last word of the message
                                    List<String> messageWords = StringsKt.split(messages, new String[]{" "}, false, 0);
                                    // With fewer than two words the index is negative. get then
                                    // throws, the catch logs the error, and no broadcast is sent.
                                    String otpCode = messageWords.get(messageWords.size() - 2);
                                    Intent otpIntent = new Intent("intent_otp");
                                    otpIntent.putExtra("otp", otpCode);
                                    if (context != null) {
                                        LocalBroadcastManager.getInstance(context).sendBroadcast(otpIntent);
                                    }
                                } catch (Exception e) {
                                    Log.e(OtpBroadcastReceiver.class.getSimpleName(), e.toString());
                                }
                            }
                            break;
                        }
                        case CommonStatusCodes.TIMEOUT: {
                            // Same action as the success path, so one local listener gets both
                            // outcomes and tells them apart by which extra is present.
                            Intent otpTimeoutIntent = new Intent("intent_otp");
                            otpTimeoutIntent.putExtra("timeout", true);
                            if (context != null) {
                                LocalBroadcastManager.getInstance(context).sendBroadcast(otpTimeoutIntent);
                            }
                            break;
                        }
                    }
                }
            }
        }
    }
}
