/*
 * Pairs a project id with raw preference bytes, and overrides equality, hashing and printing so
 * the array is handled by content.
 */
package project

class ProjectPreferencesRoomEntity(
  val projectId: String,
  val projectPreferences: ByteArray
) {
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    other as ProjectPreferencesRoomEntity
    if (projectId != other.projectId) return false
    // A plain == on arrays compares references, so contentEquals is needed for entities with equal
    // bytes to match.
    if (!projectPreferences.contentEquals(other.projectPreferences)) return false
    return true
  }

  override fun hashCode(): Int {
    var result = projectId.hashCode()
    // contentHashCode keeps hashCode consistent with the content-based equals.
    result = 31 * result + projectPreferences.contentHashCode()
    return result
  }

  override fun toString(): String {
    return "ProjectPreferencesRoomEntity(projectId=$projectId, projectPreferences=${projectPreferences.contentToString()})"
  }
}
