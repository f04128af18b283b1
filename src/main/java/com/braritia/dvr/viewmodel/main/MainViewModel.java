package com.braritia.dvr.viewmodel.main;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;

public class MainViewModel extends BaseViewModel {
    /** True asks the home screen to open scanning; false means media access was refused. */
    public final MutableLiveData<Boolean> permissionRequested = new MutableLiveData<>();

    public MainViewModel(Application application) {
        super(application);
    }
}
