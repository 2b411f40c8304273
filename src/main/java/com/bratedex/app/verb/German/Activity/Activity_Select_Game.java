/*
 * Runs a timed four-choice verb quiz over either one group of ten verbs or all bookmarked verbs.
 * onCreate builds an SQL query from the intent extras, and LoadQuestionsTask fills questions in
 * the background and then calls resetQuiz, which creates the 15-second CountDownTimer. The start
 * button shows the first question, and every option tap or timer expiry goes through submitAnswer.
 * submitAnswer records an AnswerRecord and updates the score, then either shows the next question
 * and restarts the timer or, after the last question, opens the score dialog and sets the group's
 * practice flag. From the score dialog a detail dialog lists every recorded answer.
 */
package com.bratedex.app.verb.German.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.preference.PreferenceManager;

import com.google.android.gms.ads.AdView;
import com.bratedex.app.verb.German.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;

import base.BaseActivity;

import model.AnswerRecord;
import model.VerbItem;

import adapter.ResultListAdapter;

import app.verbs.DatabaseHelper;
import app.verbs.FontCache;
import app.verbs.LanguageIcon;
import app.verbs.PrefsHelper;

public class Activity_Select_Game extends BaseActivity implements View.OnClickListener
{


	Dialog resultDialog;

	Button dialogCloseButton ;
	ImageButton dialogBackButton;


	TextView titleView;
	ImageButton backButton;
	ImageButton restartButton;
	Button startButton;

	ImageButton toggleButton;
	TextView statusView;
	TextView scoreView;
	TextView optionAView;
	TextView optionBView;
	TextView optionCView;
	TextView optionDView;
	ScrollView contentScroll;
	
	
	CountDownTimer countDownTimer;
	
	/**
	 * Raw list of VerbItem in ascending _id order, filled by LoadQuestionsTask; the indices
	 * returned by pickDistinctIndices point into it.
	 */
	ArrayList questions;	
	
	Activity activity;
	

	/**
	 * Becomes true once the last question is answered; after that, option taps reopen the score
	 * dialog instead of scoring.
	 */
	private boolean finished=false; 
	private int currentIndex =0;
	private int correctCount = 0;
	private int wrongCount = 0;

	/**
	 * Set from the cursor's row count before any rows are added; showQuestion uses it as the upper
	 * bound for picking options.
	 */
	private int totalCount = 0;
	
	/**
	 * From the "group" extra: a value above 0 selects ten verbs by _id, and any other value
	 * selects bookmarked verbs.
	 */
	int group;

	String language = "";
	/**
	 * correctAnswer and choiceA to choiceD hold bare texts without the "A : " prefix, and
	 * submitAnswer compares them by string equality, so a wrong option whose text equals the right
	 * answer also scores as correct.
	 */
	String correctAnswer = "";
	String currentWord = "";
	/**
	 * Copy of the current verb's flag column, passed into each AnswerRecord.
	 */
	boolean currentFlag = false;
	
	String choiceA = "";
	String choiceB = "";
	String choiceC = "";
	String choiceD = "";
	

	ImageButton languageButton;
	String themePref;

	
	Context context;
	

	TextView questionView;
	TextView timerView;
	

    /**
     * AnswerRecord list replaced by a new list on every resetQuiz and handed to ResultListAdapter
     * by showResultDialog.
     */
    ArrayList results = null;


    /**
     * Mirrors the group's practice flag; it starts from the "flag" extra and is changed by the
     * toggle button or by finishing a set.
     */
    boolean reviewEnabled = false;

	
	
	
	
	/**
	 * Returns four distinct indices in [min, max], one of them always correctIndex. Needs max -
	 * min + 1 >= 4, or the loop never ends. The four are shuffled, so the correct option's letter
	 * is random. Example: correctIndex 7, min 0, max 9 may give {9, 2, 7, 5}.
	 */
	private int[] pickDistinctIndices(int correctIndex, int max, int min) {
			Random rand = new Random();

			Set<Integer> picks = new HashSet<>();
			// ensure the correct index present
			while (true) {
				// Re-adding correctIndex on each pass has no effect after the first, because the
				// Set ignores duplicates.
				picks.add(correctIndex);
				if (picks.size() >= 4) break;
				// The bound max - min + 1 makes the range inclusive: min 0, max 9 yields 0 to 9.
				int r = rand.nextInt(max - min + 1) + min;
				picks.add(r);
			}
			ArrayList<Integer> order = new ArrayList<>(picks);
			Collections.shuffle(order, rand);
			int[] out = new int[order.size()];
			int i = 0;
			for (Integer v : order) out[i++] = v;
			return out;
	}

