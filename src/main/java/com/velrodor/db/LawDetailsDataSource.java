/*
 * Queries law detail rows, such as sections and their parents, from the bundled SQLite database
 * and maps each row to a LawDetailsBean. Rows form a tree through PARENT, which points at another
 * row's ID. The tree walks in getLawHistory and getHeirarchyTitle follow those links upward, one
 * query per level. The free-text search builds a WHERE clause in one of four helpers, which append
 * the "?" values to a shared list in placeholder order. Every public method opens the database and
 * closes the helper itself, so calls don't share an open handle.
 */
package com.velrodor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class LawDetailsDataSource implements Constants {

	private DatabaseHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * A value of 2 selects the LAWS_DETAILS_ENG table in every query, and any other value selects
	 * LAW_DETAILS.
	 */
	private int language = 1;

	/**
	 * The index positions used by cursorToLawBean and getHeirarchyTitle (1 NAME, 4 PARENT, 5 TYPE)
	 * depend on this order.
	 */
	private String[] allColoumns = { "ID", "NAME", "NUMBER", "DESCRIPTION",
			"PARENT", "TYPE", "ATTACHMENT", "LAW_NUMBER" };

	public LawDetailsDataSource(Context context, int language) {
		dbHelper = new DatabaseHelper(context);
		this.language = language;
		try {
			dbHelper.createDataBase();
		} catch (IOException ioe) {
			// An IOException is only printed, and the object is still built.
			System.out.println(ioe);
		}

	}

	public List<LawDetailsBean> getLawHistory(String id) {
		database = dbHelper.openDataBase();
		List<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		// This caps the upward walk at ten queries. On the tenth pass maxiterations is 1, so any
		// row found is accepted, and a missing row ends the loop.
		int maxiterations = 10;
		boolean exitStatus = true;
		while (exitStatus) {
			String table = "LAW_DETAILS";
			if (language == 2)
				table = "LAWS_DETAILS_ENG";
			Cursor cur = database.query(table, allColoumns,
					"ID" + " = ?", new String[] { String.valueOf(id) }, null, null, "RANK"
							+ " ASC", // ASC for ascending and DESC for
										// desending
					null);

			cur.moveToFirst();
			LawDetailsBean laws = null;
			while (!cur.isAfterLast()) {
				// If several rows share the ID, only the last one is kept.
				laws = cursorToLawBean(cur);
				cur.moveToNext();
			}
			cur.close();
			if (laws != null) {
				// A row is accepted if its TYPE is 9 or 1, if its DESCRIPTION is not the text
				// "NULL", or if this is the last allowed pass. Otherwise the walk moves to its
				// parent. The result holds at most one bean.
				if (laws.getType() == 9 || laws.getType() == 1
						|| maxiterations <= 1
						|| !laws.getDescription().equals("NULL")) {

					lawBeanList.add(laws);
					exitStatus = false;
				}
				// When the row is accepted this assignment has no effect, because the loop is
				// about to exit.
				id = laws.getParentID();
			} else {
				// When no row matches, id stays the same, so the same ID is queried again until
				// the counter runs out.
				if (maxiterations <= 1)
					exitStatus = false;
			}
			--maxiterations;
		}
		dbHelper.close();
		return lawBeanList;
	}

	public List<LawDetailsBean> getLaw(String id) {
		database = dbHelper.openDataBase();
		List<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		Cursor cur = database.query(table, allColoumns,
				"ID" + " = ?", new String[] { String.valueOf(id) }, null, null, "RANK"
						+ " ASC", // ASC for ascending and DESC
									// for desending
				null);

		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}

		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	/**
	 * Joins NAME from lawID up through its parents with "-", root first. A leaf "B" whose parent
	 * "A" has TYPE 1 gives "A-B". It stops at the first TYPE 1 row, after 11 levels, or at an ID
	 * with no row.
	 */
	public String getHeirarchyTitle(String lawID) {
		database = dbHelper.openDataBase();
		String heirarchy = "";
		String parent = lawID;
		// level only grows, so the loop ends only through the return inside or the break when an
		// ID has no row.
		for (int level = 1; level > 0; level++) {
			String table = "LAW_DETAILS";
			if (language == 2)
				table = "LAWS_DETAILS_ENG";
			Cursor cur = database.query(table, allColoumns,
					"ID" + " = ?", new String[] { String.valueOf(parent) }, null, null, null, null);

			// For an empty cursor, isAfterLast is already true, so the inner loop is skipped and
			// found ends the walk. If the first ID is missing, the result is "".
			boolean found = cur.moveToFirst();
			while (!cur.isAfterLast()) {
				if (heirarchy.equals("")) {
					heirarchy = cur.getString(1);
				} else {

					heirarchy = cur.getString(1) + "-" + heirarchy;
				}

				parent = cur.getString(4);
				if (level > 10 || cur.getInt(5) == 1) {
					cur.close();
					dbHelper.close();
					return heirarchy;
				}
				cur.moveToNext();
			}
			cur.close();
			if (!found)
				break;
		}
		dbHelper.close();
		return heirarchy;
	}

	/**
	 * Returns the top-level rows, those whose PARENT is '1', ordered by RANK.
	 */
	public List<LawDetailsBean> getAllLaw() {
		database = dbHelper.openDataBase();
		List<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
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
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	
	
	public List<LawDetailsBean> getLawsWithDetails(String id) {
		database = dbHelper.openDataBase();
		List<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		// Only direct children of id whose TYPE is 7 are returned, ordered by RANK.
		Cursor cur = database.query(table, allColoumns, "PARENT" + " = ?"
				+ " AND TYPE=7", new String[] { String.valueOf(id) }, null, null, "RANK" + " ASC", // ASC for
																		// ascending
																		// and
																		// DESC
																		// for
																		// desending
				null);

		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}


	public ArrayList<LawDetailsBean> getLawDetailsBean(String id) {
		database = dbHelper.openDataBase();
		ArrayList<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		// Returns every direct child of id, ordered by RANK.
		Cursor cur = database.query(table, allColoumns,
				"PARENT" + "= ?", new String[] { String.valueOf(id) }, null, null, "RANK"
						+ " ASC", // ASC for ascending and DESC for
									// desending
				null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	public ArrayList<LawDetailsBean> getLawDetailsParentBean(String parentId) {
		database = dbHelper.openDataBase();
		ArrayList<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		// Despite the parameter name, this matches the row whose own ID equals parentId.
		Cursor cur = database.query(table, allColoumns,
				"ID" + "= ?", new String[] { String.valueOf(parentId) }, null, null, "RANK"
						+ " ASC", // ASC for ascending and DESC for
									// desending
				null);
		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();
		return lawBeanList;
	}

	public ArrayList<LawDetailsBean> getDetailsListFromClause(int criteria,
			String searchString, ArrayList<Integer> choosenLaw) {
		database = dbHelper.openDataBase();

		ArrayList<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String condition;
		// values bound to the "?" placeholders of the condition, in order
		ArrayList<String> args = new ArrayList<String>();

		// Criteria 0 is an exact phrase, 2 matches all words and 3 matches any word. Every other
		// value, including 1, runs the number search on NAME.
		if (criteria == 0) {
			condition = exactWordSearch(searchString, choosenLaw, args);

		} else if (criteria == 2) {
			condition = allWordSearch(searchString, choosenLaw, args);
		} else if (criteria == 3) {
			condition = anyWordSearch(searchString, choosenLaw, args);
		} else {
			condition = numberSearch(searchString, choosenLaw, args);
		}

		Log.v("Criteria ... ", "Criteria" + condition);

		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";

		// If condition is empty (an empty search with criteria 2 or 3), args is empty too.
		// SQLiteDatabase then adds no WHERE clause, so every row of the table is returned.
		Cursor cur = database.query(table, allColoumns, condition,
				args.toArray(new String[0]),
				null, null, "ID" + " ASC", // ASC for ascending and DESC for
										// desending
				null);

		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();

		return lawBeanList;
	}
	
	
	
	public ArrayList<LawDetailsBean> getCaseDetailsListFromClause(String searchString) {
		database = dbHelper.openDataBase();

		ArrayList<LawDetailsBean> lawBeanList = new ArrayList<LawDetailsBean>();
		String condition;

		String table = "LAW_DETAILS";
		if (language == 2)
			table = "LAWS_DETAILS_ENG";
		
		condition = "Description"+ " LIKE ? ";
		
		// The LIMIT "0,50" returns at most the first 50 matches by ID. The term matches anywhere
		// in DESCRIPTION.
		Cursor cur = database.query(table, allColoumns, condition,
				new String[] { "%" + searchString + "%" }, null,null, "ID" + " ASC", // ASC for ascending and DESC for
										// desending
				"0,50");

		cur.moveToFirst();
		while (!cur.isAfterLast()) {
			LawDetailsBean laws = cursorToLawBean(cur);
			lawBeanList.add(laws);
			cur.moveToNext();
		}
		cur.close();
		dbHelper.close();

		return lawBeanList;
	}
	
	

	private String numberSearch(String searchString,
			ArrayList<Integer> choosenLaw, ArrayList<String> args) {
		String condition = "";
		String law_number = "";
		// Law numbers are written into the SQL as integer text, not as placeholders, so args gets
		// only the search pattern.
		for (int i = 0; i < choosenLaw.size(); i++) {
			if (i == 0) {
				law_number += "LAW_NUMBER" + " = "
						+ choosenLaw.get(i).toString();
			}
			else {
				law_number += " OR" + " " + "LAW_NUMBER" + " = "
						+ choosenLaw.get(i).toString();
			}
		}

		if (!law_number.equals("")) {
			law_number = " AND (" + law_number + ")";
		}
		// For "12" and choosenLaw [4], this gives NAME LIKE ? AND TYPE=7  AND (LAW_NUMBER = 4)
		// with the value "%(12)%". It matches names that contain "(12)" in parentheses.
		condition += "NAME" + " LIKE ? AND TYPE=7 " + law_number;
		args.add("%(" + searchString + ")%");
		return condition;
	}

	private String allWordSearch(String searcString,
			ArrayList<Integer> choosenLaw, ArrayList<String> args) {
		if (searcString.equals("")) {
			return "";
		}
		String condition = "(";

		// Splitting on single spaces turns consecutive spaces into empty tokens. Their pattern
		// "%%" matches any non-null description.
		String[] stringSplit = searcString.split(" ");
		for (int i = 0; i < stringSplit.length; i++) {
			if (i == 0) {
				condition += " " + "DESCRIPTION" + " LIKE ?";
			}
			else {
				condition += " AND " + "DESCRIPTION" + " LIKE ?";
			}
			args.add("%" + stringSplit[i] + "%");
		}
		// For "tax law" with [3,5], the clause becomes ( DESCRIPTION LIKE ? AND DESCRIPTION LIKE ?
		// ) AND (LAW_NUMBER = 3 OR LAW_NUMBER = 5 ) with args "%tax%" and "%law%". With no laws
		// chosen, the trailing " ) " closes the first group.
		if (choosenLaw.size() > 0) {
			condition += " ) AND (";
			for (int j = 0; j < choosenLaw.size(); j++) {
				if (j == 0) {
					condition += "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
				else {
					condition += " OR" + " " + "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
			}
		}

		condition += " ) ";

		return condition;
	}

	private String anyWordSearch(String searcString,
			ArrayList<Integer> choosenLaw, ArrayList<String> args) {
		if (searcString.equals("")) {
			return "";
		}
		String condition = "(";

		String[] stringSplit = searcString.split(" ");
		for (int i = 0; i < stringSplit.length; i++) {
			if (i == 0) {
				condition += " " + "DESCRIPTION" + " LIKE ?";
			}
			else {
				// Same structure as allWordSearch, but the word terms are joined with OR, so one
				// matching word is enough.
				condition += " OR " + "DESCRIPTION" + " LIKE ?";
			}
			args.add("%" + stringSplit[i] + "%");
		}
		if (choosenLaw.size() > 0) {
			condition += " ) AND (";
			for (int j = 0; j < choosenLaw.size(); j++) {
				if (j == 0) {
					condition += "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
				else {
					condition += " OR" + " " + "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
			}
		}

		condition += " ) ";

		return condition;
	}

	private String exactWordSearch(String searcString,
			ArrayList<Integer> choosenLaw, ArrayList<String> args) {
		String condition = "";
		// The whole search string is one pattern. An empty string gives "%%", which still filters
		// only by the chosen law numbers.
		if (choosenLaw.size() > 0) {
			for (int j = 0; j < choosenLaw.size(); j++) {
				if (j == 0) {
					condition += " " + "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
				else {
					condition += " OR " + "LAW_NUMBER" + " = "
							+ choosenLaw.get(j).toString();
				}
			}
			condition = "(" + "DESCRIPTION" + " LIKE ?"
					+ " )" + " AND ( " + condition + ")";
		}
		else {
			condition = "(" + "DESCRIPTION" + " LIKE ?"
					+ ")";
		}
		args.add("%" + searcString + "%");

		return condition;
	}

	/**
	 * Column indexes follow allColoumns. TYPE is read as an int and LAW_NUMBER as a long.
	 */
	private LawDetailsBean cursorToLawBean(Cursor cur) {
		LawDetailsBean bean = new LawDetailsBean();
		bean.setId(cur.getString(0));
		bean.setName(cur.getString(1));
		bean.setNumber(cur.getString(2));
		bean.setDescription(cur.getString(3));
		bean.setParentID(cur.getString(4));
		bean.setType(cur.getInt(5));
		bean.setAttachments(cur.getString(6));
		bean.setLawNumber(cur.getLong(7));
		return bean;
	}
}
