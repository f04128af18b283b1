/*
 * Handles each settings-list value delivered through the fragment's observer. An empty list does
 * nothing. A non-empty list is rendered: the fragment's adapter is created on first use, attached
 * to the RecyclerView and given the list. The scroll position saved just before submission is
 * restored afterwards. The action reads and writes the fragment's adapter, binding and listState
 * fields directly, so it must not run before onCreateView has set the binding.
 */
package com.braritia.dvr.view.settings;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.viewmodel.settings.SettingsViewModel;

import app.settings.ui.SettingsItemClickHandler;
import app.settings.ui.SettingsAdapter;
import kotlin.Unit;
import com.braritia.dvr.viewmodel.settings.FetchSettingItemsBlock;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import ads.AppOpenAdManager;
import kotlin.jvm.functions.Function1;
import bindings.FragmentSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class UpdateListAction extends Lambda implements Function1 {
    public final SettingsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        SettingsFragment settingsFragment = this.fragment;
        if (list == null) {
            SettingsViewModel settingsViewModel = settingsFragment.settingsViewModel();
            // A null list starts FetchSettingItemsBlock for the view model on Dispatchers.IO
            // instead of rendering anything.
            BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new FetchSettingItemsBlock(settingsViewModel, null));
        } else if (!list.isEmpty()) {
            // The adapter is created once per fragment instance and reused for later emissions;
            // its click handler holds the fragment.
            if (settingsFragment.adapter == null) {
                FragmentActivity activity = settingsFragment.getActivity();
                // The adapter gets the ad manager only when the host is MainActivity; any other
                // host gives it null.
                AppOpenAdManager adManagerOrNull = activity instanceof MainActivity ? ((MainActivity) activity).adManager : null;
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
                SettingsItemClickHandler settingItemClickHandler = new SettingsItemClickHandler(settingsFragment);
                settingsFragment.adapter = new SettingsAdapter(requireContext, adManagerOrNull, settingItemClickHandler);
            }
            FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
            if (fragmentSettingsBinding == null) {
                // This call always throws, so the throw null after it never runs.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = fragmentSettingsBinding.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The state is captured before setAdapter and submitList and reapplied after them, so
            // the user's scroll position carries over to the new contents. With no layout manager,
            // null is stored and nothing is restored.
            settingsFragment.listState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
            SettingsAdapter settingsAdapter = settingsFragment.adapter;
            if (settingsAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(settingsAdapter);
            SettingsAdapter settingsAdapter2 = settingsFragment.adapter;
            if (settingsAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            settingsAdapter2.submitList(list);
            Parcelable parcelable = settingsFragment.listState;
            if (parcelable != null) {
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                if (layoutManager2 != null) {
                    layoutManager2.onRestoreInstanceState(parcelable);
                }
            }
        }
        return Unit.INSTANCE;
    }

    public UpdateListAction(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }
}
