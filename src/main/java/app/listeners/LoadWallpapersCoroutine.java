/*
 * Coroutine body that prepares the wallpaper grid by giving the activity's RecyclerView 12-unit
 * spacing, a three-column GridLayoutManager and the activity's adapter. create binds a fresh copy
 * to a new continuation, and invoke runs create then invokeSuspend. invokeSuspend does all the
 * work without suspending.
 */
package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.SpacingItemDecoration;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;

@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.WallpaperActivity$loadWallpapers$2", f = "WallpaperActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadWallpapersCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final WallpaperActivity activity;

    public LoadWallpapersCoroutine(WallpaperActivity wallpaperActivity, Continuation<? super LoadWallpapersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = wallpaperActivity;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new LoadWallpapersCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallpapersCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any view is touched.
        ResultKt.throwOnFailure(obj);
        WallpaperActivity wallpaperActivity = this.activity;
        // These calls change views, so the coroutine has to run on the main thread.
        RecyclerView recyclerView = wallpaperActivity.getBinding().recyclerView;
        // addItemDecoration adds to any existing decorations rather than replacing them, so this
        // step stacks extra spacing if it runs more than once on the same RecyclerView.
        recyclerView.addItemDecoration(new SpacingItemDecoration(12));
        recyclerView.setLayoutManager(new GridLayoutManager(wallpaperActivity, 3));
        // If the activity's adapter is still null here, the grid shows no items until an adapter
        // is set.
        recyclerView.setAdapter(wallpaperActivity.adapter);
        return Unit.INSTANCE;
    }
}