	/**
	 * Reads the display preference on every call, so a language switch takes effect from the next
	 * question shown without reloading data. The opts array always contains index, so exactly one
	 * option position carries the verb's own text.
	 */
	private void showQuestion(int index) {
		try{
				// Preference false: show the German word and offer translations. True: show the
				// translation and offer German words. currentWord is the text shown as the question.
				if (!PrefsHelper.getBoolean(this, "pref_PREF_DISPLAY_IN_REVIEW", true)) {
						questionView.setText(((VerbItem)questions.get(index)).getGerman());
						currentWord = ((VerbItem)questions.get(index)).getGerman();
						// Options come from the whole loaded list: with totalCount 10 and index 3,
						// four distinct values from 0 to 9 that include 3.
						int[] opts = pickDistinctIndices(index, this.totalCount-1, 0);
						optionAView.setText("A : "+((VerbItem)questions.get(opts[0])).getTranslation());
						optionBView.setText("B : "+((VerbItem)questions.get(opts[1])).getTranslation());
						optionCView.setText("C : "+((VerbItem)questions.get(opts[2])).getTranslation());
						optionDView.setText("D : "+((VerbItem)questions.get(opts[3])).getTranslation());
						correctAnswer = ((VerbItem)questions.get(index)).getTranslation();
						if (((VerbItem)questions.get(index)).getFlag() == 0) {

							currentFlag = false;
						}else{
							currentFlag = true;
						}
						// Stored separately from the view text because the views carry the "A : "
						// prefix, while submitAnswer must compare against the bare text.
						choiceA = ((VerbItem)questions.get(opts[0])).getTranslation();
						choiceB = ((VerbItem)questions.get(opts[1])).getTranslation();
						choiceC = ((VerbItem)questions.get(opts[2])).getTranslation();
						choiceD = ((VerbItem)questions.get(opts[3])).getTranslation();

					

				} else {
						questionView.setText(((VerbItem)questions.get(index)).getTranslation());
						currentWord = ((VerbItem)questions.get(index)).getTranslation();
						int[] opts = pickDistinctIndices(index, this.totalCount-1, 0);
						optionAView.setText("A : "+((VerbItem)questions.get(opts[0])).getGerman());
						optionBView.setText("B : "+((VerbItem)questions.get(opts[1])).getGerman());
						optionCView.setText("C : "+((VerbItem)questions.get(opts[2])).getGerman());
						optionDView.setText("D : "+((VerbItem)questions.get(opts[3])).getGerman());
						correctAnswer = ((VerbItem)questions.get(index)).getGerman();

					if (((VerbItem)questions.get(index)).getFlag() == 0) {

						currentFlag = false;
					}else{
						currentFlag = true;
					}

					choiceA = ((VerbItem)questions.get(opts[0])).getGerman();
					choiceB = ((VerbItem)questions.get(opts[1])).getGerman();
					choiceC = ((VerbItem)questions.get(opts[2])).getGerman();
					choiceD = ((VerbItem)questions.get(opts[3])).getGerman();

					

				}

				
		}catch(Exception e){
				e.printStackTrace();
		}
	}


	

