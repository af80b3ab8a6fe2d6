package activitytracking

import androidx.lifecycle.n_2
import fr.c_2

interface ActivityState : n_2 {
    fun reset()
    fun observeResumed(): c_2<Boolean>
    fun observeStopped(): c_2<Boolean>
}
