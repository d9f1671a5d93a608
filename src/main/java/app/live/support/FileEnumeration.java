/*
 * Enumerates absolute file paths as Strings. Two constructors walk a folder, optionally into
 * subfolders, and fill the path list; the third adopts a caller's list. Every constructor then
 * creates the iterator once, and nextElement and hasMoreElements read only from that iterator.
 */
package app.live.support;

import java.io.File;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class FileEnumeration implements Enumeration<String> {
    public List<String> paths = new ArrayList<>();
    public Iterator<String> iterator;

    /**
     * Without the recursive flag only the folder's direct files are listed. A folder that does not
     * exist yields an empty enumeration.
     */
    public FileEnumeration(String folderPath) {
        File folder = new File(folderPath);

        if (folder.exists()){
            collectFiles(folder, false);
        }
        iterator = paths.iterator();
    }

    public FileEnumeration(String folderPath, boolean recursive) {
        File folder = new File(folderPath);

        if (folder.exists()){
            collectFiles(folder, recursive);
        }
        iterator = paths.iterator();

    }

    public FileEnumeration(List<String> fileNames) {
        // The caller's list reference is stored as it is, so the enumeration walks that same list
        // object.
        paths =  fileNames;
        iterator = paths.iterator();
    }

    private void collectFiles(File file, boolean recursive) {
        // The starting folder, and each subfolder visited when recursive, is added before its
        // files: for folder a holding file b, the order is a, then a/b. When the path is a plain
        // file, listFiles returns null and only that path is recorded. Without recursion,
        // subfolders are skipped entirely, including their own paths.
        paths.add(file.getAbsolutePath());
        File[] allFilesAndFolders = file.listFiles();
        if (allFilesAndFolders == null) {
            return;
        }
        for (File nextFile : allFilesAndFolders) {
            if (nextFile.isDirectory()) {
                if (recursive) {
                    collectFiles(nextFile,true);
                }
            } else {
                paths.add(nextFile.getAbsolutePath());
            }
        }
    }

    @Override
    public String nextElement() {
        return iterator.next();
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }
}
