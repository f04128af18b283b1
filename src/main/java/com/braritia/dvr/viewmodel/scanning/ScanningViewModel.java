package com.braritia.dvr.viewmodel.scanning;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import base.BaseViewModel;
import scanner.DuplicateVideoScanner;

public class ScanningViewModel extends BaseViewModel {
    public final MutableLiveData<Integer> imageCount = new MutableLiveData<>();
    public final MutableLiveData<Integer> videoCount = new MutableLiveData<>();
    public final MutableLiveData<Boolean> duplicatesFound = new MutableLiveData<>();
    public final ScanProgress scanProgress = new ScanProgress();

    public ScanningViewModel(Application application) {
        super(application);
    }

    /** Scans the device's media (type "videos") off the main thread and posts the counts and outcome. */
    public void runScan(String type) throws Exception {
        DuplicateVideoScanner scanner = new DuplicateVideoScanner(getApplication());
        scanner.scan();
        imageCount.postValue(scanner.imageCount);
        videoCount.postValue(scanner.videoCount);
        duplicatesFound.postValue(scanner.duplicateCount() > 0);
    }

    /** The scan's shown state; reset() clears it when the user leaves the screen. */
    public final class ScanProgress {
        public void reset() {
            imageCount.setValue(null);
            videoCount.setValue(null);
            duplicatesFound.setValue(null);
        }
    }
}
