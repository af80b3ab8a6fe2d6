/*
 * Calls duplicateProjectUseCase.saveCredentials with the id and prefix plus name, e.g. "Copy " +
 * "Trip" gives "Copy Trip".
 */
package app.projects

suspend fun ProjectListViewModel.duplicateProjectCoroutine(projectId : String, prefix : String, projectName : String) {
    duplicateProjectUseCase.saveCredentials(projectId, prefix + projectName)
}
