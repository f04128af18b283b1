package com.braritia.dvr.view.settings;

import android.content.Context;
import android.os.Parcelable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.viewmodel.settings.SettingsViewModel;
import com.google.android.gms.internal.ads.xj;

import app.settings.ui.SettingItemClickHandler;
import app.settings.ui.SettingsAdapter;
import db.Unit;
import i4.FetchSettingItemsBlock;
import java.util.List;
import k3.AppOpenAdManager;
import nb.Function1;
import o3.FragmentSettingsBinding;
import ob.Intrinsics;
import ob.Lambda;
import wb.Dispatchers;

/**
 * Observer body for settingItems. A null list means nothing is loaded yet. An empty list is
 * ignored and leaves the current adapter as it was.
 */
public final class UpdateListAction extends Lambda implements Function1 {
    public final SettingsFragment fragment;

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        SettingsFragment settingsFragment = this.fragment;
        if (list == null) {
            int i10 = SettingsFragment.INITIAL_INDEX;
            SettingsViewModel settingsViewModel = settingsFragment.settingsViewModel();
            // A null list starts FetchSettingItemsBlock for the view model on Dispatchers.b
            // instead of rendering anything.
            xj.n(xj.k(settingsViewModel), Dispatchers.b, new FetchSettingItemsBlock(settingsViewModel, null), 2);
        } else if (!list.isEmpty()) {
            int i11 = SettingsFragment.INITIAL_INDEX;
            // The adapter is built once and kept on the fragment. adManagerOrNull is null outside
            // MainActivity, and the adapter receives it as null.
            if (settingsFragment.adapter == null) {
                FragmentActivity activity = settingsFragment.getActivity();
                AppOpenAdManager adManagerOrNull = activity instanceof MainActivity ? ((MainActivity) activity).adManager : null;
                Context requireContext = settingsFragment.requireContext();
                Intrinsics.e(requireContext, "requireContext()");
                SettingItemClickHandler settingItemClickHandler = new SettingItemClickHandler(settingsFragment);
                settingsFragment.adapter = new SettingsAdapter(requireContext, adManagerOrNull, settingItemClickHandler);
            }
            FragmentSettingsBinding fragmentSettingsBinding = settingsFragment.binding;
            // A missing binding or adapter ends in a throw here and never continues silently.
            if (fragmentSettingsBinding == null) {
                Intrinsics.j("binding");
                throw null;
            }
            RecyclerView recyclerView = fragmentSettingsBinding.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // The state read before setAdapter is applied again after the new list is handed in.
            settingsFragment.listState = layoutManager != null ? layoutManager.Z() : null;
            SettingsAdapter settingsAdapter = settingsFragment.adapter;
            if (settingsAdapter == null) {
                Intrinsics.j("adapter");
                throw null;
            }
            recyclerView.setAdapter(settingsAdapter);
            SettingsAdapter settingsAdapter2 = settingsFragment.adapter;
            if (settingsAdapter2 == null) {
                Intrinsics.j("adapter");
                throw null;
            }
            settingsAdapter2.h(list);
            Parcelable parcelable = settingsFragment.listState;
            if (parcelable != null) {
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                if (layoutManager2 != null) {
                    layoutManager2.Y(parcelable);
                }
            }
        }
        // Unit is returned only to satisfy Function1.
        return Unit.INSTANCE;
    }

    public UpdateListAction(SettingsFragment settingsFragment) {
        super(1);
        this.fragment = settingsFragment;
    }
}
