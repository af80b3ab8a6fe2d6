/*
 * A stateless marker: every instance equals every other and hashes to 0.
 */
package app.storage2

class WeakFlowValue {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is WeakFlowValue) return false
        return true
    }

    override fun hashCode(): Int = 0

    override fun toString(): String = "_FlowWeakRefAndDefaultValue(flowWeakRef=null, defaultValue=null)"
}
