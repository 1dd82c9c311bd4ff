// Replacement for sqlite4java's SQLiteStatement (sqlite4java has no Arm native; see README), handing on to sqlite-jdbc.
package com.almworks.sqlite4java;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * One prepared statement. step() runs it the first time, then walks a query's rows: true while
 * a row is there to read with the 0-based column getters; false at once for other statements.
 */
public class SQLiteStatement {
	private final PreparedStatement statement;
	private ResultSet rows;
	private boolean executed;

	SQLiteStatement(PreparedStatement statement) {
		this.statement = statement;
	}

	public SQLiteStatement bind(int index, String value) throws SQLiteException {
		try {
			statement.setString(index, value);
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
		return this;
	}

	public boolean step() throws SQLiteException {
		try {
			if (!executed) {
				executed = true;
				if (statement.execute())
					rows = statement.getResultSet();
			}
			return rows != null && rows.next();
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
	}

	private ResultSet row() throws SQLException {
		if (rows == null)
			throw new SQLException("no row");
		return rows;
	}

	public int columnInt(int column) throws SQLiteException {
		try {
			return row().getInt(column + 1);
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
	}

	public String columnString(int column) throws SQLiteException {
		try {
			return row().getString(column + 1);
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
	}

	public double columnDouble(int column) throws SQLiteException {
		try {
			return row().getDouble(column + 1);
		} catch (SQLException e) {
			throw new SQLiteException(e);
		}
	}

	public void dispose() {
		try {
			statement.close();
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
}
