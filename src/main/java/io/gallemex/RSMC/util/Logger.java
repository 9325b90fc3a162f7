/*
 * Wraps a log4j logger and offers four levels, each in three forms: a plain object, a printf-style
 * message with arguments, and a message with a throwable. Java overload resolution prefers the
 * throwable form over the varargs form when exactly one Throwable follows the string.
 */
package io.gallemex.RSMC.util;

public class Logger {
	private final org.apache.logging.log4j.Logger logger;

	public Logger(org.apache.logging.log4j.Logger logger) {
		this.logger = logger;
	}

	/**
	 * Without arguments the message passes through unformatted, so "100%" is logged as written
	 * instead of making String.format throw on the lone percent sign.
	 */
	private static String format(String message, Object... args) {
		return args.length == 0 ? message : String.format(message, args);
	}

	public void debug(Object message) {
		logger.debug(message);
	}

	public void debug(String message, Object... args) {
		logger.debug(format(message, args));
	}

	public void debug(String message, Throwable throwable) {
		logger.debug(message, throwable);
	}

	public void info(Object message) {
		logger.info(message);
	}

	public void info(String message, Object... args) {
		logger.info(format(message, args));
	}

	public void info(String message, Throwable throwable) {
		logger.info(message, throwable);
	}

	public void warn(Object message) {
		logger.warn(message);
	}

	public void warn(String message, Object... args) {
		logger.warn(format(message, args));
	}

	public void warn(String message, Throwable throwable) {
		logger.warn(message, throwable);
	}

	public void error(Object message) {
		logger.error(message);
	}

	public void error(String message, Object... args) {
		logger.error(format(message, args));
	}

	public void error(String message, Throwable throwable) {
		logger.error(message, throwable);
	}
}
