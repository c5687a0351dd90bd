// mAnimationCallbacks is package-private in AnimatedVectorDrawableCompat.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.callbacks2

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View

import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import com.solmerel.signature.DocumentScanner.ApplyFilterActivity

import java.util.ArrayList

/**
 * Animator listener selected by [kind]:
 * kind 0 switches the [ApplyFilterActivity] views once the animation ends,
 * kind 1 forwards start and end to the callbacks of an [AnimatedVectorDrawableCompat].
 */
class AnimationCallbackAdapter(
    private val kind: Int,
    private val target: Any,
) : AnimatorListenerAdapter() {

    override fun onAnimationStart(animator: Animator) {
        // Kind 0 has no start action and falls through to the default no-op.
        when (kind) {
            1 -> {
                val h = target as AnimatedVectorDrawableCompat
                // Iterating a copy lets listeners add or remove themselves during the callback
                // without ConcurrentModificationException.
                ArrayList(h.mAnimationCallbacks).forEach { l ->
                    (l as Animatable2Compat.AnimationCallback).onAnimationStart(h)
                }
            }
            else -> super.onAnimationStart(animator)
        }
    }

    override fun onAnimationEnd(animator: Animator) {
        // Every kind except 0 expects an AnimatedVectorDrawableCompat target; any other target throws
        // ClassCastException.
        when (kind) {
            0 -> {
                val activity = target as ApplyFilterActivity
                // GONE also frees the layout space, so the content layout can take the full area.
                activity.binding.animationView.visibility = View.GONE
                activity.binding.animationBackground.visibility = View.GONE
                activity.binding.contentLayout.visibility = View.VISIBLE
            }
            else -> {
                val h = target as AnimatedVectorDrawableCompat
                ArrayList(h.mAnimationCallbacks).forEach { l ->
                    (l as Animatable2Compat.AnimationCallback).onAnimationEnd(h)
                }
            }
        }
    }
}
