/*
 * Passes scope to scope.l.a once scope.l.b() reaches INITIALIZED or later; otherwise cancels the
 * calling coroutine's context.
 */
package androidx.lifecycle

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

internal suspend fun CoroutineScope.registerScope(
  scope: LifecycleCoroutineScopeImpl
) {
  if (scope.l.b() >= h_2.c_2.INITIALIZED) {
    scope.l.a(scope)
  } else {
    this.coroutineContext.cancel()
  }
}
