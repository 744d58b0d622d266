/*
 * Shows the saved bookmarks as a list, with ways to delete an entry or open it. On the first draw
 * it wires the header delete toggle and sets the title and images for the current language. It
 * then runs a task whose onPostExecute reads the bookmark object back through Objectrive and binds
 * the list to a BookMarkAdapter, or shows an error text. bookMarkList is shared by the load, the
 * delete and the row-click handlers, so they must all see the same indexes. Tapping a row adds a
 * law details view or a hierarchy list on top of mFragment.
 */
package com.velrodor.main.bookmark;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.booksListing.HierarchyListFragment;
import com.velrodor.main.home.booksListing.LawDetailsFragment;
import com.velrodor.main.home.model.BookMarkObjectBean27;
import com.velrodor.main.home.model.BookMarkSerialization27;
import com.velrodor.utils.Constants;
import com.velrodor.utils.serailize.Objectrive;

import java.util.ArrayList;

public class BookMarkFragment extends ScreenBaseFragment implements Constants {
	private Context thisClass;
	/**
	 * One-shot flag that makes the setup in onDraw run only on the first draw. It is cleared even
	 * when mFragment was still null, and then the setup never runs.
	 */
	private boolean isCustomInvalidtion = true;
	private int menuSelectItem = -1;
	private BookMarkAdapter bookMarkAdapter = null;
	private ArrayList<BookMarkObjectBean27> bookMarkList;
	private HierarchyListFragment hierarchyListFragment;

	public BookMarkFragment(Context context) {
		super(context);
		thisClass = context;
	}

