/*
 * Declares a marker interface with no members; implementers only gain the type.
 */
package app.projects.repository

interface AudioFilesObserver
