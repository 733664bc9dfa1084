/*
 * Mutable record of one ANR snapshot. The constructor stores the given name list and name-to-stack
 * map by reference, and callers fill in the remaining fields afterwards.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;

public final class ThreadStateInfo {
    public final ArrayList<String> threadNames;
    public final HashMap<String, JSONArray> threadStacks;
    public String processName;
    public long startTime;
    public long endTime;
    public String sessionId;
    public boolean silent;
    public JSONArray stacks;
    public int state;
    public int anrCount;
    public boolean foreground;

    public ThreadStateInfo(ArrayList<String> names, HashMap<String, JSONArray> stacks) {
        this.threadNames = names;
        this.threadStacks = stacks;
    }
}
