/*
 * Script-level object backed by a HashMap from property name to JsValue. get returns
 * JsValue.UNDEFINED for an absent key, and set treats a null value as a delete, so the map never
 * holds null. Conversions follow script object rules: NaN as a number, true as a boolean and a
 * fixed tag as text.
 */
package app.core;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ScriptObject implements JsValue, ScriptMapValue
{
    public final Map values;
    
    public ScriptObject() {
        this.values = new HashMap();
    }
    
    @Override
    public final JsValue get(final String s) {
        if (this.values.containsKey(s)) {
            return (JsValue)this.values.get(s);
        }
        return JsValue.UNDEFINED;
    }
    
    @Override
    public final JsValue getPrototype() {
        // Copies the entries; ScriptMapValue entries are shared, all others are copied.
        final ScriptObject copy = new ScriptObject();
        for (final Map.Entry entry : (Set<Map.Entry>)this.values.entrySet()) {
            if (entry.getValue() instanceof ScriptMapValue) {
                // Map-like values are the same instances in both objects, so a change made through
                // the copy also shows in the original.
                copy.values.put(entry.getKey(), entry.getValue());
            }
            else {
                // Any other value is replaced by its own getPrototype result, which recurses into
                // nested values.
                copy.values.put(entry.getKey(), ((JsValue)entry.getValue()).getPrototype());
            }
        }
        return copy;
    }
    
    @Override
    public final Double toDouble() {
        return Double.NaN;
    }
    
    @Override
    public final String toText() {
        return "[object Object]";
    }
    
    @Override
    public final Boolean toBoolean() {
        return Boolean.TRUE;
    }
    
    @Override
    public final boolean has(final String s) {
        return this.values.containsKey(s);
    }
    
    @Override
    public final Iterator iterator2() {
        // Iterates over keys only, in HashMap order, which is unspecified.
        return new ScriptIterator(this.values.keySet().iterator());
    }
    
    @Override
    public JsValue callFunction(final String s, final ScriptScope scope2, final List list) {
        if ("toString".equals(s)) {
            // Uses the brace form from toString, not toText's fixed tag; for example, one entry
            // a→1 gives "{a: 1}".
            return new ScriptString(this.toString());
        }
        return ScriptFunctions.call(this, new ScriptString(s), scope2, list);
    }
    
    @Override
    public final void set(final String s, final JsValue jsValue) {
        if (jsValue == null) {
            this.values.remove(s);
        }
        else {
            this.values.put(s, jsValue);
        }
    }
    
    /**
     * equals and hashCode both come from the map contents, so two objects with equal entries
     * compare equal and hash alike.
     */
    @Override
    public final boolean equals(final Object o) {
        return this == o || (o instanceof ScriptObject && this.values.equals(((ScriptObject)o).values));
    }
    
    @Override
    public final int hashCode() {
        return this.values.hashCode();
    }
    
    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("{");
        if (!this.values.isEmpty()) {
            final Iterator iterator = this.values.keySet().iterator();
            while (iterator.hasNext()) {
                final Object key = iterator.next();
                sb.append(String.format("%s: %s,", new Object[] { key, this.values.get(key) }));
            }
            // Removes the trailing comma after the last entry, so "{a: 1," becomes "{a: 1". The
            // isEmpty guard is needed because with no entries lastIndexOf returns -1 and
            // deleteCharAt(-1) would throw.
            sb.deleteCharAt(sb.lastIndexOf(","));
        }
        sb.append("}");
        return sb.toString();
    }
}
