/*
 * Exercises several app and library entry points under Robolectric without starting the main
 * screen: the coroutine thread-context update and restore pair, the data-binding mapper's layout
 * table and tag checks, and callbacks around the event store, report uploads and a listener
 * holder. Each test builds its own objects, so the only thing shared between tests is the
 * application context from AppRun. The thread-context test depends on every update being followed
 * by a restore that receives the value the update returned.
 */
package com.braritia.dvr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.google.android.gms.tasks.Tasks;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.main.MainFragmentCallbacks;
import app.main.MainFragmentPermissionCallback;
import app.main.NotificationPermissionCallback;
import deferred.Listener;
import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ThreadContextElement;
import kotlinx.coroutines.ThreadContextElementKt;
import persistence.ClientHealthMetricsStore.ClientMetrics;
import persistence.EventStore;
import providers.ListenerHolder;
import reports.Report;
import threadcontext.ThreadContextKtKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Thread-context calls, the binding mapper and the library callbacks merged into app classes. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    /** Records its updates and the values it is restored with. */
    static final class Rec extends AbstractCoroutineContextElement implements ThreadContextElement<String> {
        final String name;
        final StringBuilder log;

        Rec(String name, StringBuilder log) {
            // Each Rec gets a fresh anonymous key, so several Recs can sit in one context side by
            // side; with a shared key, plus would keep only the last one added.
            super(new CoroutineContext.Key<Rec>() {});
            this.name = name;
            this.log = log;
        }

        @Override
        public String updateThreadContext(CoroutineContext context) {
            log.append('+').append(name);
            // The uppercased name is the state handed back to restoreThreadContext, which is how
            // the log tells restores (capitals) from updates (lowercase).
            return name.toUpperCase();
        }

        @Override
        public void restoreThreadContext(CoroutineContext context, String old) {
            log.append('-').append(old);
        }
    }

    @Test
    public void threadContextUpdatesThenRestoresInReverse() {
        // With no thread-context elements, update returns the shared NO_ELEMENTS_MARKER instead of
        // any state, and restore must accept that same marker.
        Object marker = ThreadContextKtKt.updateThreadContext(EmptyCoroutineContext.INSTANCE, null);
        assertSame(ThreadContextKtKt.NO_ELEMENTS_MARKER, marker);
        ThreadContextKtKt.restoreThreadContext(EmptyCoroutineContext.INSTANCE, marker);

        ThreadLocal<String> local = new ThreadLocal<>();
        local.set("old");
        // asContextElement wraps the ThreadLocal so that update sets it to "new" and returns the
        // previous "old", which restore puts back.
        CoroutineContext one = ThreadContextElementKt.asContextElement(local, "new");
        Object state = ThreadContextKtKt.updateThreadContext(one, null);
        assertEquals("new", local.get());
        ThreadContextKtKt.restoreThreadContext(one, state);
        assertEquals("old", local.get());

        StringBuilder log = new StringBuilder();
        // Dispatchers.IO is not a ThreadContextElement, so it takes no part; only the three Recs
        // are updated, in the order they were added.
        CoroutineContext three = new Rec("a", log).plus(Dispatchers.getIO()).plus(new Rec("b", log)).plus(new Rec("c", log));
        ThreadContextKtKt.restoreThreadContext(three, ThreadContextKtKt.updateThreadContext(three, null));
        // Worked: the updates append +a+b+c and return A, B and C; restore walks the elements
        // backwards, appending -C-B-A, so a restore in forward order would fail this string.
        assertEquals("+a+b+c-C-B-A", log.toString());
    }

    @Test
    public void eachLayoutInflatesToItsBinding() {
        Context themed = new ContextThemeWrapper(AppRun.context(), R.style.Theme_DVR);
        SparseIntArray layouts = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP;
        // The count pins the mapper's table, so adding or removing a bound layout changes it.
        assertEquals(21, layouts.size());
        for (int i = 0; i < layouts.size(); i++) {
            int id = layouts.keyAt(i);
            if (id == R.layout.activity_main) {
                continue; // its nav host needs MainActivity, which inflates it in MainWindowTest
            }
            StringBuilder name = new StringBuilder();
            // Worked: the entry name item_ad splits into item and ad and becomes ItemAd, so the
            // inflated binding class must be named ItemAdBinding.
            for (String part : themed.getResources().getResourceEntryName(id).split("_")) {
                name.append(Character.toUpperCase(part.charAt(0))).append(part.substring(1));
            }
            // The themed wrapper lets attributes that the layouts take from the app theme resolve
            // during inflation.
            Object binding = DataBindingUtil.inflate(LayoutInflater.from(themed), id, null, false);
            assertEquals(name + "Binding", binding.getClass().getSimpleName());
        }
    }

    @Test
    public void mapperRejectsWrongOrMissingTagsAndIgnoresUnknownLayouts() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View view = new View(AppRun.context());
        // The suffix _1 does not match what the mapper expects for activity_main, so the
        // single-view overload throws, quoting the received tag in its message.
        view.setTag("layout/activity_main_1");
        assertEquals("The tag for activity_main is invalid. Received: layout/activity_main_1", assertThrows(
                IllegalArgumentException.class, () -> mapper.getDataBinder(null, view, R.layout.activity_main)).getMessage());
        // The array overload returns null for activity_main with the same view instead of
        // throwing.
        assertNull(mapper.getDataBinder(null, new View[] {view}, R.layout.activity_main));
        // A layout id the mapper does not know gives null rather than an error.
        assertNull(mapper.getDataBinder(null, view, android.R.layout.simple_list_item_1));
        // With no tag at all, both overloads throw for item_ad.
        view.setTag(null);
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, view, R.layout.item_ad));
        assertThrows(RuntimeException.class, () -> mapper.getDataBinder(null, new View[] {view}, R.layout.item_ad));
    }

    @Test
    public void eventStoreCallbacksClearDropsStampUploadAndLoadMetrics() {
        // The clock lives in a one-element array so the lambda reads the later value of 2_000.
        long[] now = {1_000};
        EventStore store = new EventStore(AppRun.context(), () -> now[0]);
        // The metrics callback below reads this back as source "src" with 5 dropped.
        store.recordLogEventDropped("src", 1, 5);
        NotificationPermissionCallback metrics = new NotificationPermissionCallback(store);
        assertEquals(Map.of("src", 5L), ((ClientMetrics) metrics.execute()).droppedByLogSource);
        now[0] = 2_000;
        // Run inside a transaction, MainFragmentCallbacks clears the drop counts and stamps the
        // window start with the clock's current 2_000; the transaction returns null.
        assertNull(store.inTransaction(new MainFragmentCallbacks(store)));
        ClientMetrics loaded = (ClientMetrics) metrics.execute();
        assertEquals(2_000, loaded.windowStartMs);
        assertTrue(loaded.droppedByLogSource.isEmpty());
    }

    @Test
    public void reportFileDeletedOnlyAfterEnqueueAndListenersWaitForRegistrar() throws IOException {
        File file = File.createTempFile("report", ".cls");
        MainFragmentCallbacks reports = new MainFragmentCallbacks(null);
        // A failed enqueue task yields false and leaves the report file in place.
        assertEquals(false, reports.onReportEnqueued(Tasks.forException(new IOException("offline"))));
        assertTrue(file.exists());
        // A successful task whose Report names the file yields true and deletes that file.
        assertEquals(true, reports.onReportEnqueued(Tasks.forResult(new Report("s1", file))));
        assertFalse(file.exists());

        ListenerHolder holder = new ListenerHolder();
        MainFragmentPermissionCallback callback = new MainFragmentPermissionCallback(holder);
        Listener first = new Listener() {};
        Listener second = new Listener() {};
        // With no registrar set yet, the listener waits in pendingListeners.
        callback.registerListener(first);
        assertEquals(List.of(first), holder.pendingListeners);
        List<Listener> registered = new ArrayList<>();
        // Once the registrar is set, both listeners reach it in registration order and none remain
        // pending.
        holder.setRegistrar(registered::add);
        callback.registerListener(second);
        assertEquals(List.of(first, second), registered);
        assertTrue(holder.pendingListeners.isEmpty());
    }
}
