/*
 * Generic contract for per-table helpers: bulk and single insert, update, delete, mapping a row to
 * ContentValues, full query, clear and count.
 */
package com.garvirex.database;

import android.content.ContentValues;

import java.util.List;

public interface DBOperations<T> {
	void insertAll(List<T> list);
	void insert(T data);
	void update(T data);
	int delete(T data);

	ContentValues getContentValues(T data);
	List<T> queryAll();

	int deleteAll();
	int getCount();
}
