package app.flow

import ur.d0_2
import ur.t_2

interface FlowProvider {
    /**
     * Each call returns a function from t_2.a_2 to d0_2.
     */
    fun flow(): (t_2.a_2) -> d0_2
}
