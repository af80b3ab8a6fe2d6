/*
 * Sorts failures into a server error with HTTP details or one of four field-free singletons, and
 * turns each into a map keyed by type. Only ServerError carries fields, so it defines value
 * equality itself, while the singleton objects compare by identity.
 */
package app.model

sealed class Failure {
    class ServerError(val httpCode: Int, val errorCode: Int?, val errorMessage: String?) : Failure() {
        override fun equals(other: Any?): Boolean {
            if(this === other) return true
            if(other !is ServerError) return false
            if(httpCode != other.httpCode) return false
            if(errorCode != other.errorCode) return false
            if(errorMessage != other.errorMessage) return false
            return true
        }
        override fun hashCode(): Int {
            var __result = 0
            __result = __result * 31 + httpCode
            // A null errorCode contributes 0, the same as a code of 0.
            __result = __result * 31 + (errorCode?.hashCode() ?: 0x0)
            __result = __result * 31 + (errorMessage?.hashCode() ?: 0x0)
            return __result
        }
        override fun toString(): String {
            return "Server(httpCode=$httpCode, errorCode=$errorCode, errorMessage=$errorMessage)"
        }
    }

    object Connectivity : Failure()

    object Parsing : Failure()

    object Persistence:Failure()

    object Unknown: Failure()

    /**
     * Builds a map whose type entry names the case; for ServerError(500, null, "x") it yields
     * type, httpCode and errorMessage, with no errorCode key.
     */
    fun toMap(): Map<String, Any?> {
        return when (this) {
            is ServerError -> mutableMapOf(
                "type" to "Server",
                "httpCode" to httpCode
            ).apply {
                errorCode?.run { put("errorCode", this) }
                errorMessage?.run { put("errorMessage", this) }
            }
            Connectivity -> mapOf("type" to "Connectivity")
            Parsing -> mapOf("type" to "Parsing")
            Persistence -> mapOf("type" to "Persistence")
            Unknown -> mapOf("type" to "Unknown")
        }
    }
}
