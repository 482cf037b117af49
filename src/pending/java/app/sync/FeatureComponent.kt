/*
 * Declares factory methods that build a store, a session, handles, scopes, tasks, flow nodes and
 * emitters from given options or functions. The file-wide suppression lets these signatures name
 * declarations that other modules mark internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sync

import app.session.SessionCallbacks

@Suppress("unused")
interface FeatureComponent {
    fun getStore(): ComponentStore.Store
    fun createSession(sessionOptions: SessionOptions, sessionListener: SessionCallbacks.SessionListener?, sessionConfig: SessionConfig): Session
    fun getSecondaryStore(): ComponentStore.SecondaryStore
    fun createHandle(provider: Function0<*>): ComponentStore.Handle
    fun createScope(cfg: EmptyList, emitters: Function0<*>): Scope
    fun createTask(provider: Function0<*>): ComponentStore.Task
    fun createFlow(composer: Function1<*, *>): ComponentStore.FlowNode
    fun createEmitter(emitter: Function1<*, *>): ComponentStore.Emitter
}
