/*
 * Starts ad-SDK setup when the app process is created without blocking onCreate. onCreate launches
 * AdsInitTask on the IO dispatcher and then builds the AppOpenAdManager; nothing orders the two,
 * so the manager may exist before setup finishes. The task registers an InitListener with the
 * shared MobileAdsInitializer. Only the first caller runs the setup. That caller binds the
 * context, installs the status callback, and then picks where the rest of initialization runs,
 * either a background pool, a foreground pool or inline.
 */
package com.braritia.dvr;

import android.os.RemoteException;

import kotlin.ResultKt;

import com.google.android.gms.internal.ads.dq;
import com.google.android.gms.internal.ads.nz;
import com.google.android.gms.internal.ads.pr;
import kotlin.collections.CollectionsKt;

import adsclient.BackgroundInitTask;
import adsclient.CallingThreadInitTask;
import adsclient.InitStatusCallback;
import adsclient.MobileAdsConfig;
import adsclient.MobileAdsInitializer;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import adsutil.ThreadPools;
import adsutil.AdsLog;

import app.BaseApplication;
import app.InitListener;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.util.List;

import ads.AppOpenAdManager;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.CoroutineScope;

public final class Application extends BaseApplication {
    /**
     * Assigned once in onCreate after the setup coroutine has been launched, so it is never null
     * once onCreate returns.
     */
    public AppOpenAdManager lifecycleHandler;
    public static final List<String> testDeviceIds = CollectionsKt.listOf("FB6AD49776016B0631D646109577BB73");

    @Override
    public final void onCreate() {
        super.onCreate();

        // GlobalScope ties the job to no lifecycle, and Dispatchers.IO keeps the setup off the
        // main thread. The null continuation is fine because launch supplies its own through
        // create.
        BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getIO(), CoroutineStart.DEFAULT, new AdsInitTask(null));
        lifecycleHandler = new AppOpenAdManager(this);
    }

    @DebugMetadata(c = "com.braritia.dvr.Application$onCreate$1", f = "Application.kt", l = {}, m = "invokeSuspend")
    final class AdsInitTask extends SuspendLambda implements Function2<Object, Object, Object> {
        @Override
        public final Object invokeSuspend(Object $result) {
            // Rethrows if the value passed to resume is a failure. invoke always passes Unit, so
            // for a normal start this does nothing.
            ResultKt.throwOnFailure($result);
            Application application = Application.this;
            InitListener listener = new InitListener();
            MobileAdsInitializer initializer = MobileAdsInitializer.getInstance();
            // Only a caller that finds neither initializing nor initialized sets initializing and
            // goes on to the setup below. A caller arriving during setup only queues its listener.
            // A caller arriving after completion queues its listener, calls notifyListeners and returns.
            synchronized (initializer.lock) {
                if (initializer.initializing) {
                    initializer.listeners.add(listener);
                    return Unit.INSTANCE;
                } else if (initializer.initialized) {
                    initializer.listeners.add(listener);
                    initializer.notifyListeners();
                    return Unit.INSTANCE;
                } else {
                    initializer.initializing = true;
                    initializer.listeners.add(listener);
                }
            }
            // The actual initialization runs outside the listener lock
            if (application == null) {
                throw new IllegalArgumentException("Context cannot be null.");
            }
            // Holding settingsLock for the whole setup keeps any other holder of this lock from
            // running during context binding, callback registration and thread selection.
            synchronized (initializer.settingsLock) {
                try {
                    initializer.initContext(application);
                    initializer.service.setStatusCallback(new InitStatusCallback(initializer));
                    initializer.service.register(new nz());
                    initializer.settings.getClass();
                    initializer.settings.getClass();
                } catch (RemoteException e) {
                    AdsLog.error("MobileAdsSettingManager initialization failed", e);
                }
                dq.a(application);
                // Both threaded paths also need the dq.ja config flag. If it is false, setup
                // always runs inline. The pr.a check comes first, so when both pr flags are true
                // the background pool wins.
                if (((Boolean) pr.a.d()).booleanValue() && ((Boolean) MobileAdsConfig.instance.settings.get(dq.ja)).booleanValue()) {
                    AdsLog.debug("Initializing on bg thread");
                    ThreadPools.background.execute(new BackgroundInitTask(initializer, application));
                } else if (((Boolean) pr.b.d()).booleanValue() && ((Boolean) MobileAdsConfig.instance.settings.get(dq.ja)).booleanValue()) {
                    ThreadPools.foreground.execute(new CallingThreadInitTask(initializer, application));
                } else {
                    AdsLog.debug("Initializing on calling thread");
                    // "Calling thread" here is the IO dispatcher thread running this coroutine,
                    // not the main thread.
                    initializer.initOnCallingThread(application);
                }
            }
            return Unit.INSTANCE;
        }

        // Arity 2 matches Function2 (scope, continuation).
        public AdsInitTask(Continuation<? super AdsInitTask> continuation) {
            super(2, (Continuation) continuation);
        }

        @Override
        public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
            // A fresh instance is made for each start. The scope argument is ignored because the
            // lambda captures nothing but the outer Application.
            return (Continuation<Unit>) (Continuation) new AdsInitTask((Continuation) continuation);
        }

        @Override
        public final Object invoke(Object p1, Object p2) {
            // The body has no suspension points, so this single invokeSuspend call runs the whole
            // setup to completion.
            return ((AdsInitTask) (Object) create((CoroutineScope) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
        }
    }
}
