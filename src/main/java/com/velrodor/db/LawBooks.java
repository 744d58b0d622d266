/*
 * Reads law book rows from the bundled SQLite database into LawBookBean objects. The constructor
 * prepares the database through DatabaseHelper once. Each query method then opens it, walks a
 * cursor with cursorToLawBean and closes the helper before returning. The language given at
 * construction picks the table: 2 reads LAWS_DETAILS_ENG and any other value reads LAW_DETAILS.
 */
package com.velrodor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velrodor.main.home.model.LawBookBean;
import com.velrodor.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LawBooks implements Constants {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * cursorToLawBean reads columns by index 0 to 6 in exactly this order.
	 */
	private String[] allColoumns = { "ID", "NAME", "NUMBER", "PARENT",
			"TYPE", "LAW_NUMBER", "RANK" };
	private int language = 1;

	public LawBooks(Context context, int language) {
		this.language = language;
		dbHelper = new DatabaseHelper(context);
		try {
			// An IOException is only printed, and construction still completes.
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			System.out.println(ioe);
		}
	}

	// GET All Books List
	public ArrayList<LawBookBean> getBooksList() {
		database = dbHelper.openDataBase();
		ArrayList<LawBookBean> lawBeanList = new ArrayList<LawBookBean>();
		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		Cursor cur = database.query(table, allColoumns, "PARENT" + " = '"
				+ "1" + "'", null, null, null, "RANK" + " ASC", // ASC for
																	// ascending
																	// and DESC
																	// for
																	// desending
				null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawBookBean books = cursorToLawBean(cur);
			// lawsDetailsNumber holds the LAW_NUMBER column here, because cursorToLawBean sets it
			// from column 5 after setting it from column 2. Rows where that value is null or
			// equals "11" are left out.
			if ((null != books.lawsDetailsNumber)
					&& !((books.lawsDetailsNumber).equals("11")))
				lawBeanList.add(books);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	public List<LawBookBean> getAllLaw() {
		database = dbHelper.openDataBase();
		List<LawBookBean> lawBeanList = new ArrayList<LawBookBean>();

		Cursor cur = database.query("LAWS", allColoumns, null, null, null,
				null, "ID" + " ASC", null);

		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawBookBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	private LawBookBean cursorToLawBean(Cursor cur) {
		LawBookBean bean = new LawBookBean();
		bean.setLawID(cur.getString(0));
		bean.setLawsDetailsName(cur.getString(1));
		bean.setLawsDetailsNumber(cur.getString(2));
		bean.setLawsDetailsParentId(cur.getString(3));
		bean.setLawsDetailsType(cur.getString(4));
		bean.setLawsDetailsNumber(cur.getString(5));
		bean.setLawsDetailsRank(cur.getString(6));
		return bean;
	}
}
