package com.briletro.print.io;

import com.briletro.print.log.Logger;

/**
 * 执行 shell 命令（设备节点授权等）
 */
public class UsbTerminal {
    /**
     * @param mode 1 以 root (su) 执行, 其他以 sh 执行
     * @return 命令退出码, 无法执行时 -1
     */
    public static int exec(int mode, String command) {
        // The whole command is one argument after -c, so the shell does the parsing.
        String[] cmd = mode == 1 ? new String[]{"su", "-c", command} : new String[]{"sh", "-c", command};
        try {
            Process process = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            // Output is merged into stdout and closed unread. waitFor then blocks until the
            // process exits, and an interrupt also yields -1.
            process.getInputStream().close();
            return process.waitFor();
        } catch (Exception e) {
            Logger.e("exec fail: " + command);
            return -1;
        }
    }
}
