/*
 * ReviewBridge implements several unrelated contracts, each method standing alone with no shared
 * state, and the companion exposes separate instances typed as single interfaces. asInterface
 * follows the usual binder pattern: local implementation if present, otherwise a proxy. A
 * top-level extension maps each Direction to a 2D unit-step vector.
 */
package transition

import android.os.IBinder
import app.util2.Flag
import common.Flags
import app.util2.HelperContract
import config.FlagsProvider
import effect.Direction
import graphics.gl.GLVec2
import loader.LoaderContract
import messaging.CallbackOwner
import messaging.JsonFactory
import messaging.MessageClient
import messaging.MessagePaths
import messaging.ResultCallback
import messaging.ReviewResponse
import org.json.JSONObject
import review.ReviewPresenter
import review.ReviewService
import review.ReviewServiceConstants
import review.ReviewServiceProxy

class ReviewBridge() : HelperContract, LoaderContract, ResultCallback, JsonFactory, ReviewPresenter {

    /**
     * The owner is accepted only to match a constructor shape and is discarded.
     */
    @Suppress("UNUSED_PARAMETER")
    constructor(owner: CallbackOwner) : this()

    override fun getFrameCount(): Int {
        val flag: Flag<Long> = Flags.longFlag
        return FlagsProvider.instance.get().frameCount().toInt()
    }

    override fun fromJson(json: JSONObject): ReviewResponse {
        return ReviewResponse(json)
    }

    /**
     * A null binder yields null; a same-process binder whose local interface is a ReviewService is
     * returned directly, and anything else, including a local interface of another type, gets
     * wrapped in ReviewServiceProxy.
     */
    override fun asInterface(binder: IBinder?): ReviewService? {
        val stubValue = ReviewServiceConstants.value
        if (binder == null)
            return null
        val ii = binder.queryLocalInterface("com.google.android.play.core.inappreview.protocol.IInAppReviewService") as? ReviewService
        if (ii != null) {
            return ii
        }
        return ReviewServiceProxy(binder)
    }

    companion object {
        @JvmField
        val DEFAULT_REVIEW_PRESENTER : HelperContract = ReviewBridge()
        @JvmField
        val DEFAULT_REVIEW_CALLBACK : JsonFactory = ReviewBridge()
        @JvmField
        val VECTOR_INDICES = intArrayOf(1, 2, 3)
        @JvmField
        val DEFAULT_REVIEW_SERVICE : ReviewPresenter = ReviewBridge()
    }

    /**
     * Returns a new array of length bytes starting at offset, e.g. offset 2, length 3 of
     * [a,b,c,d,e,f] gives [c,d,e]; ranges outside the source throw.
     */
    override fun copyBytes(bytes: ByteArray, offset: Int, length: Int): ByteArray {
        val copy = ByteArray(length)
        System.arraycopy(bytes, offset, copy, 0, length)
        return copy
    }

    /**
     * The cast throws if client is null or not a MessageClient.
     */
    override fun sendResult(client: Any?) {
        (client as MessageClient).send("/result", MessagePaths.RESULT)
    }
}

/**
 * Diagonals keep both components at ±1, so their length is about 1.414 rather than 1; positive y
 * means up.
 */
fun Direction.toVector(): GLVec2 = when (this) {
    Direction.UP -> GLVec2(0.0f, 1.0f)
    Direction.RIGHT -> GLVec2(1.0f, 0.0f)
    Direction.DOWN -> GLVec2(0.0f, -1.0f)
    Direction.LEFT -> GLVec2(-1.0f, 0.0f)
    Direction.UP_RIGHT -> GLVec2(1.0f, 1.0f)
    Direction.UP_LEFT -> GLVec2(-1.0f, 1.0f)
    Direction.DOWN_RIGHT -> GLVec2(1.0f, -1.0f)
    Direction.DOWN_LEFT -> GLVec2(-1.0f, -1.0f)
}
