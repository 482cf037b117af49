/*
 * Downloads a video URL into a file under the app cache directory and reports either the path or
 * an ErrorCode to a listener. cache runs on a new thread: it checks free space, derives the file
 * name from the URL and returns an existing file at once. Otherwise it streams the download into a
 * .tmp file and renames it only after a full copy. Results are posted through a shared Handler,
 * and isCached, deleteFile and deleteAll work on the same directory and names.
 */
package com.jalreza.nativead.video;

import app.ads.util.StringBuilderUtil;

import android.content.Context;
import android.os.Handler;

import com.jalreza.common.Log;
import com.jalreza.common.Sha1;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.security.NoSuchAlgorithmException;

class AdstirNativeVideoCache {

    /**
     * Created with the Looper of the thread that first initializes the class, so listener
     * callbacks run on that thread rather than on the download thread.
     */
    private static final Handler handler = new Handler();
    private static final String cacheDirName = "adstir_native_video_cache";

    public AdstirNativeVideoCache() {
    }

    public static void cache(final Context context, final String videoUrl, final AdstirNativeVideoCacheListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (context == null) {
                    // context取得できない場合は何もせず終了する
                    Log.d("NativeVideoView has already released ");
                    return;
                }

                // 空き容量確認
                if (!hasFreeSpace(context)) {
                    // 容量ない場合不要なキャッシュを削除
                    deleteAll(context);
                    // When space is short the whole cache directory is cleared, including entries
                    // for other URLs, and the check is repeated once before failing with
                    // NO_FREE_SPACE.
                    if (!hasFreeSpace(context)) {
                        sendFailure(listener, ErrorCode.NO_FREE_SPACE);
                        return;
                    }
                }

                String filename = "";

                try {
                    filename = getFilename(videoUrl);
                } catch (NoSuchAlgorithmException e) {
                    sendFailure(listener, ErrorCode.INCORRECT_FILE_NAME);
                    return;
                }

                String tmpFilename = StringBuilderUtil.append(filename, ".tmp");
                File cacheDir = getCachePath(context);

                // A leftover .tmp from an earlier interrupted download is removed so the new copy
                // starts from an empty file.
                File tmpFile = new File(cacheDir, tmpFilename);
                if (tmpFile.exists()) {
                    tmpFile.delete();
                }

                // The final name only appears after a rename, so its presence means an earlier
                // download completed and no network access is needed.
                File file = new File(cacheDir, filename);
                if (file.exists()) {
                    // キャッシュがすでにあった場合
                    sendSuccess(file.toString(), listener);
                    return;
                }

                BufferedOutputStream out = null;
                InputStream stream = null;
                BufferedInputStream buf = null;
                FileOutputStream fileOutput = null;
                File newFile = null;
                // The finally block below also runs on each early return inside, so streams opened
                // before a failure are still closed.
                try {
                    URL url = null;
                    try {
                        url = new URL(videoUrl);
                    } catch (Exception e1) {
                        Log.e(e1);
                        sendFailure(listener, ErrorCode.INCORRECT_URL);
                        return;
                    }

                    try {
                        try {
                            stream = url.openStream();
                            buf = new BufferedInputStream(stream);
                        } catch (IOException e) {
                            Log.e(e);
                            sendFailure(listener, ErrorCode.OPEN_STREAM_ERROR);
                            return;
                        }
                        fileOutput = new FileOutputStream(tmpFile);
                        out = new BufferedOutputStream(fileOutput);

                        int size = 256;
                        byte[] buffer = new byte[size];
                        int len = 0;
                        // Copies in 256-byte chunks until read returns -1 at end of stream.
                        while ((len = buf.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                        out.flush();

                        // 成功時のみtmpファイルをリネーム
                        newFile = new File(cacheDir, filename);
                        // Renaming last keeps a partially written download under the .tmp name,
                        // never under the name isCached checks.
                        tmpFile.renameTo(newFile);
                    } catch (Exception e) {
                        Log.e(e);

                        try {
                            if (tmpFile.exists()) {
                                tmpFile.delete();
                            }
                        } catch (Exception e1) {
                            Log.e(e1);
                        }
                        sendFailure(listener, ErrorCode.VIDEO_CACHE_ERROR);
                        return;
                    }
                } finally {
                    try {
                        if (stream != null)
                            stream.close();
                        if (buf != null)
                            buf.close();
                        if (fileOutput != null)
                            fileOutput.close();
                        if (out != null)
                            out.close();
                    } catch (Exception e1) {
                        Log.e(e1);
                    }
                }
                // newFile is assigned just before the rename and every failure path above returns,
                // so it is non-null here.
                sendSuccess(newFile.getAbsolutePath(), listener);
            }
        }).start();
    }

    /**
     * Returns true only if every file in the directory was deleted; an empty directory gives 0 ==
     * 0, so true.
     */
    public static boolean deleteAll(Context context) {
        int count = 0;
        File dir = getCachePath(context);
        File[] files = dir.listFiles();
        for (File file : files) {
            if (file.delete()) {
                count++;
            }
        }

        return (count == files.length);
    }

    /**
     * Any exception, including one from name generation, is reported as false rather than thrown.
     */
    public static boolean deleteFile(Context context, String url) {
        try {
            File dir = getCachePath(context);
            File file = new File(dir, getFilename(url));
            boolean result = file.delete();
            return result;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Falls back to the external cache directory when getCacheDir returns null, and creates the
     * subdirectory on each call; mkdir's result is ignored, since it is false when the directory
     * already exists.
     */
    public static File getCachePath(Context context) {
        File stockDir = context.getCacheDir();
        if (stockDir == null) {
            stockDir = context.getExternalCacheDir();
        }
        String dir = stockDir.getAbsolutePath() + "/" + cacheDirName;
        File dirs = new File(dir);
        dirs.mkdir();
        return dirs;
    }

    /**
     * cache, isCached and deleteFile all name files through this method, so they agree on which
     * file belongs to a URL.
     */
    public static String getFilename(String url) throws NoSuchAlgorithmException {
        String filename = Sha1.generate(url);
        return filename;
    }

    /**
     * Requires more than 1048576 bytes (1 MiB) free, measured on the volume of getFilesDir rather
     * than the cache directory itself.
     */
    public static boolean hasFreeSpace(Context context) {
        long freeSpace = context.getFilesDir().getFreeSpace();
        return freeSpace > 1024 * 1024;
    }

    public static boolean isCached(Context context, String url) {
        try {
            File dir = getCachePath(context);
            File file = new File(dir, getFilename(url));
            if (file.exists()) {
                return true;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Both send methods post to the shared handler and skip the call when the listener is null.
     */
    private static void sendFailure(final AdstirNativeVideoCacheListener listener, final ErrorCode errorCode) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.cacheFailed(errorCode);
                }
            }
        });
    }

    private static void sendSuccess(final String path, final AdstirNativeVideoCacheListener adstirVideoCacheListener) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (adstirVideoCacheListener != null) {
                    adstirVideoCacheListener.cacheCompleted(path);
                }
            }
        });
    }
}
