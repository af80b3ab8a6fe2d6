/*
 * Stores editing projects and their timelines in a Room database and reads them back as
 * ProjectWithTimeline objects. Writes go through one INSERT OR REPLACE adapter per table:
 * projects, audio_clips, main_clips, overlay_clips, overlay_captions and transitions. Each adapter
 * binds entity fields in the exact column order of its query and turns enums into their constant
 * names. Reads query the projects table, collect its ids into one map per child table, let the
 * load methods fill those maps, then pair each project row with its lists. Each public database
 * call asserts it is off the main thread and runs inside a transaction.
 */
package project.io;

import android.database.Cursor;


import app.editor.model.MaskType;
import app.editor.model.MediaFile;
import app.editor.model.Preset;
import app.editor.model.ProjectSettings;
import app.editor.model.Resolution;
import app.project.entity.AudioClipEntity;
import app.project.entity.CropType;
import app.project.entity.MainClipEntity;
import app.project.entity.OverlayCaptionEntity;
import app.project.entity.OverlayClipEntity;
import app.project.entity.ProjectEntity;
import app.project.entity.TransitionEntity;
import app.project.entity.TransitionType;
import app.timeline2.ProjectWithTimeline;

import binding.NullBinder;

import androidx.collection.ArrayMap;

import columns.AdjustmentColumns;
import columns.AudioAssetColumns;
import columns.AudioSettingsColumns;
import columns.BackgroundColumns;
import columns.CropModeColumns;
import columns.FilterColumns;
import columns.MaskColumns;
import columns.MediaAssetColumns;
import columns.ProjectSettingsColumns;
import columns.TrimPointsColumns;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import effect.Direction;
import effect.Rotation;


import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlinx.coroutines.flow.Flow;

public final class ProjectDaoImpl extends ProjectLoader {
    /**
     * The database that every adapter, query and transaction in this class is bound to. Each
     * beginTransaction/endTransaction pair goes through this object, so the assertions and
     * transactions of all methods here apply to the same connection pool and write lock.
     */
    public final RoomDatabase __db;
    /**
     * Reusable DELETE statement keyed by project id. Each use must acquire it and then release it,
     * as selectClip does in its finally block, so that the next acquire gets the shared compiled
     * statement back instead of building a fresh one.
     */
    public final SharedSQLiteStatement __deleteAdapterOfProjectEntity;
    /**
     * Insertion adapters, one per table. Each holds an INSERT OR REPLACE query and the bind code
     * that fills its placeholders from one entity. insert(...) binds and runs the statement once
     * per entity passed to it.
     */
    public final EntityInsertionAdapter<AudioClipEntity> __insertionAdapterOfAudioClipEntity;
    public final EntityInsertionAdapter<MainClipEntity> __insertionAdapterOfMainClipEntity;
    public final EntityInsertionAdapter<OverlayCaptionEntity> __insertionAdapterOfOverlayCaptionEntity;
    public final EntityInsertionAdapter<OverlayClipEntity> __insertionAdapterOfOverlayClipEntity;
    /**
     * Used only by applySettings. It writes a whole projects row: id, name, both timestamps and
     * the four embedded settings columns, not just the settings.
     */
    public final EntityInsertionAdapter<ProjectEntity> __insertionAdapterOfProjectEntity;
    public final EntityInsertionAdapter<TransitionEntity> __insertionAdapterOfTransitionEntity;

