/*
 * Shows the list of languages with a back button and a banner ad. The SettingsViewModel comes from
 * the activity's store, extras and factory, so it is the same instance other fragments of that
 * activity obtain this way. onViewCreated wires the back button, subscribes LanguageListAction to
 * languages and requests a banner. LanguageListAction requests a banner again after each non-empty
 * list.
 */
package com.braritia.dvr.view.settings.language;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import kotlin.Lazy;

import com.braritia.dvr.R;
import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.viewmodel.settings.SettingsViewModel;

import base.BaseFragment;
import kotlin.Unit;
import languagesui.BackClickListener;
import languagesui.LanguagesAdapter;
import ads.AppOpenAdManager;
import base.BaseViewModel;
import kotlin.jvm.functions.Function0;
import bindings.FragmentLanguagesBinding;
import kotlin.jvm.internal.Reflection;
import ads.BannerAdView;

public final class LanguagesFragment extends BaseFragment {
    /**
     * Inflated only while null, so a recreated view reuses the earlier binding's root.
     */
    public FragmentLanguagesBinding binding;
    public LanguagesAdapter adapter;
    public static final int INITIAL_INDEX = 0;
    /**
     * LanguageListAction writes and reads this to carry the scroll position across a list
     * submission.
     */
    public Parcelable listState;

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
            binding = (FragmentLanguagesBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_languages, container, false);
        }
        return binding.getRoot();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        assert binding != null;
        BackClickListener backClickListener = new BackClickListener(this);
        binding.backButton.setOnClickListener(backClickListener);
        settingsViewModel().languages.observe(getViewLifecycleOwner(), new ObserverAdapter(new LanguageListAction(this)));
        showBannerAd();
    }

    /**
     * Nothing happens unless the host is MainActivity. There, each call creates a new
     * BannerAdView, but the banner is attached only when the ad manager is non-null.
     */
    public final void showBannerAd() {
        AppOpenAdManager appOpenAdManager = null;
        FragmentActivity activity = getActivity();
        if (activity instanceof MainActivity) {
            BannerAdView bannerAdView = new BannerAdView(requireContext());
            appOpenAdManager = ((MainActivity) activity).adManager;

            if (appOpenAdManager != null) {
                // When the ad manager invokes this block, it empties the container first, so the
                // container holds only the latest banner. The other callback is EmptyAction and
                // does nothing.
                Function0 addViewBlock = new Function0() {
                    @Override
                    public Object invoke() {
                        assert binding != null;
                        binding.container.removeAllViews();
                        binding.container.addView(bannerAdView);
                        return Unit.INSTANCE;
                    }
                };
                appOpenAdManager.attachBannerAd(bannerAdView, addViewBlock, EmptyAction.INSTANCE);
            }
        }
    }

    public final SettingsViewModel settingsViewModel() {
        return (SettingsViewModel) viewModelLazy.getValue();
    }

    @Override
    public final BaseViewModel getViewModel() {
        return settingsViewModel();
    }
}
