/*
 * Shows one note for entry or viewing and saves it to storage. NotesFragment adds this view and
 * calls one of the two loadAll methods. The two-argument form starts a new, editable note, and the
 * five-argument form opens a stored one with its title locked. The first onDraw wires the buttons
 * and fills the fields. The save listener checks that both fields hold text, then appends a bean
 * built from the screen text to the stored NotesSerialization and reports the result in a message
 * box.
 */
package com.velrodor.main.notes;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.NotesObjectBean;
import com.velrodor.main.home.model.NotesSerialization;
import com.velrodor.utils.Constants;
import com.velrodor.utils.Utils;
import com.velrodor.utils.serailize.Objectrive;

import java.util.Date;

public class NotesEditorFragment extends ScreenBaseFragment implements Constants {
	
	/**
	 * Used for system services, resources and message boxes; it is cast to Activity when saving,
	 * so it must be an Activity.
	 */
	private Context thisClass;
	private boolean isCustomInvalidtion = true;
	private Date date = new Date();
	private NotesObjectBean notesBean;
	
	//Data for edit window set when the list item displayed.
	private String notesTitle = "",notesDescription="",notesAddedDate ="";
	
	//Member for notesFragment class.
	private NotesFragment notesFragmentView;
	
	public NotesEditorFragment(Context context) {
		super(context);
		thisClass = context;
	}
	public NotesEditorFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		thisClass = context;
	}
	public NotesEditorFragment(Context context, AttributeSet attrs,	int defStyle) {
		super(context, attrs, defStyle);
		thisClass = context;
	}
	
	public void setNotesFragmentView(NotesFragment notesFragmentView){
		this.notesFragmentView = notesFragmentView;
	}
	
	/**
	 * True for a new note; false for an opened note or after the first successful save, which
	 * makes later saves report an update instead of an add.
	 */
	private boolean isEditable = true;
	/**
	 * To set the view and language for the notes editor
	 * @param mainView
	 */
	@Override
	public void loadAll(View mainView, int language) 
	{
		super.loadAll(mainView, language);
		isEditable = true;
	}

	/**
	 * Load the data set to saved notes data
	 * @param mainView
	 * @param language
	 * @param notesTitle
	 * @param notesDescription
	 * @param notesAddedDate 
	 */
	public void loadAll(View mainView, int language, String notesTitle, String notesDescription,
							String notesAddedDate ) 
	{
		super.loadAll(mainView, language);
		this.notesTitle = notesTitle;
		this.notesDescription = notesDescription;
		this.notesAddedDate = notesAddedDate;
		isEditable =false;
	}
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Setup runs on the first draw only, and the flag is cleared even when mFragment is null,
		// so later redraws never repeat it.
		if(isCustomInvalidtion)
		{
			if(mFragment != null)
			{   
				final ImageButton updateViewButton = (ImageButton)mFragment.findViewById(R.id.updateNotesButton);
				if(updateViewButton!= null)
				{
					updateViewButton.setOnClickListener(onUpdateClickListner);
					// Language 1 picks save and any other value save_en, while the title and
					// back-button checks below test for 2, so there any value other than 2 picks
					// the resources without _en.
					if(language == 1)
						updateViewButton.setImageDrawable(getResources().getDrawable(R.drawable.save));
					else
						updateViewButton.setImageDrawable(getResources().getDrawable(R.drawable.save_en));
				}	
				//Setting the title
				TextView title = (TextView)mFragment.findViewById(R.id.notes_screen_id);
				if(title !=null)
				{
					if(language == 2 )
						title.setText(getResources().getString(R.string.notes_screen_title_en));
					else
						title.setText(getResources().getString(R.string.notes_screen_title));
				}	
				ImageButton imgBackBtn = (ImageButton)mFragment.findViewById(R.id.backButtonSearchList);
				if(imgBackBtn !=null )
				{
					if(language == 2)
						imgBackBtn.setImageDrawable(getResources().getDrawable(R.drawable.back_eng));
					else
						imgBackBtn.setImageDrawable(getResources().getDrawable(R.drawable.back));
				}
				
				//enable or disable the save button
				if(notesTitle != null){
					if(updateViewButton != null){
						updateViewButton.setEnabled(false);
						if(language == 1)
							updateViewButton.setImageResource(R.drawable.update_new);
						else
							updateViewButton.setImageResource(R.drawable.update_new_en);
						
						EditText remarks = (EditText)mFragment.findViewById(R.id.remarksTitle);
						if(remarks != null){
							remarks.setBackgroundColor(Color.TRANSPARENT);
							}
					
					}
					
				}
				else{
					if(updateViewButton != null)
							updateViewButton.setBackgroundResource(R.drawable.save);
				}
				
				final EditText editDescription = (EditText)mFragment.findViewById(R.id.notesEditor);
				if(editDescription != null){
					// onFocusChange fires on both gaining and losing focus, and either one
					// re-enables the button disabled above.
					editDescription.setOnFocusChangeListener(new OnFocusChangeListener() {
						
						@Override
						public void onFocusChange(View arg0, boolean hasFous) {
							if(!updateViewButton.isEnabled())
								updateViewButton.setEnabled(true);
							
						}
					});
				}
				//Back button
				ImageButton imgButton = (ImageButton)mFragment.findViewById(R.id.backButtonSearchList);
				if(imgButton !=null)
				{
					imgButton.setOnClickListener(new OnClickListener() {
						public void onClick(View v) {
							// Removes the editor and then asks the list screen to reload from
							// storage, so setNotesFragmentView must be called before the user taps
							// back.
							removeThis();
							notesFragmentView.loadNotesList();
						}
					});
				}	
				
				//current point in time.
				final TextView tvDate = (TextView)mFragment.findViewById(R.id.dateAndTimeLabel);
				if(tvDate != null){
					// An opened note shows its stored date text; a new note shows the time this
					// editor object was created, as formatted by toLocaleString.
					if(!isEditable)
						tvDate.setText(notesAddedDate);	
					else
						tvDate.setText(date.toLocaleString());
				}

				//edit text title field
				final EditText titleEdit = (EditText)mFragment.findViewById(R.id.remarksTitle);
				if(titleEdit !=null && !isEditable){
					titleEdit.setText(notesTitle);
					// Only the title is locked for an opened note; the description stays editable
					// so it can be changed and saved again.
					titleEdit.setEnabled(false);
				}
				//edit text description field.
				final EditText descriptionEdit = (EditText)mFragment.findViewById(R.id.notesEditor);
				if(descriptionEdit != null && !isEditable){
					descriptionEdit.setText(notesDescription);
					// Puts the cursor at the end of the loaded text; for 42 characters the
					// selection becomes 42 to 42.
					descriptionEdit.setSelection(descriptionEdit.getText().length(), descriptionEdit.getText().length());
				}
			}
			isCustomInvalidtion = false;
		}	
	}
	
	
	/**
	 * Listener for update/save buttons.
	 */
	 private View.OnClickListener onUpdateClickListner = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			//Toggle the key pad while clicking on button.
			InputMethodManager imm = (InputMethodManager) thisClass.getSystemService(Context.INPUT_METHOD_SERVICE);
			// Toggles the soft keyboard, hiding it if it is shown and showing it if it is hidden.
			imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT,0);
			
			final Resources res = thisClass.getResources();
			String notesMessage = res.getString(R.string.notes_fields_empty);

			// If either field is empty, the empty-fields message is shown and nothing is stored.
			if(!validateInputFields()){
				Utils.messageBox(thisClass, thisClass, language, res, null, notesMessage);
			}
			else{
				final EditText tvNotesTitle = (EditText)mFragment.findViewById(R.id.remarksTitle);
				final EditText tvNotesEditorDetails = (EditText)mFragment.findViewById(R.id.notesEditor);
				final TextView tvNotesDate = (TextView)mFragment.findViewById(R.id.dateAndTimeLabel);
				
				// Each save builds a new bean from the current screen text; the date comes from
				// the label, not from the clock.
				notesBean = new NotesObjectBean();
				if(notesBean!= null){
					if(tvNotesDate != null)
						notesBean.setDate(tvNotesDate.getText().toString());
					
					if(tvNotesTitle !=null)
						notesBean.setTitle(tvNotesTitle.getText().toString());
					
					if(tvNotesEditorDetails != null)
						notesBean.setRemarksDescription(tvNotesEditorDetails.getText().toString());
				}
				// Reads the whole stored list under the key "NotesSeralzation", appends the bean
				// and writes the list back; if nothing is stored yet, a fresh NotesSerialization
				// is used.
				Objectrive objectSerail  = new Objectrive(((Activity)thisClass), "NotesSeralzation", language);
				
				if(objectSerail !=null){
					NotesSerialization notesSerial = (NotesSerialization)objectSerail.retrieveSeralizedObject();
					if(notesSerial == null){
						notesSerial = new NotesSerialization();
					}
					notesSerial.addObjectToList(notesBean);
				
					// Preset to the failure text and replaced only when serializeObject reports
					// success, so a failed write shows the failure message.
					notesMessage = res.getString(R.string.notes_add_fail);
					if(objectSerail.serializeObject(notesSerial)){
						// On the first successful save of a new note, this locks the title,
						// switches the button image to update and clears isEditable, so later
						// saves take the else branch.
						if(isEditable){
							tvNotesTitle.setEnabled(false);
							if(language == 1)
								notesMessage = res.getString(R.string.notes_add_success);
							else
								notesMessage = res.getString(R.string.notes_add_success_en);
							
							ImageButton updateViewButton = (ImageButton)mFragment.findViewById(R.id.updateNotesButton);
							if(updateViewButton!= null)
							{
								if(language == 2)
									updateViewButton.setImageResource(R.drawable.update_new_en);
								else
									updateViewButton.setImageResource(R.drawable.update_new);
								
								if(tvNotesTitle != null){
									tvNotesTitle.setBackgroundColor(Color.TRANSPARENT);
								}
							}
							isEditable = false;
						}
						else{
							if(language == 2)
								notesMessage = res.getString(R.string.notes_update_status_en);
							else
								notesMessage = res.getString(R.string.notes_update_status);
						}

					}
					Utils.messageBox(thisClass, thisClass, language, res, null, notesMessage);
				}
			}
		}
	};


	/**
	 * True only when title and description are both non-empty; a title "a" with an empty
	 * description gives false. Text made only of spaces counts as non-empty.
	 */
	private boolean validateInputFields() {
		boolean isFieldDataValid = false;
		//validating the fields for empty value
		final EditText tvNotesTitle = (EditText)mFragment.findViewById(R.id.remarksTitle);
		if(!tvNotesTitle.getText().toString().equals("")){
			final EditText tvNotesEditorDetails = (EditText)mFragment.findViewById(R.id.notesEditor);
			if(!tvNotesEditorDetails.getText().toString().equals(""))
				isFieldDataValid =true;
		}
		return isFieldDataValid;
	}

	
}
