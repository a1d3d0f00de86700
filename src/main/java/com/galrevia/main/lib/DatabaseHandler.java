package com.galrevia.main.lib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galrevia.main.model.RewardsRead;

import java.util.ArrayList;
import java.util.List;

public class DatabaseHandler extends SQLiteOpenHelper {
	
	// database version
	private static final int DATABASE_VERSION = 1;
	
	// database name
	private static final String DATABASE_NAME = "rewards";
	
	// table names
	private static final String TABLE_REWARDSREAD = "RewardsRead";
	

	// RewardsRead table columns names
	private static final String REWARDSREAD_ID = "_id";
	private static final String REWARDSREAD_REWARD_ID = "reward_id";
	private static final String REWARDSREAD_USER_ID = "user_id";
	
	

	public DatabaseHandler(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String createRewardsReadTable = 
				"CREATE TABLE " + TABLE_REWARDSREAD + "(" 
				 + REWARDSREAD_ID + " INTEGER PRIMARY KEY," 
				 + REWARDSREAD_REWARD_ID + " INTEGER," 
				 + REWARDSREAD_USER_ID + " INTEGER" + 
				")";
		
		db.execSQL(createRewardsReadTable);
	}

	@Override	
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {		
		// An upgrade deletes all stored read records and builds the table again.
		db.execSQL("DROP TABLE IF EXISTS " + TABLE_REWARDSREAD);
		
		// Create tables again
		onCreate(db);
	}
	
	/**
	* Add rewards_read object
	* 
	* @param rr RewardsRead object
	* @param preventDuplicate skip insert if a matching record exists
	* @return new row's id, or -1 if failed or duplicate
	*/
	public int addRewardsRead(RewardsRead rr, boolean preventDuplicate) {
		
		if (preventDuplicate) {
			// The check and the insert are not done in one transaction, so two calls at the same
			// time can both insert.
			List<RewardsRead> results = findRewardsRead(rr.getRewardId(), 
				rr.getUserId());

			if (results.size() > 0) {
				return -1;
			}
		}
		
		SQLiteDatabase db = this.getWritableDatabase();
		
		ContentValues values = new ContentValues();
		values.put(REWARDSREAD_REWARD_ID, rr.getRewardId());
		values.put(REWARDSREAD_USER_ID, rr.getUserId());

		// Inserting Row
		int id = (int) db.insert(TABLE_REWARDSREAD, null, values);
		// The handle is closed after every call, so each method opens the database again.
		db.close();
		return id;
	}

	/**
	* Retrieves list of rewards read records from db 
	* 
	* @param rewardId unique reward id
	* @param userId unique user id
	* @return list of db rows or empty list
	*/
	public List<RewardsRead> findRewardsRead(int rewardId, int userId) {
		List<RewardsRead> list = new ArrayList<RewardsRead>();

		// The ids are concatenated into the SQL; they are ints, so the query text is only digits.
		String sql = "SELECT * FROM " + TABLE_REWARDSREAD + " WHERE " 
			+ REWARDSREAD_REWARD_ID + " = " + rewardId + " AND " 
			+ REWARDSREAD_USER_ID + " = " + userId
		;

		SQLiteDatabase db = this.getReadableDatabase();
		
		Cursor cursor = db.rawQuery(sql, null);
		
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {				
				// Column 1 is reward_id, column 2 is user_id.
				RewardsRead rr = new RewardsRead(
					cursor.getInt(1),
					cursor.getInt(2)
				);
				
				list.add(rr);
	        }
			while(cursor.moveToNext());
		}

		cursor.close();
		db.close();
		            
		return list;
	}
	
	/** 
	 * Returns a list of all rewards read items by user
	 * 
	 * @param userId user the records belong to
	 * @return list of rewards read records
	 */
	public List<RewardsRead> getAllRewardsReadByUserId(int userId) {
		
		List<RewardsRead> list = new ArrayList<RewardsRead>();
		// Select All Query
		String selectQuery = "SELECT * FROM " + TABLE_REWARDSREAD + 
			" WHERE " + REWARDSREAD_USER_ID + " = " + userId;
	    
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);
		
		// looping through all rows and adding to list
		if (cursor.moveToFirst()) {
			do {
				RewardsRead rr = new RewardsRead(
					cursor.getInt(1),
					cursor.getInt(2)
				);
				
				list.add(rr);
	        }
			while(cursor.moveToNext());
		}

		cursor.close();
		db.close();
			            
		return list;
	}
}
