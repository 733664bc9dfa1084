/*
 * Lazy iterator over a file tree. It keeps a stack of per-directory sources and asks the top one
 * for its next file. It descends into a subdirectory by pushing a new source for it and pops a
 * source once it returns null. The constructor seeds the stack from options.file, and
 * options.direction picks top-down or bottom-up sources.
 */
package app.core;

import java.io.File;
import java.util.ArrayDeque;

public final class FileWalker extends AbstractIterator<File> {
    public final WalkOptions options;
    public final ArrayDeque<WalkNode> stack;

    @Override // app.core.AbstractIterator
    public void computeNext() {
        ArrayDeque<WalkNode> arrayDeque = stack;

        while (true) {
            WalkNode fileSource = arrayDeque.peek();

            if (fileSource == null) {
                // iteration finished
                state = 2;
                return;
            }

            File file = fileSource.next();
            // A null means the top source is exhausted, so popping it resumes the parent's source.
            if (file == null) {
                arrayDeque.pop();
            } else if (file.equals(fileSource.root) || !file.isDirectory() || arrayDeque.size() >= options.maxDepth) {
                // next element ready
                nextValue = file;
                // A file is emitted when it is its source's own root, when it is not a directory,
                // or when the stack size has reached options.maxDepth. For example, with maxDepth
                // 1 and only the root's source on the stack, subdirectories are returned but not
                // entered.
                state = 1;
                return;
            } else {
                // The subdirectory is not emitted here; its own source returns it later as that
                // source's root.
                arrayDeque.push(createIterator(file));
            }
        }
    }

    public FileWalker(WalkOptions options) {
        super();
        this.options = options;
        this.stack = new ArrayDeque<>();
        // A path that is neither a directory nor a regular file, such as a missing path, leaves
        // the stack empty and the iterator finished at once.
        if (this.options.file.isDirectory()) {
            this.stack.push(createIterator(this.options.file));
        } else if (this.options.file.isFile()) {
            this.stack.push(new SingleUseFile(this.options.file));
        } else {
            state = 2;
        }
    }

    public final FileSource createIterator(File file) {
        switch (this.options.direction) {
            case TOP_DOWN:
                return new TopDownWalkIterator(this, file);
            case BOTTOM_UP:
                return new BottomUpWalkIterator(this, file);
            default:
                // Any direction other than the two handled ones throws.
                throw new UnknownLazyModeException();
        }
    }
}
