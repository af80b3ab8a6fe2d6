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
import history.state.ProjectRepository
import media.api.ReverseMediaProcessor
import media.api.SegmentRenderer
import provider.ConfigProvider
import provider.ResourceProvider
import provider.ValueProvider
import settings.EditorSettings
import settings.PreviewSettings
import settings.VideoSettings
import splice.data.CompositeDataSource
import splice.data.CompositeLocalDataSource
import com.meicam.sdk.NvsMediaFileConvertor
import com.meicam.sdk.NvsStreamingContext
import com.meicam.sdk.NvsWaveformDataGenerator

/**
 * Every binding below repeats one pattern: a definition object, a pair of false flags, and a call
 * that passes the bound type, a null second argument, the definition, its kind and an empty list.
 */
val AppModule = hl.e_2.o {
    // Definition kind 1 registers a single instance, kind 2 a factory.
    val def = StreamingContextDefinition
    val options = a(false, false)
    val raw = a
    val primary = rs.a_2(raw, NvsStreamingContext::class, null, def, 1, emptyList(), options)
    e.c_2.f(d, primary)
    val def2 = StreamingContextInitializerDefinition
    val options2 = a(false, false)
    val raw2 = a
    val primary2 = rs.a_2(raw2, StreamingContextInitializer::class, null, def2, 1, emptyList(), options2)
    e.c_2.f(d, primary2)
    // Only the StreamingContextInitializer binding gets this extra call with a second type. Keep
    // it paired with primary2 if the order of bindings changes.
    dk.o0_2.e(primary2, RecordingLoader::class)
    val def3 = StreamingHolderDefinition
    val options3 = a(false, false)
    val raw3 = a
    // This is a single instance, so VeltatixProjectManager and ThumbnailRenderer receive the same
    // VeltatixContextWrapper.
    val primary3 = rs.a_2(raw3, VeltatixContextWrapper::class, null, def3, 1, emptyList(), options3)
    e.c_2.f(d, primary3)
    val def4 = NoOpLoggerDefinition
    val options4 = a(false, false)
    val raw4 = a
    val primary4 = rs.a_2(raw4, Renderable::class, null, def4, 1, emptyList(), options4)
    e.c_2.f(d, primary4)
    val def5 = NoOpResourceDefinition
    val options5 = a(false, false)
    val raw5 = a
    val primary5 = rs.a_2(raw5, CompositeDataSource::class, null, def5, 1, emptyList(), options5)
    e.c_2.f(d, primary5)
    val def6 = NullDefinition
    val options6 = a(false, false)
    val raw6 = a
    val primary6 = rs.a_2(raw6, Editable2::class, null, def6, 1, emptyList(), options6)
    e.c_2.f(d, primary6)
    val def7 = UnitProviderDefinition
    val options7 = a(false, false)
    val raw7 = a
    val primary7 = rs.a_2(raw7, MainClipUpdater::class, null, def7, 1, emptyList(), options7)
    e.c_2.f(d, primary7)
    val def8 = UnitSingleDefinition
    val options8 = a(false, false)
    val raw8 = a
    val primary8 = rs.a_2(raw8, OverlayClipUpdater::class, null, def8, 1, emptyList(), options8)
    e.c_2.f(d, primary8)
    val def9 = UnitFallbackDefinition
    val options9 = a(false, false)
    val raw9 = a
    val primary9 = rs.a_2(raw9, AudioClipFactory::class, null, def9, 1, emptyList(), options9)
    e.c_2.f(d, primary9)
    val def10 = UnitSetupDefinition
    val options10 = a(false, false)
    val raw10 = a
    val primary10 = rs.a_2(raw10, CompositeLocalDataSource::class, null, def10, 1, emptyList(), options10)
    e.c_2.f(d, primary10)
    val def11 = VariableNamesDefinition
    val options11 = a(false, false)
    val raw11 = a
    // This is a single instance shared by ShaderSources and ProgramFactory. Both resolve it by
    // this nested type.
    val primary11 = rs.a_2(raw11, ShaderTransition.VariableNames::class, null, def11, 1, emptyList(), options11)
    e.c_2.f(d, primary11)
    val def12 = ShaderTransitionDefinition
    val options12 = a(false, false)
    val raw12 = a
    // ShaderTransitionDefinition returns a ShaderSources, but callers must ask for
    // ShaderTransition to get it. ProgramFactory's config is resolved that way.
    val primary12 = rs.a_2(raw12, ShaderTransition::class, null, def12, 1, emptyList(), options12)
    e.c_2.f(d, primary12)
    val def13 = EffectFactoryDefinition
    val options13 = a(false, false)
    val raw13 = a
    // The ProgramFactory built here is only reachable as EffectFactory. That is the type
    // TransitionBuilder requests.
    val primary13 = rs.a_2(raw13, EffectFactory::class, null, def13, 1, emptyList(), options13)
    e.c_2.f(d, primary13)
    val def14 = ShaderMapperDefinition
    val options14 = a(false, false)
    val raw14 = a
    // TransitionBuilder is bound under ShaderMapper, not under its own type.
    val primary14 = rs.a_2(raw14, ShaderMapper::class, null, def14, 1, emptyList(), options14)
    e.c_2.f(d, primary14)
    val def15 = ProjectRepositoryDefinition
    val options15 = a(false, false)
    val raw15 = a
    val primary15 = rs.a_2(raw15, EditorSettings::class, null, def15, 1, emptyList(), options15)
    e.c_2.f(d, primary15)
    val def16 = EditorControllerDefinition
    val options16 = a(false, false)
    val raw16 = a
    val primary16 = rs.a_2(raw16, PreviewSettings::class, null, def16, 1, emptyList(), options16)
    e.c_2.f(d, primary16)
    val def17 = PreviewRendererDefinition
    val options17 = a(false, false)
    val raw17 = a
    val primary17 = rs.a_2(raw17, ThumbnailListener::class, null, def17, 1, emptyList(), options17)
    e.c_2.f(d, primary17)
    val def18 = PlayerDefinition
    val options18 = a(false, false)
    val raw18 = a
    val primary18 = rs.a_2(raw18, TrackCallback::class, null, def18, 1, emptyList(), options18)
    e.c_2.f(d, primary18)
    val def19 = PreviewControllerDefinition
    val options19 = a(false, false)
    val raw19 = a
    val primary19 = rs.a_2(raw19, VideoSettings::class, null, def19, 1, emptyList(), options19)
    e.c_2.f(d, primary19)
    val def20 = LoggerDefinition
    val options20 = a(false, false)
    val raw20 = a
    val primary20 = rs.a_2(raw20, BufferProvider::class, null, def20, 1, emptyList(), options20)
    e.c_2.f(d, primary20)
    val def21 = SessionDefinitionResolver
    val options21 = a(false, false)
    val raw21 = a
    // These five graphics bindings are read through provider classes in ProgramFactory. With kind
    // 1, each provider call returns the same instance.
    val primary21 = rs.a_2(raw21, VertexArray.DataDescription::class, null, def21, 1, emptyList(), options21)
    e.c_2.f(d, primary21)
    val def22 = LazyHolderDefinition
    val options22 = a(false, false)
    val raw22 = a
    val primary22 = rs.a_2(raw22, VertexArray::class, null, def22, 1, emptyList(), options22)
    e.c_2.f(d, primary22)
    val def23 = IntTripleSetterDefinition
    val options23 = a(false, false)
    val raw23 = a
    val primary23 = rs.a_2(raw23, IntTripleSetter::class, null, def23, 1, emptyList(), options23)
    e.c_2.f(d, primary23)
    val def24 = SizeSetterDefinition
    val options24 = a(false, false)
    val raw24 = a
    val primary24 = rs.a_2(raw24, SizeSetter::class, null, def24, 1, emptyList(), options24)
    e.c_2.f(d, primary24)
    val def25 = DrawableDefinition
    val options25 = a(false, false)
    val raw25 = a
    val primary25 = rs.a_2(raw25, Drawable2::class, null, def25, 1, emptyList(), options25)
    e.c_2.f(d, primary25)
    val def26 = AssetRendererDefinition
    val options26 = a(false, false)
    val raw26 = a
    val primary26 = rs.a_2(raw26, BitmapFetcher::class, null, def26, 1, emptyList(), options26)
    e.c_2.f(d, primary26)
    val def27 = KeyValueStoreDefinition
    val options27 = a(false, false)
    val raw27 = a
    // The ShaderStore is created once and bound as KeyValueStore. EffectsLoader and
    // TransitionBuilder therefore share one store.
    val primary27 = rs.a_2(raw27, KeyValueStore::class, null, def27, 1, emptyList(), options27)
    e.c_2.f(d, primary27)
    val def28 = AsyncProviderDefinition
    val options28 = a(false, false)
    val raw28 = a
    // EffectsLoader is bound as AsyncProvider. VeltatixProjectManager gets it through that type.
    val primary28 = rs.a_2(raw28, AsyncProvider::class, null, def28, 1, emptyList(), options28)
    e.c_2.f(d, primary28)
    val def29 = ProjectManagerDefinition
    val options29 = a(false, false)
    val raw29 = a
    // VeltatixProjectManager is bound as ProjectRepository.
    val primary29 = rs.a_2(raw29, ProjectRepository::class, null, def29, 1, emptyList(), options29)
    e.c_2.f(d, primary29)
    val def30 = ThumbnailProviderDefinition
    val options30 = a(false, false)
    val raw30 = a
    // ThumbnailRenderer is bound as ThumbnailProvider.
    val primary30 = rs.a_2(raw30, ThumbnailProvider::class, null, def30, 1, emptyList(), options30)
    e.c_2.f(d, primary30)
    val def31 = ReverseMediaProcessorDefinition
    val options31 = a(false, false)
    val raw31 = a
    // Kind 2, so each lookup builds a new ReverseMediaUseCaseImpl.
    val primary31 = rs.a_2(raw31, ReverseMediaProcessor::class, null, def31, 2, emptyList(), options31)
    e.c_2.f(d, primary31)
    val def32 = WaveformDataGeneratorDefinition
    val options32 = a(false, false)
    val raw32 = a
    // Kind 2, so every lookup constructs a new generator and no two users share one.
    val primary32 = rs.a_2(raw32, NvsWaveformDataGenerator::class, null, def32, 2, emptyList(), options32)
    e.c_2.f(d, primary32)
    val def33 = SegmentRendererDefinition
    val options33 = a(false, false)
    val raw33 = a
    // WaveformGenerator is bound as SegmentRenderer. Being kind 2, each instance pulls its own
    // NvsWaveformDataGenerator.
    val primary33 = rs.a_2(raw33, SegmentRenderer::class, null, def33, 2, emptyList(), options33)
    e.c_2.f(d, primary33)
    val def34 = FileConvertorDefinition
    val options34 = a(false, false)
    val raw34 = a
    // Kind 2, so each ReverseMediaUseCaseImpl gets its own convertor instead of a shared one.
    val primary34 = rs.a_2(raw34, NvsMediaFileConvertor::class, null, def34, 2, emptyList(), options34)
    e.c_2.f(d, primary34)
    val def35 = AnalyticsDefinition
    val options35 = a(false, false)
    val raw35 = a
    val primary35 = rs.a_2(raw35, AdjustmentsMapper::class, null, def35, 1, emptyList(), options35)
    e.c_2.f(d, primary35)
    val def36 = ExportServiceDefinition
    val options36 = a(false, false)
    val raw36 = a
    val primary36 = rs.a_2(raw36, ConfigProvider::class, null, def36, 1, emptyList(), options36)
    e.c_2.f(d, primary36)
    val def37 = ExportControllerDefinition
    val options37 = a(false, false)
    val raw37 = a
    val primary37 = rs.a_2(raw37, ValueProvider::class, null, def37, 1, emptyList(), options37)
    e.c_2.f(d, primary37)
    val def38 = ExportWorkerDefinition
    val options38 = a(false, false)
    val raw38 = a
    val primary38 = rs.a_2(raw38, ResourceProvider::class, null, def38, 1, emptyList(), options38)
    e.c_2.f(d, primary38)
}
