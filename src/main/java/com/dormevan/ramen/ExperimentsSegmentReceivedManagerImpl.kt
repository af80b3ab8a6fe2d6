/*
 * Watches the setup stream and, for each new non-empty experiments value, runs
 * RamenCreateExperimentsEvent with the lazy EventManager reference.
 */
package com.dormevan.ramen

import app.oracle.api.OracleClient
import experiments.ExperimentsSegmentReceivedManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import pico.EventManager

/**
 * Logs ExperimentSegmentReceived each time the setup response brings a new, non-empty set of
 * experiment segments.
 */
internal class ExperimentsSegmentReceivedManagerImpl(
    private val oracle: OracleClient,
    private val scope: CoroutineScope,
    private val picoRef: () -> EventManager
) : ExperimentsSegmentReceivedManager {
    override fun start() {
        // A null setup or null settings becomes empty and is dropped. distinctUntilChanged
        // compares only with the last value that passed, so the sequence empty, X, X, Y yields X
        // then Y. Each call to start launches another collector in scope.
        oracle.safeSetup
            .map { it?.settings?.experiments.orEmpty() }
            .filter { it.isNotEmpty() }
            .distinctUntilChanged()
            .onEach { RamenCreateExperimentsEvent(picoRef) }
            .launchIn(scope)
    }
}
