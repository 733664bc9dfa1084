/*
 * Lazily created process-wide instance using double-checked locking; the volatile field makes the
 * fully built object visible to other threads.
 */
package app.core;

public final class SharedInstance {
    public static volatile SharedInstance instance;

    public static SharedInstance getInstance() {
        if (instance == null){
            synchronized(SharedInstance.class){
                if(instance == null){
                    instance=new SharedInstance();
                }
            }
        }
        return instance;
    }
}
