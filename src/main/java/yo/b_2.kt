/*
 * Declares b_2 as an interface that adds no members to a0_2.
 */
package yo

import bp.a0_2

interface b_2 : a0_2
