/*
 * Job-bound node whose a() compares the job's state with itself: it swaps itself out by
 * compare-and-set, calls p() for a non-node state with non-null g(), or does nothing.
 */
package app.util

import app.util.b1
import app.util.d1_2
import app.util.g1_2
import app.util.j0_2
import app.util.r0_2
import app.util.r_2

abstract class JobNode : r_2(), j0_2, r0_2 {

    /**
     * Must be set before a() or toString runs, or the lateinit read throws.
     */
    lateinit var job: b1

    final override fun g(): g1_2? = null

    final override fun b(): Boolean = true

    // Clears the job's state if it still points at this node, otherwise unlinks this node from its list
    final override fun a() {
        val job = job
        while (true) {
            val state = job.F()
            if (state !is JobNode) {
                if (state is r0_2 && state.g() != null) {
                    p()
                }
                return
            }
            if (state !== this) {
                return
            }
            while (true) {
                val updater = b1.a
                if (updater.compareAndSet(job, state, d1_2.g)) {
                    return
                }
                // A failed swap is retried while the field still holds this node; if the field
                // changed, the outer loop re-reads the state.
                if (updater.get(job) !== state) {
                    break
                }
            }
        }
    }

    final override fun toString(): String = "${javaClass.simpleName}@${AppUtils.identityHex(this)}[job@${AppUtils.identityHex(job)}]"

}
