/*
 * Supplies the rows of the book list, one per LawBookBean, each with the book name and a book
 * image that sends taps back to the fragment with the row position. Picasso loads the images from
 * a drawable resource picked by the second dot-separated part of the book's law id. The screen
 * width is read once in the constructor and used as the target width of those images. Views are
 * reused through a ViewHolder stored as the row's tag.
 */
package com.velrodor.main.home.booksListing;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.net.Uri;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.velrodor.R;
import com.velrodor.main.home.model.LawBookBean;
import com.velrodor.utils.Constants;
import com.velrodor.utils.Utils;

import java.util.ArrayList;

public class BooksListingAdapter extends BaseAdapter implements Constants {

	private Context activity;

	private ArrayList<LawBookBean> data = null;

	/**
	 * Each adapter's own, from the activity it was built with.
	 */
	private LayoutInflater inflater = null;

	public Resources resources;

	private BookListingFragment fragment;

	private int width;
	/**
	 * @param activity
	 * @param data
	 * @param resLocal
	 * @param fragment
	 */
	public BooksListingAdapter(Context activity, ArrayList<LawBookBean> data,
			Resources resLocal, BookListingFragment fragment) {
		this.activity = activity;
		this.data = data;
		this.resources = resLocal;
		this.fragment = fragment;
		
		
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		
		
		WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		width = size.x;
		
	}

	@Override
	public int getCount() {
		// An empty list still reports one row, and getView returns null for it.
		return (data.size() <= 0) ? 1 : data.size();
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the bean.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public static class ViewHolder {

		public ImageButton imgButton;

		public TextView bookNameTextView;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;

		LawBookBean bookBean = null;

		// bookBean stays null when position is past the end of data, as for the single row of an
		// empty list.
		if (data.size() > position) {
			bookBean = data.get(position);
		}

		if (convertView == null) {

			vi = inflater.inflate(R.layout.books_list_holder, null);
			holder = new ViewHolder();

			holder.imgButton = (ImageButton) vi.findViewById(R.id.bookImgId);

			// On first inflation the image is loaded at 50 by 50; the bound-row load below targets
			// the same button again at the screen width.
			if (bookBean != null) {
				
				 Uri imageUri = Uri
				 .parse("android.resource://"
				 + activity.getResources()
				 .getResourcePackageName(R.drawable.ic_launcher)
				 + "/"
				 + activity.getResources().getResourceTypeName(
				 R.drawable.ic_launcher)
				 + "/"
				 + activity
				 .getResources()
				 .getResourceEntryName(
				 Utils.getImgResource(getBookImgID(bookBean
				 .getLawID()))));
					
					Picasso.with(this.activity).load(imageUri).resize(50, 50).centerCrop().into(holder.imgButton);
				
			}

			holder.bookNameTextView = (TextView) vi
					.findViewById(R.id.bookNameID);
			vi.setTag(holder);

		} else {

			holder = (ViewHolder) vi.getTag();

		}

		if (data.size() <= 0) {

			vi = null;
		} else {

			holder.bookNameTextView.setText(bookBean.getLawsDetailsName());

			// A new listener on each bind keeps the captured position right when a row is reused.
			holder.imgButton.setOnClickListener(new ButtonListner(position));
			Uri imageUri = Uri
					.parse("android.resource://"
							+ activity.getResources()
									.getResourcePackageName(
											R.drawable.ic_launcher)
							+ "/"
							+ activity.getResources().getResourceTypeName(
									R.drawable.ic_launcher)
							+ "/"
							+ activity
									.getResources()
									.getResourceEntryName(
											Utils.getImgResource(getBookImgID(bookBean
													.getLawID()))));

			Picasso.with(this.activity).load(imageUri).resize(width, 50).centerCrop().into(holder.imgButton);

		}
		
		return vi;
	}


	private int getBookImgID(String lawID) {

		int imageId = 1;

		// split takes a regex, so the dot is escaped: "3.7" gives 7, "3.7.2" also gives 7, and
		// "12" keeps the default 1. A non-numeric second part throws NumberFormatException.
		String[] bookDetailArray = lawID.split("\\.");

		if (bookDetailArray.length > 1) {

			imageId = Integer.parseInt(bookDetailArray[1]);

		}

		return imageId;
	}

	/**
	 * Button Listner for The ClickOn The Image Button
	 */
	private class ButtonListner implements View.OnClickListener {

		/**
		 * Row position captured when the row was bound.
		 */
		int mPosition;

		public ButtonListner(int _pos) {

			mPosition = _pos;
		}

		@Override
		public void onClick(View v) {

			fragment.OnClickBookItem(v, mPosition);

		}

	}

}
