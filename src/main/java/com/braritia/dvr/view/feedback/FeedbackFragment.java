/*
 * Shows the feedback form and keeps the user's choices across view rebuilds. The constructor wires
 * a lazy view model scoped to this fragment's own store. onCreateView inflates the binding only
 * once and reuses it afterwards. onViewCreated attaches the click listeners, adds the text watcher
 * once, and fills the option rows back in from the indices and rating the view model holds. The
 * framework calls onCreateView before onViewCreated, and the second depends on the binding the
 * first created.
 */
package com.braritia.dvr.view.feedback;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import com.braritia.dvr.R;
import com.braritia.dvr.viewmodel.feedback.FeedbackViewModel;
import base.BaseFragment;

import bindings.FragmentFeedbackBinding;

import base.BaseViewModel;

import languagesui.BackClickListener;
import feedbackui.OptionClickListener;
import feedbackui.RatingClickListener;
import feedbackui.ReasonClickListener;
import feedbackui.SubmitClickListener;

public final class FeedbackFragment extends BaseFragment {

    /**
     * Built on the first getValue call and then cached. The view model lives in this fragment's
     * ViewModelStore, so it outlives view rebuilds.
     */
    public final Lazy<FeedbackViewModel> viewModelLazy;
    /**
     * Null until the first onCreateView. It is then kept for the fragment's whole life, so every
     * rebuilt view reuses the same view objects.
     */
    public FragmentFeedbackBinding binding;
    /**
     * Guards against attaching a second watcher to the reused input field.
     */
    public FeedbackTextWatcher textWatcher;

    public FeedbackFragment() {
        super();
        // The chain is fragment supplier, then lazy owner, then the store, extras and factory
        // suppliers. All three suppliers share one lazy, so the owner is resolved once and only
        // when the view model is first requested.
        final FeedbackFragmentSupplier fragmentSupplier = new FeedbackFragmentSupplier(this);
        final Lazy ownerSupplier = LazyKt.lazy(new FeedbackOwnerSupplier(fragmentSupplier));
        this.viewModelLazy =
                FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(FeedbackViewModel.class),
                        new FeedbackStoreSupplier(ownerSupplier),
                        new FeedbackExtrasSupplier(ownerSupplier),
                        new FeedbackFactorySupplier(this, ownerSupplier)
                );
    }

    @Override
    public BaseViewModel getViewModel() {
        // Hands the base class the same cached instance, so both getters return one view model.
        return getFeedbackViewModel();
    }

    public FeedbackViewModel getFeedbackViewModel() {
        return viewModelLazy.getValue();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // On a rebuilt view the existing binding is reused, so the state of the inputs survives.
        if (binding == null) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(
                            inflater,
                            R.layout.fragment_feedback,
                            container,
                            false
                );
            Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n               …      false\n            )");
            binding = (FragmentFeedbackBinding) viewDataBinding;
            // Marks every binding expression dirty, so the first layout pass evaluates all of
            // them.
            binding.invalidateAll();
        }
        View view = binding.getRoot();
        Intrinsics.checkNotNullExpressionValue(view, "binding.root");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        // Not null here because onCreateView always assigns it before returning.
        FragmentFeedbackBinding fragmentFeedbackBinding = binding;

        // Each of the four option rows gets its own click listener, which is given the binding and
        // this fragment.
        fragmentFeedbackBinding.firstOption.itemLayout.setOnClickListener(new SubmitClickListener(fragmentFeedbackBinding, this));

        fragmentFeedbackBinding.secondOption.itemLayout.setOnClickListener(new OptionClickListener(fragmentFeedbackBinding, this));

        fragmentFeedbackBinding.thirdOption.itemLayout.setOnClickListener(new ReasonClickListener(fragmentFeedbackBinding, this));

        fragmentFeedbackBinding.fourthOption.itemLayout.setOnClickListener(new RatingClickListener(fragmentFeedbackBinding, this));

        // Clears the input's error as soon as any text is typed. The input is reused with the binding,
        // so a rebuilt view keeps the one watcher added first.
        if (textWatcher == null) {
            textWatcher = new FeedbackTextWatcher(fragmentFeedbackBinding);
            fragmentFeedbackBinding.feedbackInput.addTextChangedListener(textWatcher);
        }

        // Listeners are reassigned on every view creation. setOnClickListener replaces the
        // previous listener, so they do not pile up the way text watchers would.
        BackClickListener backClickListener = new BackClickListener(this);
        fragmentFeedbackBinding.backButton.setOnClickListener(backClickListener);

        // A rebuilt view (back on this tab, or recreated) shows the choices the view model kept.
        fragmentFeedbackBinding.executePendingBindings();
        FeedbackViewModel viewModel = getFeedbackViewModel();
        // A negative index means nothing was chosen. Otherwise the index selects an entry of the
        // string array; for example, option 1 shows the second entry of feedback_options. An index
        // at or beyond the array length throws ArrayIndexOutOfBoundsException.
        if (viewModel.option >= 0) fragmentFeedbackBinding.secondOption.setValue(getResources().getStringArray(R.array.feedback_options)[viewModel.option]);
        if (viewModel.reason >= 0) fragmentFeedbackBinding.thirdOption.setValue(getResources().getStringArray(R.array.feedback_reasons)[viewModel.reason]);
        // A rating of zero or less counts as unset. A rating of 4 is formatted through
        // feedback_rating_value with 4 as its argument.
        if (viewModel.rating > 0) fragmentFeedbackBinding.fourthOption.setValue(getString(R.string.feedback_rating_value, viewModel.rating));

    }

}
