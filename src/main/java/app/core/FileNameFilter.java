/*
 * Predicate over File objects that accepts regular files only. When allowedNames is empty every
 * regular file passes; otherwise a file passes only if its bare name is in allowedNameSet, so with
 * a non-empty list, "a.json" passes only if the set holds "a.json".
 */
package app.core;

import java.io.File;
import java.util.HashSet;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class FileNameFilter extends Lambda implements Function1 {
    public final List<String> allowedNames;
    public final HashSet<String> allowedNameSet;

    public FileNameFilter(List<String> allowedNames, HashSet<String> allowedNameSet) {
        super(1);
        this.allowedNames = allowedNames;
        this.allowedNameSet = allowedNameSet;
    }

    @Override
    public Object invoke(Object o) {
        boolean hit = false;
        File file = (File) o;
        if (file.isFile()) {
            // Emptiness is checked on the list while membership is checked on the set.
            if (!this.allowedNames.isEmpty()) {
                if (this.allowedNameSet.contains(file.getName())) {
                    hit = true;
                }
            } else {
                hit = true;
            }
        }

        return hit;
    }
}
