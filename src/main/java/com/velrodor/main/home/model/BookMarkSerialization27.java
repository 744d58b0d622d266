/*
 * Serializable holder for BookMarkObjectBean27 bookmarks, keyed by law id alone and removed by
 * position.
 */
package com.velrodor.main.home.model;

import java.io.Serializable;
import java.util.ArrayList;

public class BookMarkSerialization27 implements Serializable {

	private static final long serialVersionUID = -2201551251193273340L;
	ArrayList<BookMarkObjectBean27> mLawDetailsList = new ArrayList<BookMarkObjectBean27>();

	public void addObjectToList(BookMarkObjectBean27 bookmarkBean) {
		if (mLawDetailsList != null) {

			// equals is called on the new bean's id, so a null id there throws once a non-null
			// entry exists; a match drops the new bean.
			for (int i = 0; i < mLawDetailsList.size(); i++) {
				if (mLawDetailsList.get(i) != null
						&& bookmarkBean.getLaw_id().equals(
								mLawDetailsList.get(i).getLaw_id()))

					return;
			}

			mLawDetailsList.add(bookmarkBean);
		}
	}

	public void removeObjectFromListUsingIndex(int index) {
		// Past-the-end indices are ignored; negative ones reach ArrayList.remove and throw.
		if (mLawDetailsList != null && index < mLawDetailsList.size()) {
			mLawDetailsList.remove(index);
		}
	}

	/**
	 * Returns the live list rather than a copy.
	 */
	public ArrayList<BookMarkObjectBean27> getmLawDetailsList() {
		return mLawDetailsList;
	}

	public void setmLawDetailsList(
			ArrayList<BookMarkObjectBean27> mLawDetailsList) {
		this.mLawDetailsList = mLawDetailsList;
	}

	/**
	 * @return the serialversionuid
	 */
	public static long getSerialversionuid() {
		return BookMarkSerialization27.serialVersionUID;
	}

}
