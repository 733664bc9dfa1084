/*
 * Throwable type that can be built with a given message or with no arguments.
 */
package app.core;

public class EmptyMessage extends Throwable {
    public EmptyMessage(){
        super("");
    }

    public EmptyMessage(String message){
        super(message);
    }
}
