/*
 * Plays one of two animator resources on a view's background color, picked by the enabled flag;
 * all three public methods run the same code.
 */
package animation

import android.animation.AnimatorInflater
import android.animation.ArgbEvaluator
import android.animation.ObjectAnimator
import android.app.Activity
import android.view.View
import lanbetix.salon.clientapp.R

/**
 * Animates a next/submit button between its disabled grey and enabled red background.
 */
object ButtonAnimator {
    fun animate(activity: Activity, view: View, enabled: Boolean) {
        val animatorRes = if (enabled) R.animator.highlight_red_button else R.animator.remove_highlight_red_button
        // The cast assumes both animator resources are single ObjectAnimators, and it throws
        // ClassCastException otherwise.
        val colorAnimator = AnimatorInflater.loadAnimator(activity, animatorRes) as ObjectAnimator
        colorAnimator.setTarget(view)
        // ArgbEvaluator blends each color channel separately; interpolating the packed int
        // directly would pass through unrelated colors.
        colorAnimator.setEvaluator(ArgbEvaluator())
        colorAnimator.start()
    }

    fun animateEnabled(activity: Activity, view: View, enabled: Boolean) = animate(activity, view, enabled)

    fun animateButton(activity: Activity, view: View, enabled: Boolean) = animate(activity, view, enabled)
}
