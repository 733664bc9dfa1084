/*
 * Calls ElfReader.readDependencies and, for file-backed channels, retries after a thread interrupt
 * closes the channel, reopening the file before each retry. Any other channel type gets a single
 * attempt.
 */
package app.core;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.channels.ClosedByInterruptException;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public final class SafeElfReader {
    static {
        new ReentrantReadWriteLock();
    }

    public static String[] readDependencies(RandomAccessChannel randomAccessChannel) throws IOException {
        if (randomAccessChannel instanceof FileRandomAccessChannel) {
            // Allows five attempts in total, and the fifth ClosedByInterruptException is rethrown.
            int attempts = 0;
            FileRandomAccessChannel fileChannel = (FileRandomAccessChannel) randomAccessChannel;

            while (true) {
                try {
                    return ElfReader.readDependencies(fileChannel);
                } catch (ClosedByInterruptException exception) {
                    ++attempts;
                    if (attempts > 4) {
                        throw exception;
                    }
                    // clear the interrupt and reopen the channel that the interrupt closed
                    Thread.interrupted();

                    File file = fileChannel.file;
                    // The new stream and channel replace the old ones on the same
                    // FileRandomAccessChannel object, so later reads through the caller's object
                    // use the reopened file.
                    fileChannel.channel = (fileChannel.inputStream = new FileInputStream(file)).getChannel();
                }
            }
        }
        return ElfReader.readDependencies(randomAccessChannel);
    }
}
