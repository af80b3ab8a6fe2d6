/*
 * Reads the device MediaStore for images or videos, newest modification first, and turns each
 * cursor row into a MediaAsset returned inside an Either. Both list methods take the same path:
 * getProjection picks the columns, the resolver query returns a cursor, column indices are
 * resolved once, and then each row is read inside its own runCatching. A row that fails is logged
 * and skipped, so one bad row does not lose the rest of the list. Optional columns that are absent
 * or hold null fall back to defaults, and the whole query result is mapped and logged once more at
 * the end.
 */
package app.media

import android.content.ContentResolver
import android.content.ContentUris
import android.database.Cursor
import android.os.Build
import android.provider.MediaStore
import app.editor.telemetry.SpliceError
import app.media5.MediaAsset
import app.media5.MediaAssetSize
import app.media5.MediaAssetSource
import app.timeline.ResultLogging
import app.util3.mapErrorWithMeta
import analytics2.EventLogger
import base.functional.Either
import base.functional.getOrNull
import base.functional.suspendEither
import concurrency.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Date
import java.util.concurrent.TimeUnit

/**
 * Implements MediaAssetSource on top of a ContentResolver. Every per-row result, per-column lookup
 * and per-query result is passed to ResultLogging.log together with the injected logger.
 */
class MediaAssetLoaderImpl(
    private val resolver: ContentResolver,
    private val dispatcherProvider: Dispatchers,
    private val logger: EventLogger
) : MediaAssetSource {

    /**
     * A size exists only when both dimensions are known. For example, width 1920 with a null
     * height gives null, whatever the orientation is. The orientation is forwarded unchanged to
     * createOriented.
     */
    private fun createMetadata(
        width: Int?,
        height: Int?,
        orientation: Int?
    ): MediaAssetSize? {
        return if (width == null || height == null) {
            null
        } else {
            MediaAssetSize.createOriented(width, height, orientation)
        }
    }

    /**
     * Columns requested from the resolver for each kind. Video orientation is requested only on
     * API level Q and newer; on older levels the null entry is dropped by listOfNotNull, so the
     * array is one column shorter. Image ORIENTATION is always requested.
     */
    private fun getProjection(kind: MediaKind): Array<String> {
        return when (kind) {
            MediaKind.IMAGE -> listOfNotNull(
                MediaStore.Images.Media._ID,
                MediaStore.Images.Media.DATE_MODIFIED,
                MediaStore.Images.Media.WIDTH,
                MediaStore.Images.Media.HEIGHT,
                MediaStore.Images.Media.ORIENTATION,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME
            )

            MediaKind.VIDEO -> listOfNotNull(
                MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATE_MODIFIED,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.WIDTH,
                MediaStore.Video.Media.HEIGHT,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    MediaStore.MediaColumns.ORIENTATION
                } else null,
                MediaStore.Video.Media.BUCKET_DISPLAY_NAME
            )
        }.toTypedArray()
    }

    // Returns null when the column is missing; the failure is logged.
    private fun Cursor.findColumnIndex(name: String): Int? {
        // getColumnIndexOrThrow throws for a column that is not in the cursor. runCatching turns
        // that throw into an error value, so the list methods can treat the column as optional
        // instead of aborting.
        return base.functional.runCatching {
            getColumnIndexOrThrow(name)
        }.mapErrorWithMeta(2, 9, 2)
            .also { ResultLogging.log(it, logger) }
            .getOrNull()
    }

    /**
     * Lists the images on external storage, sorted by DATE_MODIFIED descending. Rows that cannot
     * be read are left out, so the list can be shorter than the cursor.
     */
    override suspend fun listImageAssets(): Either<
            SpliceError,
            List<MediaAsset.ImageAsset>
            > {
        // The built list, or any error that comes out of this block, is passed through
        // mapErrorWithMeta and logged once more for the query as a whole.
        return suspendEither {
            buildList<MediaAsset.ImageAsset> {
                // The query and the row reading run inside withContext on the dispatcher that the
                // provider returns from unconfined.
                val dispatcher = dispatcherProvider.unconfined()
                withContext(dispatcher) {
                    val projection = getProjection(MediaKind.IMAGE)
                    // If query returns null, the use block is skipped and the result is an empty
                    // list. use closes the cursor even when reading throws.
                    resolver.query(
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        "${MediaStore.Images.Media.DATE_MODIFIED} DESC"
                    )?.use { cursor ->
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID)
                        // _ID, just above, is read with the throwing lookup, so if it is missing
                        // the whole query fails. These columns are optional: a missing one yields
                        // a null index, and every row then takes that column's fallback.
                        val dateModifiedColumn = cursor.findColumnIndex(MediaStore.Images.Media.DATE_MODIFIED)
                        val widthColumn = cursor.findColumnIndex(MediaStore.Images.Media.WIDTH)
                        val heightColumn = cursor.findColumnIndex(MediaStore.Images.Media.HEIGHT)
                        val orientationColumn = cursor.findColumnIndex(MediaStore.Images.Media.ORIENTATION)
                        val bucketNameColumn = cursor
                            .findColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)
                        // Each row gets its own runCatching, so a row that throws is logged and
                        // dropped while later rows are still added.
                        while (cursor.moveToNext()) {
                            base.functional.runCatching {
                                val id = cursor.getLong(idColumn)
                                // MediaStore stores DATE_MODIFIED in seconds, so 1_000 becomes
                                // 1_000_000 ms. A missing or null value falls back to the current
                                // time. This modification time is what fills dateAdded.
                                val dateModified = Date(
                                    dateModifiedColumn?.let { index ->
                                        if (cursor.isNull(index)) null else {
                                            TimeUnit.SECONDS.toMillis(cursor.getLong(index))
                                        }
                                    }
                                        ?: System.currentTimeMillis()
                                )
                                // Width and height stay nullable, so that createMetadata can
                                // return no size for the row.
                                val width = widthColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                }
                                val height = heightColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                }
                                // When the orientation column is missing or its value is null, the
                                // row uses 0.
                                val orientation = orientationColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                } ?: 0
                                // When the bucket name is missing, folder is null.
                                val bucketName = bucketNameColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getString(index)
                                }
                                // The content URL is the collection URI with the row id appended
                                // as a path segment, for example id 42 gives the images URI ending
                                // in /42.
                                MediaAsset.ImageAsset(
                                    dateAdded = dateModified,
                                    contentUrl = ContentUris
                                        .withAppendedId(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            id
                                        )
                                        .toString(),
                                    size = createMetadata(
                                        width = width,
                                        height = height,
                                        orientation = orientation
                                    ),
                                    folder = bucketName
                                )
                            }.mapErrorWithMeta(2, 9, 2)
                                .also { ResultLogging.log(it, logger) }
                                .getOrNull()
                                ?.also(::add)
                        }
                    }
                }
            }
        }.mapErrorWithMeta(3, 9, 2)
            .also { ResultLogging.log(it, logger) }
    }

    /**
     * Follows the same steps as listImageAssets over the video collection. It also reads duration,
     * and it looks for orientation only on API level Q and newer.
     */
    override suspend fun listVideoAssets(): Either<
            SpliceError,
            List<MediaAsset.VideoAsset>
            > {
        return suspendEither {
            buildList<MediaAsset.VideoAsset> {
                val dispatcher = dispatcherProvider.unconfined()
                withContext(dispatcher) {
                    val projection = getProjection(MediaKind.VIDEO)
                    resolver.query(
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                        projection,
                        null,
                        null,
                        "${MediaStore.Video.Media.DATE_MODIFIED} DESC"
                    )?.use { cursor ->
                        val idColumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID)
                        // As for images, _ID above is mandatory and these lookups are optional.
                        val dateModifiedColumn = cursor.findColumnIndex(MediaStore.Video.Media.DATE_MODIFIED)
                        val durationColumn = cursor.findColumnIndex(MediaStore.Video.Media.DURATION)
                        val widthColumn = cursor.findColumnIndex(MediaStore.Video.Media.WIDTH)
                        val heightColumn = cursor.findColumnIndex(MediaStore.Video.Media.HEIGHT)
                        // This mirrors the check in getProjection. Below Q the column was never
                        // requested, so the index stays null and every video gets orientation 0
                        // without a failed lookup being logged.
                        val orientationColumn = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                            cursor.findColumnIndex(MediaStore.Video.Media.ORIENTATION)
                        } else {
                            null
                        }
                        val bucketNameColumn = cursor
                            .findColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME)
                        // Rows are isolated in the same way as for images: a failing row is logged
                        // and skipped.
                        while (cursor.moveToNext()) {
                            base.functional.runCatching {
                                val id = cursor.getLong(idColumn)
                                // The seconds-to-milliseconds conversion and the fallback to the
                                // current time are the same as for images.
                                val dateModified = Date(
                                    dateModifiedColumn?.let { index ->
                                        if (cursor.isNull(index)) null else {
                                            TimeUnit.SECONDS.toMillis(cursor.getLong(index))
                                        }
                                    }
                                        ?: System.currentTimeMillis()
                                )
                                // MediaStore reports DURATION in milliseconds. The value is read
                                // as an Int and falls back to 0 when it is missing or null.
                                val duration = durationColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                }
                                    ?: 0
                                val width = widthColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                }
                                val height = heightColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                }
                                // This is 0 whenever orientationColumn is null, which includes
                                // every device below Q.
                                val orientation = orientationColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getInt(index)
                                } ?: 0
                                val bucketName = bucketNameColumn?.let { index ->
                                    if (cursor.isNull(index)) null else cursor.getString(index)
                                }
                                // The URL is built the same way as for images, but from the video
                                // collection URI.
                                MediaAsset.VideoAsset(
                                    dateAdded = dateModified,
                                    contentUrl = ContentUris
                                        .withAppendedId(
                                            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                                            id
                                        )
                                        .toString(),
                                    durationInMilliseconds = duration,
                                    folder = bucketName,
                                    size = createMetadata(
                                        width = width,
                                        height = height,
                                        orientation = orientation
                                    )
                                )
                            }.mapErrorWithMeta(2, 9, 2)
                                .also { ResultLogging.log(it, logger) }
                                .getOrNull()
                                ?.also(::add)
                        }
                    }
                }
            }
        }.mapErrorWithMeta(3, 9, 2)
            .also { ResultLogging.log(it, logger) }
    }
}

/**
 * Selects which projection getProjection builds. It is private to this file and used only by the
 * two list methods.
 */
private enum class MediaKind { IMAGE, VIDEO }
