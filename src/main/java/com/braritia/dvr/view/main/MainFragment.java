/*
 * Hosts the main screen. It checks and requests storage, media and notification permissions, and
 * opens the scanning screen when the view model asks for it. The constructor sets up a lazy,
 * fragment-scoped view model and registers four activity-result launchers, with callback objects
 * that receive this fragment. onCreate may ask for notification permission. onViewCreated starts
 * the consent loading coroutine, hooks up the permission button, and observes permissionRequested
 * through CallbackObserver and ScanNavigationHandler, which reads hasMediaPermission and
 * MEDIA_TYPES.
 */
package com.braritia.dvr.view.main;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentViewModelLazyKt;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.main.ConsentLoader;
import app.main.HiltBaseFragment;
import app.main.MainFragmentCallbacks;
import app.main.MainFragmentPermissionCallback;
import app.main.NotificationPermissionCallback;
import app.main.PermissionButtonClickListener;
import app.main.PermissionResultCallback;

import com.braritia.dvr.R;
import com.braritia.dvr.viewmodel.main.MainViewModel;

import base.BaseViewModel;

import bindings.FragmentMainBinding;

public final class MainFragment extends HiltBaseFragment {
    /**
     * The view model lives in this fragment's own store; it is created on the first
     * getMainViewModel call and reused afterwards.
     */
    public final Lazy<MainViewModel> viewModelLazy;
    /**
     * Null until the first onCreateView, then kept, so later views reuse the same binding.
     */
    public FragmentMainBinding binding;

