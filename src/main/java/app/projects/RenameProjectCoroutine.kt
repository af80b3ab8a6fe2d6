package app.projects

/**
 * Hands the id and new name to renameProjectUseCase.renameProject and suspends until it returns.
 */
suspend fun ProjectListViewModel.renameProjectCoroutine(projectId : String, newName : String) {
    renameProjectUseCase.renameProject(projectId, newName)

}
