/*
 * Shows a hint screen whose layout must contain six views, two of which get click handlers. The
 * lazy binding inflates the layout on its first access in onCreate, checks each required view in
 * turn, and keeps only the root, the content layout and the container frame. The same binding
 * instance serves both listener calls. A tap on the frame goes to HintClickListener kind 1 and a
 * tap on the content layout goes to DialerClickListener kind 1, each given this activity.
 */
package com.selmevo.contacts.dialer.activities;

import kotlin.LazyKt;

import app.listeners.DialerClickListener;
import screens.HintClickListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.textview.MaterialTextView;

import app.ui.binding.ContainerBinding;

public final class OverlayHintActivity extends AppCompatActivity {
    public static final int $stable = 0;

    /**
     * Evaluated once; a null lookup stops the chain, and the NullPointerException below names that
     * view's resource.
     */
    public final Object binding$delegate = LazyKt.lazy(new Function0() {
        @Override
        public final Object invoke() {
            LayoutInflater layoutInflater = OverlayHintActivity.this.getLayoutInflater();
            Intrinsics.checkNotNullExpressionValue(layoutInflater, "getLayoutInflater(...)");
            View rootView = layoutInflater.inflate(2131558439, null, false);
            // Each lookup records its id so that a missing view can be reported below.
            int missingId = 2131362222;
            // The image view, the animation view and the two text views are required but only
            // checked; they are never stored in ContainerBinding.
            if ((AppCompatImageView) ViewBindings.findChildViewById(rootView, 2131362222) != null) {
                missingId = 2131362275;
                ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362275);
                if (contentLayout != null) {
                    missingId = 2131362277;
                    FrameLayout containerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, 2131362277);
                    if (containerFrame != null) {
                        missingId = 2131362612;
                        if ((LottieAnimationView) ViewBindings.findChildViewById(rootView, 2131362612) != null) {
                            missingId = 2131362700;
                            if ((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362700) != null) {
                                missingId = 2131362798;
                                if ((MaterialTextView) ViewBindings.findChildViewById(rootView, 2131362798) != null) {
                                    return new ContainerBinding((ConstraintLayout) rootView, contentLayout, containerFrame);
                                }
                            }
                        }
                    }
                }
            }
            String resourceName = rootView.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
    });

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // This first read of the delegate runs the inflation; the later reads return the cached
        // binding.
        setContentView(((ContainerBinding) ((Lazy) binding$delegate).getValue()).root);

        ((ContainerBinding) ((Lazy) binding$delegate).getValue()).containerFrame.setOnClickListener(new HintClickListener(1, this));
        ((ContainerBinding) ((Lazy) binding$delegate).getValue()).contentLayout.setOnClickListener(new DialerClickListener(1, this));
    }

}
