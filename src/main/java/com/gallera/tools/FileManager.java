/*
 * Reads, writes and deletes text files in folders under the external storage root, and reads text
 * assets. Each SD card method first gets the root from getSdCardPath, which is null unless storage
 * is mounted. It then appends the caller's folder, which must therefore begin with a separator,
 * and lets isFolderExists create that folder with a single mkdir before it touches the file.
 * isFileExists both checks and prepares the file: it creates a missing one and, when asked,
 * replaces an existing one with an empty file. deleteFile removes a single file or a whole folder
 * tree, depth first.
 */
package com.gallera.tools;

import android.content.Context;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;

/**
 *
 * 文件管理
 */

public class FileManager {


    /**
     *  写入string类型数据到SDCard/writeString/FRFilePath
     * @param writeStringPath  写入文件的文件夹名称
     * @param FRFilePath       写入文件的文件名称
     * @param writeString      写入内容
     * @param overWrite        是否覆盖（否则追加）
     */
    public static void writeStringToSDCard(String writeStringPath, String FRFilePath, String writeString, boolean overWrite) {
        String sdCardPath = getSdCardPath();
        if (null == sdCardPath)
            return;
        // Plain concatenation: a folder of "/notes" yields root + "/notes", while "notes" would be
        // glued onto the last name of the root path.
        sdCardPath += writeStringPath;
        if (!isFolderExists(sdCardPath))
            return;
        sdCardPath += ("/" + FRFilePath);
        // With overWrite true, the old file is deleted and an empty one is created. With false, an
        // existing file is kept for appending and a missing one is created empty.
        if (!isFileExists(sdCardPath, overWrite))
            return;
        FileOutputStream outputfs = null;
        FileWriter writer = null;
        try {
            File file = new File(sdCardPath);
            if (overWrite) {
                // The overwrite branch writes getBytes() output and the append branch lets
                // FileWriter encode, and both use the platform default charset.
                outputfs = new FileOutputStream(file);
                outputfs.write(writeString.getBytes());
                outputfs.close();
            } else {
                writer = new FileWriter(file, true);
                writer.write(writeString);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both writers are closed here so the file handle is released even when a write
            // throws; each is closed only if it was opened.
            try {
                if (outputfs != null) {
                    outputfs.close();
                }
                if (writer != null) {
                    writer.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     *
     * 文件是否存在
     * @param readStringPath
     * @param FRFilePath
     * @return
     */
    public static boolean isSDCardFileExist(String readStringPath,
                                            String FRFilePath) {
        String sdCardPath = getSdCardPath();
        if (null == sdCardPath)
            return false;
        sdCardPath += readStringPath;
        if (!isFolderExists(sdCardPath))
            return false;

        // Unlike the read and write methods, this only checks for the file and never creates it,
        // though the folder is still created if it is missing.
        File file = new File(sdCardPath + "/" + FRFilePath);
        if (file.exists()) {
            return true;
        }
        return false;
    }

    /**
     * 读取SDCard/readString/FRFilePath
     *
     * @param readStringPath
     *            SDCard读取文件的路径名称
     * @param FRFilePath
     *            SDCard读取文件的文件名称
     * @return
     */
    public static String readStringFromSDCard(String readStringPath,
                                              String FRFilePath) {
        String sdCardPath = getSdCardPath();
        if (null == sdCardPath)
            return null;
        sdCardPath += readStringPath;
        if (!isFolderExists(sdCardPath))
            return null;
        // A missing file is created empty by this check, so reading it returns an empty string
        // rather than null.
        if (!isFileExists(sdCardPath + "/" + FRFilePath, false))
            return null;

        BufferedReader br = null;
        try {
            File file = new File(sdCardPath + "/" + FRFilePath);
            br = new BufferedReader(new FileReader(file));
            String Line = "";
            StringBuffer buffer = new StringBuffer();
            // readLine strips line terminators and nothing is added back, so a file holding "a\nb"
            // returns "ab".
            while ((Line = br.readLine()) != null) {
                buffer.append(Line);
            }
            return buffer.toString();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        // Reached only after an exception, so callers get null here just as they do for missing
        // storage or a missing folder.
        return null;
    }

    /**
     * @param RFilePath
     *            SDCard读取文件的文件夹路径
     * @param FRFilePath
     *            SDCard读取文件的文件名称
     */
    public static void DeleteFileInSDCard(String RFilePath, String FRFilePath) {
        String path = getSdCardPath();
        if (null == path)
            return;
        path += RFilePath;
        if (!isFolderExists(path))
            return;
        path += ("/" + FRFilePath);
        // A missing file is created by this check and then removed below, so the call ends with no
        // file either way.
        if (!isFileExists(path, false))
            return;
        File file = new File(path);
        if (file.exists()) {
            deleteFile(file);
        }
        return;

    }

    /**
     * Returns true when the file exists and is kept, or when createNewFile made a new one. It
     * returns false for a null path or when creation fails, for example because the parent folder
     * is missing.
     */
    public static boolean isFileExists(String sdCardPath, boolean deleteOldFile) {
        if (null == sdCardPath) {
            return false;
        }
        File file = new File(sdCardPath);
        if (file.exists()) {
            if (deleteOldFile) {
                file.delete();
            } else {
                return true;
            }
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * mkdir creates only the last level, so a nested path whose parent is missing returns false.
     */
    public static boolean isFolderExists(String strFolder) {
        if (null == strFolder) {
            return false;
        }
        File file = new File(strFolder);
        if (!file.exists()) {
            if (file.mkdir()) {
                return true;
            } else
                return false;
        }
        return true;
    }

    /**
     * 删除
     *
     * @param obj
     */
    public static void delete(JSONObject obj) {
        // optString gives "" when the key is absent, so a missing Directory ends the method; the
        // value is used as given, with no storage root prepended.
        String type = obj.optString("Directory");
        if (null == type || "".equals(type)) {
            return;
        }
        File file = new File(type);
        if (file.exists()) {
            deleteFile(file);
        }
        return;
    }

    /**
     * 递归删除文件夹中的文件夹
     *
     * @param file
     */
    public static void deleteFile(File file) {
        if (file == null)
            return;
        // Children go first because File.delete does not remove a non-empty folder; listFiles may
        // return null, which the loop condition tolerates.
        if (file != null && file.isDirectory()) {
            File files[] = file.listFiles();
            for (int i = 0; files != null && i < files.length; i++) {
                deleteFile(files[i]);
            }
        }
        // A folder is removed once its contents are gone.
        file.delete();
    }

    /**
     * 获取SD卡路径
     *
     * @return
     */
    public static String getSdCardPath() {
        boolean exist = isSdCardExist();
        String sdpath = null;
        if (exist) {
            // The absolute path has no trailing separator, which is why callers add "/" before
            // file names.
            sdpath = Environment.getExternalStorageDirectory().getAbsolutePath();
        }
        return sdpath;
    }

    /**
     * 判断SDCard是否存在 [当没有外挂SD卡时，内置ROM也被识别为存在sd卡]
     */
    public static boolean isSdCardExist() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * 读取assets中的文本
     */
    public static String readAssetsTxt(Context context, String fileName) {
        String str = "";
        try {
            // ".txt" is appended, so callers pass "help" for "help.txt". The buffer size comes
            // from available(), and any IOException leaves the result as an empty string.
            InputStream is = context.getAssets().open(fileName + ".txt");
            //获取文件的字节数
            int size = is.available();
            //创建byte数组
            byte[] buffer = new byte[size];
            //将文件中的数据读到byte数组中
            is.read(buffer);
            is.close();
            str = new String(buffer, "utf-8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        return str;
    }
}
