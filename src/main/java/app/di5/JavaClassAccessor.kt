package app.di5

/** Gives the runtime Java class of any object. */
object JavaClassAccessor {

    /**
     * This returns the runtime class, so a subclass instance gives the subclass.
     */
    fun Any.getJavaClass2(): Class<*> = this.javaClass

}
