/*
 * Source for one directory in a top-down walk. The first call returns the directory itself once
 * onEnter allows it. Later calls list its children once and return them in order, with null
 * marking the end. onFail is told when listing fails, and onLeave runs when the children run out.
 * For example, a directory holding a and b yields the directory, a, b, then null.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TopDownWalkIterator extends FileSource {

    public File[] children;

    public int childIndex;
    public final FileWalker walk;

    public boolean rootVisited;

    @Override // app.core.FileSource
    public File next() {
        if (this.rootVisited) {
            File[] child = this.children;
            // Children are listed on the first call after the directory was returned. A failed or
            // empty listing ends the source right away, with onLeave.
            if (child == null) {
                this.children = this.root.listFiles();
                if (this.children == null) {
                    Function2<File, IOException, Unit> function2 = this.walk.options.onFail;
                    if (function2 != null) {
                        function2.invoke(this.root, new FileSystemException(this.root, null, "Cannot list files in a directory", 2, null));
                    }
                }
                File[] fileArr = this.children;
                if (fileArr == null || fileArr.length == 0) {
                    Function1<File, Unit> function1 = this.walk.options.onLeave;
                    if (function1 != null) {
                        function1.invoke(this.root);
                    }
                    return null;
                }
            } else if (this.childIndex >= child.length) {
                Function1<File, Unit> function12 = this.walk.options.onLeave;
                if (function12 == null) {
                    return null;
                }
                function12.invoke(this.root);
                return null;
            }
            File[] fileArr3 = this.children;
            int i = this.childIndex;
            this.childIndex = i + 1;
            return fileArr3[i];
        }
        // If onEnter rejects the directory, null ends the source. Neither the directory nor its
        // children are returned, and onLeave is not run.
        Function1<File, Boolean> onEnter = this.walk.options.onEnter;
        if (onEnter == null || onEnter.invoke(this.root).booleanValue()) {
            this.rootVisited = true;
            return this.root;
        }
        return null;
    }

    public TopDownWalkIterator(FileWalker walk2, File root) {
        super(root);
        this.walk = walk2;
    }
}
