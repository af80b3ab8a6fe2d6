package norvaria

/**
 * View state of the NorvaRia screen; the view model holds no data, so there is a single state.
 */
object NorvaRiaState

/**
 * One-off actions of the NorvaRia screen; the view model posts none.
 */
sealed class NorvaRiaAction
