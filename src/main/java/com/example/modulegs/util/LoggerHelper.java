/*
 * Lazily created singleton that sets up log4j once, writing to a size-limited file on external
 * storage. Each message goes both to a log4j Logger named after the caller's class and to logcat
 * through LogKit. The constructor does the setup, so the first getInstance call starts file
 * logging for the process.
 */
package com.example.modulegs.util;

import android.os.Environment;

import com.example.modulegs.ApiGlobal;

import de.mindpipe.android.logging.log4j.LogConfigurator;

import java.io.File;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;

public class LoggerHelper {

    private static LoggerHelper instance = null;

    private LoggerHelper() {
        initLogger();
    }

    private void initLogger() {
        // The log file is external storage root + UZMap/log/moduleGs/log.txt, which needs write
        // access to that storage.
        String sdPath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator;
        String path = "UZMap" + File.separator + "log" + File.separator + "moduleGs" + File.separator;

        final LogConfigurator logConfigurator = new LogConfigurator();
        logConfigurator.setFileName(sdPath + path + "log.txt");
        // Set root logger level
        logConfigurator.setRootLevel(Level.DEBUG);
        // Set log level of a specific logger
        logConfigurator.setLevel("log", Level.ERROR);
        // Pattern: date, level padded to five characters, the last two parts of the logger name,
        // line number, message and newline.
        logConfigurator.setFilePattern("%d %-5p [%c{2}]-[%L] %m%n");
        // Each file holds up to 5 × 1024 × 1024 = 5,242,880 bytes.
        logConfigurator.setMaxFileSize(1024 * 1024 * 5);
        // Flushing after each event writes every entry to the file as soon as it is logged.
        logConfigurator.setImmediateFlush(true);
        logConfigurator.configure();
    }

    /**
     * The first call creates and configures the instance. Later calls return that same object.
     */
    public static LoggerHelper getInstance() {
        if (instance == null) {
            instance = new LoggerHelper();
        }

        return instance;
    }

    private Logger getLogger(Class clazz) {
        return Logger.getLogger(clazz);
    }

    /**
     * Only debug depends on ApiGlobal's debug flag, and when the flag is off neither sink gets the
     * message. The other levels always write to both sinks.
     */
    public void debug(Class clazz, Object msg) {
        boolean d = ApiGlobal.getInstance().isDebug();
        if (d) {
            Logger logger = getLogger(clazz);
            logger.debug(msg);
            LogKit.d(msg);
        }
    }

    public void info(Class clazz, Object msg) {
        Logger logger = getLogger(clazz);
        logger.info(msg);
        LogKit.i(msg);
    }

    public void warn(Class clazz, Object msg) {
        Logger logger = getLogger(clazz);
        logger.warn(msg);
        LogKit.w(msg);
    }

    public void error(Class clazz, Object msg) {
        Logger logger = getLogger(clazz);
        logger.error(msg);
        LogKit.e(msg);
    }

    public void fatal(Class clazz, Object msg) {
        Logger logger = getLogger(clazz);
        logger.fatal(msg);
        LogKit.wtf(msg);
    }
}
