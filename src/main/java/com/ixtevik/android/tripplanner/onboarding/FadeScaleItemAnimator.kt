/*
 * Animates only item additions in a RecyclerView; moves, changes and removals are reported
 * finished at once without animation. animateAdd collapses each new item horizontally and queues
 * its holder. runPendingAnimations then scales the queued items from 0 to 1 in layout order,
 * starting them one after another inside a single AnimatorSet. runningAddingAnimations maps each
 * animating holder to its animator, so endAnimation and endAnimations can cancel it and isRunning
 * can report progress.
 */
package com.ixtevik.android.tripplanner.onboarding

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import androidx.collection.ArrayMap
import androidx.collection.ArraySet
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import androidx.recyclerview.widget.SimpleItemAnimator

class FadeScaleItemAnimator: SimpleItemAnimator() {
    private val animationDuration = 500L
    private val runningAddingAnimations = ArrayMap<ViewHolder, Animator?>()
    private val pendingAddHolders = ArraySet<ViewHolder>()

    /**
     * Returning true makes RecyclerView call runPendingAnimations later; scaleY is left alone
     * until the first animation update sets both axes.
     */
    override fun animateAdd(holder: ViewHolder): Boolean {
        holder.itemView.scaleX = 0f
        pendingAddHolders.add(holder)
        return true;
    }

    override fun runPendingAnimations() {
        if (pendingAddHolders.isEmpty()) return

        // Sorting by layoutPosition makes the stagger follow list order rather than the order the
        // adds arrived in.
        val sortedHolders = pendingAddHolders.sortedBy { it.layoutPosition }

        //Have them start sequentially instead of all at once.
        var currentDelay = 0L
        val innerAnimatorSet = AnimatorSet()
        val allAnimators = mutableListOf<Animator>()
        // The whole set waits 200ms, and each later item waits a further 50ms. For example, the
        // third item starts 200+100=300ms after start() and ends at 800ms.
        innerAnimatorSet.startDelay = 200L
        sortedHolders.forEach { holder ->
            val itemAnimator = createAddAnimator(holder, currentDelay)
            allAnimators.add(itemAnimator);
            runningAddingAnimations[holder] = itemAnimator
            currentDelay += 50L
        }

        // The set-wide listener sends dispatchAnimationsFinished once for the whole batch, whether
        // the set ends or is cancelled.
        innerAnimatorSet.addListener(object : Animator.AnimatorListener {
            override fun onAnimationEnd(animation: Animator) {
                dispatchAnimationsFinished()
            }

            override fun onAnimationCancel(animation: Animator) {
                dispatchAnimationsFinished()
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })

        innerAnimatorSet.playTogether(allAnimators)
        innerAnimatorSet.start()
        // The queue is cleared only after the animators are started, so the next batch holds only
        // holders added after this call.
        pendingAddHolders.clear()
    }

    private fun createAddAnimator(holder: ViewHolder, startDelay: Long): ValueAnimator {
        return ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener {
                holder.itemView.scaleX = it.animatedValue as Float
                holder.itemView.scaleY = it.animatedValue as Float
            }

            this.startDelay = startDelay
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) = Unit
                override fun onAnimationStart(animation: Animator) = dispatchAddStarting(holder)
                override fun onAnimationEnd(animation: Animator) {
                    // A cancel reaches onAnimationCancel, which removes the holder and dispatches,
                    // and then onAnimationEnd. The null check stops dispatchAddFinished from being
                    // sent a second time.
                    if (runningAddingAnimations.remove(holder) != null) dispatchAddFinished(holder)
                }
                override fun onAnimationCancel(animation: Animator) {
                    runningAddingAnimations.remove(holder)
                    dispatchAddFinished(holder)
                }
            })
        }
    }

    /**
     * Entries leave the map when their animator ends or is cancelled, so this is false once every
     * item has finished.
     */
    override fun isRunning() = runningAddingAnimations.values.any { it != null }

    override fun endAnimation(item: ViewHolder) {
        // Cancelling runs that animator's listener, which removes the holder and dispatches the
        // add as finished.
        runningAddingAnimations[item]?.cancel()
        pendingAddHolders.remove(item)
    }

    override fun endAnimations() {
        pendingAddHolders.clear()
        // The keys are copied first because each cancel removes its entry from the map during the
        // loop.
        runningAddingAnimations.keys.toList().forEach {
            runningAddingAnimations[it]?.cancel()
        }
    }

    /**
     * Returning false tells RecyclerView there is nothing pending for this move, which has already
     * been reported finished.
     */
    override fun animateMove(holder: ViewHolder?, fromX: Int, fromY: Int, toX: Int, toY: Int): Boolean {
        dispatchMoveFinished(holder)
        return false
    }

    override fun animateChange(oldHolder: ViewHolder, newHolder: ViewHolder, fromLeft: Int, fromTop: Int, toLeft: Int, toTop: Int): Boolean {
        dispatchChangeFinished(oldHolder, true)
        dispatchChangeFinished(newHolder, false)
        return false
    }

    override fun animateRemove(holder: ViewHolder): Boolean {
        dispatchRemoveFinished(holder)
        return false
    }

    override fun getSupportsChangeAnimations() = true
}
