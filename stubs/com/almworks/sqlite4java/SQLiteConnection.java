// Replacement for sqlite4java's SQLiteConnection (sqlite4java has no Arm native; see README), handing on to sqlite-jdbc.
package com.almworks.sqlite4java;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/** A connection to one database file. */
public class SQLiteConnection {
	private final File file;
	private Connection connection;

	public SQLiteConnection(File file) {
		this.file = file;
	}

	public SQLiteConnection open() throws SQLiteException {
		return open(true);
	}

	/** Opens the file, creating it (and its folder) when allowed; an absent file is an error otherwise. */
	public SQLiteConnection open(boolean allowCreate) throws SQLiteException {
		if (isOpen())
			return this;
		if (!file.exists()) {
			if (!allowCreate)
				throw new SQLiteException(new SQLException("database file not found: " + file));
			if (file.getParentFile() != null)
				file.getParentFile().mkdirs();
		}
		try {
			connection = DriverManager.getConnection("jdbc:sqlite:" + file.getPath());
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
		return this;
	}

	public boolean isOpen() {
		return connection != null;
	}

	/**
	 * Unlike sqlite4java, which confines a connection to one thread, no thread is checked here.
	 */
	public SQLiteStatement prepare(String sql) throws SQLiteException {
		if (connection == null)
			throw new SQLiteException(new SQLException("connection not open"));
		try {
			return new SQLiteStatement(connection.prepareStatement(sql));
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
	}

	public void dispose() {
		if (connection == null)
			return;
		try {
			connection.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
		connection = null;
	}
}
