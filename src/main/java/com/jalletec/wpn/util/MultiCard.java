/*
 * Finds directories for a relative path across the device's storage cards. The card list always
 * starts with primary external storage, followed by any SECONDARY_STORAGE roots, and both the
 * write and read lookups walk that list in order and take the first match.
 */
package com.jalletec.wpn.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 多张存储卡的读写路径。卡根目录为主外部存储，加上环境变量 SECONDARY_STORAGE 中用 ":" 或 "," 隔开的其它卡。
 * path 是相对卡根目录的路径，例如 "/test/"。
 */
public class MultiCard {

    private static MultiCard instance;

    /**
     * synchronized so two threads cannot each create an instance on first use.
     */
    public static synchronized MultiCard getInstance() {
        if (instance == null) {
            instance = new MultiCard();
        }
        return instance;
    }

    /** 可写入的一个路径 */
    public static class WritePath {
        private final String filePath;

        WritePath(String filePath) {
            this.filePath = filePath;
        }

        public String getFilePath() {
            return filePath;
        }
    }

    private List<File> getCards() {
        List<File> cards = new ArrayList<>();
        cards.add(Environment.getExternalStorageDirectory());
        String secondary = System.getenv("SECONDARY_STORAGE");
        if (secondary != null) {
            // Splits on either separator, so "/mnt/a:/mnt/b,/mnt/c" yields three roots.
            for (String root : secondary.split("[:,]")) {
                // Empty pieces from doubled or trailing separators are dropped, and surrounding
                // spaces are trimmed.
                if (root.trim().length() > 0) {
                    cards.add(new File(root.trim()));
                }
            }
        }
        return cards;
    }

    /** 第一张能在其上建立并写入 path 的卡上的路径；都不能写入时抛出 IOException */
    public WritePath getWritePath(String path) throws IOException {
        for (File card : getCards()) {
            File dir = new File(card, path);
            // Creates missing directories first; a card counts only if the directory then exists
            // and is writable.
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                // The path ends with a separator so a file name can be appended directly.
                return new WritePath(dir.getPath() + File.separator);
            }
        }
        throw new IOException("没有可写入的存储卡: " + path);
    }

    /** 同 getWritePath，不能写入时为 null */
    public String getWritePathIgnoreError(String path) {
        try {
            return getWritePath(path).getFilePath();
        } catch (IOException e) {
            return null;
        }
    }

    /** 第一张上已有 path 的卡上的路径；都没有时为主存储上的路径 */
    public String getReadPath(String path) {
        List<File> cards = getCards();
        for (File card : cards) {
            File file = new File(card, path);
            if (file.exists()) {
                return file.getPath();
            }
        }
        // The list is never empty, as the primary card is always added first; the returned path
        // may not exist.
        return new File(cards.get(0), path).getPath();
    }
}
