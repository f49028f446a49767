package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

/**
 * Runs inside the launched coroutine and decides whether to observe the lifecycle or cancel the
 * scope.
 */
internal class LifecycleScopeRegistration(
   private val scopeImpl: LifecycleCoroutineScopeImpl
) : suspend (CoroutineScope) -> Unit {

   override suspend fun invoke(scope: CoroutineScope) {
      // Observe the lifecycle while it is alive, otherwise cancel the scope right away
      if (scopeImpl.lifecycle.currentState >= Lifecycle.State.INITIALIZED) {
         scopeImpl.lifecycle.addObserver(scopeImpl)
      } else {
         // DESTROYED is the only state below INITIALIZED, so a destroyed lifecycle never gets the
         // observer.
         scope.coroutineContext.cancel()
      }
   }
}