	/**
	 * Handles both taps and timeouts. It cancels the timer first, so a running countdown cannot
	 * also submit for the same question, and restarts the same timer from 15 seconds when moving
	 * on.
	 */
	private void submitAnswer(boolean flag,String answer,String correctAnswer)
	{

		try{
				countDownTimer.cancel();
				

			if (answer.equals(correctAnswer)) {

				scoreView.setBackgroundColor(Color.GREEN);
				AnswerRecord result = new AnswerRecord(flag,true,correctAnswer,answer);
				correctCount++;
				result.setQuestion(currentWord);
				results.add(result);



			} else {

				scoreView.setBackgroundColor(Color.RED);
				AnswerRecord result = new AnswerRecord(flag,false,correctAnswer,answer);
				wrongCount++;
				result.setQuestion(currentWord);
				results.add(result);
			}

			// Shows correct/answered/percent: 3 correct after the fifth question (currentIndex 4)
			// gives "3/5/60.00%".
			scoreView.setText(correctCount + "/" + (currentIndex + 1) + "/"+ String.format("%.2f", ((float)correctCount*100) / (currentIndex + 1)) + "%");



			// Only the last index ends the set; any earlier index advances instead.
			if(currentIndex == (questions.size()-1)){
				finished = true;
				showScoreDialog(activity,correctCount,wrongCount);

				// Finishing a set sets the "practice" flag for this group to 1, and the toggle
				// and its icon are updated to match.
				DatabaseHelper.getInstance().updateFlag("practice",1,group);
				reviewEnabled = true;
				toggleButton.setImageResource(R.drawable.toggle_active_button);
			}else{
				// Pre-increment so showQuestion receives the next index and the following score
				// line divides by the new count.
				showQuestion(++currentIndex);
				countDownTimer.start();
			}
		}catch (Exception e){
				e.printStackTrace();

		}

	
		
		
	}

	



