/*
 * Runs as a coroutine body: create copies the activity into a fresh instance, invoke starts it,
 * and invokeSuspend does all the work in one step without suspending. It rebuilds the activity's
 * languages list and its selectedIndex and selectedLanguage, which the adapter then reads. It also
 * binds the list view and hides the progress indicator. The activity is shared state: this job
 * writes its fields, and the adapter and click handler read them later.
 */
package app.listeners;

import android.content.res.Resources;
import android.content.res.TypedArray;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.List;
import java.util.Locale;

import app.ads2.AdsUtilsKt;
import app.contacts.list.LanguageAdapter;
import app.contacts.model.AppLanguage;

import com.selmevo.contacts.dialer.R;
import com.selmevo.contacts.dialer.activities.LanguageActivity;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Fills LanguageActivity's list on the main thread: one AppLanguage per code of
 * R.array.app_language_codes, the current app language (English when none is set) marked
 * selected, then the adapter, whose row clicks store the choice through
 * LanguageSettingsHandler(activity, 0).
 */
public final class LanguageInitJob extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * The only captured value; each run works on this activity's fields.
     */
    public final LanguageActivity activity;

    public LanguageInitJob(LanguageActivity activity, Continuation continuation) {
        super(2, continuation);
        this.activity = activity;
    }

    /**
     * Builds a new instance for each launch, so runs never share coroutine state.
     */
    public final Continuation create(Object value, Continuation completion) {
        return (Continuation) (new LanguageInitJob(this.activity, completion));
    }

    public final Object invoke(Object scope, Object continuation) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        // Unit is passed as the first result, so invokeSuspend starts with a success value.
        return ((LanguageInitJob) this.create(coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure; it never is here, because the body
        // never suspends.
        ResultKt.throwOnFailure(result);
        LanguageActivity activity = this.activity;
        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
        // Only the language part is kept: app locales of "fr-CA" give "fr", and an empty list
        // gives "en".
        String current = appLocales.isEmpty() ? "en" : appLocales.get(0).getLanguage();
        Resources resources = activity.getResources();
        String[] codes = resources.getStringArray(R.array.app_language_codes);
        // Read by index alongside codes. If it has fewer entries than codes, getResourceId returns
        // 0 for the missing ones.
        TypedArray flags = resources.obtainTypedArray(R.array.app_language_flags);
        List<AppLanguage> languages = activity.languages;
        // Cleared and reset first, so running the job again does not add rows twice or keep an old
        // selection.
        languages.clear();
        activity.selectedIndex = -1;
        for (int i = 0; i < codes.length; i++) {
            Locale locale = Locale.forLanguageTag(codes[i]);
            // Each language is named in itself, so it can be found whatever the current language is.
            String name = locale.getDisplayName(locale);
            // An exact match: a code of "pt-BR" never equals a current language of "pt", so such a
            // row is never marked.
            boolean selected = codes[i].equals(current);
            AppLanguage language = new AppLanguage(codes[i], flags.getResourceId(i, 0), name, selected);
            languages.add(language);
            if (selected) {
                // If a code appears twice, both rows are marked, and selectedIndex and
                // selectedLanguage end at the last one.
                activity.selectedIndex = i;
                activity.selectedLanguage = language;
            }
        }
        // Recycled once the loop is done; flags must not be read after this.
        flags.recycle();
        // The adapter needs one selected row: when the current language is not listed, the first
        // one is.
        if (activity.selectedIndex == -1 && !languages.isEmpty()) {
            // With an empty code array no row is selected and selectedIndex stays -1.
            activity.selectedIndex = 0;
            languages.get(0).selected = true;
            activity.selectedLanguage = languages.get(0);
        }
        // Built after the selection is final, so the adapter starts from the same index the
        // activity holds.
        activity.languageAdapter = new LanguageAdapter(activity, languages, activity.selectedIndex, new LanguageSettingsHandler(activity, 0));
        activity.getBinding().languageList.setLayoutManager(new LinearLayoutManager(activity));
        activity.getBinding().languageList.setAdapter(activity.languageAdapter);
        // Hidden only once the list has its adapter.
        AdsUtilsKt.setGone(activity.getBinding().progressIndicator, true);
        return Unit.INSTANCE;
    }
}
