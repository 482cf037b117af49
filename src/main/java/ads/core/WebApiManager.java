/*
 * Extracts a zip archive into a per-id folder under the app's files directory and records a file
 * URL for its HTML entry page. The constructor fixes baseDir from the id and creates that folder.
 * unzip then reads zipPath, writes each file entry beneath baseDir/output/, and stores the chosen
 * page in indexUrl. Callers use the handler to post results back to the thread that built the
 * manager.
 */
package ads.core;

import android.content.Context;
import android.os.Handler;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class WebApiManager {
    public final String baseDir;
    /**
     * Stays null until unzip picks an entry page, and unzip throws if it is still null.
     */
    public String indexUrl;
    /**
     * new Handler() binds to the Looper of the constructing thread, so the constructor must run on
     * a thread that has a Looper.
     */
    public Handler handler = new Handler();
    public final String zipPath;

    /**
     * Runs synchronously on the calling thread. Any IOException is printed and rethrown.
     */
    public static void unzip(WebApiManager manager) throws Exception {
        IOException e;
        try {
            String baseDir = manager.baseDir;
            String outPath = baseDir + "/output/";
            File destDir = new File(outPath);
            // The canonical form lets the later prefix check compare resolved paths. An entry such
            // as ../x resolves outside output and is rejected before any file is created.
            String destDirPath = destDir.getCanonicalPath();
            if (destDir.exists()) {
                destDir.delete();
            }
            destDir.mkdirs();
            byte[] buffer = new byte[1024];
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(new FileInputStream(manager.zipPath)));
            ArrayList<String> htmlFiles = new ArrayList<>();
            while (true) {
                ZipEntry entry = zis.getNextEntry();
                if (entry == null) {
                    break;
                }
                String zipEntryName = entry.getName();
                // Entry names are appended unchanged, so with id 7 the entry a/index.html maps to
                // <filesDir>/WebApiManager/htmls/7/output/a/index.html.
                String outFilePath = outPath + zipEntryName;
                if (!entry.isDirectory()) {
                    File outFile = new File(outFilePath);
                    // Reject entries that would be written outside the output directory
                    if (!outFile.getCanonicalPath().startsWith(destDirPath + File.separator)) {
                        throw new SecurityException();
                    }
                    // An entry can name nested folders that have no directory entry of their own,
                    // so parent folders are created on demand.
                    File file = new File(outFile.getParent());
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    outFile.createNewFile();
                    // Any name that contains .html counts, wherever it appears in the name.
                    if (zipEntryName.contains(".html")) {
                        htmlFiles.add(outFilePath);
                    }
                    FileOutputStream fos = new FileOutputStream(outFilePath);
                    while (true) {
                        int len = zis.read(buffer);
                        if (len == -1) {
                            break;
                        }
                        fos.write(buffer, 0, len);
                    }
                    fos.flush();
                    fos.close();
                    zis.closeEntry();
                }
            }
            String url = null;
            // A single html file is used directly; otherwise look for index.html
            if (htmlFiles.size() != 1) {
                String indexPath = null;
                for (String htmlFile : htmlFiles) {
                    if (htmlFile.contains("index.html")) {
                        indexPath = htmlFile;
                        break;
                    }
                }
                if (indexPath != null) {
                    url = "file://" + indexPath;
                    manager.indexUrl = url;
                }
            } else {
                url = "file://" + (String) htmlFiles.get(0);
                manager.indexUrl = url;
            }
            // indexUrl is still null here when there are zero html files, or several and none
            // contains index.html.
            if (manager.indexUrl == null) {
                throw new Exception("unzip failure: index.html not found");
            }
            zis.close();
        } catch (MalformedURLException e2) {
            e = e2;
            e.printStackTrace();
            throw e;
        } catch (IOException e3) {
            e = e3;
            e.printStackTrace();
            throw e;
        }
    }

    public WebApiManager(Context context, String zipPath, int id) {
        this.zipPath = zipPath;
        // Each id gets its own folder, so archives with different ids extract to separate places.
        this.baseDir = context.getFilesDir().getAbsolutePath() + "/WebApiManager/htmls/" + String.valueOf(id);
        File dir = new File(this.baseDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
    }
}
