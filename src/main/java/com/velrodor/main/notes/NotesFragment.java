/*
 * Lists the stored notes and opens the editor for a new or tapped note. On the first draw, onDraw
 * wires the add and delete-toggle buttons, sets the title and calls loadNotesList. That method
 * reads the stored NotesSerialization and fills the list through a NotesAdapter over
 * notesObjetList. The delete toggle shows or hides each row's delete button, and deleteListner
 * removes a note by row position from storage and from notesObjetList. Editors are added as
 * children of mFragment and call loadNotesList again when closed.
 */
package com.velrodor.main.notes;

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
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.NotesObjectBean;
import com.velrodor.main.home.model.NotesSerialization;
import com.velrodor.utils.Constants;
import com.velrodor.utils.serailize.Objectrive;

import java.util.ArrayList;

public class NotesFragment extends ScreenBaseFragment implements Constants {

	private Context thisClass;
	private boolean isCustomInvalidtion = true;
	/**
	 * Replaced on each load from the stored object and shared with the adapter; its positions
	 * double as indexes into the stored list when deleting.
	 */
	private ArrayList<NotesObjectBean> notesObjetList;
	private NotesAdapter notesAdpater;
	
	private int menuItemSelection = -1;
	

	public NotesFragment(Context context) {
		super(context);
		thisClass = context;
	}
	public NotesFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		thisClass = context;
	}
	public NotesFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thisClass = context;
	}

	/**
	 * To set the view and language for the notes screen
	 * @param mainView
	 */
	@Override
	public void loadAll(View mainView, int language) 
	{
		super.loadAll(mainView, language);
	}

	@Override
	public void gotoHomeView(ViewGroup viewGroup) {
		//Nothing to do for the notes screen.
	}
	
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Setup runs on the first draw only; the flag is cleared even when mFragment is null.
		if(isCustomInvalidtion)
		{
			if(mFragment != null)
			{   
				final ImageButton addViewButton = (ImageButton)findViewById(R.id.addNotesButton);
				if(addViewButton!= null)
				{
					addViewButton.setOnClickListener(onEditOpenClickListner);
					if(language == 2)
						addViewButton.setImageDrawable(getResources().getDrawable(R.drawable.new_notes_en));
					else
						addViewButton.setImageDrawable(getResources().getDrawable(R.drawable.new_notes));
				}	
				
				ImageButton deleteButton = (ImageButton)findViewById(R.id.deleteButtonToggleButton);
				if(deleteButton != null){
					deleteButton.setOnClickListener(deleteButtonChangeListner);
					if(language == 2)
						deleteButton.setImageDrawable(getResources().getDrawable(R.drawable.tap_delete_en));
					else
						deleteButton.setImageDrawable(getResources().getDrawable(R.drawable.tap_delete));
				}
				
				
				//Setting the title
				TextView txtView = ((TextView)mFragment.findViewById(R.id.notes_screen_id));
				if(txtView != null){
				if(language == 2 )
					txtView.setText(R.string.notes_screen_title_en);
				else
					txtView.setText(R.string.notes_screen_title);
				}
				
				// Calling the load here fills the list as soon as the screen first draws.
				loadNotesList();
			}
			isCustomInvalidtion = false;
		}	
	}
	
	private View.OnClickListener onEditOpenClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			
			// The root of notes_details must be a NotesEditorFragment for this cast; the
			// two-argument loadAll marks the note as new and editable.
			NotesEditorFragment notesEditorFragment = (NotesEditorFragment)LayoutInflater.from(thisClass).inflate(R.layout.notes_details, null);
			mFragment.addView(notesEditorFragment);
			notesEditorFragment.loadAll(notesEditorFragment,language);
			// Gives the editor this screen so its back button can reload the list.
			notesEditorFragment.setNotesFragmentView((NotesFragment)mFragment);
				
		}
	};
	
	private View.OnClickListener deleteButtonChangeListner = new View.OnClickListener() {
		
		@Override
		public void onClick(View arg0) {
			if(notesObjetList != null && notesObjetList.size() > 0){
				//user is clear to try delete the current records,
				ListView list = (ListView)mFragment.findViewById(R.id.notesListing);
				// Index 1 of each row's view group is taken as the delete button, and each tap
				// flips it between visible and invisible.
				int wantedChild = 1;
				// Only rows the list currently holds as child views are changed.
				for(int i = 0; i < list.getChildCount(); i++){
					View view = list.getChildAt(i);
					ViewGroup vg = (ViewGroup)view;
					//The second element is delete control button.
					ImageView childview = (ImageView)vg.getChildAt(wantedChild);
					int visibiltiy = childview.getVisibility();
					if(visibiltiy == View.VISIBLE)
						childview.setVisibility(View.INVISIBLE);
					else
						childview.setVisibility(View.VISIBLE);
				}
				
			}
		}
	};

	private AdapterView.OnItemClickListener onCellItemClick = new AdapterView.OnItemClickListener() {

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int position,
							long arg3) {
			// The position indexes notesObjetList directly, which matches the rows because the
			// adapter uses the same list.
			NotesObjectBean notesBean = notesObjetList.get(position);
			if(notesBean != null){
				NotesEditorFragment notesEditorFragment = (NotesEditorFragment)LayoutInflater.from(thisClass).inflate(R.layout.notes_details, null);
				mFragment.addView(notesEditorFragment);
				// The five-argument loadAll opens the note with its title locked and its stored
				// date shown.
				notesEditorFragment.loadAll(notesEditorFragment,language,notesBean.getTitle(),notesBean.getRemarksDescription(),notesBean.getDate());
				notesEditorFragment.setNotesFragmentView((NotesFragment)mFragment);
			}			
		}
	};

	public  OnClickListener deleteListner = new OnClickListener() {
		public void onClick(View imageButton) {
			// The tag holds the row position set in NotesAdapter.getView, for example 2 for the
			// third row.
			if(imageButton.getTag()!= null){
				int itemCount = (Integer)imageButton.getTag();
				if(itemCount >= 0){
					deleteNoteItem(itemCount);
				}
			}
			
			// Once the last note is gone, the delete toggle is disabled; the no-notes message
			// appears only after the next load.
			if (notesObjetList.size() <= 0){
				ImageButton chkBox = (ImageButton)mFragment.findViewById(R.id.deleteButtonToggleButton);
				if(chkBox != null){
					chkBox.setEnabled(false);
				}
			}
		}

	};
	
	private void deleteNote(int itemCount){
		
		Objectrive objectSerial = new Objectrive(((Activity) thisClass), "NotesSeralzation", language);
		NotesSerialization notesSerial = (NotesSerialization)objectSerial.retrieveSeralizedObject();
		notesSerial.removeObjectFromListUsingIndex(itemCount);
		objectSerial.serializeObject(notesSerial);
		notesObjetList.remove(itemCount);	
		ListView list = (ListView)mFragment.findViewById(R.id.notesListing);
		list.invalidateViews();
	
	}
	
	/**
	 * Removes index itemCount from the stored list, writes the list back, removes the same index
	 * from notesObjetList and redraws the rows. Both lists must hold the notes in the same order
	 * for the index to match.
	 */
	private void deleteNoteItem(int itemCount) {
		/*Constructs, initiate the context and Language*/
		Objectrive objectSerial = new Objectrive(((Activity) thisClass), "NotesSeralzation", language);
		NotesSerialization notesSerial = (NotesSerialization)objectSerial.retrieveSeralizedObject();
		/*Remove the note at the given index from the serialized list*/
		notesSerial.removeObjectFromListUsingIndex(itemCount);
		/*Save the modified list*/
		objectSerial.serializeObject(notesSerial);
		notesObjetList.remove(itemCount);	
		ListView list = (ListView)mFragment.findViewById(R.id.notesListing);
		list.invalidateViews();
		
	}


	
	
	/**
	 * To load current list of records from the list.
	 */
	 public void loadNotesList(){
		 // A new task is made on each call because an AsyncTask instance can run only once.
		 LoadNotes loadNotes = new LoadNotes();
		 loadNotes.execute("");
	}
	
	private class LoadNotes extends AsyncTask<String, Integer,String> {

		@Override
		protected String doInBackground(String... params) {
			
			// Nothing runs off the main thread; the reading happens in onPostExecute, on the UI
			// thread.
			return null;
		}
		
		protected void onPreExecute() {
			super.onPreExecute();
		}
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			Objectrive objectSerial = new Objectrive(((Activity) thisClass), "NotesSeralzation", language);			
			NotesSerialization notesSerial = (NotesSerialization)objectSerial.retrieveSeralizedObject();
			// When nothing is stored, the screen is left as it is, with neither a list nor a
			// message.
			if(notesSerial != null){
				/*Retrieve notes list from serialized object */
				notesObjetList = notesSerial.getNotesObjetBeanList();
				if(notesObjetList != null){
					if(notesObjetList.size() > 0){
						ListView list = (ListView)mFragment.findViewById(R.id.notesListing);
						// Notes again: the no-notes message goes and the delete toggle works.
						TextView errorTV = (TextView)mFragment.findViewById(R.id.notesErrorTV);
						if(errorTV !=null)
							errorTV.setVisibility(GONE);
						ImageButton chkBox = (ImageButton)mFragment.findViewById(R.id.deleteButtonToggleButton);
						if(chkBox != null)
							chkBox.setEnabled(true);

						if(list != null){
							list.setOnItemClickListener(onCellItemClick);
							((Activity) thisClass).registerForContextMenu(list);
							// Each load builds a new adapter over the freshly read list, so
							// deletes on notesObjetList show up after invalidateViews.
							notesAdpater = new NotesAdapter((Activity) thisClass, notesObjetList, deleteListner);
							/*sets the adapter only if it is not null*/
							if(notesAdpater !=null){
								list.setAdapter(notesAdpater);
							}
						}
					}
					else{
						// For an empty stored list, the no-notes message is shown, notes_load_fail
						// for language 1 and the _en text otherwise; the list view keeps its
						// previous adapter.
						String noNotesMessage = "";
						if(language == 1)
							noNotesMessage  = thisClass.getResources().getString(R.string.notes_load_fail);
						else
							noNotesMessage  = thisClass.getResources().getString(R.string.notes_load_fail_en);
						
						TextView errorTV = (TextView)mFragment.findViewById(R.id.notesErrorTV);
						if(errorTV !=null){
							errorTV.setVisibility(VISIBLE);
							errorTV.setText(noNotesMessage);
						}
					}
				}
			}
		}
		protected void onProgressUpdate(Integer... progress) {
			super.onProgressUpdate(progress);
		}
		
	}
}
