package app.core;

public final class EmptyCallback4 implements SimpleCallback {
   @Override
   public final void run() {
   }
}
