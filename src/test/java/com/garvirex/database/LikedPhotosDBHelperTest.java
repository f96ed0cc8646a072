package com.garvirex.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.garvirex.database.impl.LikedPhotosDBHelper;
import com.garvirex.database.model.LikedPhotos;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class LikedPhotosDBHelperTest {
    private final LikedPhotosDBHelper db = new LikedPhotosDBHelper(RuntimeEnvironment.getApplication());

    private static LikedPhotos photo(String id) {
        return new LikedPhotos(id, "url" + id);
    }

    @Test
    public void toggleLikesThenUnlikesAPhoto() {
        assertEquals(LikedPhotosDBHelper.LIKED_PHOTO_ADDED, db.insertOrDeleteLikedPhoto(photo("7")));
        assertTrue(db.isPhotoIdPresentInDb("7"));
        assertFalse(db.isPhotoIdPresentInDb("8"));
        assertEquals(LikedPhotosDBHelper.LIKED_PHOTO_DELETED, db.insertOrDeleteLikedPhoto(photo("7")));
        assertFalse(db.isPhotoIdPresentInDb("7"));
        assertEquals(0, db.insertOrDeleteLikedPhoto(null));
    }

    @Test
    public void insertAllKeepsEveryRowButADuplicateAndInsertReplaces() {
        db.insertAll(Arrays.asList(photo("1"), photo("2"), photo("1"), photo("3")));
        db.insertAll(null);
        assertEquals(3, db.getCount());

        db.insert(new LikedPhotos("2", "other"));
        db.insert(null);
        assertEquals(3, db.getCount());
        db.openDB();
        Cursor cursor = db.database.rawQuery("SELECT * FROM LikedPhotos WHERE column_photo_id = ?", new String[] {"2"});
        cursor.moveToFirst();
        assertEquals("other", db.getLikedPhotosFromCursor(cursor).getPhoto_url());
        cursor.close();
        db.closeDB();
    }

    @Test
    public void idsComeBackReversedAndDeletesCount() {
        assertEquals(Collections.emptyList(), db.queryAllPhotoIds());
        db.insert(photo("1"));
        db.insert(photo("2"));
        db.insert(photo("3"));
        assertEquals(Arrays.asList("3", "2", "1"), db.queryAllPhotoIds());

        assertEquals(1, db.delete(photo("2")));
        assertEquals(0, db.delete(photo("2")));
        assertEquals(2, db.deleteAll());
        assertEquals(0, db.getCount());
    }
}
