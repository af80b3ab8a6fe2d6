/*
 * Passes the project id to deleteProjectUseCase.refreshToken and suspends until it returns.
 */
package app.projects

suspend fun ProjectListViewModel.deleteProjectCoroutine(projectId : String) {
    deleteProjectUseCase.refreshToken(projectId)
}
