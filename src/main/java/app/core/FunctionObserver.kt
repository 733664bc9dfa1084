/*
 * Wraps a lambda as an Observer and passes each onChanged value to it.
 */
package app.core

class FunctionObserver(
    val function: (Any?)->Unit
) : ReferenceListener,Observer {
    override fun receiver(): Function<*> =function

    /**
     * It equals any ReferenceListener that is also an Observer with the same receiver, which
     * matches hashCode.
     */
    override fun equals(other: Any?): Boolean  =
        when(other){
            is ReferenceListener -> other is Observer && this.receiver()==other.receiver()
            else -> false
        }

    override fun hashCode(): Int = receiver().hashCode()


    override fun onChanged(o: Any?) {
       function(o)
    }
}
