package app.ids

import com.dormevan.concierge.domain.entities.Id

/**
 * Mapper that returns the name and the value of an [Id] as "name: value".
 */
object IdNameValueMapper : (Id) -> String {
    /**
     * Builds the same "name: value" string as IdValueLabelMapper.
     */
    override fun invoke(id: Id): String {
        return "${id.name}: ${id.value}"
    }
}
