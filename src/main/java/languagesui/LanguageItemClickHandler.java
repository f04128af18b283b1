package languagesui;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwnerKt;

import com.braritia.dvr.view.settings.language.LanguagesFragment;
import com.braritia.dvr.viewmodel.settings.SettingsViewModel;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import model.Language;

/**
 * Stores the picked language ("language" preference, a language tag) and recreates the activity,
 * which applies it; picking the current one does nothing.
 */
public final class LanguageItemClickHandler extends Lambda<Unit> implements Function1<Language, Unit> {
    public final LanguagesFragment fragment;

    public LanguageItemClickHandler(LanguagesFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override
    public Unit invoke(Language language) {
        if (!language.selected) {
            SettingsViewModel viewModel = fragment.settingsViewModel();
            viewModel.repository.preferences.sharedPreferences.edit().putString("language", language.code).apply();
            // The settings rows name the language, so they are loaded again on return.
            viewModel.settingItems.setValue(null);
            viewModel.languages.setValue(viewModel.repository.getLanguages());
            FragmentActivity activity = fragment.requireActivity();
            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(activity), EmptyCoroutineContext.INSTANCE,
                    CoroutineStart.DEFAULT, new LanguagesInterstitialCoroutine(activity, null));
        }
        return Unit.INSTANCE;
    }
}
