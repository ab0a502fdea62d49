/*
 * Writes log messages to size-capped CSV files on a background thread. log posts each message as a
 * Handler message whose what is the level and whose obj is the text. WriteHandler, running on the
 * Looper it was built with, appends that text to the file resolveLogFile picks. Picking the file
 * and appending run together under a lock on DiskLogStrategy.class. The chosen file's time is kept
 * through Utils.setLastTime, so later messages go back to the same file until it fills.
 */
package com.briletro.print.log;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 使用一个 独立的线程，向一个 log file 写入数据。
 * 接受消息的 message queue 最后弹出的一个消息和在log file的最后一条log相同
 *
 */
public class DiskLogStrategy implements LogStrategy {
    public final Handler handler;

    public DiskLogStrategy(Handler handler){
        this.handler = Utils.checkNotNull(handler);
    }

    /**
     * The tag is dropped, and the level travels only in msg.what. The file receives the bare text;
     * no newline is added here.
     */
    @Override public void log(int level, String tag, String message) {
        Utils.checkNotNull(message);
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    public static class WriteHandler extends Handler {
        public final String logDir;
        public final int maxFileSize;

        public WriteHandler(Looper looper, String logDir, int maxFileSize) {
            super(Utils.checkNotNull(looper));
            this.logDir = Utils.checkNotNull(logDir);
            this.maxFileSize = maxFileSize;
        }


        @Override public void handleMessage(Message msg) {
            // Messages posted by log always carry a String in obj.
            String content = (String) msg.obj;
            // open the log file every time printing log.
            FileWriter fileWriter = null;
            // The lock is on the class, so every WriteHandler instance shares it and their writes
            // do not interleave.
            synchronized (DiskLogStrategy.class) {
                File logFile = this.resolveLogFile(this.logDir, "icod", content);

                try {
                    fileWriter = new FileWriter(logFile, true);

                    this.write(fileWriter, content);
                    fileWriter.flush();
                    fileWriter.close();
                } catch (IOException e) {
                    // After an IOException the writer is closed if it was opened, and the message
                    // is lost.
                    if (fileWriter != null) {
                        try {
                            fileWriter.flush();
                            fileWriter.close();
                        } catch (IOException e1) { /* fail silently */ }
                    }
                }
            }
        }

        /**
         * 这个方法用于将读到的一行数据写入文件
         *
         * @param fileWriter
         *            写日志文件的writer
         * @param content
         *            要写入的数据
         * @throws IOException
         */
        public final void write(FileWriter fileWriter, String content) throws IOException {
            Utils.checkNotNull(fileWriter);
            Utils.checkNotNull(content);

            fileWriter.append(content);
        }

        /**
         * Returns a file named fileName_yy_MM_dd_HH_mm_ss.csv inside logDir, creating the
         * directory when absent. The stamp comes from the stored last time, or from the current
         * time when none is stored, the stored file is gone, or the file is full.
         */
        public final File resolveLogFile(String logDir, String fileName, String content) {
            Utils.checkNotNull(logDir);
            Utils.checkNotNull(fileName);

            File dir = new File(logDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }

            long lastTime;
            String timeString;
            Date date = new Date(System.currentTimeMillis());
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yy_MM_dd_HH_mm_ss");
            long time = date.getTime();
            long lastDate = Utils.getLastTime();

            File file;

            // A stored time of 0 means no file has been chosen yet, so the current time names a
            // new file.
            if (lastDate == 0){
                timeString = simpleDateFormat.format(time);
                file = new File(dir, String.format("%s_%s.csv", fileName, timeString));
                lastTime = time;
                Log.i("tag", "第一次");
            }else {
                lastTime = lastDate;
                timeString = simpleDateFormat.format(lastTime);
                file = new File(dir, String.format("%s_%s.csv", fileName, timeString));
                // The stored file no longer exists, so the current time is used instead.
                if (!file.exists() && lastTime >0){
                    lastTime = time;
                    timeString = simpleDateFormat.format(time);
                    file = new File(dir, String.format("%s_%s.csv", fileName, timeString));
                }
            }

            // Moves on while the candidate plus the new text would reach maxFileSize. For example,
            // with a limit of 500000, a 499990-byte file and 20 characters of text give 500010, so
            // a new name is taken. The stamp has one-second steps, so this loop keeps retrying
            // until the clock reaches a second with no full file. The content length counts chars,
            // not bytes.
            while (file.exists() && (file.length() + content.length()) >= maxFileSize) { // get the latest created file
                date.setTime(System.currentTimeMillis());
                lastTime = date.getTime();
                timeString = simpleDateFormat.format(lastTime);// recreate date
                file = new File(dir, String.format("%s_%s.csv", fileName, timeString));
            }

            // Saves the chosen stamp so the next message reopens the same file.
            Utils.setLastTime(lastTime != 0 ? lastTime : time);

            return file;
        }
    }
}
