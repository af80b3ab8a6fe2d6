/*
 * Declares e_2 as an interface that extends b_2 with no members of its own.
 */
package yo

interface e_2 : b_2
