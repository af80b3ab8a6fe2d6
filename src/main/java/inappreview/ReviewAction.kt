/*
 * Outcomes returned by decide: skip, or launch the in-app review flow.
 */
package inappreview

enum class ReviewAction {
    DO_NOTHING,
    SHOW_IN_APP_REVIEW_FLOW
}
