/*
 * Shows the settings list and applies a theme choice. The view model comes from the activity's
 * store, extras and factory, so it is the same SettingsViewModel instance other fragments of that
 * activity obtain the same way. onViewCreated subscribes UpdateListAction to settingItems.
 * onThemeSelected stores the chosen index and refreshes the theme entry's summary. It then shows
 * an interstitial when the host is MainActivity with an ad manager.
 */
package com.braritia.dvr.view.settings;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.MutableLiveData;
import kotlin.Lazy;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.viewmodel.settings.SettingsViewModel;

import app.settings.ui.HiltFragmentBase;
import app.settings.ui.ObserveLifecycleAction;
import app.settings.ui.RecreateActivityAction;
import app.settings.ui.SettingsAdapter;

import java.util.ArrayList;
import java.util.List;

import ads.AppOpenAdManager;
import base.BaseViewModel;
import bindings.FragmentSettingsBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import model.SettingItem;
import preferences.AppPreferences;
import app.settings.SettingsRepositoryImp;

public final class SettingsFragment extends HiltFragmentBase {
    /**
     * Kept across view recreations: onCreateView inflates only while this is null, so a later
     * onCreateView returns the same root view.
     */
    public FragmentSettingsBinding binding;
    public SettingsAdapter adapter;
    /**
     * UpdateListAction saves the scroll position here before each list submission and restores it
     * afterwards.
     */
    public Parcelable listState;
    public static final int INITIAL_INDEX = 0;

    public final Lazy<SettingsViewModel> viewModelLazy = FragmentViewModelLazyKt.createViewModelLazy(
            this,
            Reflection.getOrCreateKotlinClass(SettingsViewModel.class),
            new StoreSupplier(this),
            new CreationExtrasSupplier(this),
            new FactorySupplier(this)
    );

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (binding == null) {
            binding = (FragmentSettingsBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_settings, container, false);
            binding.invalidateAll();
        }
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assert binding != null;
        // Delivery stops when the view lifecycle ends. A null value triggers a fetch instead of
        // rendering.
        settingsViewModel().settingItems.observe(getViewLifecycleOwner(), new ObserverAdapter(new UpdateListAction(this)));
    }

    public final SettingsViewModel settingsViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    @Override
    public final BaseViewModel getViewModel() {
        return settingsViewModel();
    }

    public final void onThemeSelected(DialogInterface dialog, int which) {
        dialog.dismiss();
        // The cast requires the repository to be a SettingsRepositoryImp; any other implementation
        // throws ClassCastException here.
        SettingsRepositoryImp repository = (SettingsRepositoryImp) settingsViewModel().repository;
        AppPreferences preferences = repository.preferences;
        // The index is written under the key "theme" with apply, before getThemeName is called
        // below.
        preferences.sharedPreferences.edit().putInt("theme", which).apply();
        MutableLiveData<List<SettingItem>> items = repository.settingItems;
        List<SettingItem> list = items.getValue();
        if (list != null) {
            // Refresh the summary shown on the theme entry
            ArrayList<SettingItem> themeItems = new ArrayList<>();
            for (SettingItem item : list) {
                // Entries are matched by title against the localized theme string. Only the first
                // match is updated: with two matching entries, the second keeps its old summary.
                if (Intrinsics.areEqual(item.title, repository.context.getString(R.string.theme))) {
                    themeItems.add(item);
                }
            }
            if (!themeItems.isEmpty()) {
                themeItems.get(0).value = repository.getThemeName();
            }
            // The same list object is set again so that observers are notified of the changed
            // item.
            items.setValue(list);
        }
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            AppOpenAdManager adManager = ((MainActivity) activity).adManager;
            if (adManager != null) {
                adManager.showInterstitial(activity, "InterstitialAd-P2", new ObserveLifecycleAction(activity, this), new RecreateActivityAction(activity));
            }
        }
    }
}
