package app.listeners;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.contacts.SpacingItemDecoration;
import com.selmevo.contacts.dialer.activities.WallpaperActivity;
import continuations.Continuation;
import coroutines.dispatch.CoroutineScope;
import coroutines.internal.ContinuationImpl;
import coroutines.internal.DebugMetadata;
import functions.Function2;
import stdlib.ResultKt;
import stdlib.Unit;

@DebugMetadata(c = "com.selmevo.contacts.dialer.activities.WallpaperActivity$loadWallpapers$2", f = "WallpaperActivity.kt", l = {}, m = "invokeSuspend")
public final class LoadWallpapersCoroutine extends ContinuationImpl implements Function2 {
    public final WallpaperActivity activity;

    public LoadWallpapersCoroutine(WallpaperActivity wallpaperActivity, Continuation<? super LoadWallpapersCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.activity = wallpaperActivity;
    }

    @Override
    public final Continuation create(Continuation continuation, Object obj) {
        return new LoadWallpapersCoroutine(this.activity, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LoadWallpapersCoroutine) create((Continuation) obj2, (CoroutineScope) obj)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        WallpaperActivity wallpaperActivity = this.activity;
        RecyclerView recyclerView = wallpaperActivity.getBinding().recyclerView;
        // Adds a decoration on every run, so running this twice stacks the spacing.
        recyclerView.addItemDecoration(new SpacingItemDecoration(12));
        recyclerView.setLayoutManager(new GridLayoutManager());
        // Attaches whatever adapter the activity holds at this moment; an adapter assigned later
        // is not picked up here.
        recyclerView.setAdapter(wallpaperActivity.adapter);
        return Unit.INSTANCE;
    }
}