    /**
     * Builds every adapter and the delete statement against the given database. No query is run
     * here. The SQL text of each adapter comes from its createQuery, and the matching bind must
     * fill placeholders 1..n in that same column order, or values land in the wrong columns.
     */
    public ProjectDaoImpl(RoomDatabase database) {
        this.__db = database;
        this.__insertionAdapterOfProjectEntity = new EntityInsertionAdapter<ProjectEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, ProjectEntity entity) {
                // Placeholder 1 is the project id. A null id is bound as SQL NULL instead of being
                // skipped. The statement is reused from one entity to the next, and an explicit
                // NULL keeps a value bound for an earlier entity from leaking into this row.
                String id = entity.id;
                if (id == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, id);
                }
                String name = entity.name;
                if (name == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, name);
                }
                // Both timestamps are primitive longs, so they are always bound as numbers and
                // never as NULL. getProject reads them back with getLong without a null check.
                statement.bindLong(3, entity.createdAtMillis);
                statement.bindLong(4, entity.updatedAtMillis);
                // The embedded settings object spans columns 5 to 8. When it is null, those four
                // indexes go to NullBinder.bindNulls. On reading, getProject builds a
                // ProjectSettingsColumns object only when at least one of the four columns is
                // non-null, so a null settings object survives a write and a read.
                ProjectSettingsColumns projectSettings = entity.projectSettings;
                if (projectSettings != null) {
                    Resolution resolution = projectSettings.resolution;
                    if (resolution == null) {
                        statement.bindNull(5);
                    } else {
                        String resolutionName;
                        // The enum is stored by constant name. For example, RES_HD is written as
                        // the string "RES_HD", which __Resolution_stringToEnum maps back to
                        // Resolution.RES_HD. The default branch throws IllegalArgumentException,
                        // so a Resolution constant with no case here fails the insert instead of
                        // writing a name the reader could not map.
                        switch (resolution) {
                            case RES_LARGE:
                                resolutionName = "RES_LARGE";
                                break;
                            case RES_HD:
                                resolutionName = "RES_HD";
                                break;
                            case RES_FULL_HD:
                                resolutionName = "RES_FULL_HD";
                                break;
                            case RES_4K:
                                resolutionName = "RES_4K";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + resolution);
                        }
                        statement.bindString(5, resolutionName);
                    }
                    ProjectSettings.AspectRatio aspectRatio = projectSettings.aspectRatio;
                    if (aspectRatio == null) {
                        statement.bindNull(6);
                    } else {
                        String aspectRatioName;
                        // Aspect ratios are stored by name, and the names must match the cases in
                        // __AspectRatio_stringToEnum one for one. A value that reaches the default
                        // branch throws, and the exception propagates out of insert, so the
                        // surrounding transaction in applySettings is not marked successful.
                        switch (aspectRatio) {
                            case ASPECT_RATIO_16_9:
                                aspectRatioName = "ASPECT_RATIO_16_9";
                                break;
                            case ASPECT_RATIO_1_1:
                                aspectRatioName = "ASPECT_RATIO_1_1";
                                break;
                            case ASPECT_RATIO_3_4:
                                aspectRatioName = "ASPECT_RATIO_3_4";
                                break;
                            case ASPECT_RATIO_4_3:
                                aspectRatioName = "ASPECT_RATIO_4_3";
                                break;
                            case ASPECT_RATIO_4_5:
                                aspectRatioName = "ASPECT_RATIO_4_5";
                                break;
                            case ASPECT_RATIO_9_16:
                                aspectRatioName = "ASPECT_RATIO_9_16";
                                break;
                            case ASPECT_RATIO_IG_POST:
                                aspectRatioName = "ASPECT_RATIO_IG_POST";
                                break;
                            case ASPECT_RATIO_IG_REELS:
                                aspectRatioName = "ASPECT_RATIO_IG_REELS";
                                break;
                            case ASPECT_RATIO_IG_STORY:
                                aspectRatioName = "ASPECT_RATIO_IG_STORY";
                                break;
                            case ASPECT_RATIO_SNAPCHAT:
                                aspectRatioName = "ASPECT_RATIO_SNAPCHAT";
                                break;
                            case ASPECT_RATIO_SNAPCHAT_SPOTLIGHT:
                                aspectRatioName = "ASPECT_RATIO_SNAPCHAT_SPOTLIGHT";
                                break;
                            case ASPECT_RATIO_TIKTOK:
                                aspectRatioName = "ASPECT_RATIO_TIKTOK";
                                break;
                            case ASPECT_RATIO_YT_SHORTS:
                                aspectRatioName = "ASPECT_RATIO_YT_SHORTS";
                                break;
                            case ASPECT_RATIO_YT_STANDARD:
                                aspectRatioName = "ASPECT_RATIO_YT_STANDARD";
                                break;
                            case ASPECT_RATIO_YT_WIDESCREEN:
                                aspectRatioName = "ASPECT_RATIO_YT_WIDESCREEN";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + aspectRatio);
                        }
                        statement.bindString(6, aspectRatioName);
                    }
                    ProjectSettings.FrameRate frameRate = projectSettings.fps;
                    if (frameRate == null) {
                        statement.bindNull(7);
                    } else {
                        String frameRateName;
                        // The frame rate is stored by name and read back through
                        // __FrameRate_stringToEnum. For example, FPS_30 is written as "FPS_30". A
                        // constant with no case here throws before anything is executed for this
                        // entity.
                        switch (frameRate) {
                            case FPS_24:
                                frameRateName = "FPS_24";
                                break;
                            case FPS_25:
                                frameRateName = "FPS_25";
                                break;
                            case FPS_30:
                                frameRateName = "FPS_30";
                                break;
                            case FPS_50:
                                frameRateName = "FPS_50";
                                break;
                            case FPS_60:
                                frameRateName = "FPS_60";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + frameRate);
                        }
                        statement.bindString(7, frameRateName);
                    }
                    // The boolean is stored as 1 or 0. getProject reads it with getInt(...) != 0,
                    // so any nonzero stored value reads back as true, and the value 0 reads back
                    // as false.
                    statement.bindLong(8, projectSettings.isTextAnimationEnabled ? 1L : 0L);
                } else {
                    NullBinder.bindNulls(statement, 5, 6, 7, 8);
                }
            }

            @Override
            public String createQuery() {
                // With INSERT OR REPLACE, SQLite deletes the existing row whose key conflicts with
                // the new row and then inserts the new one. The eight columns listed here fix the
                // placeholder order that bind follows: id, name, the two timestamps, then the four
                // settings columns.
                return "INSERT OR REPLACE INTO `projects` (`id`,`name`,`created_at_millis`,`updated_at_millis`,`settings_resolution`,`settings_aspect_ratio`,`settings_fps`,`settings_is_text_animation_enabled`) VALUES (?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for audio_clips rows, with 19 placeholders. It binds the scalar fields first,
        // then three embedded groups in order: asset (5 to 12), trim points (13 to 14) and audio
        // settings (15 to 19).
        this.__insertionAdapterOfAudioClipEntity = new EntityInsertionAdapter<AudioClipEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, AudioClipEntity entity) {
                String projectId = entity.projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, projectId);
                }
                // orderIndex is a primitive int, bound as a long and always present.
                // loadAudioClips reads it back with getInt from column 1.
                statement.bindLong(2, entity.orderIndex);
                // inPointMicros and speed are boxed, so a null field becomes a NULL column, and
                // the loader turns a NULL column back into null with an isNull check.
                Long inPointMicros = entity.inPointMicros;
                if (inPointMicros == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, inPointMicros.longValue());
                }
                Double speed = entity.speed;
                if (speed == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, speed.doubleValue());
                }
                // Asset group, columns 5 to 12. When the asset is null, all eight indexes receive
                // NULL through two NullBinder.bindNulls calls of four each. loadAudioClips then
                // rebuilds an AudioAssetColumns object only if at least one of those columns is
                // non-null.
                AudioAssetColumns audioAssetColumns = entity.asset;
                if (audioAssetColumns != null) {
                    String path = audioAssetColumns.path;
                    if (path == null) {
                        statement.bindNull(5);
                    } else {
                        statement.bindString(5, path);
                    }
                    String name = audioAssetColumns.name;
                    if (name == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, name);
                    }
                    MediaFile.AudioType audioType = audioAssetColumns.audioType;
                    if (audioType == null) {
                        statement.bindNull(7);
                    } else {
                        String audioTypeName;
                        // Audio types are stored by name, and the names must match
                        // __AudioType_stringToEnum. For example, RECORDED is written as
                        // "RECORDED". An unmapped constant throws and aborts the whole insert
                        // call.
                        switch (audioType) {
                            case EMPORIUM:
                                audioTypeName = "EMPORIUM";
                                break;
                            case IMPORTED:
                                audioTypeName = "IMPORTED";
                                break;
                            case EXTRACTED:
                                audioTypeName = "EXTRACTED";
                                break;
                            case RECORDED:
                                audioTypeName = "RECORDED";
                                break;
                            case ECLIPS:
                                audioTypeName = "ECLIPS";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + audioType);
                        }
                        statement.bindString(7, audioTypeName);
                    }
                    MediaFile.AudioSource audioSource = audioAssetColumns.audioSource;
                    if (audioSource == null) {
                        statement.bindNull(8);
                    } else {
                        String audioSourceName;
                        // Only GALLERY and FILES have a case. Any other AudioSource value throws
                        // here. On reading, __AudioSource_stringToEnum accepts the same two names.
                        switch (audioSource) {
                            case GALLERY:
                                audioSourceName = "GALLERY";
                                break;
                            case FILES:
                                audioSourceName = "FILES";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + audioSource);
                        }
                        statement.bindString(8, audioSourceName);
                    }
                    // isReversed is a primitive boolean, so it is always written as 1 or 0
                    // whenever an asset object exists. The loader reads it with getInt != 0.
                    statement.bindLong(9, audioAssetColumns.isReversed ? 1L : 0L);
                    String reversedPath = audioAssetColumns.reversedPath;
                    if (reversedPath == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, reversedPath);
                    }
                    String url = audioAssetColumns.url;
                    if (url == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, url);
                    }
                    Long durationMicros = audioAssetColumns.durationMicros;
                    if (durationMicros == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindLong(12, durationMicros.longValue());
                    }
                } else {
                    NullBinder.bindNulls(statement, 5, 6, 7, 8);
                    NullBinder.bindNulls(statement, 9, 10, 11, 12);
                }
                // Trim group, columns 13 and 14. Either point may be null on its own. When both
                // are null, the loader treats the group as absent and sets trimPoints to null.
                TrimPointsColumns trimPointsColumns = entity.trimPoints;
                if (trimPointsColumns != null) {
                    Long trimInPointMicros = trimPointsColumns.inPointMicros;
                    if (trimInPointMicros == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, trimInPointMicros.longValue());
                    }
                    Long trimOutPointMicros = trimPointsColumns.outPointMicros;
                    if (trimOutPointMicros == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, trimOutPointMicros.longValue());
                    }
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                // Audio settings group, columns 15 to 19. All five fields are primitives, so a
                // present settings object never writes NULL here. The early return skips the null
                // bindings that follow, which serve only the case of a missing settings object.
                AudioSettingsColumns audioSettingsColumns = entity.audioSettings;
                if (audioSettingsColumns != null) {
                    statement.bindDouble(15, audioSettingsColumns.leftChannelVolume);
                    statement.bindDouble(16, audioSettingsColumns.rightChannelVolume);
                    statement.bindLong(17, audioSettingsColumns.isMuted ? 1L : 0L);
                    statement.bindLong(18, audioSettingsColumns.isFadeInEnabled ? 1L : 0L);
                    statement.bindLong(19, audioSettingsColumns.isFadeOutEnabled ? 1L : 0L);
                    return;
                }
                NullBinder.bindNulls(statement, 15, 16, 17, 18);
                statement.bindNull(19);
            }

            @Override
            public String createQuery() {
                // Nineteen columns and nineteen placeholders. Adding a column means changing this
                // list, the bind positions above and the column positions that loadAudioClips
                // reads, all together.
                return "INSERT OR REPLACE INTO `audio_clips` (`project_id`,`order_index`,`in_point_micros`,`speed`,`asset_path`,`asset_name`,`asset_audio_type`,`asset_audio_source`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for main_clips rows, with 44 placeholders. After the scalar fields it binds
        // eight embedded groups in this order: asset, trim, audio settings, crop, background,
        // filter, adjustments and mask. Each group fills its own column range or, when the group
        // object is null, binds NULL across that whole range.
        this.__insertionAdapterOfMainClipEntity = new EntityInsertionAdapter<MainClipEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, MainClipEntity entity) {
                // The flip flags are nullable Booleans. They are converted to a nullable Integer
                // first, so three states survive storage: true as 1, false as 0 and null as NULL.
                Integer horizontalFlipValue;
                Integer verticalFlipValue;
                String projectId = entity.projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, projectId);
                }
                statement.bindLong(2, entity.orderIndex);
                Double speed = entity.speed;
                if (speed == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindDouble(3, speed.doubleValue());
                }
                // For example, isHorizontallyFlipped = false becomes Integer 0 and is bound as 0,
                // and loadMainClips reads 0 back as Boolean.FALSE. A null field is bound as NULL
                // and reads back as null rather than false.
                Boolean isHorizontallyFlipped = entity.isHorizontallyFlipped;
                if (isHorizontallyFlipped == null) {
                    horizontalFlipValue = null;
                } else {
                    horizontalFlipValue = Integer.valueOf(isHorizontallyFlipped.booleanValue() ? 1 : 0);
                }
                if (horizontalFlipValue == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindLong(4, horizontalFlipValue.intValue());
                }
                Boolean isVerticallyFlipped = entity.isVerticallyFlipped;
                if (isVerticallyFlipped == null) {
                    verticalFlipValue = null;
                } else {
                    verticalFlipValue = Integer.valueOf(isVerticallyFlipped.booleanValue() ? 1 : 0);
                }
                if (verticalFlipValue == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindLong(5, verticalFlipValue.intValue());
                }
                // Asset group, columns 6 to 12. It has seven columns, one fewer than the audio
                // asset group, because there is no audio type or source. isBlank and isReversed
                // are primitives and are always written as 1 or 0 when the asset exists.
                MediaAssetColumns mediaAssetColumns = entity.asset;
                if (mediaAssetColumns != null) {
                    String path = mediaAssetColumns.path;
                    if (path == null) {
                        statement.bindNull(6);
                    } else {
                        statement.bindString(6, path);
                    }
                    String name = mediaAssetColumns.name;
                    if (name == null) {
                        statement.bindNull(7);
                    } else {
                        statement.bindString(7, name);
                    }
                    statement.bindLong(8, mediaAssetColumns.isReversed ? 1L : 0L);
                    String reversedPath = mediaAssetColumns.reversedPath;
                    if (reversedPath == null) {
                        statement.bindNull(9);
                    } else {
                        statement.bindString(9, reversedPath);
                    }
                    String url = mediaAssetColumns.url;
                    if (url == null) {
                        statement.bindNull(10);
                    } else {
                        statement.bindString(10, url);
                    }
                    Long durationMicros = mediaAssetColumns.durationMicros;
                    if (durationMicros == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindLong(11, durationMicros.longValue());
                    }
                    statement.bindLong(12, mediaAssetColumns.isBlank ? 1L : 0L);
                } else {
                    NullBinder.bindNulls(statement, 6, 7, 8, 9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                    statement.bindNull(12);
                }
                // Trim columns 13 and 14. The same rules as in the audio adapter apply: each point
                // can be null on its own.
                TrimPointsColumns trimPointsColumns = entity.trimPoints;
                if (trimPointsColumns != null) {
                    Long trimInPointMicros = trimPointsColumns.inPointMicros;
                    if (trimInPointMicros == null) {
                        statement.bindNull(13);
                    } else {
                        statement.bindLong(13, trimInPointMicros.longValue());
                    }
                    Long trimOutPointMicros = trimPointsColumns.outPointMicros;
                    if (trimOutPointMicros == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindLong(14, trimOutPointMicros.longValue());
                    }
                } else {
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                // Audio settings, columns 15 to 19. There is no early return here, because the
                // crop, background, filter, adjustment and mask groups still need binding after
                // it.
                AudioSettingsColumns audioSettingsColumns = entity.audioSettings;
                if (audioSettingsColumns != null) {
                    statement.bindDouble(15, audioSettingsColumns.leftChannelVolume);
                    statement.bindDouble(16, audioSettingsColumns.rightChannelVolume);
                    statement.bindLong(17, audioSettingsColumns.isMuted ? 1L : 0L);
                    statement.bindLong(18, audioSettingsColumns.isFadeInEnabled ? 1L : 0L);
                    statement.bindLong(19, audioSettingsColumns.isFadeOutEnabled ? 1L : 0L);
                } else {
                    NullBinder.bindNulls(statement, 15, 16, 17, 18);
                    statement.bindNull(19);
                }
                // The crop type is stored by name; the read side in loadMainClips turns FILL, FIT
                // and FREEHAND back into the same constants.
                CropModeColumns cropModeColumns = entity.cropMode;
                if (cropModeColumns != null) {
                    CropType cropType = cropModeColumns.type;
                    if (cropType == null) {
                        statement.bindNull(20);
                    } else {
                        String cropTypeName;
                        // FILL, FIT and FREEHAND are the only accepted crop types. Any other
                        // constant throws before the statement is executed, so no partial row is
                        // written for this entity.
                        switch (cropType) {
                            case FILL:
                                cropTypeName = "FILL";
                                break;
                            case FIT:
                                cropTypeName = "FIT";
                                break;
                            case FREEHAND:
                                cropTypeName = "FREEHAND";
                                break;
                            default:
                                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + cropType);
                        }
                        statement.bindString(20, cropTypeName);
                    }
                    // Position, scale and rotation are primitive floats, bound as doubles. A
                    // present crop object therefore never leaves columns 21 to 24 NULL, even when
                    // its type is null.
                    statement.bindDouble(21, cropModeColumns.positionX);
                    statement.bindDouble(22, cropModeColumns.positionY);
                    statement.bindDouble(23, cropModeColumns.scaleFactor);
                    statement.bindDouble(24, cropModeColumns.rotation);
                } else {
                    NullBinder.bindNulls(statement, 20, 21, 22, 23);
                    statement.bindNull(24);
                }
                // Background group, columns 25 and 26. isBlur is always written as 1 or 0. The
                // colour is a nullable Integer, so a missing colour is stored as NULL and read
                // back as null.
                BackgroundColumns backgroundColumns = entity.background;
                if (backgroundColumns != null) {
                    statement.bindLong(25, backgroundColumns.isBlur ? 1L : 0L);
                    Integer color = backgroundColumns.color;
                    if (color == null) {
                        statement.bindNull(26);
                    } else {
                        statement.bindLong(26, color.intValue());
                    }
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // Filter group, columns 27 and 28. The preset goes through the static
                // __PresetId_enumToString, which throws on a preset it has no case for. The
                // intensity is a primitive float and is always written when the filter exists.
                FilterColumns filterColumns = entity.filter;
                if (filterColumns != null) {
                    Preset preset = filterColumns.id;
                    if (preset == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindString(27, ProjectDaoImpl.__PresetId_enumToString(ProjectDaoImpl.this, preset));
                    }
                    statement.bindDouble(28, filterColumns.intensity);
                } else {
                    statement.bindNull(27);
                    statement.bindNull(28);
                }
                // Adjustment group, columns 29 to 34. Each of the six values is an independent
                // nullable Float. A present adjustment object can hold any mix of set and unset
                // values, and each unset one is written as NULL.
                AdjustmentColumns adjustmentColumns = entity.adjustments;
                if (adjustmentColumns != null) {
                    Float exposure = adjustmentColumns.exposure;
                    if (exposure == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindDouble(29, exposure.floatValue());
                    }
                    Float contrast = adjustmentColumns.contrast;
                    if (contrast == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindDouble(30, contrast.floatValue());
                    }
                    Float saturation = adjustmentColumns.saturation;
                    if (saturation == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindDouble(31, saturation.floatValue());
                    }
                    Float sharpness = adjustmentColumns.sharpness;
                    if (sharpness == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindDouble(32, sharpness.floatValue());
                    }
                    Float temperature = adjustmentColumns.temperature;
                    if (temperature == null) {
                        statement.bindNull(33);
                    } else {
                        statement.bindDouble(33, temperature.floatValue());
                    }
                    Float hue = adjustmentColumns.hue;
                    if (hue == null) {
                        statement.bindNull(34);
                    } else {
                        statement.bindDouble(34, hue.floatValue());
                    }
                } else {
                    NullBinder.bindNulls(statement, 29, 30, 31, 32);
                    statement.bindNull(33);
                    statement.bindNull(34);
                }
                // Mask group, columns 35 to 44. Apart from the type, every field is a primitive
                // float or boolean. The mask type is converted by name through
                // __MaskType_enumToString.
                MaskColumns maskColumns = entity.mask;
                if (maskColumns != null) {
                    statement.bindDouble(35, maskColumns.centerX);
                    statement.bindDouble(36, maskColumns.centerY);
                    statement.bindLong(37, maskColumns.invert ? 1L : 0L);
                    statement.bindDouble(38, maskColumns.rotation);
                    statement.bindDouble(39, maskColumns.scale);
                    statement.bindDouble(40, maskColumns.featherFactor);
                    MaskType maskType = maskColumns.type;
                    if (maskType == null) {
                        statement.bindNull(41);
                    } else {
                        statement.bindString(41, ProjectDaoImpl.__MaskType_enumToString(ProjectDaoImpl.this, maskType));
                    }
                    statement.bindDouble(42, maskColumns.widthModifier);
                    statement.bindDouble(43, maskColumns.heightModifier);
                    statement.bindDouble(44, maskColumns.cornerRadiusRatio);
                    // Returning here skips the null bindings below, which run only when the clip
                    // has no mask.
                    return;
                }
                NullBinder.bindNulls(statement, 35, 36, 37, 38);
                NullBinder.bindNulls(statement, 39, 40, 41, 42);
                statement.bindNull(43);
                statement.bindNull(44);
            }

            @Override
            public String createQuery() {
                // The column order here defines bind positions 1 to 44 and the read positions 0 to
                // 43 used in loadMainClips. The three must be changed together.
                return "INSERT OR REPLACE INTO `main_clips` (`project_id`,`order_index`,`speed`,`is_horizontally_flipped`,`is_vertically_flipped`,`asset_path`,`asset_name`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`asset_is_blank`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled`,`crop_mode_type`,`crop_mode_position_x`,`crop_mode_position_y`,`crop_mode_scale_factor`,`crop_mode_rotation`,`background_is_blur`,`background_color`,`filter_id`,`filter_intensity`,`adjustment_exposure`,`adjustment_contrast`,`adjustment_saturation`,`adjustment_sharpness`,`adjustment_temperature`,`adjustment_hue`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for overlay_captions rows, with 23 placeholders: 13 scalar caption fields
        // followed by the 10 mask columns.
        this.__insertionAdapterOfOverlayCaptionEntity = new EntityInsertionAdapter<OverlayCaptionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, OverlayCaptionEntity entity) {
                String projectId = entity.projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, projectId);
                }
                statement.bindLong(2, entity.orderIndex);
                String text = entity.text;
                if (text == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, text);
                }
                // The in point and duration are primitive longs here, unlike the nullable in point
                // of clips, so a caption row always has both values. loadOverlayCaptions reads
                // them with getLong without null checks.
                statement.bindLong(4, entity.inPointMicros);
                statement.bindLong(5, entity.durationMicros);
                String fontPath = entity.fontPath;
                if (fontPath == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, fontPath);
                }
                // The font colour is nullable and is stored as an integer. The font size below is
                // a primitive and is always written.
                Integer fontColor = entity.fontColor;
                if (fontColor == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindLong(7, fontColor.intValue());
                }
                statement.bindLong(8, entity.fontSize);
                // The position is nullable, while the rotation and scale are primitives. A caption
                // can lack a position but always stores a rotation and a scale.
                Float positionX = entity.positionX;
                if (positionX == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindDouble(9, positionX.floatValue());
                }
                Float positionY = entity.positionY;
                if (positionY == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindDouble(10, positionY.floatValue());
                }
                statement.bindDouble(11, entity.rotation);
                statement.bindDouble(12, entity.scaleFactor);
                Integer backgroundColor = entity.backgroundColor;
                if (backgroundColor == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindLong(13, backgroundColor.intValue());
                }
                // Mask group, columns 14 to 23, bound the same way as for main clips, only shifted
                // to start after the caption's own 13 columns.
                MaskColumns maskColumns = entity.mask;
                if (maskColumns != null) {
                    statement.bindDouble(14, maskColumns.centerX);
                    statement.bindDouble(15, maskColumns.centerY);
                    statement.bindLong(16, maskColumns.invert ? 1L : 0L);
                    statement.bindDouble(17, maskColumns.rotation);
                    statement.bindDouble(18, maskColumns.scale);
                    statement.bindDouble(19, maskColumns.featherFactor);
                    MaskType maskType = maskColumns.type;
                    if (maskType == null) {
                        statement.bindNull(20);
                    } else {
                        statement.bindString(20, ProjectDaoImpl.__MaskType_enumToString(ProjectDaoImpl.this, maskType));
                    }
                    statement.bindDouble(21, maskColumns.widthModifier);
                    statement.bindDouble(22, maskColumns.heightModifier);
                    statement.bindDouble(23, maskColumns.cornerRadiusRatio);
                    return;
                }
                NullBinder.bindNulls(statement, 14, 15, 16, 17);
                NullBinder.bindNulls(statement, 18, 19, 20, 21);
                statement.bindNull(22);
                statement.bindNull(23);
            }

            @Override
            public String createQuery() {
                // 23 columns. Mask columns 14 to 23 here correspond to read positions 13 to 22 in
                // loadOverlayCaptions.
                return "INSERT OR REPLACE INTO `overlay_captions` (`project_id`,`order_index`,`text`,`in_point_micros`,`duration_micros`,`font_path`,`font_color`,`font_size`,`position_x`,`position_y`,`rotation`,`scale_factor`,`background_color`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for overlay_clips rows, with 42 placeholders. It has no crop or background
        // groups, but position, scale and rotation are nullable scalar fields on the entity
        // itself.
        this.__insertionAdapterOfOverlayClipEntity = new EntityInsertionAdapter<OverlayClipEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, OverlayClipEntity entity) {
                Integer horizontalFlipValue;
                Integer verticalFlipValue;
                String projectId = entity.projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, projectId);
                }
                statement.bindLong(2, entity.orderIndex);
                Long inPointMicros = entity.inPointMicros;
                if (inPointMicros == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindLong(3, inPointMicros.longValue());
                }
                Double speed = entity.speed;
                if (speed == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindDouble(4, speed.doubleValue());
                }
                // Position, scale and rotation are nullable Floats bound as doubles, so each one
                // can be stored as NULL on its own.
                Float positionX = entity.positionX;
                if (positionX == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, positionX.floatValue());
                }
                Float positionY = entity.positionY;
                if (positionY == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, positionY.floatValue());
                }
                Float scaleFactor = entity.scaleFactor;
                if (scaleFactor == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, scaleFactor.floatValue());
                }
                Float rotation = entity.rotation;
                if (rotation == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindDouble(8, rotation.floatValue());
                }
                // The same tri-state flip encoding as for main clips, but at positions 9 and 10.
                Boolean isHorizontallyFlipped = entity.isHorizontallyFlipped;
                if (isHorizontallyFlipped == null) {
                    horizontalFlipValue = null;
                } else {
                    horizontalFlipValue = Integer.valueOf(isHorizontallyFlipped.booleanValue() ? 1 : 0);
                }
                if (horizontalFlipValue == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindLong(9, horizontalFlipValue.intValue());
                }
                Boolean isVerticallyFlipped = entity.isVerticallyFlipped;
                if (isVerticallyFlipped == null) {
                    verticalFlipValue = null;
                } else {
                    verticalFlipValue = Integer.valueOf(isVerticallyFlipped.booleanValue() ? 1 : 0);
                }
                if (verticalFlipValue == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindLong(10, verticalFlipValue.intValue());
                }
                // Asset group, columns 11 to 17, with the same layout as the main clip asset, only
                // shifted by five positions.
                MediaAssetColumns mediaAssetColumns = entity.asset;
                if (mediaAssetColumns != null) {
                    String path = mediaAssetColumns.path;
                    if (path == null) {
                        statement.bindNull(11);
                    } else {
                        statement.bindString(11, path);
                    }
                    String name = mediaAssetColumns.name;
                    if (name == null) {
                        statement.bindNull(12);
                    } else {
                        statement.bindString(12, name);
                    }
                    statement.bindLong(13, mediaAssetColumns.isReversed ? 1L : 0L);
                    String reversedPath = mediaAssetColumns.reversedPath;
                    if (reversedPath == null) {
                        statement.bindNull(14);
                    } else {
                        statement.bindString(14, reversedPath);
                    }
                    String url = mediaAssetColumns.url;
                    if (url == null) {
                        statement.bindNull(15);
                    } else {
                        statement.bindString(15, url);
                    }
                    Long durationMicros = mediaAssetColumns.durationMicros;
                    if (durationMicros == null) {
                        statement.bindNull(16);
                    } else {
                        statement.bindLong(16, durationMicros.longValue());
                    }
                    statement.bindLong(17, mediaAssetColumns.isBlank ? 1L : 0L);
                } else {
                    NullBinder.bindNulls(statement, 11, 12, 13, 14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                }
                // Trim points at columns 18 and 19, each nullable on its own.
                TrimPointsColumns trimPointsColumns = entity.trimPoints;
                if (trimPointsColumns != null) {
                    Long trimInPointMicros = trimPointsColumns.inPointMicros;
                    if (trimInPointMicros == null) {
                        statement.bindNull(18);
                    } else {
                        statement.bindLong(18, trimInPointMicros.longValue());
                    }
                    Long trimOutPointMicros = trimPointsColumns.outPointMicros;
                    if (trimOutPointMicros == null) {
                        statement.bindNull(19);
                    } else {
                        statement.bindLong(19, trimOutPointMicros.longValue());
                    }
                } else {
                    statement.bindNull(18);
                    statement.bindNull(19);
                }
                // Audio settings, columns 20 to 24. All five fields are primitives, so a present
                // settings object never writes NULL here.
                AudioSettingsColumns audioSettingsColumns = entity.audioSettings;
                if (audioSettingsColumns != null) {
                    statement.bindDouble(20, audioSettingsColumns.leftChannelVolume);
                    statement.bindDouble(21, audioSettingsColumns.rightChannelVolume);
                    statement.bindLong(22, audioSettingsColumns.isMuted ? 1L : 0L);
                    statement.bindLong(23, audioSettingsColumns.isFadeInEnabled ? 1L : 0L);
                    statement.bindLong(24, audioSettingsColumns.isFadeOutEnabled ? 1L : 0L);
                } else {
                    NullBinder.bindNulls(statement, 20, 21, 22, 23);
                    statement.bindNull(24);
                }
                // Filter columns 25 and 26, with the preset stored by name. The group sits
                // directly after the audio settings because overlay clips have no crop or
                // background columns.
                FilterColumns filterColumns = entity.filter;
                if (filterColumns != null) {
                    Preset preset = filterColumns.id;
                    if (preset == null) {
                        statement.bindNull(25);
                    } else {
                        statement.bindString(25, ProjectDaoImpl.__PresetId_enumToString(ProjectDaoImpl.this, preset));
                    }
                    statement.bindDouble(26, filterColumns.intensity);
                } else {
                    statement.bindNull(25);
                    statement.bindNull(26);
                }
                // Adjustments at columns 27 to 32, each nullable on its own.
                AdjustmentColumns adjustmentColumns = entity.adjustments;
                if (adjustmentColumns != null) {
                    Float exposure = adjustmentColumns.exposure;
                    if (exposure == null) {
                        statement.bindNull(27);
                    } else {
                        statement.bindDouble(27, exposure.floatValue());
                    }
                    Float contrast = adjustmentColumns.contrast;
                    if (contrast == null) {
                        statement.bindNull(28);
                    } else {
                        statement.bindDouble(28, contrast.floatValue());
                    }
                    Float saturation = adjustmentColumns.saturation;
                    if (saturation == null) {
                        statement.bindNull(29);
                    } else {
                        statement.bindDouble(29, saturation.floatValue());
                    }
                    Float sharpness = adjustmentColumns.sharpness;
                    if (sharpness == null) {
                        statement.bindNull(30);
                    } else {
                        statement.bindDouble(30, sharpness.floatValue());
                    }
                    Float temperature = adjustmentColumns.temperature;
                    if (temperature == null) {
                        statement.bindNull(31);
                    } else {
                        statement.bindDouble(31, temperature.floatValue());
                    }
                    Float hue = adjustmentColumns.hue;
                    if (hue == null) {
                        statement.bindNull(32);
                    } else {
                        statement.bindDouble(32, hue.floatValue());
                    }
                } else {
                    NullBinder.bindNulls(statement, 27, 28, 29, 30);
                    statement.bindNull(31);
                    statement.bindNull(32);
                }
                // Mask group, columns 33 to 42. When the mask is present, the return skips the
                // null bindings below.
                MaskColumns maskColumns = entity.mask;
                if (maskColumns != null) {
                    statement.bindDouble(33, maskColumns.centerX);
                    statement.bindDouble(34, maskColumns.centerY);
                    statement.bindLong(35, maskColumns.invert ? 1L : 0L);
                    statement.bindDouble(36, maskColumns.rotation);
                    statement.bindDouble(37, maskColumns.scale);
                    statement.bindDouble(38, maskColumns.featherFactor);
                    MaskType maskType = maskColumns.type;
                    if (maskType == null) {
                        statement.bindNull(39);
                    } else {
                        statement.bindString(39, ProjectDaoImpl.__MaskType_enumToString(ProjectDaoImpl.this, maskType));
                    }
                    statement.bindDouble(40, maskColumns.widthModifier);
                    statement.bindDouble(41, maskColumns.heightModifier);
                    statement.bindDouble(42, maskColumns.cornerRadiusRatio);
                    return;
                }
                NullBinder.bindNulls(statement, 33, 34, 35, 36);
                NullBinder.bindNulls(statement, 37, 38, 39, 40);
                statement.bindNull(41);
                statement.bindNull(42);
            }

            @Override
            public String createQuery() {
                // 42 columns. They match read positions 0 to 41 in loadOverlayClips.
                return "INSERT OR REPLACE INTO `overlay_clips` (`project_id`,`order_index`,`in_point_micros`,`speed`,`position_x`,`position_y`,`scale_factor`,`rotation`,`is_horizontally_flipped`,`is_vertically_flipped`,`asset_path`,`asset_name`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`asset_is_blank`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled`,`filter_id`,`filter_intensity`,`adjustment_exposure`,`adjustment_contrast`,`adjustment_saturation`,`adjustment_sharpness`,`adjustment_temperature`,`adjustment_hue`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // Adapter for transitions rows, with 11 placeholders. It binds the type, three colour
        // components and four direction fields, each of which may be null.
        this.__insertionAdapterOfTransitionEntity = new EntityInsertionAdapter<TransitionEntity>(database) {
            @Override
            public void bind(SupportSQLiteStatement statement, TransitionEntity entity) {
                String projectId = entity.projectId;
                if (projectId == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, projectId);
                }
                statement.bindLong(2, entity.orderIndex);
                // The duration is a primitive long and is always written. loadTransitions reads it
                // with getLong from column 2.
                statement.bindLong(3, entity.durationMicros);
                // The type is stored by name, which __TransitionType_stringToEnum turns back into
                // the same constant.
                TransitionType type = entity.type;
                if (type == null) {
                    statement.bindNull(4);
                } else {
                    String typeName;
                    switch (type) {
                        case BLUR:
                            typeName = "BLUR";
                            break;
                        case BOUNCE:
                            typeName = "BOUNCE";
                            break;
                        case COLOR_DISTANCE:
                            typeName = "COLOR_DISTANCE";
                            break;
                        case COLOR_FADE:
                            typeName = "COLOR_FADE";
                            break;
                        case CROSS_FADE:
                            typeName = "CROSS_FADE";
                            break;
                        case CROSS_ZOOM:
                            typeName = "CROSS_ZOOM";
                            break;
                        case DOOM_SCREEN:
                            typeName = "DOOM_SCREEN";
                            break;
                        case DREAMY:
                            typeName = "DREAMY";
                            break;
                        case FLYEYE:
                            typeName = "FLYEYE";
                            break;
                        case GLITCH_DISPLACE:
                            typeName = "GLITCH_DISPLACE";
                            break;
                        case GLITCH_MEMORIES:
                            typeName = "GLITCH_MEMORIES";
                            break;
                        case GLITCH_WAVES:
                            typeName = "GLITCH_WAVES";
                            break;
                        case INK:
                            typeName = "INK";
                            break;
                        case MORPH:
                            typeName = "MORPH";
                            break;
                        case MOSAIC:
                            typeName = "MOSAIC";
                            break;
                        case MULTIPLY:
                            typeName = "MULTIPLY";
                            break;
                        case PIXELIZE:
                            typeName = "PIXELIZE";
                            break;
                        case PUSH:
                            typeName = "PUSH";
                            break;
                        case RANDOM_SQUARES:
                            typeName = "RANDOM_SQUARES";
                            break;
                        case RIPPLE:
                            typeName = "RIPPLE";
                            break;
                        case SCALE_FADE:
                            typeName = "SCALE_FADE";
                            break;
                        case SLICE_SQUARES:
                            typeName = "SLICE_SQUARES";
                            break;
                        case SLICE_VERTICAL:
                            typeName = "SLICE_VERTICAL";
                            break;
                        case SQUEEZE:
                            typeName = "SQUEEZE";
                            break;
                        case STEREO_VIEWER:
                            typeName = "STEREO_VIEWER";
                            break;
                        case WARP:
                            typeName = "WARP";
                            break;
                        case WINDOW_BLINDS:
                            typeName = "WINDOW_BLINDS";
                            break;
                        case WIPE:
                            typeName = "WIPE";
                            break;
                        case ZOOM:
                            typeName = "ZOOM";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + type);
                    }
                    statement.bindString(4, typeName);
                }
                // The colour-fade components are three independent nullable Floats, bound as
                // doubles.
                Float colorFadeRed = entity.colorFadeRed;
                if (colorFadeRed == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindDouble(5, colorFadeRed.floatValue());
                }
                Float colorFadeGreen = entity.colorFadeGreen;
                if (colorFadeGreen == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindDouble(6, colorFadeGreen.floatValue());
                }
                Float colorFadeBlue = entity.colorFadeBlue;
                if (colorFadeBlue == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindDouble(7, colorFadeBlue.floatValue());
                }
                // The push, warp and wipe directions all use the same static
                // __Direction_enumToString, so the same eight direction names are valid in each of
                // the three columns.
                Direction pushDirection = entity.pushDirection;
                if (pushDirection == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, ProjectDaoImpl.__Direction_enumToString(ProjectDaoImpl.this, pushDirection));
                }
                // The scale-fade rotation is stored as CLOCKWISE or COUNTERCLOCKWISE, and
                // __ScaleFadeRotationDirection_stringToEnum maps those two names back.
                Rotation rotation = entity.scaleFadeRotationDirection;
                if (rotation == null) {
                    statement.bindNull(9);
                } else {
                    String rotationName;
                    switch (rotation) {
                        case CLOCKWISE:
                            rotationName = "CLOCKWISE";
                            break;
                        case COUNTERCLOCKWISE:
                            rotationName = "COUNTERCLOCKWISE";
                            break;
                        default:
                            throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + rotation);
                    }
                    statement.bindString(9, rotationName);
                }
                Direction warpDirection = entity.warpDirection;
                if (warpDirection == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, ProjectDaoImpl.__Direction_enumToString(ProjectDaoImpl.this, warpDirection));
                }
                Direction wipeDirection = entity.wipeDirection;
                if (wipeDirection == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, ProjectDaoImpl.__Direction_enumToString(ProjectDaoImpl.this, wipeDirection));
                }
            }

            @Override
            public String createQuery() {
                // Eleven columns. Their order matches read positions 0 to 10 in loadTransitions.
                return "INSERT OR REPLACE INTO `transitions` (`project_id`,`order_index`,`duration_micros`,`type`,`color_fade_red`,`color_fade_green`,`color_fade_blue`,`push_direction`,`scale_fade_rotation_direction`,`warp_direction`,`wipe_direction`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }
        };
        // A shared DELETE statement with a single id placeholder, used only by selectClip.
        this.__deleteAdapterOfProjectEntity = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM projects WHERE id = ?";
            }
        };
    }

    /**
     * Maps a Direction to the name stored in a transitions column. A null value maps to null. The
     * strings must stay equal to the cases in __Direction_stringToEnum, or a stored transition can
     * no longer be read.
     */
    public static String __Direction_enumToString(ProjectDaoImpl dao, Direction _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case UP:
                return "UP";
            case RIGHT:
                return "RIGHT";
            case DOWN:
                return "DOWN";
            case LEFT:
                return "LEFT";
            case UP_RIGHT:
                return "UP_RIGHT";
            case UP_LEFT:
                return "UP_LEFT";
            case DOWN_RIGHT:
                return "DOWN_RIGHT";
            case DOWN_LEFT:
                return "DOWN_LEFT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Maps a MaskType to the name stored in the mask_type column of main_clips, overlay_clips and
     * overlay_captions. A null value maps to null, and an unlisted constant throws
     * IllegalArgumentException.
     */
    public static String __MaskType_enumToString(ProjectDaoImpl dao, MaskType _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case NONE:
                return "NONE";
            case LINE:
                return "LINE";
            case ELLIPSE:
                return "ELLIPSE";
            case MIRROR:
                return "MIRROR";
            case RECT:
                return "RECT";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Maps a Preset to the name stored in filter_id. Each returned string equals the constant's
     * own name, and __PresetId_stringToEnum must hold a case for every string returned here.
     */
    public static String __PresetId_enumToString(ProjectDaoImpl dao, Preset _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case A01:
                return "A01";
            case A02:
                return "A02";
            case A03:
                return "A03";
            case A04:
                return "A04";
            case A05:
                return "A05";
            case A06:
                return "A06";
            case A07:
                return "A07";
            case A08:
                return "A08";
            case A09:
                return "A09";
            case A10:
                return "A10";
            case B01:
                return "B01";
            case B02:
                return "B02";
            case B03:
                return "B03";
            case B04:
                return "B04";
            case B05:
                return "B05";
            case B06:
                return "B06";
            case B07:
                return "B07";
            case B08:
                return "B08";
            case B09:
                return "B09";
            case B10:
                return "B10";
            case B11:
                return "B11";
            case B12:
                return "B12";
            case B13:
                return "B13";
            case B14:
                return "B14";
            case B15:
                return "B15";
            case C01:
                return "C01";
            case C02:
                return "C02";
            case C03:
                return "C03";
            case C04:
                return "C04";
            case C06:
                return "C06";
            case C07:
                return "C07";
            case F01:
                return "F01";
            case F02:
                return "F02";
            case F03:
                return "F03";
            case F04:
                return "F04";
            case F05:
                return "F05";
            case F06:
                return "F06";
            case H01:
                return "H01";
            case H02:
                return "H02";
            case H03:
                return "H03";
            case H05:
                return "H05";
            case H06:
                return "H06";
            case H07:
                return "H07";
            case H08:
                return "H08";
            case V01:
                return "V01";
            case V02:
                return "V02";
            case V03:
                return "V03";
            case V04:
                return "V04";
            case V05:
                return "V05";
            case V06:
                return "V06";
            case V07:
                return "V07";
            case V08:
                return "V08";
            case V09:
                return "V09";
            case V10:
                return "V10";
            case V11:
                return "V11";
            case V12:
                return "V12";
            case V13:
                return "V13";
            case V14:
                return "V14";
            case Z01:
                return "Z01";
            case Z02:
                return "Z02";
            case Z03:
                return "Z03";
            case BW01:
                return "BW01";
            case BW02:
                return "BW02";
            case BW03:
                return "BW03";
            case BW04:
                return "BW04";
            case BW05:
                return "BW05";
            case BW06:
                return "BW06";
            case BW07:
                return "BW07";
            case BW08:
                return "BW08";
            case VW01:
                return "VW01";
            case VW02:
                return "VW02";
            case VW03:
                return "VW03";
            case VW04:
                return "VW04";
            case VW05:
                return "VW05";
            case VW06:
                return "VW06";
            case VW07:
                return "VW07";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
    }

    /**
     * Appends AudioClipEntity rows to the lists already held in the map, keyed by project_id. The
     * caller builds the map with one list per project id. Rows whose project_id is not a key are
     * skipped, and nothing is returned.
     */
    public final void loadAudioClips(ArrayMap<String, ArrayList<AudioClipEntity>> clipsByProject) {
        Set<String> projectIds = clipsByProject.keySet();
        // With no keys there is nothing to select for, so no query is run.
        if (projectIds.isEmpty()) {
            return;
        }
        // Bound query arguments are limited, so large maps are fetched in batches of 999.
        if (clipsByProject.size() > 999) {
            ArrayMap<String, ArrayList<AudioClipEntity>> batch = new ArrayMap<>(999);
            int count = clipsByProject.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                // The batch stores the caller's own list objects, so rows loaded for a batch land
                // in the caller's map without being copied back.
                batch.put(clipsByProject.keyAt(index), clipsByProject.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadAudioClips(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            // Flushes the last partial batch. In the example above, that is the final 502 keys.
            if (batchSize > 0) {
                loadAudioClips(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        // The fixed column order in this SELECT is what lets the reader below use the positions 0
        // to 18 directly instead of looking each column up by name.
        builder.append("SELECT `project_id`,`order_index`,`in_point_micros`,`speed`,`asset_path`,`asset_name`,`asset_audio_type`,`asset_audio_source`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled` FROM `audio_clips` WHERE `project_id` IN (");
        int size = projectIds.size();
        // Appends one "?" per key, separated by commas. For example, three ids produce "IN
        // (?,?,?)".
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        // Arguments are bound in key-set iteration order, starting at 1. A null key is bound as
        // NULL, and under SQL comparison rules "project_id IN (NULL)" matches no row.
        Iterator it = projectIds.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, str);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            // The project_id position is looked up by name only to find the target list. If the
            // column is missing, getColumnIndex returns -1, and the method returns without adding
            // anything.
            int projectIdIndex = CursorUtil.getColumnIndex(cursor, "project_id");
            if (projectIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                // Finds the list for this row's project. A row whose id is not in the map, which
                // cannot normally happen given the IN filter, is ignored.
                ArrayList<AudioClipEntity> clips = clipsByProject.get(cursor.getString(projectIdIndex));
                if (clips != null) {
                    String projectId = cursor.isNull(0) ? null : cursor.getString(0);
                    int orderIndex = cursor.getInt(1);
                    Long inPointMicros = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Double speed = cursor.isNull(3) ? null : Double.valueOf(cursor.getDouble(3));
                    // An asset object is built as soon as any of columns 4 to 11 is non-null. For
                    // example, a row with only asset_path set yields an asset with that path, null
                    // for its other nullable fields, and false for isReversed. The type and source
                    // names pass through converters that throw on unknown names.
                    AudioAssetColumns audioAssetColumns = !cursor.isNull(4) || !cursor.isNull(5) || !cursor.isNull(6) || !cursor.isNull(7) || !cursor.isNull(8) || !cursor.isNull(9) || !cursor.isNull(10) || !cursor.isNull(11) ? new AudioAssetColumns(cursor.isNull(4) ? null : cursor.getString(4), cursor.isNull(5) ? null : cursor.getString(5), __AudioType_stringToEnum(cursor.getString(6)), __AudioSource_stringToEnum(cursor.getString(7)), cursor.getInt(8) != 0, cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : Long.valueOf(cursor.getLong(11))) : null;
                    // For example, trim_in NULL and trim_out 5000000 give TrimPointsColumns(null,
                    // 5000000L). Only both columns NULL gives a null trim.
                    TrimPointsColumns trimPointsColumns = (cursor.isNull(12) && cursor.isNull(13)) ? null : new TrimPointsColumns(cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12)), cursor.isNull(13) ? null : Long.valueOf(cursor.getLong(13)));
                    // The audio settings are rebuilt unless all five columns are NULL. The columns
                    // are read with getFloat and getInt without per-column null checks, because
                    // every one of these fields is a primitive.
                    AudioSettingsColumns audioSettingsColumns = (cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)) ? null : new AudioSettingsColumns(cursor.getFloat(14), cursor.getFloat(15), cursor.getInt(16) != 0, cursor.getInt(17) != 0, cursor.getInt(18) != 0);
                    // The constructor's argument order differs from the column order: the asset
                    // comes third, then the in point, trim, speed and audio settings.
                    clips.add(new AudioClipEntity(projectId, orderIndex, audioAssetColumns, inPointMicros, trimPointsColumns, speed, audioSettingsColumns));
                }
            }
        } finally {
            // The cursor is closed in the finally block even when a converter throws partway
            // through the rows. Rows added before the exception stay in the caller's lists.
            cursor.close();
        }
    }

    /**
     * Appends MainClipEntity rows to the caller's per-project lists, with the same empty-map,
     * batching and project_id lookup rules as loadAudioClips, over the 44 main_clips columns.
     */
    public final void loadMainClips(ArrayMap<String, ArrayList<MainClipEntity>> clipsByProject) {
        Set<String> projectIds = clipsByProject.keySet();
        if (projectIds.isEmpty()) {
            return;
        }
        // Bound query arguments are limited, so large maps are fetched in batches of 999.
        if (clipsByProject.size() > 999) {
            ArrayMap<String, ArrayList<MainClipEntity>> batch = new ArrayMap<>(999);
            int count = clipsByProject.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(clipsByProject.keyAt(index), clipsByProject.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadMainClips(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadMainClips(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `project_id`,`order_index`,`speed`,`is_horizontally_flipped`,`is_vertically_flipped`,`asset_path`,`asset_name`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`asset_is_blank`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled`,`crop_mode_type`,`crop_mode_position_x`,`crop_mode_position_y`,`crop_mode_scale_factor`,`crop_mode_rotation`,`background_is_blur`,`background_color`,`filter_id`,`filter_intensity`,`adjustment_exposure`,`adjustment_contrast`,`adjustment_saturation`,`adjustment_sharpness`,`adjustment_temperature`,`adjustment_hue`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio` FROM `main_clips` WHERE `project_id` IN (");
        int size = projectIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        Iterator it = projectIds.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, str);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int projectIdIndex = CursorUtil.getColumnIndex(cursor, "project_id");
            if (projectIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<MainClipEntity> clips = clipsByProject.get(cursor.getString(projectIdIndex));
                if (clips != null) {
                    String projectId = cursor.isNull(0) ? null : cursor.getString(0);
                    int orderIndex = cursor.getInt(1);
                    Double speed = cursor.isNull(2) ? null : Double.valueOf(cursor.getDouble(2));
                    // A NULL flip column stays null. Any stored number maps to a Boolean: 0 to
                    // false and anything else to true.
                    Integer horizontalFlipValue = cursor.isNull(3) ? null : Integer.valueOf(cursor.getInt(3));
                    Boolean isHorizontallyFlipped = horizontalFlipValue == null ? null : Boolean.valueOf(horizontalFlipValue.intValue() != 0);
                    Integer verticalFlipValue = cursor.isNull(4) ? null : Integer.valueOf(cursor.getInt(4));
                    Boolean isVerticallyFlipped = verticalFlipValue == null ? null : Boolean.valueOf(verticalFlipValue.intValue() != 0);
                    // The asset is built when any of columns 5 to 11 is non-null. isReversed
                    // (column 7) and isBlank (column 11) are read with getInt != 0.
                    MediaAssetColumns mediaAssetColumns = !cursor.isNull(5) || !cursor.isNull(6) || !cursor.isNull(7) || !cursor.isNull(8) || !cursor.isNull(9) || !cursor.isNull(10) || !cursor.isNull(11) ? new MediaAssetColumns(cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : cursor.getString(6), cursor.getInt(7) != 0, cursor.isNull(8) ? null : cursor.getString(8), cursor.isNull(9) ? null : cursor.getString(9), cursor.isNull(10) ? null : Long.valueOf(cursor.getLong(10)), cursor.getInt(11) != 0) : null;
                    TrimPointsColumns trimPointsColumns = (cursor.isNull(12) && cursor.isNull(13)) ? null : new TrimPointsColumns(cursor.isNull(12) ? null : Long.valueOf(cursor.getLong(12)), cursor.isNull(13) ? null : Long.valueOf(cursor.getLong(13)));
                    AudioSettingsColumns audioSettingsColumns = (cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)) ? null : new AudioSettingsColumns(cursor.getFloat(14), cursor.getFloat(15), cursor.getInt(16) != 0, cursor.getInt(17) != 0, cursor.getInt(18) != 0);
                    CropModeColumns cropModeColumns;
                    // The crop group covers columns 19 to 23. It is null only when all five are
                    // NULL, so a row with a crop position but no crop type yields a crop object
                    // whose type is null.
                    if (cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23)) {
                        cropModeColumns = null;
                    } else {
                        // The crop type is read as a string from column 19 and matched against the
                        // names written by the main clip adapter. A null string gives a null type.
                        String cropTypeName = cursor.getString(19);
                        // Crop type is stored as a 1-based int constant; 0 stands for no type.
                        CropType cropType;
                        if (cropTypeName == null) {
                            cropType = null;
                        } else {
                            // These names must stay paired with the switch in the main clip
                            // adapter. An unknown stored name throws, and the throw aborts the
                            // whole load.
                            switch (cropTypeName) {
                                case "FREEHAND":
                                    cropType = CropType.FREEHAND;
                                    break;
                                case "FIT":
                                    cropType = CropType.FIT;
                                    break;
                                case "FILL":
                                    cropType = CropType.FILL;
                                    break;
                                default:
                                    throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + cropTypeName);
                            }
                        }
                        // Position, scale factor and rotation come from columns 20 to 22 and
                        // column 23 in that order, matching how the adapter binds them.
                        cropModeColumns = new CropModeColumns(cropType, cursor.getFloat(20), cursor.getFloat(21), cursor.getFloat(22), cursor.getFloat(23));
                    }
                    // Background columns 24 and 25. isBlur is read with getInt != 0. The colour
                    // keeps NULL as null, so "no colour" survives the round trip.
                    BackgroundColumns backgroundColumns = (cursor.isNull(24) && cursor.isNull(25)) ? null : new BackgroundColumns(cursor.getInt(24) != 0, cursor.isNull(25) ? null : Integer.valueOf(cursor.getInt(25)));
                    // The filter group is built unless both columns are NULL. The preset name goes
                    // through __PresetId_stringToEnum, which throws on an unknown name and so
                    // aborts the whole load.
                    FilterColumns filterColumns = (cursor.isNull(26) && cursor.isNull(27)) ? null : new FilterColumns(__PresetId_stringToEnum(cursor.getString(26)), cursor.getFloat(27));
                    // The adjustments are rebuilt unless all six columns are NULL, and each value
                    // keeps its own null. For example, exposure 0.5 with everything else NULL
                    // gives an object with exposure 0.5 and five nulls.
                    AdjustmentColumns adjustmentColumns = (cursor.isNull(28) && cursor.isNull(29) && cursor.isNull(30) && cursor.isNull(31) && cursor.isNull(32) && cursor.isNull(33)) ? null : new AdjustmentColumns(cursor.isNull(28) ? null : Float.valueOf(cursor.getFloat(28)), cursor.isNull(29) ? null : Float.valueOf(cursor.getFloat(29)), cursor.isNull(30) ? null : Float.valueOf(cursor.getFloat(30)), cursor.isNull(31) ? null : Float.valueOf(cursor.getFloat(31)), cursor.isNull(32) ? null : Float.valueOf(cursor.getFloat(32)), cursor.isNull(33) ? null : Float.valueOf(cursor.getFloat(33)));
                    // The mask is built unless all ten columns 34 to 43 are NULL. For example, a
                    // row with only mask_type "RECT" set still produces a MaskColumns object, with
                    // its other numbers read by getFloat and getInt.
                    MaskColumns maskColumns = (cursor.isNull(34) && cursor.isNull(35) && cursor.isNull(36) && cursor.isNull(37) && cursor.isNull(38) && cursor.isNull(39) && cursor.isNull(40) && cursor.isNull(41) && cursor.isNull(42) && cursor.isNull(43)) ? null : new MaskColumns(cursor.getFloat(34), cursor.getFloat(35), cursor.getInt(36) != 0, cursor.getFloat(37), cursor.getFloat(38), cursor.getFloat(39), __MaskType_stringToEnum(cursor.getString(40)), cursor.getFloat(41), cursor.getFloat(42), cursor.getFloat(43));
                    // The argument order follows the MainClipEntity constructor: the asset comes
                    // before the trim and speed, and the crop comes before the flip flags.
                    clips.add(new MainClipEntity(projectId, orderIndex, mediaAssetColumns, trimPointsColumns, speed, audioSettingsColumns, cropModeColumns, isHorizontallyFlipped, isVerticallyFlipped, backgroundColumns, filterColumns, adjustmentColumns, maskColumns));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends OverlayCaptionEntity rows to the caller's per-project lists, using the same batching
     * and lookup rules as the other load methods, over the 23 overlay_captions columns.
     */
    public final void loadOverlayCaptions(ArrayMap<String, ArrayList<OverlayCaptionEntity>> captionsByProject) {
        Set<String> projectIds = captionsByProject.keySet();
        if (projectIds.isEmpty()) {
            return;
        }
        // Bound query arguments are limited, so large maps are fetched in batches of 999.
        if (captionsByProject.size() > 999) {
            ArrayMap<String, ArrayList<OverlayCaptionEntity>> batch = new ArrayMap<>(999);
            int count = captionsByProject.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(captionsByProject.keyAt(index), captionsByProject.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadOverlayCaptions(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadOverlayCaptions(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `project_id`,`order_index`,`text`,`in_point_micros`,`duration_micros`,`font_path`,`font_color`,`font_size`,`position_x`,`position_y`,`rotation`,`scale_factor`,`background_color`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio` FROM `overlay_captions` WHERE `project_id` IN (");
        int size = projectIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        Iterator it = projectIds.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, str);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int projectIdIndex = CursorUtil.getColumnIndex(cursor, "project_id");
            if (projectIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<OverlayCaptionEntity> captions = captionsByProject.get(cursor.getString(projectIdIndex));
                if (captions != null) {
                    // Builds each caption in one expression. Positions 0 to 12 are the caption
                    // fields and positions 13 to 22 are the mask. The mask is null only when all
                    // ten mask columns are NULL, and its type goes through
                    // __MaskType_stringToEnum.
                    captions.add(new OverlayCaptionEntity(cursor.isNull(0) ? null : cursor.getString(0), cursor.getInt(1), cursor.isNull(2) ? null : cursor.getString(2), cursor.getLong(3), cursor.getLong(4), cursor.isNull(5) ? null : cursor.getString(5), cursor.isNull(6) ? null : Integer.valueOf(cursor.getInt(6)), cursor.getInt(7), cursor.isNull(8) ? null : Float.valueOf(cursor.getFloat(8)), cursor.isNull(9) ? null : Float.valueOf(cursor.getFloat(9)), cursor.getFloat(10), cursor.getFloat(11), cursor.isNull(12) ? null : Integer.valueOf(cursor.getInt(12)), (cursor.isNull(13) && cursor.isNull(14) && cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18) && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22)) ? null : new MaskColumns(cursor.getFloat(13), cursor.getFloat(14), cursor.getInt(15) != 0, cursor.getFloat(16), cursor.getFloat(17), cursor.getFloat(18), __MaskType_stringToEnum(cursor.getString(19)), cursor.getFloat(20), cursor.getFloat(21), cursor.getFloat(22))));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Appends OverlayClipEntity rows to the caller's per-project lists, using the same batching
     * and lookup rules, over the 42 overlay_clips columns.
     */
    public final void loadOverlayClips(ArrayMap<String, ArrayList<OverlayClipEntity>> clipsByProject) {
        Set<String> projectIds = clipsByProject.keySet();
        if (projectIds.isEmpty()) {
            return;
        }
        // Bound query arguments are limited, so large maps are fetched in batches of 999.
        if (clipsByProject.size() > 999) {
            ArrayMap<String, ArrayList<OverlayClipEntity>> batch = new ArrayMap<>(999);
            int count = clipsByProject.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(clipsByProject.keyAt(index), clipsByProject.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadOverlayClips(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadOverlayClips(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `project_id`,`order_index`,`in_point_micros`,`speed`,`position_x`,`position_y`,`scale_factor`,`rotation`,`is_horizontally_flipped`,`is_vertically_flipped`,`asset_path`,`asset_name`,`asset_is_reversed`,`asset_reversed_path`,`asset_url`,`asset_duration_micros`,`asset_is_blank`,`trim_in_point_micros`,`trim_out_point_micros`,`audio_left_channel_volume`,`audio_right_channel_volume`,`audio_is_muted`,`audio_is_fade_in_enabled`,`audio_is_fade_out_enabled`,`filter_id`,`filter_intensity`,`adjustment_exposure`,`adjustment_contrast`,`adjustment_saturation`,`adjustment_sharpness`,`adjustment_temperature`,`adjustment_hue`,`mask_center_x`,`mask_center_y`,`mask_invert`,`mask_rotation`,`mask_scale`,`mask_feather_factor`,`mask_type`,`mask_width_modifier`,`mask_height_modifier`,`mask_corner_radius_ratio` FROM `overlay_clips` WHERE `project_id` IN (");
        int size = projectIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        Iterator it = projectIds.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, str);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int projectIdIndex = CursorUtil.getColumnIndex(cursor, "project_id");
            if (projectIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<OverlayClipEntity> clips = clipsByProject.get(cursor.getString(projectIdIndex));
                if (clips != null) {
                    String projectId = cursor.isNull(0) ? null : cursor.getString(0);
                    int orderIndex = cursor.getInt(1);
                    Long inPointMicros = cursor.isNull(2) ? null : Long.valueOf(cursor.getLong(2));
                    Double speed = cursor.isNull(3) ? null : Double.valueOf(cursor.getDouble(3));
                    // Position, scale and rotation are nullable on the entity, so each one is read
                    // with an isNull check and stays null when its column is NULL.
                    Float positionX = cursor.isNull(4) ? null : Float.valueOf(cursor.getFloat(4));
                    Float positionY = cursor.isNull(5) ? null : Float.valueOf(cursor.getFloat(5));
                    Float scaleFactor = cursor.isNull(6) ? null : Float.valueOf(cursor.getFloat(6));
                    Float rotation = cursor.isNull(7) ? null : Float.valueOf(cursor.getFloat(7));
                    Integer horizontalFlipValue = cursor.isNull(8) ? null : Integer.valueOf(cursor.getInt(8));
                    Boolean isHorizontallyFlipped = horizontalFlipValue == null ? null : Boolean.valueOf(horizontalFlipValue.intValue() != 0);
                    Integer verticalFlipValue = cursor.isNull(9) ? null : Integer.valueOf(cursor.getInt(9));
                    Boolean isVerticallyFlipped = verticalFlipValue == null ? null : Boolean.valueOf(verticalFlipValue.intValue() != 0);
                    // The asset is built when any of columns 10 to 16 is non-null, the same rule
                    // as for main clips shifted by five positions.
                    MediaAssetColumns mediaAssetColumns = !cursor.isNull(10) || !cursor.isNull(11) || !cursor.isNull(12) || !cursor.isNull(13) || !cursor.isNull(14) || !cursor.isNull(15) || !cursor.isNull(16) ? new MediaAssetColumns(cursor.isNull(10) ? null : cursor.getString(10), cursor.isNull(11) ? null : cursor.getString(11), cursor.getInt(12) != 0, cursor.isNull(13) ? null : cursor.getString(13), cursor.isNull(14) ? null : cursor.getString(14), cursor.isNull(15) ? null : Long.valueOf(cursor.getLong(15)), cursor.getInt(16) != 0) : null;
                    TrimPointsColumns trimPointsColumns = (cursor.isNull(17) && cursor.isNull(18)) ? null : new TrimPointsColumns(cursor.isNull(17) ? null : Long.valueOf(cursor.getLong(17)), cursor.isNull(18) ? null : Long.valueOf(cursor.getLong(18)));
                    AudioSettingsColumns audioSettingsColumns = (cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21) && cursor.isNull(22) && cursor.isNull(23)) ? null : new AudioSettingsColumns(cursor.getFloat(19), cursor.getFloat(20), cursor.getInt(21) != 0, cursor.getInt(22) != 0, cursor.getInt(23) != 0);
                    // Filter columns 24 and 25. Overlay clips have no crop or background, so the
                    // filter follows the audio settings directly.
                    FilterColumns filterColumns = (cursor.isNull(24) && cursor.isNull(25)) ? null : new FilterColumns(__PresetId_stringToEnum(cursor.getString(24)), cursor.getFloat(25));
                    AdjustmentColumns adjustmentColumns = (cursor.isNull(26) && cursor.isNull(27) && cursor.isNull(28) && cursor.isNull(29) && cursor.isNull(30) && cursor.isNull(31)) ? null : new AdjustmentColumns(cursor.isNull(26) ? null : Float.valueOf(cursor.getFloat(26)), cursor.isNull(27) ? null : Float.valueOf(cursor.getFloat(27)), cursor.isNull(28) ? null : Float.valueOf(cursor.getFloat(28)), cursor.isNull(29) ? null : Float.valueOf(cursor.getFloat(29)), cursor.isNull(30) ? null : Float.valueOf(cursor.getFloat(30)), cursor.isNull(31) ? null : Float.valueOf(cursor.getFloat(31)));
                    // The mask spans columns 32 to 41 and is null only when all ten are NULL.
                    MaskColumns maskColumns = (cursor.isNull(32) && cursor.isNull(33) && cursor.isNull(34) && cursor.isNull(35) && cursor.isNull(36) && cursor.isNull(37) && cursor.isNull(38) && cursor.isNull(39) && cursor.isNull(40) && cursor.isNull(41)) ? null : new MaskColumns(cursor.getFloat(32), cursor.getFloat(33), cursor.getInt(34) != 0, cursor.getFloat(35), cursor.getFloat(36), cursor.getFloat(37), __MaskType_stringToEnum(cursor.getString(38)), cursor.getFloat(39), cursor.getFloat(40), cursor.getFloat(41));
                    // Sixteen constructor arguments in OverlayClipEntity's order: the scalar
                    // transform fields and flip flags come between the audio settings and the
                    // filter.
                    clips.add(new OverlayClipEntity(projectId, orderIndex, mediaAssetColumns, inPointMicros, trimPointsColumns, speed, audioSettingsColumns, positionX, positionY, scaleFactor, rotation, isHorizontallyFlipped, isVerticallyFlipped, filterColumns, adjustmentColumns, maskColumns));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Reverse of __Direction_enumToString. It accepts exactly the eight names that method writes,
     * returns null for a null name and throws IllegalArgumentException for any other string.
     */
    public final Direction __Direction_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "LEFT":
                return Direction.LEFT;
            case "RIGHT":
                return Direction.RIGHT;
            case "UP":
                return Direction.UP;
            case "DOWN":
                return Direction.DOWN;
            case "UP_LEFT":
                return Direction.UP_LEFT;
            case "UP_RIGHT":
                return Direction.UP_RIGHT;
            case "DOWN_RIGHT":
                return Direction.DOWN_RIGHT;
            case "DOWN_LEFT":
                return Direction.DOWN_LEFT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Accepts only "FILES" and "GALLERY". Any other stored string throws and aborts the load of
     * every audio clip in the current query.
     */
    public final MediaFile.AudioSource __AudioSource_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        if (_value.equals("FILES")) {
            return MediaFile.AudioSource.FILES;
        }
        if (_value.equals("GALLERY")) {
            return MediaFile.AudioSource.GALLERY;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }

    /**
     * Reverse of the audio type switch in the audio clip adapter, covering the same five names.
     */
    public final MediaFile.AudioType __AudioType_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "EXTRACTED":
                return MediaFile.AudioType.EXTRACTED;
            case "RECORDED":
                return MediaFile.AudioType.RECORDED;
            case "IMPORTED":
                return MediaFile.AudioType.IMPORTED;
            case "EMPORIUM":
                return MediaFile.AudioType.EMPORIUM;
            case "ECLIPS":
                return MediaFile.AudioType.ECLIPS;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverse of the aspect ratio switch in the project adapter. getProject and observeProjects
     * call it for settings_aspect_ratio. An unknown name throws, so the whole project read fails.
     */
    public final ProjectSettings.AspectRatio __AspectRatio_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "ASPECT_RATIO_16_9":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_16_9;
            case "ASPECT_RATIO_4_3":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_4_3;
            case "ASPECT_RATIO_1_1":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_1_1;
            case "ASPECT_RATIO_9_16":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_9_16;
            case "ASPECT_RATIO_3_4":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_3_4;
            case "ASPECT_RATIO_4_5":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_4_5;
            case "ASPECT_RATIO_TIKTOK":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_TIKTOK;
            case "ASPECT_RATIO_IG_REELS":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_IG_REELS;
            case "ASPECT_RATIO_IG_POST":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_IG_POST;
            case "ASPECT_RATIO_IG_STORY":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_IG_STORY;
            case "ASPECT_RATIO_SNAPCHAT":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT;
            case "ASPECT_RATIO_SNAPCHAT_SPOTLIGHT":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_SNAPCHAT_SPOTLIGHT;
            case "ASPECT_RATIO_YT_SHORTS":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_YT_SHORTS;
            case "ASPECT_RATIO_YT_STANDARD":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_YT_STANDARD;
            case "ASPECT_RATIO_YT_WIDESCREEN":
                return ProjectSettings.AspectRatio.ASPECT_RATIO_YT_WIDESCREEN;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverse of the frame-rate switch in the project adapter. A null name returns null, which
     * gives a settings object whose fps is null.
     */
    public final ProjectSettings.FrameRate __FrameRate_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "FPS_24":
                return ProjectSettings.FrameRate.FPS_24;
            case "FPS_25":
                return ProjectSettings.FrameRate.FPS_25;
            case "FPS_30":
                return ProjectSettings.FrameRate.FPS_30;
            case "FPS_50":
                return ProjectSettings.FrameRate.FPS_50;
            case "FPS_60":
                return ProjectSettings.FrameRate.FPS_60;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Shared by all three mask readers. The names must stay equal to those returned by
     * __MaskType_enumToString.
     */
    public final MaskType __MaskType_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "NONE":
                return MaskType.NONE;
            case "LINE":
                return MaskType.LINE;
            case "ELLIPSE":
                return MaskType.ELLIPSE;
            case "MIRROR":
                return MaskType.MIRROR;
            case "RECT":
                return MaskType.RECT;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverse of __PresetId_enumToString. A stored filter_id missing from this switch throws
     * IllegalArgumentException, and the exception stops the main or overlay clip load it occurs
     * in.
     */
    public final Preset __PresetId_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "A01":
                return Preset.A01;
            case "A02":
                return Preset.A02;
            case "A03":
                return Preset.A03;
            case "A04":
                return Preset.A04;
            case "A05":
                return Preset.A05;
            case "A06":
                return Preset.A06;
            case "A07":
                return Preset.A07;
            case "A08":
                return Preset.A08;
            case "A09":
                return Preset.A09;
            case "A10":
                return Preset.A10;
            case "B01":
                return Preset.B01;
            case "B02":
                return Preset.B02;
            case "B03":
                return Preset.B03;
            case "B04":
                return Preset.B04;
            case "B05":
                return Preset.B05;
            case "B06":
                return Preset.B06;
            case "B07":
                return Preset.B07;
            case "B08":
                return Preset.B08;
            case "B09":
                return Preset.B09;
            case "B10":
                return Preset.B10;
            case "B11":
                return Preset.B11;
            case "B12":
                return Preset.B12;
            case "B13":
                return Preset.B13;
            case "B14":
                return Preset.B14;
            case "B15":
                return Preset.B15;
            case "C01":
                return Preset.C01;
            case "C02":
                return Preset.C02;
            case "C03":
                return Preset.C03;
            case "C04":
                return Preset.C04;
            case "C06":
                return Preset.C06;
            case "C07":
                return Preset.C07;
            case "F01":
                return Preset.F01;
            case "F02":
                return Preset.F02;
            case "F03":
                return Preset.F03;
            case "F04":
                return Preset.F04;
            case "F05":
                return Preset.F05;
            case "F06":
                return Preset.F06;
            case "H01":
                return Preset.H01;
            case "H02":
                return Preset.H02;
            case "H03":
                return Preset.H03;
            case "H05":
                return Preset.H05;
            case "H06":
                return Preset.H06;
            case "H07":
                return Preset.H07;
            case "H08":
                return Preset.H08;
            case "V01":
                return Preset.V01;
            case "V02":
                return Preset.V02;
            case "V03":
                return Preset.V03;
            case "V04":
                return Preset.V04;
            case "V05":
                return Preset.V05;
            case "V06":
                return Preset.V06;
            case "V07":
                return Preset.V07;
            case "V08":
                return Preset.V08;
            case "V09":
                return Preset.V09;
            case "V10":
                return Preset.V10;
            case "V11":
                return Preset.V11;
            case "V12":
                return Preset.V12;
            case "V13":
                return Preset.V13;
            case "V14":
                return Preset.V14;
            case "Z01":
                return Preset.Z01;
            case "Z02":
                return Preset.Z02;
            case "Z03":
                return Preset.Z03;
            case "BW01":
                return Preset.BW01;
            case "BW02":
                return Preset.BW02;
            case "BW03":
                return Preset.BW03;
            case "BW04":
                return Preset.BW04;
            case "BW05":
                return Preset.BW05;
            case "BW06":
                return Preset.BW06;
            case "BW07":
                return Preset.BW07;
            case "BW08":
                return Preset.BW08;
            case "VW01":
                return Preset.VW01;
            case "VW02":
                return Preset.VW02;
            case "VW03":
                return Preset.VW03;
            case "VW04":
                return Preset.VW04;
            case "VW05":
                return Preset.VW05;
            case "VW06":
                return Preset.VW06;
            case "VW07":
                return Preset.VW07;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reverse of the resolution switch in the project adapter. For example, "RES_4K" maps back to
     * Resolution.RES_4K.
     */
    public final Resolution __Resolution_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "RES_LARGE":
                return Resolution.RES_LARGE;
            case "RES_HD":
                return Resolution.RES_HD;
            case "RES_FULL_HD":
                return Resolution.RES_FULL_HD;
            case "RES_4K":
                return Resolution.RES_4K;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Reads the scale_fade_rotation_direction column. Only the two names written by the transition
     * adapter are accepted.
     */
    public final Rotation __ScaleFadeRotationDirection_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        if (_value.equals("COUNTERCLOCKWISE")) {
            return Rotation.COUNTERCLOCKWISE;
        }
        if (_value.equals("CLOCKWISE")) {
            return Rotation.CLOCKWISE;
        }
        throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
    }

    /** Maps a stored transition type name to its constant; null maps to null. */
    public final TransitionType __TransitionType_stringToEnum(String _value) {
        if (_value == null) {
            return null;
        }
        switch (_value) {
            case "BLUR":
                return TransitionType.BLUR;
            case "BOUNCE":
                return TransitionType.BOUNCE;
            case "COLOR_DISTANCE":
                return TransitionType.COLOR_DISTANCE;
            case "COLOR_FADE":
                return TransitionType.COLOR_FADE;
            case "CROSS_FADE":
                return TransitionType.CROSS_FADE;
            case "CROSS_ZOOM":
                return TransitionType.CROSS_ZOOM;
            case "DOOM_SCREEN":
                return TransitionType.DOOM_SCREEN;
            case "DREAMY":
                return TransitionType.DREAMY;
            case "FLYEYE":
                return TransitionType.FLYEYE;
            case "GLITCH_DISPLACE":
                return TransitionType.GLITCH_DISPLACE;
            case "GLITCH_MEMORIES":
                return TransitionType.GLITCH_MEMORIES;
            case "GLITCH_WAVES":
                return TransitionType.GLITCH_WAVES;
            case "INK":
                return TransitionType.INK;
            case "MORPH":
                return TransitionType.MORPH;
            case "MOSAIC":
                return TransitionType.MOSAIC;
            case "MULTIPLY":
                return TransitionType.MULTIPLY;
            case "PIXELIZE":
                return TransitionType.PIXELIZE;
            case "PUSH":
                return TransitionType.PUSH;
            case "RANDOM_SQUARES":
                return TransitionType.RANDOM_SQUARES;
            case "RIPPLE":
                return TransitionType.RIPPLE;
            case "SCALE_FADE":
                return TransitionType.SCALE_FADE;
            case "SLICE_SQUARES":
                return TransitionType.SLICE_SQUARES;
            case "SLICE_VERTICAL":
                return TransitionType.SLICE_VERTICAL;
            case "SQUEEZE":
                return TransitionType.SQUEEZE;
            case "STEREO_VIEWER":
                return TransitionType.STEREO_VIEWER;
            case "WARP":
                return TransitionType.WARP;
            case "WINDOW_BLINDS":
                return TransitionType.WINDOW_BLINDS;
            case "WIPE":
                return TransitionType.WIPE;
            case "ZOOM":
                return TransitionType.ZOOM;
            default:
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
    }

    /**
     * Deletes the projects row whose id equals the argument, despite the method name. It runs the
     * shared DELETE statement inside its own transaction.
     */
    @Override
    public void selectClip(String id) {
        // Checked before the statement is acquired, so a call from inside a suspending transaction
        // fails without taking the shared statement.
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.__deleteAdapterOfProjectEntity.acquire();
        // A null id is bound as NULL. Because "id = NULL" is never true in SQL, such a call
        // deletes nothing.
        if (id == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, id);
        }
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            // The affected-row count returned by executeUpdateDelete is ignored, so deleting an id
            // that does not exist completes without error.
            statement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            // The transaction ends before the statement is released. Both run in the finally
            // block, so an exception from the delete still frees the shared statement.
            this.__db.endTransaction();
            this.__deleteAdapterOfProjectEntity.release(statement);
        }
    }

    /**
     * Loads one project and all five child lists for the given id, or returns null when no row
     * matches. The read runs in a transaction, so the project row and its child rows come from one
     * consistent state of the database.
     */
    @Override
    public ProjectWithTimeline getProject(String id) {
        // A single-argument query, acquired here and released in the inner finally block after the
        // cursor is closed.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM projects WHERE id = ?", 1);
        if (id == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, id);
        }
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            Cursor cursor = DBUtil.query(this.__db, query, true, null);
            try {
                // Unlike the load methods, which return when project_id is missing, these lookups
                // throw if the projects table lacks any expected column.
                int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_millis");
                int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at_millis");
                int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_resolution");
                int aspectRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_aspect_ratio");
                int fpsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_fps");
                int textAnimationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_is_text_animation_enabled");
                // One map per child table. Each is keyed by project id and holds an empty list
                // that the load methods append to.
                ArrayMap<String, ArrayList<AudioClipEntity>> audioClipsByProject = new ArrayMap<>();
                ArrayMap<String, ArrayList<MainClipEntity>> mainClipsByProject = new ArrayMap<>();
                ArrayMap<String, ArrayList<OverlayClipEntity>> overlayClipsByProject = new ArrayMap<>();
                ArrayMap<String, ArrayList<OverlayCaptionEntity>> overlayCaptionsByProject = new ArrayMap<>();
                ArrayMap<String, ArrayList<TransitionEntity>> transitionsByProject = new ArrayMap<>();
                // First pass: registers an empty list for every project id in each of the five
                // maps, so each loader knows which project_id values to select.
                while (cursor.moveToNext()) {
                    String audioKey = cursor.getString(idIndex);
                    if (audioClipsByProject.get(audioKey) == null) {
                        audioClipsByProject.put(audioKey, new ArrayList<>());
                    }
                    String mainKey = cursor.getString(idIndex);
                    if (mainClipsByProject.get(mainKey) == null) {
                        mainClipsByProject.put(mainKey, new ArrayList<>());
                    }
                    String overlayClipKey = cursor.getString(idIndex);
                    if (overlayClipsByProject.get(overlayClipKey) == null) {
                        overlayClipsByProject.put(overlayClipKey, new ArrayList<>());
                    }
                    String captionKey = cursor.getString(idIndex);
                    if (overlayCaptionsByProject.get(captionKey) == null) {
                        overlayCaptionsByProject.put(captionKey, new ArrayList<>());
                    }
                    String transitionKey = cursor.getString(idIndex);
                    if (transitionsByProject.get(transitionKey) == null) {
                        transitionsByProject.put(transitionKey, new ArrayList<>());
                    }
                }
                // Rewinds to before the first row. The read below uses moveToFirst, which
                // repositions the cursor anyway.
                cursor.moveToPosition(-1);
                // Each loader issues one SELECT ... IN query per batch of up to 999 ids and fills
                // the lists registered above.
                loadAudioClips(audioClipsByProject);
                loadMainClips(mainClipsByProject);
                loadOverlayClips(overlayClipsByProject);
                loadOverlayCaptions(overlayCaptionsByProject);
                loadTransitions(transitionsByProject);
                ProjectWithTimeline projectWithTimeline;
                // Only the first row is turned into a result. An empty cursor gives a null return
                // value.
                if (cursor.moveToFirst()) {
                    ProjectEntity project;
                    // A project entity is built unless all eight projects columns are NULL. The
                    // settings object inside it is built unless all four settings columns are
                    // NULL.
                    if (cursor.isNull(idIndex) && cursor.isNull(nameIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(updatedAtIndex)
                            && cursor.isNull(resolutionIndex) && cursor.isNull(aspectRatioIndex) && cursor.isNull(fpsIndex) && cursor.isNull(textAnimationIndex)) {
                        project = null;
                    } else {
                        String projectId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                        String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                        long createdAtMillis = cursor.getLong(createdAtIndex);
                        long updatedAtMillis = cursor.getLong(updatedAtIndex);
                        ProjectSettingsColumns projectSettings;
                        if (cursor.isNull(resolutionIndex) && cursor.isNull(aspectRatioIndex) && cursor.isNull(fpsIndex) && cursor.isNull(textAnimationIndex)) {
                            projectSettings = null;
                        } else {
                            Resolution resolution = __Resolution_stringToEnum(cursor.getString(resolutionIndex));
                            ProjectSettings.AspectRatio aspectRatio = __AspectRatio_stringToEnum(cursor.getString(aspectRatioIndex));
                            ProjectSettings.FrameRate frameRate = __FrameRate_stringToEnum(cursor.getString(fpsIndex));
                            boolean textAnimationEnabled = cursor.getInt(textAnimationIndex) != 0;
                            projectSettings = new ProjectSettingsColumns(resolution, aspectRatio, frameRate, textAnimationEnabled);
                        }
                        project = new ProjectEntity(projectId, name, createdAtMillis, updatedAtMillis, projectSettings);
                    }
                    // Falls back to an empty list whenever the map has no entry for the row's id.
                    // The result therefore never carries a null child list.
                    ArrayList<AudioClipEntity> audioClips = audioClipsByProject.get(cursor.getString(idIndex));
                    if (audioClips == null) {
                        audioClips = new ArrayList<>();
                    }
                    ArrayList<MainClipEntity> mainClips = mainClipsByProject.get(cursor.getString(idIndex));
                    if (mainClips == null) {
                        mainClips = new ArrayList<>();
                    }
                    ArrayList<OverlayClipEntity> overlayClips = overlayClipsByProject.get(cursor.getString(idIndex));
                    if (overlayClips == null) {
                        overlayClips = new ArrayList<>();
                    }
                    ArrayList<OverlayCaptionEntity> overlayCaptions = overlayCaptionsByProject.get(cursor.getString(idIndex));
                    if (overlayCaptions == null) {
                        overlayCaptions = new ArrayList<>();
                    }
                    ArrayList<TransitionEntity> transitions = transitionsByProject.get(cursor.getString(idIndex));
                    if (transitions == null) {
                        transitions = new ArrayList<>();
                    }
                    projectWithTimeline = new ProjectWithTimeline(project, audioClips, mainClips, overlayClips, overlayCaptions, transitions);
                } else {
                    projectWithTimeline = null;
                }
                // The transaction is marked successful only after every child list has been read.
                // An exception before this point makes endTransaction roll back instead of commit.
                this.__db.setTransactionSuccessful();
                return projectWithTimeline;
            } finally {
                // The cursor is closed and the query released in the inner finally block, before
                // the outer finally ends the transaction.
                cursor.close();
                query.release();
            }
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns a Flow that re-runs the projects query whenever one of the six listed tables
     * changes. Each emission holds every project, newest updated_at_millis first, with its five
     * child lists.
     */
    @Override
    public Flow<List<ProjectWithTimeline>> observeProjects() {
        // Acquired once, outside the Callable, because the Flow re-runs call() on every table
        // change. The query is released only in the Callable's finalize method.
        final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM projects ORDER BY updated_at_millis DESC", 0);
        // Listing the five child tables as well as projects means that adding a clip or transition
        // also triggers a new emission, not only changes to a projects row.
        return CoroutinesRoom.createFlow(this.__db, true, new String[]{"audio_clips", "main_clips", "overlay_clips", "overlay_captions", "transitions", "projects"}, new Callable<List<ProjectWithTimeline>>() {
            @Override
            public List<ProjectWithTimeline> call() {
                // Each re-run opens its own transaction, so one emission sees a single consistent
                // state of all six tables.
                ProjectDaoImpl.this.__db.assertNotMainThread();
                ProjectDaoImpl.this.__db.beginTransaction();
                ArrayList<ProjectWithTimeline> projects;
                try {
                    Cursor cursor = DBUtil.query(ProjectDaoImpl.this.__db, query, true, null);
                    try {
                        int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                        int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "created_at_millis");
                        int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updated_at_millis");
                        int resolutionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_resolution");
                        int aspectRatioIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_aspect_ratio");
                        int fpsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_fps");
                        int textAnimationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "settings_is_text_animation_enabled");
                        ArrayMap<String, ArrayList<AudioClipEntity>> audioClipsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<MainClipEntity>> mainClipsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<OverlayClipEntity>> overlayClipsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<OverlayCaptionEntity>> overlayCaptionsByProject = new ArrayMap<>();
                        ArrayMap<String, ArrayList<TransitionEntity>> transitionsByProject = new ArrayMap<>();
                        // First pass: collects every project id into the five maps before any
                        // child table is queried, so each child table is read once per batch and
                        // not once per project.
                        while (cursor.moveToNext()) {
                            String audioKey = cursor.getString(idIndex);
                            if (audioClipsByProject.get(audioKey) == null) {
                                audioClipsByProject.put(audioKey, new ArrayList<>());
                            }
                            String mainKey = cursor.getString(idIndex);
                            if (mainClipsByProject.get(mainKey) == null) {
                                mainClipsByProject.put(mainKey, new ArrayList<>());
                            }
                            String overlayClipKey = cursor.getString(idIndex);
                            if (overlayClipsByProject.get(overlayClipKey) == null) {
                                overlayClipsByProject.put(overlayClipKey, new ArrayList<>());
                            }
                            String captionKey = cursor.getString(idIndex);
                            if (overlayCaptionsByProject.get(captionKey) == null) {
                                overlayCaptionsByProject.put(captionKey, new ArrayList<>());
                            }
                            String transitionKey = cursor.getString(idIndex);
                            if (transitionsByProject.get(transitionKey) == null) {
                                transitionsByProject.put(transitionKey, new ArrayList<>());
                            }
                        }
                        // Required here: the second loop uses moveToNext, and without rewinding it
                        // would start past the last row and emit an empty list.
                        cursor.moveToPosition(-1);
                        loadAudioClips(audioClipsByProject);
                        loadMainClips(mainClipsByProject);
                        loadOverlayClips(overlayClipsByProject);
                        loadOverlayCaptions(overlayCaptionsByProject);
                        loadTransitions(transitionsByProject);
                        // Sized to the row count, so the list holds exactly one entry per project
                        // row.
                        projects = new ArrayList<>(cursor.getCount());
                        while (cursor.moveToNext()) {
                            ProjectEntity project;
                            // A row whose eight projects columns are all NULL gives a null project
                            // entity, but that row's child lists are still added.
                            if (cursor.isNull(idIndex) && cursor.isNull(nameIndex) && cursor.isNull(createdAtIndex) && cursor.isNull(updatedAtIndex)
                                    && cursor.isNull(resolutionIndex) && cursor.isNull(aspectRatioIndex) && cursor.isNull(fpsIndex) && cursor.isNull(textAnimationIndex)) {
                                project = null;
                            } else {
                                String projectId = cursor.isNull(idIndex) ? null : cursor.getString(idIndex);
                                String name = cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex);
                                long createdAtMillis = cursor.getLong(createdAtIndex);
                                long updatedAtMillis = cursor.getLong(updatedAtIndex);
                                ProjectSettingsColumns projectSettings;
                                if (cursor.isNull(resolutionIndex) && cursor.isNull(aspectRatioIndex) && cursor.isNull(fpsIndex) && cursor.isNull(textAnimationIndex)) {
                                    projectSettings = null;
                                } else {
                                    Resolution resolution = __Resolution_stringToEnum(cursor.getString(resolutionIndex));
                                    ProjectSettings.AspectRatio aspectRatio = __AspectRatio_stringToEnum(cursor.getString(aspectRatioIndex));
                                    ProjectSettings.FrameRate frameRate = __FrameRate_stringToEnum(cursor.getString(fpsIndex));
                                    boolean textAnimationEnabled = cursor.getInt(textAnimationIndex) != 0;
                                    projectSettings = new ProjectSettingsColumns(resolution, aspectRatio, frameRate, textAnimationEnabled);
                                }
                                project = new ProjectEntity(projectId, name, createdAtMillis, updatedAtMillis, projectSettings);
                            }
                            ArrayList<AudioClipEntity> audioClips = audioClipsByProject.get(cursor.getString(idIndex));
                            if (audioClips == null) {
                                audioClips = new ArrayList<>();
                            }
                            ArrayList<MainClipEntity> mainClips = mainClipsByProject.get(cursor.getString(idIndex));
                            if (mainClips == null) {
                                mainClips = new ArrayList<>();
                            }
                            ArrayList<OverlayClipEntity> overlayClips = overlayClipsByProject.get(cursor.getString(idIndex));
                            if (overlayClips == null) {
                                overlayClips = new ArrayList<>();
                            }
                            ArrayList<OverlayCaptionEntity> overlayCaptions = overlayCaptionsByProject.get(cursor.getString(idIndex));
                            if (overlayCaptions == null) {
                                overlayCaptions = new ArrayList<>();
                            }
                            ArrayList<TransitionEntity> transitions = transitionsByProject.get(cursor.getString(idIndex));
                            if (transitions == null) {
                                transitions = new ArrayList<>();
                            }
                            // Rows arrive ordered by updated_at_millis descending. For example, a
                            // project updated at 500 is added before one updated at 300.
                            projects.add(new ProjectWithTimeline(project, audioClips, mainClips, overlayClips, overlayCaptions, transitions));
                        }
                        // Marked successful only after every row has been turned into a
                        // ProjectWithTimeline. A converter exception ends the transaction
                        // unsuccessfully and propagates into the Flow.
                        ProjectDaoImpl.this.__db.setTransactionSuccessful();
                    } finally {
                        cursor.close();
                    }
                } finally {
                    ProjectDaoImpl.this.__db.endTransaction();
                }
                return projects;
            }

            // Releases the shared query once the Callable is garbage collected. It cannot be
            // released after each call because later re-runs reuse the same query object.
            @Override
            public void finalize() {
                query.release();
            }
        });
    }

    /**
     * Runs ProjectLoader's loadProject inside one transaction, so all database calls it makes on
     * this DAO share that transaction. If it throws, setTransactionSuccessful is skipped and
     * endTransaction rolls the transaction back.
     */
    @Override
    public void loadProject(ProjectWithTimeline project) {
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            super.loadProject(project);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Appends TransitionEntity rows to the caller's per-project lists, using the same empty-map,
     * batching and project_id lookup rules as the clip loaders.
     */
    public final void loadTransitions(ArrayMap<String, ArrayList<TransitionEntity>> transitionsByProject) {
        Set<String> projectIds = transitionsByProject.keySet();
        if (projectIds.isEmpty()) {
            return;
        }
        // Bound query arguments are limited, so large maps are fetched in batches of 999.
        if (transitionsByProject.size() > 999) {
            ArrayMap<String, ArrayList<TransitionEntity>> batch = new ArrayMap<>(999);
            int count = transitionsByProject.size();
            int index = 0;
            int batchSize = 0;
            while (index < count) {
                batch.put(transitionsByProject.keyAt(index), transitionsByProject.valueAt(index));
                index++;
                batchSize++;
                if (batchSize == 999) {
                    loadTransitions(batch);
                    batch = new ArrayMap<>(999);
                    batchSize = 0;
                }
            }
            if (batchSize > 0) {
                loadTransitions(batch);
            }
            return;
        }
        StringBuilder builder = new StringBuilder();
        builder.append("SELECT `project_id`,`order_index`,`duration_micros`,`type`,`color_fade_red`,`color_fade_green`,`color_fade_blue`,`push_direction`,`scale_fade_rotation_direction`,`warp_direction`,`wipe_direction` FROM `transitions` WHERE `project_id` IN (");
        int size = projectIds.size();
        StringUtil.appendPlaceholders(builder, size);
        builder.append(")");
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(builder.toString(), size + 0);
        Iterator it = projectIds.iterator();
        int argIndex = 1;
        while (it.hasNext()) {
            String str = (String) it.next();
            if (str == null) {
                query.bindNull(argIndex);
            } else {
                query.bindString(argIndex, str);
            }
            argIndex++;
        }
        Cursor cursor = DBUtil.query(this.__db, query, false, null);
        try {
            int projectIdIndex = CursorUtil.getColumnIndex(cursor, "project_id");
            if (projectIdIndex == -1) {
                return;
            }
            while (cursor.moveToNext()) {
                ArrayList<TransitionEntity> transitions = transitionsByProject.get(cursor.getString(projectIdIndex));
                if (transitions != null) {
                    String projectId = cursor.isNull(0) ? null : cursor.getString(0);
                    int orderIndex = cursor.getInt(1);
                    long durationMicros = cursor.getLong(2);
                    // The type name goes through __TransitionType_stringToEnum. A NULL type gives
                    // a null type, and an unknown name throws and stops the whole load.
                    TransitionType type = __TransitionType_stringToEnum(cursor.getString(3));
                    Float colorFadeRed = cursor.isNull(4) ? null : Float.valueOf(cursor.getFloat(4));
                    Float colorFadeGreen = cursor.isNull(5) ? null : Float.valueOf(cursor.getFloat(5));
                    Float colorFadeBlue = cursor.isNull(6) ? null : Float.valueOf(cursor.getFloat(6));
                    // The three direction columns share one converter, so each accepts the same
                    // eight names and maps NULL to null.
                    Direction pushDirection = __Direction_stringToEnum(cursor.getString(7));
                    Rotation scaleFadeRotationDirection = __ScaleFadeRotationDirection_stringToEnum(cursor.getString(8));
                    Direction warpDirection = __Direction_stringToEnum(cursor.getString(9));
                    Direction wipeDirection = __Direction_stringToEnum(cursor.getString(10));
                    // The constructor arguments follow the column order 0 to 10, unlike the clip
                    // entities, whose embedded groups are passed in a different order.
                    transitions.add(new TransitionEntity(projectId, orderIndex, durationMicros, type, colorFadeRed, colorFadeGreen, colorFadeBlue, pushDirection, scaleFadeRotationDirection, warpDirection, wipeDirection));
                }
            }
        } finally {
            cursor.close();
        }
    }

    /**
     * Writes the whole ProjectEntity passed in through INSERT OR REPLACE, not just its settings.
     * If the row's key conflicts with an existing row, that row is replaced.
     */
    @Override
    public void applySettings(ProjectEntity projectSettings) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfProjectEntity.insert(projectSettings);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts every given audio clip in one transaction. If binding one clip throws, for example
     * on an unmapped enum, none of them are committed. An empty argument list commits a
     * transaction with no change.
     */
    @Override
    public void addClips(AudioClipEntity... audioClips) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfAudioClipEntity.insert(audioClips);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the given main clips, not transitions, into main_clips with the main clip adapter,
     * all in one transaction.
     */
    @Override
    public void addTransitions(MainClipEntity... mainClips) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfMainClipEntity.insert(mainClips);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the given overlay captions into overlay_captions in one transaction. The first
     * entity that fails to bind rolls back the whole call.
     */
    @Override
    public void addEffects(OverlayCaptionEntity... overlayEffects) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOverlayCaptionEntity.insert(overlayEffects);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the given overlay clips into overlay_clips with the overlay clip adapter, all inside
     * one transaction.
     */
    @Override
    public void addMarkers(OverlayClipEntity... overlayClips) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfOverlayClipEntity.insert(overlayClips);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Inserts the given transitions into the transitions table in one transaction. Rows sharing a
     * key with existing rows replace them.
     */
    @Override
    public void addCaptions(TransitionEntity... captions) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.assertNotMainThread();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfTransitionEntity.insert(captions);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
