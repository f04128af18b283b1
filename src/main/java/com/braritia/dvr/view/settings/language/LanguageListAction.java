/*
 * Handles each languages-list value delivered through the fragment's observer. A null value starts
 * a background load and renders nothing, and an empty list is ignored. A non-empty list is shown
 * through the fragment's adapter, which is created on first use. The scroll position is captured
 * before submission and restored after it. Each non-empty update also requests the banner ad
 * again, in addition to the request made in onViewCreated.
 */
package com.braritia.dvr.view.settings.language;

import android.content.Context;
import android.os.Parcelable;

import androidx.recyclerview.widget.RecyclerView;

import com.braritia.dvr.viewmodel.settings.SettingsViewModel;

import kotlin.Unit;
import languagesui.LanguageItemClickHandler;
import languagesui.LanguagesAdapter;
import com.braritia.dvr.viewmodel.settings.LoadLanguagesBlock;
import java.util.List;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.jvm.functions.Function1;
import bindings.FragmentLanguagesBinding;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.Dispatchers;

public final class LanguageListAction extends Lambda implements Function1 {
    public final LanguagesFragment fragment;

    @Override
    public final Object invoke(Object o) {
        List list = (List) o;
        LanguagesFragment languagesFragment = this.fragment;
        if (list == null) {
            SettingsViewModel settingsViewModel = languagesFragment.settingsViewModel();
            // A null list starts LoadLanguagesBlock for the view model on Dispatchers.IO.
            BuildersKt.launch(ViewModelKt.getViewModelScope(settingsViewModel), Dispatchers.getIO(), CoroutineStart.DEFAULT, new LoadLanguagesBlock(settingsViewModel, null));
        } else if (!list.isEmpty()) {
            if (languagesFragment.adapter == null) {
                // The adapter is built once per fragment instance and then reused; its click
                // handler keeps a reference to the fragment.
                Context context = languagesFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                LanguageItemClickHandler listener = new LanguageItemClickHandler(languagesFragment);
                languagesFragment.adapter = new LanguagesAdapter(context, listener);
            }
            FragmentLanguagesBinding fragmentLanguagesBinding = languagesFragment.binding;
            if (fragmentLanguagesBinding == null) {
                // This call always throws, so the throw null after it never runs; a missing
                // binding means the action ran before onCreateView.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            RecyclerView recyclerView = fragmentLanguagesBinding.recyclerView;
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            // With no layout manager, the saved state is null and the restore step below is
            // skipped.
            languagesFragment.listState = layoutManager != null ? layoutManager.onSaveInstanceState() : null;
            LanguagesAdapter languagesAdapter = languagesFragment.adapter;
            if (languagesAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            recyclerView.setAdapter(languagesAdapter);
            LanguagesAdapter languagesAdapter2 = languagesFragment.adapter;
            if (languagesAdapter2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("adapter");
                throw null;
            }
            languagesAdapter2.submitList(list);
            Parcelable parcelable = languagesFragment.listState;
            if (parcelable != null) {
                RecyclerView.LayoutManager layoutManager2 = recyclerView.getLayoutManager();
                if (layoutManager2 != null) {
                    layoutManager2.onRestoreInstanceState(parcelable);
                }
            }
            // When the ad manager runs the add-view block, it clears the container before adding
            // the new banner, so repeated list updates replace the banner rather than stacking
            // copies.
            languagesFragment.showBannerAd();
        }
        return Unit.INSTANCE;
    }

    public LanguageListAction(LanguagesFragment languagesFragment) {
        super(1);
        this.fragment = languagesFragment;
    }
}
