/*
 * Fills the More screen in two parts: a RecyclerView adapter that gets eight fixed rows by id,
 * with the ad manager and an action handler, and a container of app rows read from a raw JSON file
 * with Gson. Each app row is bound at once and opens its store page through AppStoreClickListener.
 */
package com.braritia.dvr.view.more;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.braritia.dvr.R;
import com.braritia.dvr.model.data.aide.App;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.Arrays;

import app.more.AppStoreClickListener;
import app.more.BaseHiltFragment;
import app.more.MoreActionHandler;
import app.more.MoreAdapter;
import bindings.FragmentMoreBinding;
import bindings.ItemMarketplaceAppBinding;
import ads.AppOpenAdManager;
import model.MoreItem;
import base.BaseViewModel;

/**
 * More screen: the rows MoreActionHandler acts on by id (the ad row sits at position 2), then the
 * publisher's apps from res/raw/marketplace_apps.json, each opening its store page.
 */
public final class MoreFragment extends BaseHiltFragment {
    /** Set by the app's component on attach. */
    public AppOpenAdManager adManager;
    /**
     * Set in onCreateView, so it stays null until the view exists.
     */
    public FragmentMoreBinding binding;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_more, container, false);
        // adManager is read here, so it must have been set before the view is created.
        MoreAdapter adapter = new MoreAdapter(requireContext(), adManager, new MoreActionHandler(this));
        binding.recyclerView.setAdapter(adapter);
        // Ids 1 to 8 follow the list order; the ad row has id 3, sits at position 2 and has icon
        // 0.
        adapter.submitList(Arrays.asList(
                new MoreItem(1, getString(R.string.settings), R.drawable.ic_settings),
                new MoreItem(2, getString(R.string.feedback), R.drawable.ic_feedback),
                new MoreItem(3, getString(R.string.ad), 0),
                new MoreItem(4, getString(R.string.privacy_policy), R.drawable.ic_more_privacy),
                new MoreItem(5, getString(R.string.share_app), R.drawable.ic_more_share),
                new MoreItem(6, getString(R.string.rate_app), R.drawable.ic_more_rate),
                new MoreItem(7, getString(R.string.more_apps), R.drawable.ic_more_apps),
                new MoreItem(8, getString(R.string.version), R.drawable.ic_more_version)));
        // Gson fills App's private fields by reflection, since App has no setters; the JSON must
        // be an array of objects with name and packageName.
        App[] apps = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.marketplace_apps)), App[].class);
        for (App app : apps) {
            // Each row is inflated against the container for its layout params and added to it
            // explicitly below.
            ItemMarketplaceAppBinding item = DataBindingUtil.inflate(inflater, R.layout.item_marketplace_app, binding.marketplaceApps, false);
            item.setItem(app);
            // Applies the bound name now instead of on the next frame, so the row is complete when
            // it is added.
            item.executePendingBindings();
            item.getRoot().setOnClickListener(new AppStoreClickListener(this, app));
            binding.marketplaceApps.addView(item.getRoot());
        }
        return binding.getRoot();
    }

    @Override
    public BaseViewModel getViewModel() {
        return null;
    }
}
