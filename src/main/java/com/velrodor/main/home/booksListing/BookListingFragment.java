/*
 * Lists the law books in a ListView, loading them from the database off the UI thread on the first
 * draw. LoadData sets the localized title and shows the progress bar, reads the list in the
 * background, hides the bar through publishProgress, and then binds a BooksListingAdapter, or
 * shows an error toast when the list is empty. A tap on a book, routed from the adapter to
 * OnClickBookItem, inflates a HierarchyListFragment into this screen and loads that book's
 * hierarchy.
 */
package com.velrodor.main.home.booksListing;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velrodor.R;
import com.velrodor.db.LawBooks;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.LawBookBean;
import com.velrodor.utils.Constants;

import java.util.ArrayList;

public class BookListingFragment extends ScreenBaseFragment implements Constants {

	private Context thisClass;
	public ProgressBar progressBar;
	public BookListingFragment(Context context) {
		super(context);
		thisClass = context;

	}

	public BookListingFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		thisClass = context;

	}

	public BookListingFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thisClass = context;
	}

	/**
	 * Adapter for the listView
	 */
	private BooksListingAdapter adapter;

	public boolean isCustomInvalidtion = true;

	@Override
	public void loadAll(View root, int languageSelected) {
		super.loadAll(root, languageSelected);

	}

	/**
	 * The hierarchy screen opened last; gotoHomeView falls back to it when given null.
	 */
	public HierarchyListFragment hierarchyListFragment;

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.velrodor.main.ScreenBaseFragment#gotoHomeView(android.view.ViewGroup)
	 */
	@Override
	public void gotoHomeView(ViewGroup viewGroup) {

		if (viewGroup == null) {

			super.gotoHomeView(hierarchyListFragment);

		} else {
			super.gotoHomeView(viewGroup);
		}

	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (isCustomInvalidtion) {
			
			// Cleared before the task starts, so later redraws do not load the list again.
			isCustomInvalidtion = false;
			
			LoadData task = new LoadData();
			task.execute("");

		}

	}

	/**
	 * @param vi
	 * @param position
	 *            Opens the hierarchy list of the book at the given position
	 */
	public void OnClickBookItem(View vi, int position) {

		hierarchyListFragment = null;

		// position indexes lawBookBeansList, the list the adapter was built from, so it must stay
		// within its size.
		LawBookBean bookBean = lawBookBeansList.get(position);

		hierarchyListFragment = (HierarchyListFragment) LayoutInflater.from(
				thisClass).inflate(R.layout.activity_heirarchy_list, null);

		// The hierarchy view is added on top of this screen and then given the book's id, name and
		// law number.
		mFragment.addView(hierarchyListFragment);

		hierarchyListFragment.loadData(hierarchyListFragment, language,
				bookBean.getLawID(), bookBean.getLawsDetailsName(),
				bookBean.getLawsDetailsLawNumber());

	}

	private LawBooks lawBooks;

	private ArrayList<LawBookBean> lawBookBeansList;

	/**
	 * Load tha Data From DataBase By AsyncTASK
	 */
	private class LoadData extends AsyncTask<String, Integer, Integer> {

		@Override
		protected Integer doInBackground(String... arg0) {

			lawBooks = new LawBooks(thisClass, language);

			// Runs on the background thread; the list is read only in onPostExecute, after this
			// returns.
			lawBookBeansList = lawBooks.getBooksList();

			// The value 100 is not read; the progress callback only hides the bar.
			publishProgress(100);

			return 1;

		}

		@Override
		protected void onPostExecute(Integer result) {
			super.onPostExecute(result);

			if (lawBookBeansList.size() > 0) {

				ListView lv = (ListView) findViewById(R.id.lawBooksListingID);

				Resources mResources = getResources();

				if (lv != null) {

					// mFragment must be this screen as a BookListingFragment, since the adapter
					// calls OnClickBookItem on it.
					adapter = new BooksListingAdapter((Activity) thisClass,
							lawBookBeansList, mResources, (BookListingFragment) mFragment);

					lv.setAdapter(adapter);

				}

			} else {

				Resources res = thisClass.getResources();

				Toast toast = Toast.makeText(thisClass,
						res.getString(R.string.unexpected_error),
						Toast.LENGTH_SHORT);

				toast.show();
			}

		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			TextView tv = (TextView) findViewById(R.id.tv_law_details_title);

			if (tv != null) {

				// language 1 selects the _ar app name; any other value selects the default one.
				if (language == 1) {
					tv.setText(R.string.app_name_ar);
				} else {
					tv.setText(R.string.app_name);
				}

			}
			
			
			progressBar = (ProgressBar) findViewById(R.id.progressBarBookListing);
			progressBar.setVisibility(View.VISIBLE);
			
		}

		@Override
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
			
			progressBar.setVisibility(View.INVISIBLE);
		}

	}

}
