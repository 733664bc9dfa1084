/*
 * Source for one directory in a bottom-up walk: it lists the directory's children on the first
 * call and returns them one per call, then returns the directory itself, then returns null. The
 * onEnter, onFail and onLeave callbacks in the walker's options are run along the way. For
 * example, a directory holding a and b yields a, b, the directory, then null.
 */
package app.core;

import java.io.File;
import java.io.IOException;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class BottomUpWalkIterator extends FileSource {

    public File[] children;

    public int childIndex;

    public boolean failed;
    public final FileWalker walk;
    public boolean rootVisited;

    @Override // app.core.FileSource
    public File next() {
        // The directory is listed only once; failed stops a listing that returned null from being
        // tried again.
        if (!failed && this.children == null) {
            Function1<File, Boolean> onEnter = this.walk.options.onEnter;
            // A rejected directory yields null, which the walker treats as the end of this source,
            // so neither the directory nor its children are returned and onLeave is not run.
            if (onEnter != null && !onEnter.invoke(this.root).booleanValue()) {
                return null;
            }
            this.children = this.root.listFiles();
            if (this.children == null) {
                Function2<File, IOException, Unit> function2 = this.walk.options.onFail;
                if (function2 != null) {
                    function2.invoke(this.root, new FileSystemException(this.root, null, "Cannot list files in a directory", 2, null));
                }
                this.failed = true;
            }
        }
        File[] rootChildren = this.children;
        // A failed listing also lands here, so the directory is still returned once even though
        // its children could not be read.
        if (rootChildren == null || this.childIndex >= rootChildren.length) {
            if (!this.rootVisited) {
                this.rootVisited = true;
                return this.root;
            }
            // onLeave runs on the call after the directory itself was returned.
            Function1<File, Unit> function1 = this.walk.options.onLeave;
            if (function1 != null) {
                function1.invoke(this.root);
            }
            return null;
        }
        File[] fileArr = this.children;
        int i = this.childIndex;
        this.childIndex = i + 1;
        return fileArr[i];
    }

    public BottomUpWalkIterator(FileWalker walk2, File root) {
        super(root);
        this.walk = walk2;
    }
}
