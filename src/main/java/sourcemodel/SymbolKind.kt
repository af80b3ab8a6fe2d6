/*
 * Lists the two kinds of symbol a location report can carry: packages and classifiers.
 */
package sourcemodel

enum class SymbolKind {
    PACKAGE,
    CLASSIFIER
}
