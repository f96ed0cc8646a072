/*
 * Stores liked photos as photo-id and URL rows in the LikedPhotos table that ViuDBHelper creates.
 * getInstance hands out one shared instance, and each public method opens the database, runs its
 * delete, insert or query, and closes it before returning. insertOrDeleteLikedPhoto works as a
 * like toggle and reports which way it went. queryAllPhotoIds, isPhotoIdPresentInDb and getCount
 * read the stored likes back.
 */
package com.garvirex.database.impl;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.garvirex.database.DBOperations;
import com.garvirex.database.ViuDBHelper;
import com.garvirex.database.model.LikedPhotos;
import com.garvirex.utils.VuLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LikedPhotosDBHelper extends ViuDBHelper implements DBOperations<LikedPhotos> {

	public static final String TAG = LikedPhotosDBHelper.class.getSimpleName()+"#";
	public static final int LIKED_PHOTO_ADDED = 1;// if like is unlike, then return will be -1, (unliked)
	public static final int LIKED_PHOTO_DELETED = -1;

	public static final String LIKED_PHOTOS_TABLE_NAME = "LikedPhotos";

	public static final String COLUMN_PHOTO_ID = "column_photo_id";
	public static final String COLUMN_PHOTO_URL = "column_photo_url";
	
	/**
	 * The same statement that ViuDBHelper.onCreate runs; the table is created there.
	 */
	public static final String CREATE_TABLE_LIKED_PHOTOS =
		      "CREATE TABLE IF NOT EXISTS LikedPhotos (column_photo_id TEXT PRIMARY KEY, column_photo_url TEXT " +
		      ");";
	
	public static LikedPhotosDBHelper _instance;

	/**
	 * Builds one helper on the first call; later calls return that instance whatever context they
	 * pass.
	 */
	public static LikedPhotosDBHelper getInstance(Context context) {
		if (_instance == null) {
			_instance = new LikedPhotosDBHelper(context);
		}
		return _instance;
	}
	
	public LikedPhotosDBHelper(Context context){
		super(context);
	}	

	@Override
	public void insertAll(List<LikedPhotos> likedPhotosList) {
		VuLog.e(TAG, "saving PlaybackHistoryData.." + likedPhotosList);

		if (likedPhotosList == null){
			VuLog.e(TAG, "Can't save likedPhotosListData.. likedPhotosList are null!!!!!!!!!!!!!!!");
		}
		else{
			openDB();

			for(LikedPhotos likedPhotos : likedPhotosList) {
				ContentValues values = getContentValues(likedPhotos);

				long rowId = database.insert(LIKED_PHOTOS_TABLE_NAME, null, values);
				VuLog.e(TAG, "saved row for LIKED_PHOTOS_Data with RowID " + rowId);
			}

			closeDB();
		}
	}

	@Override
	public void insert(LikedPhotos likedPhotos) {

		VuLog.e(TAG, "saving PlaybackHistoryData.." + likedPhotos);

		if (likedPhotos == null){
			VuLog.e(TAG, "Can't save PlaybackHistoryData.. likedPhotos is null!!!!!!!!!!!!!!!");
		}
		else{

			openDB();
			ContentValues values = getContentValues(likedPhotos);

			try{
				// Deleting any row with the same id first turns the insert into an upsert, since
				// the primary key would reject a second row.
				int rowsAffected =  database.delete(
						LIKED_PHOTOS_TABLE_NAME,
						COLUMN_PHOTO_ID+" = ?",
						new String[] { likedPhotos.getPhotoId() }
						);

				VuLog.e(TAG, "rowsAffected for likedPhotos after delete... " + rowsAffected);

				long rowId = database.insert(LIKED_PHOTOS_TABLE_NAME, null, values);

				VuLog.e(TAG, "saved row for likedPhotos with RowID " + rowId);


			} catch (Exception e) {

				e.printStackTrace();
				VuLog.e(TAG, "Unable to add/update likedPhotos*********************************");
			} finally {

				closeDB();
			}
		}
	}	
	/**
	 * Deletes the liked photo from DB if it already exists.
	 * If not, it saves it.
	 * */
	public int insertOrDeleteLikedPhoto(LikedPhotos likedPhotos){
		
		VuLog.e(TAG, "Inside insertOrDeleteLikedPhoto.." + likedPhotos);
		// Stays 0 for a null argument, a failed insert (rowId -1) or an exception, so 0 means
		// neither added nor deleted.
		int returnCode = 0;

		if (likedPhotos == null){
			VuLog.e(TAG, "Can't save likedPhotosData.. likedPhotos is null!!!!!!!!!!!!!!!");
			returnCode = 0;
		}

		else {

			openDB();

			ContentValues values = getContentValues(likedPhotos);

			try{
				int rowsAffected =  database.delete(
						LIKED_PHOTOS_TABLE_NAME,
						COLUMN_PHOTO_ID+" = ?",
						new String[] { likedPhotos.getPhotoId() }
						);

				VuLog.e(TAG, "rowsAffected for likedPhotos after delete... " + rowsAffected);

				// The delete doubles as the existence check: a removed row means the photo was
				// liked, so the toggle ends unliked and nothing is reinserted. Example: toggling
				// id "a" once inserts it and returns 1; toggling "a" again deletes it and returns
				// -1.
				if (rowsAffected >= 1){

					returnCode = LIKED_PHOTO_DELETED;
				}
				else {

					long rowId = database.insert(LIKED_PHOTOS_TABLE_NAME, null , values);

					VuLog.e(TAG, "saved row for likedPhotos with RowID " + rowId);
					// Auto-assigned rowids start at 1, so a value of 1 or more means the row was
					// stored.
					if (rowId >= 1){
						returnCode = LIKED_PHOTO_ADDED;
					}
				}
			}catch (Exception e) {

				e.printStackTrace();
				VuLog.e(TAG, "Unable to add/update likedPhotos*********************************");

			} finally {
				closeDB();

			}
		}
		
		return returnCode;
	}
	
	@Override
	public void update(LikedPhotos likedPhotos) {

	}

	@Override
	public int delete(LikedPhotos likedPhotos) {

		openDB();

		// No null check or try block here, so the argument must be non-null.
		int rowsAffected =  database.delete(
				LIKED_PHOTOS_TABLE_NAME,
				COLUMN_PHOTO_ID+" = ?",
				new String[] { likedPhotos.getPhotoId() }
				);

		VuLog.e(TAG, "rowsAffected for likedPhotos after delete... " + rowsAffected);

		closeDB();

		return rowsAffected;
	}

	@Override
	public int deleteAll() {
		VuLog.e(TAG,"Inside deleteAll of VideoSession Table..............");
		return clearTable(LIKED_PHOTOS_TABLE_NAME);
	}

	@Override
	public List<LikedPhotos> queryAll() {
		return null;
	}

	public ArrayList<String> queryAllPhotoIds() {
		VuLog.e(TAG, "Inside queryAll of likedPhotos Table..............");
		ArrayList<String> likedPhotosList = new ArrayList<String>();

		String selectQuery = "SELECT  * FROM " + LIKED_PHOTOS_TABLE_NAME;

		openDB();

		Cursor cursor = database.rawQuery(selectQuery, null);

		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				LikedPhotos likedPhotos = getLikedPhotosFromCursor(cursor);

				// Adding LikedPhotos to list
				likedPhotosList.add(likedPhotos.getPhotoId());
			} while (cursor.moveToNext());
		}
		cursor.close();

		closeDB();

		// The query has no ORDER BY; reversing the scan order, which for this rowid table usually
		// follows insertion, lists recently liked ids first.
		Collections.reverse(likedPhotosList);

		return likedPhotosList;
	}

	public boolean isPhotoIdPresentInDb(String photo_id) {
		VuLog.e(TAG, "Inside isPhotoIdPresentInDb...........");
		boolean isPhotoIdPresent = false;

		try {
			String selectQuery = "SELECT  * FROM " + LIKED_PHOTOS_TABLE_NAME;
			String whereCondition = " Where " + COLUMN_PHOTO_ID + "=?";

			openDB();

			// Only the row count is used, and because photo id is the primary key it is 0 or 1.
			Cursor cursor = database.rawQuery(selectQuery + whereCondition, new String[] { photo_id });

			int photoCount = cursor.getCount();

			cursor.close();

			closeDB();

			if (photoCount > 0)
				isPhotoIdPresent = true;
		} catch (Exception e) {
			e.printStackTrace();
		}

		return isPhotoIdPresent;
	}


	public LikedPhotos getLikedPhotosFromCursor(Cursor cursor) {
		LikedPhotos likedPhotosData = new LikedPhotos();
		// Both columns must be present in the cursor, which SELECT * provides.
		likedPhotosData.setPhotoId(cursor.getString(cursor
				.getColumnIndex(COLUMN_PHOTO_ID)));

		likedPhotosData.setPhoto_url(cursor.getString(cursor
				.getColumnIndex(COLUMN_PHOTO_URL)));

		return likedPhotosData;
	}

	@Override
	public int getCount() {
		VuLog.e(TAG, "Inside getCount..............");

		String selectQuery = "SELECT  * FROM " + LIKED_PHOTOS_TABLE_NAME;

		openDB();

		Cursor cursor = database.rawQuery(selectQuery, null);
		int count = cursor.getCount();

		VuLog.e(TAG, "Inside cursor.getCount()............" + count);

		cursor.close();
		closeDB();

		return count;
	}

	@Override
	public ContentValues getContentValues(LikedPhotos likedPhotos ){
		// Maps the model onto the two table columns for every insert path.
		ContentValues values = new ContentValues();

		values.put(COLUMN_PHOTO_ID,likedPhotos.getPhotoId());
		values.put(COLUMN_PHOTO_URL,likedPhotos.getPhoto_url());

		return values;
	}
}
