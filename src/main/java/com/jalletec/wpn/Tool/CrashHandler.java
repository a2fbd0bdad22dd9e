/*
 * Installs itself as the process-wide handler for uncaught exceptions. It writes the stack trace
 * through AppLogController and then passes the exception on to the handler that was in place
 * before init.
 */
package com.jalletec.wpn.Tool;

import android.content.Context;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 未捕获异常处理：把异常写入日志文件（FileTool.Files_PATH 下的 SysLog.txt），再交给系统默认处理。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static CrashHandler instance;
    private Thread.UncaughtExceptionHandler defaultHandler;
    private Context context;

    public static synchronized CrashHandler getInstance() {
        if (instance == null) {
            instance = new CrashHandler();
        }
        return instance;
    }

    public void init(Context context) {
        this.context = context;
        // Prevents a second init from storing this object as its own previous handler, which would
        // make uncaughtException call itself endlessly.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        StringWriter writer = new StringWriter();
        ex.printStackTrace(new PrintWriter(writer));
        // init must have set context before a crash; each log entry holds the package name, the
        // thread name and the full stack trace.
        AppLogController.writeExceptionToLog("[CRASH] " + context.getPackageName() + " " + thread.getName() + "\r\n" + writer);
        if (defaultHandler != null) {
            defaultHandler.uncaughtException(thread, ex);
        }
    }
}