	/**
	 * Returns early while a score dialog is already showing, so repeated option taps after
	 * finishing do not stack dialogs. The show is guarded by the field activity's isFinishing, not
	 * by the parameter.
	 */
	public synchronized void showScoreDialog(Activity activity,int correct,int wrong)
	{

		try{
						if (congratsDialog != null && congratsDialog.isShowing()) return ;
				
						congratsDialog = new Dialog(activity);
				      	congratsDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);		  
				      	
				      	LayoutInflater inflater = (LayoutInflater) activity
								.getSystemService(LAYOUT_INFLATER_SERVICE);
				      	View layout = inflater.inflate(R.layout.dialog_result, null, false);
				      	
			    	    congratsDialog.setCanceledOnTouchOutside(false);
			    	    congratsDialog.setContentView(layout);


			    	    

			    	    TextView correctText = layout.findViewById(R.id.correctCountView);
			    	    TextView wrongText = layout.findViewById(R.id.wrongCountView);
			    	    
			    	    correctText.setText(correct+"");
			    	    wrongText.setText(wrong+"");
						


	    	 	         // Both buttons share congratsListener, which tells them apart by view id.
	    	 	         resultsButton=congratsDialog.findViewById(R.id.results_button);
	    	 	         resultsButton.setOnClickListener(congratsListener);
	    	 	        
	    	 	         
	    	 	     	 doneButton =congratsDialog.findViewById(R.id.done_button);
	    	 	     	 doneButton.setOnClickListener(congratsListener);
	    	 	     	 
	    			    	    if (!this.activity.isFinishing()) 	 congratsDialog.show();



		}catch(Exception e){
				e.printStackTrace();
		}

	}


	/**
	 * Returns the screen to its pre-start state with empty results, counters at zero and a fresh
	 * timer. It runs after loading, on restart, on language switch, on the flip menu item and on
	 * back.
	 */
	void resetQuiz() {
				try{

					restartButton.setVisibility(View.GONE);
					resetProgress(this);


						currentIndex = 0;
						correctCount = 0;
						wrongCount = 0;
						questionView.setVisibility(View.VISIBLE);
						scoreView.setVisibility(View.GONE);
						contentScroll.setVisibility(View.GONE);
						timerView.setVisibility(View.GONE);
						statusView.setVisibility(View.GONE);
						scoreView.setVisibility(View.GONE);
						startButton.setVisibility(View.VISIBLE);

						results = new ArrayList();
						

						
						// Replaced a few lines below by the "00:15" text computed from
						// counterTime.
						timerView.setText("10:00");

						finished = false;
						questionView.setText("");
						scoreView.setText("");
					
	 		
					
	 					// The old timer is cancelled before being replaced, so its onFinish cannot
	 					// fire against the reset state.
	 					if (countDownTimer!=null) countDownTimer.cancel();
	 		 	
	 		 			 // Each question gets 15000 ms; ticking every 500 ms keeps the seconds
	 		 			 // display current.
	 		 			 final long counterTime = 15000; 
	 		
	 		
	 		
	 				 	 timerView.setText(String.format("00:%02d", counterTime / 1000));
	 				 	 countDownTimer = new CountDownTimer(counterTime, 500) {
	 			     		     		     		     
	 				     	 	public void onTick(long millisUntilFinished) {				     
	 				     		 
	 								    		 
	 				     		    	// Integer division floors the seconds: 14600 ms left shows
	 				     		    	// "00:14".
	 				     		    	timerView.setText(String.format("00:%02d", millisUntilFinished / 1000));
	 				     			
	
	 				     	 	}
	
	 				     	 	public void onFinish() {
	 				     	 				
	 				     			
	 				     			// Expiry always marks the score red, because a timeout is
	 				     			// scored as a wrong, empty answer.
	 				     			scoreView.setBackgroundColor(Color.RED);
	 				     			if(currentIndex==questions.size()){
										finished = true;
										showScoreDialog(activity,correctCount,wrongCount);
									}else{
	 				     					timerView.setText("00:00");	
												timerView.invalidate();
												// time is up: count as an empty answer
												submitAnswer(currentFlag,"",correctAnswer);

									}



	 				     	 	}
	 				     	 
	 				  };
	 		
	 			
	 		

				}catch (Exception e){
					e.printStackTrace();

				}
		    }

    /**
     * Hides the banner ad while the detail dialog is open; resultDialogListener makes it visible
     * again on either close button.
     */
    synchronized void showResultDialog() {

		try {
			if (resultDialog != null && resultDialog.isShowing()) return;

			AdView adView = findViewById(R.id.adView);
			if (adView != null) {
				adView.setVisibility(View.GONE);

			}
			resultDialog = new Dialog(this, android.R.style.Theme_Material_Light_Dialog_Alert);
			resultDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

			LayoutInflater inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

			View layout = inflater.inflate(R.layout.dialog_detail_result, null, false);

			resultDialog.setCanceledOnTouchOutside(false);
			resultDialog.setContentView(layout);



			dialogBackButton = layout.findViewById(R.id.title_back);
			// These locals shadow the fields of the same name and refer to views inside the dialog
			// layout, so the activity's own restartButton and titleView are left untouched.
			ImageButton restartButton = layout.findViewById(R.id.restartButton);
 			restartButton.setVisibility(View.GONE);
			TextView titleView = layout.findViewById(R.id.title_label);
			titleView.setText("Result");
			dialogBackButton.setOnClickListener(resultDialogListener);

			ListView reviewList = layout.findViewById(R.id.reviewList);
		    reviewList.setAdapter(new ResultListAdapter(this,R.layout.listitem_review,results));





			dialogCloseButton = resultDialog.findViewById(R.id.done_button);
			dialogCloseButton.setOnClickListener(resultDialogListener);
			if (!activity.isFinishing()) resultDialog.show();



		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Dispatches by view id for every view registered with this listener in onCreate.
	 */
	@Override
    public void onClick(View v) {

		try{
				int itemId = v.getId() ;
				switch (itemId) {
					case R.id.option_a:

						if (finished) {
							showScoreDialog(activity, correctCount, wrongCount);
						}else{
								submitAnswer(currentFlag,choiceA,correctAnswer);
							
							
						}

					break;

					case R.id.option_b:

						if (finished) {
							showScoreDialog(activity, correctCount, wrongCount);
						}else{
							submitAnswer(currentFlag,choiceB,correctAnswer);
						}

					break;

					case R.id.option_c:
						if (finished) {
							showScoreDialog(activity, correctCount, wrongCount);
						}else{
								submitAnswer(currentFlag,choiceC,correctAnswer);
							
							
						}

					break;


					case R.id.option_d:
						if (finished) {
							showScoreDialog(activity, correctCount, wrongCount);
						}else{
								submitAnswer(currentFlag,choiceD,correctAnswer);
							
							
						}

					break;


					case R.id.restartButton:
						resetQuiz();


					break;

					case R.id.start_button:
						restartButton.setVisibility(View.VISIBLE);
							// Requires at least five loaded items; fewer would leave
							// pickDistinctIndices unable to collect four distinct indices.
							if(questions.size() <= 4) {
								Toast.makeText(activity.getApplicationContext(), "The items in bookmark should greater than 4, please add more", Toast.LENGTH_SHORT).show();
								return;
							}else{
								questionView.setVisibility(View.VISIBLE);
								scoreView.setVisibility(View.VISIBLE);
								contentScroll.setVisibility(View.VISIBLE);
								timerView.setVisibility(View.VISIBLE);
								statusView.setVisibility(View.VISIBLE);
								scoreView.setVisibility(View.VISIBLE);
								startButton.setVisibility(View.GONE);

								// currentIndex is 0 after resetQuiz, so a start always begins at
								// the first loaded verb.
								showQuestion(currentIndex);
								finished = false;
								countDownTimer.start();
							}
                    break;
                    case R.id.title_back:

										// finish() does not stop this method, so resetQuiz still
										// runs afterwards.
										this.finish();
										resetQuiz();

									break;
					case R.id.toggleButton:

									// Flips reviewEnabled and writes the matching 0 or 1 to the
									// "practice" flag for this group.
									int flagValue = 1;
									if (reviewEnabled) {
												reviewEnabled = false;
												toggleButton.setImageResource(R.drawable.toggle_button);
												flagValue = 0;

									} else	{
										reviewEnabled = true;
										toggleButton.setImageResource(R.drawable.toggle_active_button);
										flagValue = 1;
									}


										DatabaseHelper.getInstance().updateFlag("practice",flagValue,group);

									break;

										// Switches question direction by flipping the preference;
										// questions are not reloaded because each VerbItem already
										// holds both texts, and resetQuiz returns to the start
										// screen.
										case R.id.language_button:
											try {
														boolean displayInReview = PrefsHelper.getBoolean(this, "pref_PREF_DISPLAY_IN_REVIEW", true);
														String msg = "";
												if (displayInReview) {
													PrefsHelper.putBoolean(this, "pref_PREF_DISPLAY_IN_REVIEW", false);
													LanguageIcon.setLanguageIcon(languageButton, this.language);
													msg = "Question is set to " + this.language;
												} else {
													PrefsHelper.putBoolean(this, "pref_PREF_DISPLAY_IN_REVIEW", true);
													languageButton.setImageResource(R.drawable.vietnamese);
													msg = "Question is set to German";
												}

												Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
												resetQuiz();

								}catch (Exception e){

											}

										break;
				}
			}catch(Exception e){
				e.printStackTrace();
			}			
    }
	
	/**
	 * Both close buttons do the same thing: dismiss the detail dialog if it is showing and restore
	 * the ad view.
	 */
	View.OnClickListener resultDialogListener = new View.OnClickListener() {
    	
		  public void onClick(View v) {
		      switch (v.getId()) {
		      
				      	case R.id.done_button: {
									if (resultDialog != null && resultDialog.isShowing() ) {
										resultDialog.dismiss();
									}
				      			AdView adView = findViewById(R.id.adView);

				      			if (adView!=null) adView.setVisibility(View.VISIBLE);
				      			break;
				      	}
                        
				      	case R.id.title_back: {
                            if (resultDialog != null && resultDialog.isShowing() ) {
                                resultDialog.dismiss();
                            }

														AdView adView = findViewById(R.id.adView);

														if (adView!=null) adView.setVisibility(View.VISIBLE);
                            break;
				      	}
    			}													    
		 }
    };
    
    /**
     * results_button has no break, so after opening the detail dialog it falls through and also
     * dismisses the score dialog.
     */
    View.OnClickListener congratsListener = new View.OnClickListener() {
        
		  public void onClick(View v) {
		      switch (v.getId()) {
				      	case R.id.results_button:

				      			showResultDialog();
								

				      	case R.id.done_button:
				      			try{
									    	if (congratsDialog != null && congratsDialog.isShowing() ) {
									     	 		congratsDialog.dismiss();
									    	}

				      			}catch(Exception e){

                                }
				      			break;
				      			
			
			    
	
			}
		 }
    };

	/**
	 * Score-dialog state used by showScoreDialog and congratsListener.
	 */
	Dialog congratsDialog; Button resultsButton; Button doneButton;

	/**
	 * The theme is set before setContentView so that the layout inflates with it; preference value
	 * "2" selects the translucent theme and its own layout, and any other value selects the light
	 * one.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
	    themePref = prefs.getString("theme_preference_updated", "1");
		if(themePref.equals("2")){
			setTheme(R.style.Theme_AppCompat_Translucent);
			setContentView(R.layout.activity_newmain_190316);

		}else{
			setTheme(R.style.Theme_AppCompat_Light);
			setContentView(R.layout.activity_newmain);
		}

		backButton = findViewById(R.id.title_back);
        restartButton = findViewById(R.id.restartButton);
		titleView = findViewById(R.id.title_label);
        languageButton = findViewById(R.id.language_button);
        context = this;
		
		this.languageButton.setVisibility(View.VISIBLE);

		toggleButton = findViewById(R.id.toggleButton);
		toggleButton.setVisibility(View.VISIBLE);
		toggleButton.setOnClickListener(this);
		this.languageButton.setOnClickListener(this);
		

	
		backButton.setOnClickListener(this);
        this.restartButton.setOnClickListener(this);
		
		// The lowercased language doubles as the translation column name, both in the query and in
		// the cursor lookup.
		language = (prefs.getString("language_preference", "english").toLowerCase());
		
		
		// Mapping "german" to "english" keeps the translation column distinct from the german
		// column.
		if (language.equals("german")) language = "english";
    	this.activity = this;
    	
    	// Set initial language icon based on display preference
    	if (!PrefsHelper.getBoolean(this, "pref_PREF_DISPLAY_IN_REVIEW", true)) {
    		LanguageIcon.setLanguageIcon(languageButton, this.language);
    	} else {
    		languageButton.setImageResource(R.drawable.vietnamese);
    	}

		scoreView = findViewById(R.id.getScoreView);
		statusView = findViewById(R.id.statusView);
		scoreView = findViewById(R.id.getScoreView);
		contentScroll = findViewById(R.id.contentScroll);
		startButton = findViewById(R.id.start_button);

		timerView = findViewById(R.id.timeView);
		questionView = findViewById(R.id.questionView);
		optionAView = findViewById(R.id.option_a);
		optionBView = findViewById(R.id.option_b);
		optionCView = findViewById(R.id.option_c);
		optionDView = findViewById(R.id.option_d);
		optionAView.setTypeface(FontCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
		optionBView.setTypeface(FontCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
		optionCView.setTypeface(FontCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));
		optionDView.setTypeface(FontCache.getTypeface(this, "fonts/RobotoCondensed-Regular.ttf"));

        questions = new ArrayList();
        
    	// Bundle.getInt returns 0 for a missing key, so an intent without "group" loads bookmarks
    	// and one without "flag" starts with the toggle off.
    	Bundle extras = this.getIntent().getExtras();
		group = extras.getInt("group");
        
		int flag = extras.getInt("flag");
		
		if (flag==0) {
			reviewEnabled = false;
			toggleButton.setImageResource(R.drawable.toggle_button);

		} else	{
			reviewEnabled = true;
			toggleButton.setImageResource(R.drawable.toggle_active_button);
		}



	    	// Groups cover ten ids each: group 3 gives ids 21 to 30.
	    	int qLimit1 = (group-1)*10+1;
	    	int qLimit2 = (group-1)*10+10;

	    String query = "SELECT _id, " + this.language + ", " + "german" + " ,flag, isremember" + " FROM " + "verb";
	    if (group > 0) {
		    query = query + " where ( _id >= "+qLimit1+") AND   ( _id <= "+qLimit2 + ")  order by _id ASC " ;
	    }else{
		   // In bookmark mode there is no group to flag, so the toggle is hidden.
		   toggleButton.setVisibility(View.GONE);//only show bookmark
		    query = query + " where  flag = 1 order by _id ASC " ;
	    }


	    // Loading is asynchronous, and the timer only exists once the task's post-execute step has
	    // called resetQuiz.
	    new LoadQuestionsTask(this).execute(new String[]{query});	    
	    
	    
	    if (group > 0) {
	    	titleView.setText("Verbs "+qLimit1+" to "+qLimit2+"");
	    }else titleView.setText(getString(R.string.bookmarkListText));
		
		startButton.setOnClickListener(this);

		optionAView.setOnClickListener(this);
		optionBView.setOnClickListener(this);
		optionCView.setOnClickListener(this);
		optionDView.setOnClickListener(this);

		
		this.initAds();

	}


	/**
	 * Raw AsyncTask whose doInBackground and onPostExecute delegate to loadQuestions and
	 * finishLoading; onPreExecute shows a progress dialog on the UI thread.
	 */
	private class LoadQuestionsTask extends AsyncTask {

            private ProgressDialog progressDialog ;
            private Activity activity;

            protected Integer loadQuestions(String... params) {

				try {
							String query = params[0];
							SQLiteDatabase database = DatabaseHelper.getInstance().getDatabase(context);
							Cursor cursor = database.rawQuery(query, null);
							// The do-while loop runs only when the count is positive, so an empty
							// result leaves questions empty and totalCount at 0.
							cursor.moveToFirst();
							totalCount = cursor.getCount();
							if (cursor.getCount() > 0) {

										do {
											int flag = cursor.getInt(cursor.getColumnIndex("flag"));
											cursor.getInt(cursor.getColumnIndex("isremember"));
											VerbItem vocab_item = new VerbItem();
											vocab_item.setGerman(cursor.getString(cursor.getColumnIndex("german")));
											vocab_item.setTranslation(cursor.getString(cursor.getColumnIndex(language)));
											vocab_item.setFlag(flag);
											questions.add(vocab_item);
									} while (cursor.moveToNext());
							}
							cursor.close();

				} catch (Exception e) {
							e.printStackTrace();
				}

				// The returned value is constant and ignored by finishLoading.
				return 0;
           }

           protected void finishLoading(Integer result) {

									// The isShowing check is needed because onPreExecute skips
									// show() when the activity is finishing.
									if (progressDialog.isShowing()) {
											try {
												  progressDialog.dismiss();
											} catch (Exception e) {
											}
									}

			          	// This is where countDownTimer is first created, after questions and
			          	// totalCount are filled.
			          	resetQuiz();
				  	 	
		   }

		 public LoadQuestionsTask(Activity activity) {
            		super();
            		this.activity = activity;
           	}

			@Override
		   	protected Object doInBackground(Object[] params) {
				return loadQuestions((String[]) params);
		   	}

		 @Override
		   protected void onPostExecute(Object result) {
					 finishLoading((Integer) result);
		   }

		   @Override
		   protected void onPreExecute() {
					   progressDialog = new ProgressDialog(activity);
					   progressDialog.setMessage("Loading ...");
					   // Checks the outer activity's field, not this task's activity reference.
					   if (!Activity_Select_Game.this.activity.isFinishing()) progressDialog.show();
		   }
	  }
	
	@Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.new_main, menu);
        return true;
    }

	/**
	 * Cancelling the timer stops onFinish from submitting answers or opening dialogs after the
	 * activity is destroyed.
	 */
	@Override
    protected void onDestroy() {	
    		super.onDestroy();
		    if (countDownTimer != null) countDownTimer.cancel();
    }

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		   switch (item.getItemId()) {
		   			case android.R.id.home:
		   					finish();
							return true;
							
		   				// The flip menu item only resets the quiz; it does not switch the language
		   				// preference.
		   				case R.id.menu_flip:
		   					resetQuiz();
		   					return true;
	   
		   				default:
		   					return super.onOptionsItemSelected(item);	
		  	}
 	} 	

	@Override
	protected void onPause() {
		super.onPause();		
	}

	@Override
	protected void onResume() {
	  	super.onResume();

	}


	
	
}
