/*
 * Records a view's alpha into a transition value map and builds alpha animators between two
 * recorded values. h stores the alpha under a fade key, N reads it back, and M animates between
 * two alphas. The nested listener keeps the view's alpha, layer type and stored alpha tag
 * consistent while the animation runs.
 */
package U0;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

public final class c_2 extends u_2 {

    public c_2(int i) {
        this.W = i;
    }

    public c_2() {
    }

    /**
     * Returns fallback when value is null or has no alpha under the fade key.
     */
    public static float N(m_2 value, float fallback) {
        Float f;
        return (value == null || (f = (Float) value.a.get("android:fade:transitionAlpha")) == null) ? fallback : f.floatValue();
    }

    @Override
    public final void h(m_2 transitionValues) {
        u_2.K(transitionValues);
        View view = transitionValues.b;
        // Alpha stored on the view while a transition was paused
        Float f = (Float) view.getTag(2131362667);
        if (f == null) {
            // Visibility 0 is View.VISIBLE, so a hidden view with alpha 0.8 is recorded as 0.
            f = view.getVisibility() == 0 ? Float.valueOf(o_2.a.a(view)) : Float.valueOf(0.0f);
        }
        transitionValues.a.put("android:fade:transitionAlpha", f);
    }

    public final ObjectAnimator M(View view, float startAlpha, float endAlpha) {
        // Equal endpoints give no animator, so callers must handle null.
        if (startAlpha == endAlpha) {
            return null;
        }
        // Sets startAlpha at once, so the animation starts there whatever alpha the view had.
        o_2.a.b(view, startAlpha);
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, o_2.b, endAlpha);
        a_2 listener = new a_2(view);
        animator.addListener(listener);
        // One listener gets both the animator callbacks and the f_2.d_2 callbacks registered
        // through p().
        p().a(listener);
        return animator;
    }

    public static final class a_2 extends AnimatorListenerAdapter implements f_2.d_2 {
        public boolean b = false;
        public final View a;

        public a_2(View view) {
            this.a = view;
        }

        @Override
        public final void b(f_2 transition) {
        }

        /**
         * Stores the current alpha, or 0 when not visible, in the tag that h reads first.
         */
        @Override
        public final void a() {
            View target = this.a;
            target.setTag(2131362667, Float.valueOf(target.getVisibility() == 0 ? o_2.a.a(target) : 0.0f));
        }

        @Override
        public final void c(f_2 transition) {
        }

        @Override
        public final void d(f_2 transition) {
        }

        @Override
        public final void e(f_2 transition) {
        }

        @Override
        public final void onAnimationCancel(Animator animation) {
            o_2.a.b(this.a, 1.0f);
        }

        @Override
        public final void onAnimationEnd(Animator animation) {
            onAnimationEnd(animation, false);
        }

        /**
         * Layer type 0 is none and 2 is hardware; a hardware layer is added only to overlapping
         * views without one, and b marks it for removal.
         */
        @Override
        public final void onAnimationStart(Animator animation) {
            View target = this.a;
            if (target.hasOverlappingRendering() && target.getLayerType() == 0) {
                this.b = true;
                target.setLayerType(2, null);
            }
        }

        @Override
        public final void f() {
            this.a.setTag(2131362667, null);
        }

        /**
         * Removes only the layer this listener added; a forward end resets alpha to 1, a reversed
         * end leaves it.
         */
        @Override
        public final void onAnimationEnd(Animator animation, boolean isReverse) {
            boolean layerChanged = this.b;
            p_2 viewUtils = o_2.a;
            View view = this.a;
            if (layerChanged) {
                view.setLayerType(0, null);
            }
            if (isReverse) {
                return;
            }
            viewUtils.b(view, 1.0f);
            viewUtils.getClass();
        }
    }
}
