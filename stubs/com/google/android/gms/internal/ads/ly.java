// Stand-in for the Google SDKs' posted task; kind 5 marks the consent page as shown so its links count.
package com.google.android.gms.internal.ads;

import consent.ConsentWebViewClient;

public final class ly implements Runnable {
    public final int kind;
    public final Object target;

    public ly(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        if (kind == 5) {
            ((ConsentWebViewClient) target).shown = true;
        }
    }
}
