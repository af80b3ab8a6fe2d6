/*
 * Registers the held Context as a definition in the given ConnectionState's pending set, using the
 * state's defaults and build options, then binds that same definition to Application as well.
 */
package app.di3

import android.app.Application
import android.content.Context

import app.util2.bind

import core.config.ConnectionState

import definition.DefinitionWrapper

import registry.addDefinition

class AppModuleConfig(private val context: Context) :
    (ConnectionState) -> Unit {
    override fun invoke(state: ConnectionState) {
        val definition = DefinitionWrapper(
            state.defaults,
            Context::class,
            null,
            { context },
            1,
            emptyList(),
            state.buildOptions(false, false)
        )
        state.pending.addDefinition(definition)
        definition.bind(Application::class)
    }
}
