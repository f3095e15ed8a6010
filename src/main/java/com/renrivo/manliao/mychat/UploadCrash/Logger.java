/*
 * Collects log lines in a shared in-memory buffer and appends them to a per-user text file on a
 * single background thread. saveLog queues each line on that thread. Once the buffer holds at
 * least ten characters, writeLog2File empties it into "user_<uid>.txt", in the directory from
 * getFileDir, or in the app files directory when external storage is not mounted. cleanLogFile
 * then deletes old files in the getFileDir directory. setUploadState turns saveLog off while it is
 * set; the remaining methods are date, file and path helpers.
 */
package com.renrivo.manliao.mychat.UploadCrash;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.renrivo.manliao.mychat.base.Config;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Logger {


    private static final boolean TO_FILE = true;
    /**
     * Touched only from tasks on logExecutor, whose single thread runs them one at a time in the
     * order saveLog queued them.
     */
    private static final StringBuffer LOG_BUFFER = new StringBuffer();
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String FORMAT_DATETIME = "yyyy-MM-dd HH:mm:ss";
    public static final String SUFFIX = ".txt";
    /**
     * Counted in characters, not lines: a nine-character message plus its newline already reaches
     * it.
     */
    private static final int LOG_MAX_BUFFER = 10;
    private static final int LOG_SAVE_DATE_NUM = 3;
    private static File mTCFileDirS;
    private static File fileDirS;
    private static String mTCFileDirsName = "";

    /**
     * One thread keeps buffer appends, file writes and cleanup in queue order.
     */
    private static final Executor logExecutor = Executors.newSingleThreadExecutor();
    private static boolean uploading;

    /**
     * Appends s to file, creating the parent directories and the file first. The writer is closed
     * in finally, so the file is released even when the write throws.
     */
    private static void normalWriteLog(String s, File file, File fileDir) {
        FileWriter fw = null;
        try {
            // If the file's directory or the file cannot be created, the text is dropped without
            // an error. The file may lie in the app files directory rather than in fileDir.
            if (!file.getParentFile().exists()) {
                if (!file.getParentFile().mkdirs()) {
                    return;
                }
            }
            if (!file.exists()) {
                if (!file.createNewFile()) {
                    return;
                }
            }

            fw = new FileWriter(file, true);
            fw.write(s);
            fw.flush();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fw != null) {
                try {
                    fw.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private static void writeLog2File(Context context, File fileDir, boolean forceWrite) {
        // saveLog passes forceWrite as false, so the length check decides; when it holds, the
        // whole buffer goes out in one write.
        if (forceWrite || LOG_BUFFER.length() >= LOG_MAX_BUFFER) {
            String filename = "user_" + Config.uid + SUFFIX;
            File file;
            // fileDir is used only when external storage is mounted; otherwise the same file name
            // goes under the app files directory.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                file = new File(fileDir, filename);
            } else {
                file = new File(context.getFilesDir().getPath() + File.separator, filename);
            }
            if (!file.exists()) {
                try {
                    file.createNewFile();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            String writeContent = LOG_BUFFER.toString();
            // The buffer is emptied before the write, so text from a write that fails is not kept
            // for the next attempt.
            LOG_BUFFER.delete(0, LOG_BUFFER.length());
            normalWriteLog(writeContent, file, fileDir);
        }
    }

    /**
     *  * 将日期转换为指定格式的字符串对象
     *  * 
     *  * @param date
     *             待转换成字符串的日期
     *  * @param format
     *             时间字符串的格式
     *  * @return 返回格式转换,或格式非法，或字符串非法时返回null
     *  
     */

    public static String dateToString(Date date, String format) {
        if (date == null) {
            return null;
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);

        String result = null;
        try {
            result = sdf.format(date);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    //获取前date天的日期
    public static String[] getDateAndPrev(int date) {
        String[] data;

        final Date day = new Date();
        Calendar calendar = new GregorianCalendar();
        calendar.setTime(day);
        // For 3 the result is today, yesterday and the day before, newest first, each as
        // yyyy-MM-dd. A count of 0 or less still returns today alone.
        if (date <= 0) {
            data = new String[1];
            data[0] = dateToString(day, FORMAT_DATE);
        } else {
            data = new String[date];
            data[0] = dateToString(day, FORMAT_DATE);
            for (int i = 1; i < date; i++) {
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                data[i] = dateToString(calendar.getTime(), FORMAT_DATE);
            }
        }
        return data;
    }

    /**
     * Deletes each file for which TimeUtil.compareDate of its last-modified time and the current
     * time gives a result above 5. A missing or empty directory deletes nothing.
     */
    private static void cleanLogFile(File fileDir) {
        //清除过期的log文件
        File[] files = fileDir.listFiles();
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                long fileLastModified = files[i].lastModified();
                Date nowDate = new Date();
                Date lastmodifiedTime;
                lastmodifiedTime = new Date();
                lastmodifiedTime.setTime(fileLastModified);
                if (TimeUtil.compareDate(lastmodifiedTime, nowDate) > 5) {
                    files[i].delete();
                }
            }
        }
    }

    /**
     * The result of mkdirs is not checked, so the returned directory may not exist; null comes
     * back only if exists or mkdirs throws.
     */
    public static File getFileDir() {
        File fileDir = new File(Environment.getExternalStorageDirectory(), UploadCrashHandler.STORAGE_SECRET_PATH);
        try {
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
        } catch (Exception e) {
            fileDir = null;
        }
        return fileDir;
    }

    /**
     *  * 保存日志到SD，app内部，
     *  * @param context 上下文
     *  
     */
    public static void saveLog(final Context context, final String logStr) {
        if (Logger.uploading) {
            return; //上传时不处理本地日志文件
        }
        logExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {

                    LOG_BUFFER.append(logStr + "\n");

                    if (LOG_BUFFER.length() >= LOG_MAX_BUFFER) {
                        // The directory is looked up once and then reused from fileDirS for later
                        // flushes.
                        if (fileDirS == null)
                            fileDirS = getFileDir();
                        writeLog2File(context, fileDirS, false);
                        cleanLogFile(fileDirS);
                    }

                } catch (Exception e) {
                }
            }
        });
    }

    private static void cleanTCLogFile(File fileDir) {
        String[] dateAndPrev = getDateAndPrev(LOG_SAVE_DATE_NUM);
        if (dateAndPrev != null && dateAndPrev.length > 0) {
            File[] files = fileDir.listFiles();
            if (files == null) {
                System.out.println("Logger.cleanLogFile() fileDir.getAbsoluteFile() is null");
                return;
            }
            int length = dateAndPrev.length;
            for (File file : files) {
                String fileName = file.getName();
                boolean delete = true;

                loop:
                for (int i = 0; i < length; ++i) {
                    String prevDate = "pili-" + dateAndPrev[i];
                    if (TextUtils.isEmpty(fileName) || TextUtils.isEmpty(prevDate))
                        continue;
                    if (fileName.startsWith(prevDate) && fileName.endsWith(SUFFIX)) {
                        delete = false;
                        break loop;
                    }
                }
                if (delete) {
                    boolean b = file.delete();
                    System.out.println("Logger.cleanLogFile() delete ..." + b);
                }

            }
        }
    }

    /**
     * Moves the file by renaming it into destDirFile under its own name. false means the source is
     * missing, is not a regular file, or the rename failed.
     */
    public static boolean moveFile(String srcFile, String destDirFile) {
        File fsrc = new File(srcFile);
        //判断源文件是否存在    
        if (!fsrc.exists()) {
            return false;
        }
        //判断源文件是否是合法的文件    
        else if (!fsrc.isFile()) {
            return false;
        }

        File fileto = new File(destDirFile);
        if (!fileto.exists()) {
            fileto.mkdirs();
        }
        boolean b = fsrc.renameTo(new File(destDirFile + File.separator + fsrc.getName()));
        return b;
    }

    /**
     * Returns the full paths of the regular files directly inside path whose path contains
     * keyWord; subdirectories are not searched.
     */
    public static List<String> getFiles(String path, String keyWord) {
        List<String> list = new ArrayList<>();
        //要读取SD卡中文本文件的路径
        File file = new File(path);
        // 获取文件夹下的所有文件
        File[] files = file.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isFile()) {
                //若文件名含有关键字，返回，不含有，则不返回
                if (files[i].getPath().contains(keyWord)) {
                    list.add(files[i].getPath());
                }
            }
        }
        return list;
    }

    public static void uploadSDKLogFileList(final Context context) {
        Thread uploadThread = new Thread(new Runnable() {
            @Override
            public void run() {
            }
        });
        uploadThread.start();
    }

    /**
     * Only derives a name: it returns the path with its last extension replaced by .zip, and it
     * does not create or read any file. It returns null for an empty path or one without a dot.
     */
    public static String fileToZip(String srcFilePath) {
        if (TextUtils.isEmpty(srcFilePath)) {
            return null;
        }

        // Cuts at the last dot, so "/a.b/log.txt" becomes "/a.b/log.zip".
        int index = srcFilePath.lastIndexOf('.');
        if (index == -1) {
            return null;
        }

        return srcFilePath.substring(0, index) + ".zip";
    }

    /**
     * While set to true, saveLog returns before queuing anything, so lines logged during that time
     * are lost rather than delayed.
     */
    public static void setUploadState(boolean status) {
        Logger.uploading = status;
    }
}
