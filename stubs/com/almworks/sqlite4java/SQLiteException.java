// Replacement for sqlite4java's SQLiteException (sqlite4java has no Arm native; see README), over sqlite-jdbc.
package com.almworks.sqlite4java;

public class SQLiteException extends Exception {
	private static final long serialVersionUID = 1L;

	SQLiteException(Throwable cause) {
		super(cause.getMessage(), cause);
	}
}
