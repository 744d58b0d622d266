/*
 * Binds a list of NotesObjectBean to the rows of a ListView, showing each note's date and title in
 * an inflated row layout. getView reuses recycled rows through a holder kept in the row's tag. It
 * also stamps each row's delete button with the row's current position, so the one shared delete
 * listener can tell which note was tapped.
 */
package com.velrodor.main.notes;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.main.home.model.NotesObjectBean;

import java.util.ArrayList;

public class NotesAdapter extends BaseAdapter {

	private ArrayList<NotesObjectBean> notesList;
	private LayoutInflater inflater = null;
	
	private View.OnClickListener deleteListner;
	
	/**
	 * Initializing the Adapter for class
	 * @param context
	 * @param dataSet
	 */
	public NotesAdapter(Activity context, ArrayList<NotesObjectBean> dataSet,View.OnClickListener deleteListner) {
		// The list is kept as given, not copied, so getCount and getView see the caller's later
		// changes to it.
		this.notesList = dataSet;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.deleteListner = deleteListner;
	}

	@Override
	public int getCount() {
		return notesList.size();
	}

	@Override
	public Object getItem(int position) {
		return notesList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		
		View vi = convertView;
		NotesControlItemsHolder holder;
		if (convertView == null) 
		{
			vi = inflater.inflate(R.layout.notes_list_raw, null);
			holder = new NotesControlItemsHolder();
			holder.txtViewDetails = (TextView) vi.findViewById(R.id.notesTitle);
			holder.txtViewLabel = (TextView) vi.findViewById(R.id.notesDate);
			holder.deleteButton = (ImageButton) vi.findViewById(R.id.rowDeleteButton);
			// One listener serves every row, so it is attached only when a row is first inflated;
			// recycled rows keep it.
			if(deleteListner != null){
				holder.deleteButton.setOnClickListener(deleteListner);
			}
			// A focusable button inside a row would take the row's clicks, so turning focus off
			// lets the list's item click still fire.
			holder.deleteButton.setFocusable(false);
			holder.deleteButton.setTag(position);//To identify the list row uniquely.
			vi.setTag(holder);
		}
		else
		{
			holder = (NotesControlItemsHolder) vi.getTag();
			// A recycled row may have shown another position, so the tag is reset here; a row
			// first built for position 0 and now showing position 7 must report 7.
			holder.deleteButton.setTag(position);//To identify the list row uniquely.
		}
		
		NotesObjectBean note = notesList.get(position);
		holder.txtViewLabel.setText(note.getDate());
		holder.txtViewDetails.setText(note.getTitle());
		
		return vi;
	}
	
	static class NotesControlItemsHolder 
	{
		TextView txtViewDetails;
		TextView txtViewLabel;
		ImageButton deleteButton;
		int elementType;
	}
    
}
