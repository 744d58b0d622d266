/*
 * Serializable holder for the bookmark list that adds a bean only when its law_id and
 * listingArticles pair is new and removes entries by position.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BookMarkSerialization implements Serializable {

	private static final long serialVersionUID = -2201551251193273340L;
	ArrayList<BookMarkObjectBean> mLawDetailsList = new ArrayList<BookMarkObjectBean>();

	/**
	 * Null entries are skipped; on a match the new bean is dropped and the stored one kept.
	 * Example: with (5,0) stored, (5,1) is appended but a second (5,0) is ignored.
	 */
	public void addObjectToList(BookMarkObjectBean object) {
		if (mLawDetailsList != null) {

			for (int j = 0; j < mLawDetailsList.size(); j++) {
				if (mLawDetailsList.get(j) != null
						&& object.getLaw_id() == mLawDetailsList.get(j)
								.getLaw_id()
						&& object.getListingArticles() == mLawDetailsList
								.get(j).getListingArticles())

					return;
			}

			mLawDetailsList.add(object);
		}
	}

	public void removeObjectFromListUsingIndex(int index) {
		// Indices at or past the end are ignored; a negative index reaches ArrayList.remove, which
		// throws.
		if (mLawDetailsList != null && index < mLawDetailsList.size()) {
			mLawDetailsList.remove(index);
		}
	}

	/**
	 * Returns the live list, so changes made through it change the stored bookmarks.
	 */
	public ArrayList<BookMarkObjectBean> getmLawDetailsList() {
		return mLawDetailsList;
	}

	/**
	 * After null is set here, add and remove do nothing.
	 */
	public void setmLawDetailsList(ArrayList<BookMarkObjectBean> mLawDetailsList) {
		this.mLawDetailsList = mLawDetailsList;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return BookMarkSerialization.serialVersionUID;
	}

}
