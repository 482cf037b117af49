/*
 * Registers an auth state listener that feeds the producer scope.
 */
package app.auth

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class AuthTypeFlowCollector(
    val scope: ProducerScope<AuthType>,
    val repository: AuthRepositoryImpl
) {
    suspend fun collect() {
        val listener = AuthStateListener(scope, repository)
        repository.firebaseAuth.addAuthStateListener(listener)
        // Suspends until the channel closes or the collector cancels, then unregisters the
        // listener.
        scope.awaitClose { repository.firebaseAuth.removeAuthStateListener(listener) }
    }
}