    public MainFragment() {
        super();
        MainFragmentSupplier fragmentSupplier = new MainFragmentSupplier(this);
        // All three suppliers share this lazy, so the fragment is cast to its store owner at most
        // once, and only when the view model is first needed.
        Lazy ownerLazy = LazyKt.lazy(new MainOwnerSupplier(fragmentSupplier));
        this.viewModelLazy =
                FragmentViewModelLazyKt.createViewModelLazy(
                        this,
                        Reflection.getOrCreateKotlinClass(MainViewModel.class),
                        new MainStoreSupplier(ownerLazy),
                        new MainExtrasSupplier(ownerLazy),
                        new MainFactorySupplier(this, ownerLazy)
                );
        // AndroidX requires launchers to be registered before the fragment reaches CREATED, which
        // is why all four are registered here while the fragment is constructed. This one asks for
        // several permissions at once and reports the result to PermissionResultCallback.
        ActivityResultLauncher<String[]> notificationPermissionRequest = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new PermissionResultCallback(this)
        );
        Intrinsics.checkNotNullExpressionValue(notificationPermissionRequest, "registerForActivityResul\u2026ettings()\n        }\n    }");
        this.permissionLauncher = notificationPermissionRequest;
        // Starts an activity for a result, such as a settings screen, and passes the outcome to
        // NotificationPermissionCallback.
        ActivityResultLauncher<Intent> storageSettingsRequest = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new NotificationPermissionCallback(this)
        );
        Intrinsics.checkNotNullExpressionValue(storageSettingsRequest, "registerForActivityResul\u2026        }\n        }\n    }");
        this.storageSettingsLauncher = storageSettingsRequest;
        // Second multi-permission request, whose result goes to MainFragmentCallbacks.
        ActivityResultLauncher<String[]> mediaPermissionRequest = registerForActivityResult(
                new ActivityResultContracts.RequestMultiplePermissions(),
                new MainFragmentCallbacks(this)
        );
        Intrinsics.checkNotNullExpressionValue(mediaPermissionRequest, "registerForActivityResul\u2026}\n            }\n        }");
        this.mediaPermissionLauncher = mediaPermissionRequest;
        // Second activity-for-result launcher, whose result goes to
        // MainFragmentPermissionCallback.
        ActivityResultLauncher<Intent> mediaSettingsRequest = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new MainFragmentPermissionCallback(this)
        );
        Intrinsics.checkNotNullExpressionValue(mediaSettingsRequest, "registerForActivityResul\u2026}\n            }\n        }");
        this.mediaSettingsLauncher = mediaSettingsRequest;
    }

    public final MainViewModel getMainViewModel() {
        // The first call builds the view model through the supplier chain; later calls return the
        // cached one.
        return (MainViewModel)this.viewModelLazy.getValue();
    }

    @Override
    public BaseViewModel getViewModel() {
        return getMainViewModel();
    }

    /**
     * ScanNavigationHandler sends its first entry as the "type" argument, so the scanning screen
     * receives "videos".
     */
    public static final String[] MEDIA_TYPES = { "videos" };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        super.onCreateView(inflater, container, savedInstanceState);
        // Inflates only once; after that the saved binding's root is returned again.
        if (this.binding == null) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, R.layout.fragment_main, container, false);
            Intrinsics.checkNotNullExpressionValue(viewDataBinding, "inflate(\n               …      false\n            )");
            FragmentMainBinding binding = (FragmentMainBinding)viewDataBinding;
            binding.invalidateAll();
            this.binding = binding;
        }

        View root = ((ViewDataBinding)this.binding).getRoot();
        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
        return root;
    }

    /**
     * These four are final and assigned exactly once, in the constructor, because registration is
     * only allowed before CREATED.
     */
    public final ActivityResultLauncher<String[]> permissionLauncher;
    public final ActivityResultLauncher<Intent> storageSettingsLauncher;
    public final ActivityResultLauncher<String[]> mediaPermissionLauncher;
    public final ActivityResultLauncher<Intent> mediaSettingsLauncher;

    // On Android 14+ partial access to selected media also counts as granted.
    public final boolean hasMediaPermission() {
        // Granted when either the user-selected visual media permission or READ_MEDIA_VIDEO is
        // held; either one alone is enough.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            boolean granted;
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED) != PackageManager.PERMISSION_GRANTED
                    && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) != PackageManager.PERMISSION_GRANTED) {
                granted = false;
            } else {
                granted = true;
            }
            return granted;
        } else {
            boolean result;
            // On TIRAMISU up to but not including UPSIDE_DOWN_CAKE, only READ_MEDIA_VIDEO counts.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                result = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_MEDIA_VIDEO) == PackageManager.PERMISSION_GRANTED;
            } else {
                boolean granted;
                // Below TIRAMISU both the read and the write external storage permissions must be
                // granted; holding only one yields false.
                if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    granted = true;
                } else {
                    granted = false;
                }
                result = granted;
            }
            return result;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Notification permission only exists as a runtime permission from TIRAMISU on. It is
        // requested once per onCreate while ungranted, using the launcher registered in the
        // constructor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU && ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED) {
            String[] arguments = new String[] { Manifest.permission.POST_NOTIFICATIONS };
            this.permissionLauncher.launch(arguments);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        // Set by onCreateView, which the framework calls first.
        FragmentMainBinding fragmentMainBinding = this.binding;
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            // Consent loading starts only when the host is MainActivity. It runs in the view's
            // lifecycle scope, so the coroutine is cancelled when this view is destroyed and
            // started again for a rebuilt view.
            if (activity instanceof MainActivity) {
                MainFragment fragment = this;
                BuildersKt.launch(
                        LifecycleOwnerKt.getLifecycleScope(this.getViewLifecycleOwner()),
                        EmptyCoroutineContext.INSTANCE,
                        CoroutineStart.DEFAULT,
                        new ConsentLoader(activity, fragment, null)
                );
            }
        }

        fragmentMainBinding.permissionButton.setOnClickListener(new PermissionButtonClickListener(this));
        // Observed with the view's lifecycle owner, so this observer is removed when the view is
        // destroyed and a fresh one is added for each new view.
        LiveData scanRequested = getMainViewModel().permissionRequested;
        LifecycleOwner lifecycleOwner = getViewLifecycleOwner();
        ScanNavigationHandler handler = new ScanNavigationHandler(this);
        // A new LiveData observer receives the current value straight away, so a rebuilt view sees
        // the latest flag immediately.
        scanRequested.observe(lifecycleOwner, new CallbackObserver(handler));
    }
}