	public BookMarkFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		thisClass  = context;
	}

	public BookMarkFragment(Context context, AttributeSet attrs, int defStyle) {

		super(context, attrs, defStyle);
		thisClass = context;
	}

	/**
	 * Acts only once bookmarks have loaded. It flips only the rows laid out at that moment, so a
	 * row scrolled into view later keeps whatever visibility its recycled view already had.
	 */
	private View.OnClickListener deleteCheckBoxChangeListner = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			if (bookMarkList != null && bookMarkList.size() > 0) {

				ListView list = (ListView) mFragment
						.findViewById(R.id.heirarchyListHome);
				// toggle the delete icon of each visible row
				for(int i = 0;i<list.getChildCount();i++){
					ViewGroup row = (ViewGroup) list.getChildAt(i);
					// Each row's second child is expected to be an ImageView; any other layout
					// makes this cast throw.
					ImageView imgView = (ImageView) row.getChildAt(1);
					imgView.setVisibility((imgView.getVisibility() == View.VISIBLE) ?  View.INVISIBLE : View.VISIBLE);
				}

			}
		}
	};

	@Override
	public void gotoHomeView(ViewGroup viewGroup) {
		// A null target falls back to the last hierarchy list opened from a bookmark, which is
		// still null if none has been opened.
		if(viewGroup == null)
			super.gotoHomeView(this.hierarchyListFragment);
		else
			super.gotoHomeView(viewGroup);
	}

	@Override
	public void loadAll(View root, int languageSelected) {
		super.loadAll(root, languageSelected);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (isCustomInvalidtion) {
			if (mFragment != null) {
				ImageButton deleteImgButton = (ImageButton) this
						.findViewById(R.id.deleteButtonToggleButton);
				deleteImgButton
						.setOnClickListener(deleteCheckBoxChangeListner);
				// 2 = English
				if (this.language == 2) {
					deleteImgButton
							.setImageDrawable(getResources().getDrawable(
									R.drawable.tap_delete_en));
				} else {
					deleteImgButton
							.setImageDrawable(getResources().getDrawable(
									R.drawable.tap_delete));
				}

				TextView titleView = (TextView) mFragment
						.findViewById(R.id.tv_law_details_title);
				if (titleView != null) {
					if (this.language == 2) {

						titleView.setText(getResources().getString(
								R.string.Tab_bokkmark_en));

					} else {
						titleView.setText(getResources().getString(
								R.string.Tab_bokkmark));

					}
				}
				// doInBackground does nothing, so all reading and binding happens in onPostExecute
				// on the main thread.
				LoadBookMark task = new LoadBookMark();
				task.execute("");

			}
			isCustomInvalidtion = false;
		}
	}

	/**
	 * itemCount must index the same entry in the stored object and in bookMarkList. The stored
	 * copy is changed and written back first, then the list in memory. invalidateViews makes the
	 * surviving rows rebind and re-tag: deleting index 1 of [A, B, C] leaves [A, C], and C's
	 * button is now tagged 1.
	 */
	private void deleteBookMarkItem(int itemCount) {
		Objectrive objectSerial = new Objectrive((Activity) thisClass,
				"BookMearkSeralzation27", language);
		BookMarkSerialization27 bookmarkSerial = (BookMarkSerialization27) objectSerial
				.retrieveSeralizedObject();
		bookmarkSerial.removeObjectFromListUsingIndex(itemCount);
		objectSerial.serializeObject(bookmarkSerial);
		bookMarkList.remove(itemCount);

		ListView list = (ListView) mFragment
				.findViewById(R.id.heirarchyListHome);
		list.invalidateViews();
	}

	public OnClickListener deleteListner = new OnClickListener() {

		@Override
		public void onClick(View imageButton) {
			// A button with no tag, or a negative one, is ignored.
			if (imageButton.getTag() != null
					&& (Integer) imageButton.getTag() >= 0) {
				deleteBookMarkItem((Integer) imageButton.getTag());
			}
		}
	};

	// async task

	private class LoadBookMark extends AsyncTask<String, Integer, String> {

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
		}

		@Override
		protected void onPostExecute(String s) {
			super.onPostExecute(s);
			TextView errorTV = null;
			String mes;
			Objectrive objectSerial = new Objectrive((Activity) thisClass,
																							"BookMearkSeralzation27", language);
			BookMarkSerialization27 bookMark = (BookMarkSerialization27) objectSerial
					.retrieveSeralizedObject();

			// No stored object, or an empty list, shows the error text; a null list leaves the
			// screen unchanged, because the else below belongs only to the size check.
			if (bookMark != null) {
				bookMarkList = bookMark.getmLawDetailsList();
				if(bookMarkList != null)
					if (bookMarkList .size() > 0) {
						ListView list1 = (ListView) mFragment.findViewById(R.id.heirarchyListHome);

						if (list1 != null) {
							// The item click opens the bookmark, and the context menu is
							// registered on the same list.
							list1.setOnItemClickListener(listClickListner);
							((Activity) thisClass).registerForContextMenu(list1);

							bookMarkAdapter = new BookMarkAdapter(
															(Activity) thisClass, bookMarkList,
															deleteListner);
							if (bookMarkAdapter != null)
								list1.setAdapter(bookMarkAdapter);

						}

					}else{

			// 1 = Arabic
			mes = (language == 1) ? (thisClass.getResources().getString(R.string.book_mark_load_fail))
					: thisClass.getResources().getString(R.string.book_mark_load_fail_en);
			errorTV = (TextView) mFragment.findViewById(R.id.feedbackErrorTV);
			if (errorTV != null) {
				errorTV.setVisibility(View.VISIBLE);
				errorTV.setText(mes);
			}
					}
			}else
			{
				// Same message choice as above: the Arabic string for language 1, the English one
				// for anything else.
				mes = (language == 1) ? (thisClass.getResources().getString(R.string.book_mark_load_fail))
						: thisClass.getResources().getString(R.string.book_mark_load_fail_en);
				errorTV = (TextView) mFragment.findViewById(R.id.feedbackErrorTV);
				if (errorTV != null) {
					errorTV.setVisibility(View.VISIBLE);
					errorTV.setText(mes);
				}
			}
		}
	}
	private AdapterView.OnItemClickListener listClickListner = new AdapterView.OnItemClickListener() {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
														long id) {
			String parentString = null;
			// The position maps straight into bookMarkList, which the adapter shows in the same
			// order.
			BookMarkObjectBean27 bookMarkBen = bookMarkList.get(position);
			LawDetailsDataSource source = new LawDetailsDataSource(thisClass,
																															language);

			String heirarchyTile = source.getHeirarchyTitle(bookMarkBen.getLaw_id());
			if (bookMarkBen != null) {
				// Type 7 opens the details view under the parent id. For "3.2.5", order is [3, 2,
				// 5] and the loop joins the first two parts into "3.2". A single-part id such as
				// "3" skips the loop and stays "3".
				if (bookMarkBen.getType() == 7) {

					// parent id is the law id without its last dotted segment
					String[] order = bookMarkBen.getLaw_id().split("\\.");
					parentString = bookMarkBen.getLaw_id();
					for (int i = 0; i < order.length - 1; i++) {
						if (i == 0){
							parentString = order[i];
						}else
							parentString = parentString + "." + order[i];
					}

					LawDetailsFragment lawDetailsFragment = (LawDetailsFragment) LayoutInflater
							.from(thisClass).inflate(R.layout.activity_law_details, null);
							// The new view is added over the list inside mFragment rather than
							// replacing it.
							mFragment.addView(lawDetailsFragment);
					lawDetailsFragment.loadData(mFragment, language,
																	parentString, bookMarkBen.getLaw_name(),bookMarkBen.getLaw_id());

				} else {
					LayoutInflater li = LayoutInflater.from(thisClass);
					// Kept in a field so that gotoHomeView(null) can return to this list.
					hierarchyListFragment = (HierarchyListFragment) li.inflate(R.layout.activity_heirarchy_list, null);
					mFragment.addView(hierarchyListFragment);
					hierarchyListFragment.loadData(hierarchyListFragment, language,
																					bookMarkBen.getLaw_id(),
																					bookMarkBen.getLaw_name(),
																					heirarchyTile);
				}
			}

		}
	};
}
