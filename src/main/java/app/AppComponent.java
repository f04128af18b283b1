/*
 * One instance, made from the Application, serves every Hilt scope, so every activity and fragment
 * it serves shares that Application reference and the single AppPreferences made in the
 * constructor. Hilt's managers ask for a builder, pass it an activity, fragment, handle or
 * lifecycle, then call build. Each of those calls returns this and drops its argument, so neither
 * the order nor the arguments change the result. Injection writes fields straight into the target:
 * MainActivity receives the shared preferences and MoreFragment receives the application's
 * lifecycleHandler as its adManager.
 */
package app;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;

import com.braritia.dvr.Application;
import com.braritia.dvr.view.main.MainActivity;
import com.braritia.dvr.view.main.MainFragment;
import com.braritia.dvr.view.more.MoreFragment;
import com.braritia.dvr.view.settings.SettingsFragment;

import java.util.Collections;
import java.util.Set;

import app.main.MainActivityInjector;
import app.settings.ui.SettingsFragment_GeneratedInjector;
import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponent;
import preferences.AppPreferences;

/**
 * The app's Hilt component, written by hand in place of the one Hilt's compiler generates: it is
 * the application, retained, activity and fragment component at once, builds itself for every
 * scope and injects the app's entry points. No view model is Hilt-injected.
 */
public final class AppComponent implements GeneratedComponent, ActivityRetainedComponent, ActivityComponent,
        FragmentComponent, ViewModelComponent, ActivityRetainedComponentBuilder, ActivityComponentBuilder,
        FragmentComponentBuilder, ViewModelComponentBuilder,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint, DefaultViewModelFactories.FragmentEntryPoint,
        FragmentGetContextFix.FragmentGetContextFixEntryPoint, MainActivityInjector,
        app.main.FragmentInjector, app.more.FragmentInjector, SettingsFragment_GeneratedInjector {

    /**
     * Kept so that inject can read lifecycleHandler at injection time, not at construction.
     */
    private final Application application;
    /**
     * Created once per component, so every MainActivity injected through it receives the same
     * AppPreferences instance.
     */
    private final AppPreferences preferences;

    public AppComponent(Application application) {
        this.application = application;
        this.preferences = new AppPreferences(application);
    }

    @Override
    public void injectActivity(MainActivity activity) {
        // A plain field write, so the activity's preferences field is filled only once Hilt's
        // injection step has called this.
        activity.preferences = preferences;
    }

    @Override
    public void injectFragment(MainFragment fragment) {
    }

    @Override
    public void inject(MoreFragment fragment) {
        // Reads lifecycleHandler on every call, so each fragment gets whatever that field holds at
        // that moment; if it is still null then, adManager stays null.
        fragment.adManager = application.lifecycleHandler;
    }

    @Override
    public void injectSettingsFragment(SettingsFragment fragment) {
    }

    @Override
    public AppComponent retainedComponentBuilder() {
        // Asking for a retained, activity or fragment builder returns this same object, and its
        // build() also returns this, so no separate scope object is ever created.
        return this;
    }

    @Override
    public AppComponent activityComponentBuilder() {
        return this;
    }

    @Override
    public AppComponent fragmentComponentBuilder() {
        return this;
    }

    @Override
    public AppComponent savedStateHandleHolder(SavedStateHandleHolder holder) {
        // The holder here, like the activity, fragment, handle and lifecycle in the setters below,
        // is discarded; returning this only keeps Hilt's builder chains working.
        return this;
    }

    @Override
    public AppComponent activity(Activity activity) {
        return this;
    }

    @Override
    public AppComponent fragment(Fragment fragment) {
        return this;
    }

    @Override
    public AppComponent savedStateHandle(SavedStateHandle handle) {
        return this;
    }

    @Override
    public AppComponent viewModelLifecycle(ViewModelLifecycle lifecycle) {
        return this;
    }

    @Override
    public AppComponent build() {
        return this;
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
        // Builds a new RetainedLifecycleImpl on each call, so listeners added to one returned
        // object are not seen through another.
        return new RetainedLifecycleImpl();
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The empty map of view-model keys means Hilt's factory claims no view model class as its
        // own and leaves creation to the default factory; this component is passed in as the
        // view-model component builder.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(Collections.emptyMap(), this);
    }

    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
        // The empty set supplies no value for the flag, so Hilt keeps its default behaviour for
        // Fragment.getContext.
        return Collections.emptySet();
    }
}
