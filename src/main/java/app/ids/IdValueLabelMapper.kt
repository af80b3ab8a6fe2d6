package app.ids

import com.dormevan.concierge.domain.entities.Id

/**
 * Mapper that returns the name and the value of an [Id] as "name: value".
 */
object IdValueLabelMapper : (Id) -> String {
    /**
     * Output is identical to IdNameValueMapper: name, colon, space, value.
     */
    override fun invoke(id: Id): String {
        return "${id.name}: ${id.value}"
    }
}
