package com.braritia.dvr.viewmodel.feedback;

import android.app.Application;

import base.BaseViewModel;

/** The feedback form's choices: option and reason indexes (-1 none), rating 1-5 (0 none). */
public final class FeedbackViewModel extends BaseViewModel {
    public int option = -1;
    public int reason = -1;
    public int rating = 0;

    public FeedbackViewModel(Application application) {
        super(application);
    }
}
