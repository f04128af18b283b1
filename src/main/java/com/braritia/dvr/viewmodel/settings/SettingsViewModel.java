package com.braritia.dvr.viewmodel.settings;

import android.app.Application;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.settings.SettingsRepositoryImp;
import model.Language;
import model.SettingItem;
import base.BaseViewModel;

/** Shared by the settings and languages screens (activity scope); lists stay null until loaded. */
public final class SettingsViewModel extends BaseViewModel {
    public final SettingsRepositoryImp repository;
    public final MutableLiveData<List<SettingItem>> settingItems;
    public final MutableLiveData<List<Language>> languages = new MutableLiveData<>(null);

    public SettingsViewModel(Application application) {
        super(application);
        repository = new SettingsRepositoryImp(application);
        settingItems = repository.settingItems;
    }

    /** 0 follows the system, 1 light, 2 dark: the order of the theme dialog. */
    public int getThemeIndex() {
        int mode = repository.getThemeMode();
        return mode == AppCompatDelegate.MODE_NIGHT_NO ? 1 : mode == AppCompatDelegate.MODE_NIGHT_YES ? 2 : 0;
    }
}
