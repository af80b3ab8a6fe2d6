/*
 * Registers the Koin definitions for the video engine, shader transitions, GL helpers, project
 * management and media tools. Every entry hands construction to a definition object called with
 * the resolving Scope and the ParametersHolder, then casts its result to the bound type. Entries
 * declared with single yield one instance per container, so the shader store, context wrapper and
 * variable names reach each consumer as the same object. The four factory entries build a new
 * object on each lookup. Entry order does not decide creation order: singles are built when first
 * resolved, and a definition's own scope.get calls pull in what it needs.
 */
package app.di2

import app.di.processing.RecordingLoader
import app.clip.AudioClipFactory
import app.clip.MainClipUpdater
import app.clip.OverlayClipUpdater
import app.editor.model.Editable2
import app.editor.model.Renderable
import app.veltatix.VeltatixContextWrapper
import app.preview.callback.ThumbnailListener
import app.preview.callback.TrackCallback
import app.transition2.EffectFactory
import app.transition2.ShaderMapper
import app.transition2.ShaderTransition
import app.adjustment.AdjustmentsMapper
import app.media.source.BitmapFetcher
import app.media.source.KeyValueStore
import app.media4.ThumbnailProvider
import app.provider2.AsyncProvider
import graphics.gl.BufferProvider
import graphics.gl.Drawable2
import graphics.gl.IntTripleSetter
import graphics.gl.SizeSetter
import graphics.gl.VertexArray
import history.state.ProjectHistoryManager
import history.state.ProjectLoader
import history.state.ProjectUpdater
import history.state.ProjectRepository
import media.api.ReverseMediaProcessor
import media.api.SegmentRenderer
import provider.ConfigProvider
import provider.ResourceProvider
import provider.ValueProvider
import filtering.EditorSettings
import filtering.PreviewSettings
import filtering.DrawerProvider
import splice.data.CompositeDataSource
import app.clip.ProjectDescriptionFactory
import splice.data.CompositeLocalDataSource
import com.meicam.sdk.NvsMediaFileConvertor
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsWaveformDataGenerator
import org.koin.dsl.bind
import org.koin.dsl.module

/**
 * The video engine and GL bindings: singles, and a factory for each engine tool that is made per use.
 */
