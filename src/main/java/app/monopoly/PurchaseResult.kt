package app.monopoly

/**
 * The outcome of the last purchase flow; UNDEFINED until a purchase update arrives.
 */
enum class PurchaseResult { UNDEFINED, PURCHASED, USER_CANCELLED, ERROR }
