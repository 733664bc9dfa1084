/*
 * Writes a byte array to a named file in the manager's dictionary folder. The stream is not opened
 * for appending, so any earlier content of the file is replaced.
 */
package app.core;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public final class DictFileWriteTask extends NetworkDelayedTask {

    public final ZstdDictManager manager;
    public final byte[] data;
    public final String fileName;


    public DictFileWriteTask(ZstdDictManager manager, String fileName, byte[] data) {
        super();
        this.manager = manager;
        this.fileName = fileName;
        this.data = data;
    }

    @Override
    public void run() {
        File file = new File(manager.getDictDir(), fileName);
        FileOutputStream fos = null;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }

            fos = new FileOutputStream(file);
            fos.write(data);
            fos.flush();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if(fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
