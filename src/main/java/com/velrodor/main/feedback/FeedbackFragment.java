/*
 * Shows a feedback mail form whose labels follow the selected language, fills it from a saved
 * draft, and then either hands the message to a mail app or saves it back as a draft. The first
 * onDraw sets the title and button texts and starts LoadDetails, which looks up the fields, reads
 * the draft and, once finished, attaches the send and save-draft listeners. Sending first checks
 * network access, then runs validateInputValues, which also splits the CC field into arryCC for
 * the mail intent. The draft object read at load time is the one the save listener fills and
 * writes back.
 */
package com.velrodor.main.feedback;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.Settings;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.main.ScreenBaseFragment;
import com.velrodor.main.home.model.SaveDraftObjetSerialization;
import com.velrodor.utils.Constants;
import com.velrodor.utils.EmailValidator;
import com.velrodor.utils.Utils;
import com.velrodor.utils.serailize.Objectrive;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FeedbackFragment extends ScreenBaseFragment implements Constants {

	private TextView fromTextView;
	private TextView descTextView;
	private TextView subjectTextView;
	private TextView ccTextView;
	private TextView toTextView;

	/**
	 * The context given to the constructor; the listeners and LoadDetails cast it to Activity, so
	 * it must be one for loading, sending or saving to work.
	 */
	private Context thisClass;

	private EmailValidator mailValidator;

	/**
	 * True until the first onDraw has run the setup, so the labels are set and LoadDetails is
	 * started once rather than on every redraw.
	 */
	private boolean isCustomInvalidtion = true;
	
	private Pattern pattern;
    private Matcher matcher;

    /**
     * Read or created in LoadDetails.onPreExecute; the save-draft listener overwrites its fields
     * and serializes it.
     */
    private SaveDraftObjetSerialization draftObject;
    public FeedbackFragment(Context context) {
		super(context);
		thisClass = context;
	}

	public FeedbackFragment(Context context, AttributeSet attrs) {
		super(context, attrs);
		thisClass = context;
	}

	public FeedbackFragment(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		thisClass = context;
	}

	@Override
	public void loadAll(View root, int languageSelected) {

		super.loadAll(root, languageSelected);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		if( isCustomInvalidtion){
			
			if(mFragment != null){
				
				TextView feedBackTitle = (TextView) mFragment.findViewById(R.id.notes_screen_id);
				
				Button sendButton = (Button )mFragment.findViewById(R.id.sendFeedbackButton);
				Button addDraftButton = (Button)mFragment.findViewById(R.id.addToDraftButton);
				
				// language 1 picks the first set of string resources; any other value picks the
				// _en variants.
				if( language == 1){
					
					feedBackTitle.setText(getResources().getString(R.string.feedback_dialog_title));
					
					sendButton.setText(getResources().getString(R.string.feedback_send_button_name));
					addDraftButton.setText(getResources().getString(R.string.feedback_add_draft_button));
					
				}else{
					
					feedBackTitle.setText(getResources().getString(R.string.feedback_dialog_title_en));
					
					sendButton.setText(getResources().getString(R.string.feedback_send_button_name_en));
					addDraftButton.setText(getResources().getString(R.string.feedback_add_draft_button_en));
					
				}
				
				// LoadDetails does its work in onPreExecute and onPostExecute, both on the UI
				// thread; the button listeners exist only after it has finished.
				LoadDetails task = new LoadDetails();
				if( task != null){
					task.execute("");
				}
			}
			
			isCustomInvalidtion = false;
			
		}
		
	}
	
	@Override
	public void gotoHomeView(ViewGroup viewGroup) {

	}

	
	/*
	 * Validate The mail ID Value
	 */
	private boolean validateMailID( String mailid ){
		return mailValidator.isValid(mailid);
	}
	
	/*
	 * Validating The Inputs
	 */
	private boolean validateInputValues(){
		
		// The result stays false unless the From address is valid and both subject and description
		// are non-empty; an empty subject or description is reported with a message.
		boolean isValid = false;
		
		if( ccTextView != null){
			
			// The CC field is split and recoloured only when the From field has text; a bad CC
			// address turns the text red but does not change the result.
			if( !fromTextView.getText().toString().equals("")){
				// Can be mulitple ID s
				
				arryCC = ccTextView.getText().toString().split(",");
				ccTextView.setTextColor(Color.BLACK);
				if( arryCC.length > 0){
					
					for( String element: arryCC ){
						
						if( !validateMailID(element)){
							
							ccTextView.setTextColor(Color.RED);
						}
						
					}
					
					
				}
			}
			
		}
		
		if( fromTextView != null){
			
			// An invalid From address returns false at once, before the subject and description
			// are checked.
			if( !validateMailID(fromTextView.getText().toString())){
				fromTextView.setTextColor(Color.RED);
				return isValid;
			}else{
				fromTextView.setTextColor(Color.BLACK);
			}
			
		}
		
		
		// Only the first empty field, subject before description, is reported.
		if( subjectTextView != null && subjectTextView.getText().toString().equals("")){
			
			Utils.echo(thisClass, R.string.feedback_subject_invalid);
			
		}else if( descTextView != null && descTextView.getText().toString().equals("")){
			
			Utils.echo(thisClass, R.string.feedback_description_invalid);
			
		}else{
			
			isValid = true;
			
		}
		
			return isValid;
		
	}
	
	
	/**
	 * CC addresses from the last validation that ran with a non-empty From field; it starts empty,
	 * and the send listener passes it as is, so the split must happen before the intent is built.
	 */
	private String[] arryCC = new String[0];
	
	
	private OnClickListener buttonSendListner = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Without network access the user gets a dialog that can open the wireless settings,
			// and nothing is sent.
			if( Utils.isInternetOn((Activity) thisClass)){
				
				// Validation also refreshes arryCC, which the intent below reads.
				if( FeedbackFragment.this.validateInputValues()){
					
					Intent mailIntent = new Intent(Intent.ACTION_SENDTO);
					
					// ACTION_SENDTO with a mailto URI limits the chooser to apps that handle mail
					// addresses.
					mailIntent.setData(Uri.fromParts("mailto", "feedback@mail.example", null));
					
					mailIntent.putExtra(Intent.EXTRA_SUBJECT, subjectTextView.getText().toString());
					// The CC addresses are passed as the array that EXTRA_CC takes.
					mailIntent.putExtra(Intent.EXTRA_CC, arryCC);
					
					// The description is escaped, its lines kept, wrapped in line breaks and passed
					// through Html.fromHtml, so the extra is styled text rather than a plain String.
					String strExtraText = "<br/>"
							+ TextUtils.htmlEncode(descTextView.getText().toString()).replace("\n", "<br/>") + "<br/>";
					
					// Example: a description of a<b, a newline and c becomes
					// <br/>a&lt;b<br/>c<br/> before parsing.
					mailIntent.putExtra(Intent.EXTRA_TEXT,
							Html.fromHtml(strExtraText));
					
					thisClass.startActivity(Intent.createChooser(mailIntent,
							"Send email..."));
					
				}else{
					
					Utils.echo(thisClass, R.string.user_feed_back_input_error );
					
				}
				
				
			}else{
				
				Resources res = FeedbackFragment.this.getResources();
				
				String message;
				
				if (language == 1) {
					
					message = thisClass.getResources().getString(
							R.string.launch_network_settings_message);
					
				} else {
					message = thisClass.getResources().getString(
							R.string.launch_network_settings_message);
				}
				
				// The positive button opens the system wireless settings; the negative one only
				// closes the dialog.
				AlertDialog.Builder alertbox = new AlertDialog.Builder(thisClass);
				alertbox.setMessage(message);
				alertbox.setPositiveButton(res.getString(R.string.button_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {
								
								Intent intent = new Intent(
										Settings.ACTION_WIRELESS_SETTINGS);
								thisClass.startActivity(intent);
							}
						});
				alertbox.setNegativeButton(
						res.getString(R.string.Cancel_button),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0, int arg1) {

							}
						});
				alertbox.show();
				
				
			}
		}
	};
	
	private OnClickListener buttonSaveDraftListner = new OnClickListener() {
		@Override
		public void onClick(View v) {
			
			// Built with the same name and language as the instance in LoadDetails that reads the
			// draft.
			Objectrive objectrive = new Objectrive((Activity) FeedbackFragment.this.thisClass, "saveDraftSerial", language);
			
			if( objectrive != null ){
				
				// Each field is copied only if its view was found; draftObject comes from
				// LoadDetails, which ran before this listener was attached.
				if( toTextView != null ){
					
					draftObject.setToMailId(toTextView.getText().toString());
					
				}
				
				if( ccTextView != null ){
					
					draftObject.setMailIdCC(ccTextView.getText().toString());
					
				}
				
				if( fromTextView != null ){
					
					draftObject.setFromMailID(fromTextView.getText().toString());
				}
				
				
				if( subjectTextView != null ){
					
					draftObject.setMailSubject(subjectTextView.getText().toString());
				}
				
					
				if( descTextView != null ){
					
					draftObject.setMailDescription(descTextView.getText().toString());
					
				}
				// The boolean from serializeObject chooses between the success and failure
				// messages.
				if( objectrive.serializeObject(draftObject)){
					
					Utils.echo(thisClass, R.string.draft_save_sucess);
					
				}else{
					
					Utils.echo(thisClass, R.string.draft_save_fail);
				}
				
				
				
			}
			
			
			
			
		}
	};
	
	
	/**
	 * doInBackground does nothing, so reading the draft and filling the fields happen on the UI
	 * thread in onPreExecute, and onPostExecute then wires the buttons.
	 */
	private class LoadDetails extends AsyncTask<String, Integer, String> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
				if( FeedbackFragment.this.thisClass != null ){
					
					Objectrive objectrive = new Objectrive((Activity) FeedbackFragment.this.thisClass, "saveDraftSerial", language);
					
					if( objectrive != null ){
						
						draftObject = (SaveDraftObjetSerialization) objectrive.retrieveSeralizedObject();
						
						// With no stored draft, a new empty object is used, so the fields below
						// are filled from it.
						if(draftObject == null ){
							draftObject = new SaveDraftObjetSerialization();
						}
						
					}
				}
			
				
				mailValidator = EmailValidator.getInstance();
			    toTextView = (TextView)mFragment.findViewById(R.id.toEditText);
			    
			    if( toTextView != null ){
			    	// The To field always shows the fixed feedback address rather than the draft's
			    	// value, matching the mailto URI used when sending.
			    	toTextView.setText("feedback@mail.example");
			    }
			    
			    ccTextView = (EditText)mFragment.findViewById(R.id.ccFeedbackEdtText);
			    if( ccTextView != null ){
			    	ccTextView.setText(draftObject.getMailIdCC());
			    }
			    
			    fromTextView = (EditText)mFragment.findViewById(R.id.fromFeedbackEdtTxt);
			    
			    if( fromTextView != null ){
			    	fromTextView.setText(draftObject.getFromMailID());
			    }
			    
			    subjectTextView = (EditText)mFragment.findViewById(R.id.subjectFeedbackEdtTxt);
			    
			    if( subjectTextView != null ){
			    	subjectTextView.setText(draftObject.getMailSubject());
			    }
			    
				
			    descTextView = (EditText)mFragment.findViewById(R.id.descriptionFeedbackEdtTxt);
			    
			    if( descTextView != null ){
			    	descTextView.setText(draftObject.getMailDescription());
			    }
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			
			// Listeners are attached only here, after the fields and draftObject are set, so taps
			// before this point do nothing.
			Button sendFeedbackButton = (Button)mFragment.findViewById(R.id.sendFeedbackButton);
			if( sendFeedbackButton != null){
				sendFeedbackButton.setOnClickListener(buttonSendListner);
			}
			
			Button addDraftButton = (Button)mFragment.findViewById(R.id.addToDraftButton);
			if( addDraftButton != null ){
				addDraftButton.setOnClickListener(buttonSaveDraftListner);
			}
		}

		@Override
		protected String doInBackground(String... params) {
			return null;
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);

		}

	}
	
	
}
