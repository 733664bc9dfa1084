/*
 * Holds three string-key sets on CopyOnWriteArraySet, so iteration sees a snapshot during writes.
 */
package app.core;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Three thread-safe sets of string keys.
 */
public final class KeySets {
    
    public Set<String> allowedKeys = new CopyOnWriteArraySet<>();
    
    public Set<String> blockedKeys = new CopyOnWriteArraySet<>();
    
    public Set<String> pendingKeys = new CopyOnWriteArraySet<>();
    
}