val AppModule = module {
    // As a single, one engine context serves every definition that resolves this type for the
    // container's lifetime.
    single<NvsStreamingContext> { StreamingContextDefinition(this, it) as NvsStreamingContext }
    // bind adds RecordingLoader as a second type for the same single, so resolving either type
    // returns one StreamingContextInitializer.
    single<StreamingContextInitializer> { StreamingContextInitializerDefinition(this, it) as StreamingContextInitializer } bind RecordingLoader::class
    single<VeltatixContextWrapper> { StreamingHolderDefinition(this, it) as VeltatixContextWrapper }
    // Resolving Renderable or ProjectDescriptionFactory returns the same instance.
    single<Renderable> { NoOpLoggerDefinition(this, it) as Renderable } bind ProjectDescriptionFactory::class
    single<CompositeDataSource> { NoOpResourceDefinition(this, it) as CompositeDataSource }
    single<Editable2> { NullDefinition(this, it) as Editable2 }
    single<MainClipUpdater> { UnitProviderDefinition(this, it) as MainClipUpdater }
    single<OverlayClipUpdater> { UnitSingleDefinition(this, it) as OverlayClipUpdater }
    single<AudioClipFactory> { UnitFallbackDefinition(this, it) as AudioClipFactory }
    single<CompositeLocalDataSource> { UnitSetupDefinition(this, it) as CompositeLocalDataSource }
    // ShaderSources and ProgramFactory both resolve VariableNames, so they hold one shared
    // instance.
    single<ShaderTransition.VariableNames> { GdConfigDefinition(this, it) as ShaderTransition.VariableNames }
    single<ShaderTransition> { ShaderTransitionDefinition(this, it) as ShaderTransition }
    // ProgramFactory gets ShaderTransition and VariableNames at once, but VertexArray,
    // DataDescription, SizeSetter and Drawable2 only through provider objects that look them up on
    // each call.
    single<EffectFactory> { EffectFactoryDefinition(this, it) as EffectFactory }
    // TransitionBuilder resolves EffectFactory, so the first request for ShaderMapper also builds
    // ProgramFactory and, through it, ShaderSources and VariableNames.
    single<ShaderMapper> { ShaderMapperDefinition(this, it) as ShaderMapper }
    single<EditorSettings> { ProjectRepositoryDefinition(this, it) as EditorSettings }
    single<PreviewSettings> { EditorControllerDefinition(this, it) as PreviewSettings }
    single<ThumbnailListener> { PreviewRendererDefinition(this, it) as ThumbnailListener }
    single<TrackCallback> { PlayerDefinition(this, it) as TrackCallback }
    single<DrawerProvider> { PreviewControllerDefinition(this, it) as DrawerProvider }
    single<BufferProvider> { LoggerDefinition(this, it) as BufferProvider }
    single<VertexArray.DataDescription> { SessionDefinitionResolver(this, it) as VertexArray.DataDescription }
    single<VertexArray> { LazyHolderDefinition(this, it) as VertexArray }
    // IntTripleSetter reaches TransitionBuilder only through IntTripleSetterProvider, so it is not
    // resolved when the builder is built.
    single<IntTripleSetter> { BdStoreDefinition(this, it) as IntTripleSetter }
    single<SizeSetter> { BdHelperDefinition(this, it) as SizeSetter }
    single<Drawable2> { BdCompanionDefinition(this, it) as Drawable2 }
    single<BitmapFetcher> { AssetRendererDefinition(this, it) as BitmapFetcher }
    // One ShaderStore instance; EffectsLoader and TransitionBuilder both receive it.
    single<KeyValueStore> { KeyValueStoreDefinition(this, it) as KeyValueStore }
    single<AsyncProvider> { AsyncProviderDefinition(this, it) as AsyncProvider }
    // The project manager's history, remote asset and missing asset handlers.
    single<ProjectHistoryManager> { HistoryManagerDefinition(this, it) as ProjectHistoryManager }
    single<ProjectLoader> { RemoteAssetHandlerDefinition(this, it) as ProjectLoader }
    single<ProjectUpdater> { MissingAssetReplacerDefinition(this, it) as ProjectUpdater }
    // VeltatixProjectManager resolves the three history.state bindings above plus AsyncProvider
    // and VeltatixContextWrapper, so building it first creates any of those not yet built.
    single<ProjectRepository> { ProjectManagerDefinition(this, it) as ProjectRepository }
    single<ThumbnailProvider> { ThumbnailProviderDefinition(this, it) as ThumbnailProvider }
    // factory entries run their definition again on every lookup; ReverseMediaUseCaseImpl resolves
    // NvsMediaFileConvertor, itself a factory, so each processor gets its own convertor.
    factory<ReverseMediaProcessor> { ReverseMediaProcessorDefinition(this, it) as ReverseMediaProcessor }
    factory<NvsWaveformDataGenerator> { WaveformDataGeneratorDefinition(this, it) as NvsWaveformDataGenerator }
    // Each WaveformGenerator gets its own NvsWaveformDataGenerator, since that type is also bound
    // as a factory.
    factory<SegmentRenderer> { SegmentRendererDefinition(this, it) as SegmentRenderer }
    factory<NvsMediaFileConvertor> { FileConvertorDefinition(this, it) as NvsMediaFileConvertor }
    single<AdjustmentsMapper> { AnalyticsDefinition(this, it) as AdjustmentsMapper }
    single<ConfigProvider> { ExportServiceDefinition(this, it) as ConfigProvider }
    single<ValueProvider> { ExportControllerDefinition(this, it) as ValueProvider }
    single<ResourceProvider> { ExportWorkerDefinition(this, it) as ResourceProvider }
}
