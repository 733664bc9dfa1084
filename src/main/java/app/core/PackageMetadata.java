/*
 * Read-only accessors for a package: its name, version, path and source, headers and params as
 * multi-value maps, string and list lookups by key, flags, code, hash and type.
 */
package app.core;

import java.util.List;
import java.util.Map;

public interface PackageMetadata {
    String getDisplayName();
    
    String getName();

    String getVersion();
    
    String getPath();
    
    String getSource();
    
    Map<String, List<String>> getHeaders();
    
    Map<String, List<String>> getParams();
    
    String getString(String key);
    
    String getLocalizedValue(String key);

    List<String> getValues(String key);
    
    Integer getCode();
    
    String getHash();
    
    String getChecksum();
    
    boolean isEnabled();
    
    boolean isDebug();
    
    boolean isValid();
    
    boolean hasFlag(String flag);
    
    int getType();
}
