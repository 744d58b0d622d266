/*
 * Feeds a ListView one row per bookmark in the caller's list, showing its name and law name beside
 * a delete button. Each row is inflated once, and its child views are cached in a holder kept in
 * the row's tag so recycled rows skip the lookups. On every bind the current position is written
 * onto the delete button's tag, so the one shared delete listener can tell which entry was tapped.
 */
package com.velrodor.main.bookmark;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.main.home.model.BookMarkObjectBean27;

import java.util.ArrayList;

public class BookMarkAdapter extends BaseAdapter {

	/**
	 * Kept by reference, so entries the owner removes from this list vanish from the adapter on
	 * the next redraw.
	 */
	private ArrayList<BookMarkObjectBean27> bookMarkList;
	/**
	 * Each adapter's own, from the activity it was built with.
	 */
	private LayoutInflater inflater = null;
	private View.OnClickListener deleteListner;

	public BookMarkAdapter(Activity context,
						   ArrayList<BookMarkObjectBean27> mList, View.OnClickListener deleteListner) {
		bookMarkList = mList;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.deleteListner = deleteListner;
	}

	@Override
	public int getCount() {
		return bookMarkList.size();
	}

	@Override
	public Object getItem(int position) {
		return bookMarkList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it shifts when an earlier entry is removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LawDetailsControlItemsHolder holder = null;
		View vi = convertView;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.book_mark_cellrow, null);
			holder = new LawDetailsControlItemsHolder();
			holder.txtViewLabel = (TextView) vi
					.findViewById(R.id.lawDetailsRowLabel);
			holder.txtViewDetails = (TextView) vi
					.findViewById(R.id.lawDetailsRowParentTitle);
			holder.deleteButton = (ImageButton) vi
					.findViewById(R.id.rowDeleteButton);
			if (deleteListner != null) {
				holder.deleteButton.setOnClickListener(deleteListner);
			}
			// A focusable button inside a row would take focus from the row, and the list's item
			// clicks would stop firing.
			holder.deleteButton.setFocusable(false);
			holder.deleteButton.setTag(position);
			holder.position = position;

			vi.setTag(holder);
		} else {
			holder = (LawDetailsControlItemsHolder) vi.getTag();
			// A recycled row may have shown another entry before, so its button is re-tagged;
			// without this, delete would remove the entry that row held earlier.
			holder.deleteButton.setTag(position);
		}

		holder.txtViewLabel.setText(bookMarkList.get(position).getName());
		holder.txtViewDetails.setText(bookMarkList.get(position).getLaw_name());
		holder.position = position;
		return vi;
	}

	static class LawDetailsControlItemsHolder {
		TextView txtViewLabel;
		TextView txtViewDetails;
		ImageButton deleteButton;
		int position;
	}

}
