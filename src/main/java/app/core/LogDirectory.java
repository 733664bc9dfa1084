/*
 * Two log directory kinds, each carrying its directory name string in path.
 */
package app.core;

public enum LogDirectory {
    Logs("logs"),
    Sample("sample");
    
    
    public final static LogTypeHelper helper = new LogTypeHelper(); ;
    public final String path;

    LogDirectory(String path) {
        this.path = path;
    }
}
