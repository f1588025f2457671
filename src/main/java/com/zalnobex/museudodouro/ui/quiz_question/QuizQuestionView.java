/*
 * Shows one quiz question above a vertical RecyclerView of answer options, with a close button,
 * and builds the spoken descriptions that screen readers use. Callers pass a Question to
 * setQuestion. Its options are copied into the adapter's own list, and at bind time each option's
 * state picks the row's background, text style, icon and description. Answer taps and close taps
 * both go to a single OnQuizQuestionListener. The accessibility flag and resources context are
 * read each time descriptions are built, so their setters re-run updateQuizQuestionView to refresh
 * text that is already shown.
 */
package com.zalnobex.museudodouro.ui.quiz_question;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zalnobex.museudodouro.R;

import java.util.ArrayList;
import java.util.List;

public class QuizQuestionView extends RelativeLayout{

	private static final String TAG = "QuizQuestionView";

	/**
	 * Used for every getString lookup and for the pre-API-23 text appearance call. It starts as
	 * the constructor's context and setResourcesContext can replace it.
	 */
	private Context mResourcesContext;

	private View mRootView;
	private QuizQuestionAdapter mAdapter;

	/**
	 * While false, every content description this view sets is null, so screen readers fall back
	 * to the visible text.
	 */
	private boolean mIsAccessibilityEnabled;

	/**
	 * Stays null until the first setQuestion call. setQuestion checks for null to pick
	 * first-question wording.
	 */
	private Question mQuestion;

	/**
	 * Read by the close button when it is clicked, and by the adapter each time it binds a row.
	 */
	private OnQuizQuestionListener mOnQuizQuestionListener;

	private ImageButton mCloseBtn;
	private RelativeLayout mQuestionLayout;
	private TextView mQuestionTV;
	private RelativeLayout mListAnswerOptionsLayout;
	private RecyclerView mRecyclerView;

	public QuizQuestionView(Context context) {
		this(context, null);
	}

	public QuizQuestionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * The child views must be found before setResourcesContext runs, because it calls
	 * updateQuizQuestionView, which writes to them. The adapter is created only afterwards, which
	 * is why updateQuizQuestionView checks it for null.
	 */
	public QuizQuestionView(Context context, AttributeSet attrs, int defStyle){
		super(context, attrs, defStyle);

		// Load the layout
		mRootView = inflate(context, R.layout.view_quiz_question, this);

		mCloseBtn = (ImageButton) findViewById(R.id.view_quiz_question_close_btn);

		mQuestionLayout = (RelativeLayout) findViewById(R.id.view_quiz_question_question_layout);
		mQuestionTV = (TextView) findViewById(R.id.view_quiz_question_question);

		mListAnswerOptionsLayout = (RelativeLayout) findViewById(R.id.view_quiz_question_answer_options_layout);
		mRecyclerView = (RecyclerView) findViewById(R.id.view_quiz_question_answer_options_recycler_view);

		setResourcesContext(context);

		configureRecyclerView();
		configureButtons();
	}

	/**
	 * Rebuilds the descriptions so that strings come from the new context.
	 */
	public void setResourcesContext(Context context){
		mResourcesContext = context;
		updateQuizQuestionView();
	}

	public void setOnQuizQuestionListener(OnQuizQuestionListener listener){
		mOnQuizQuestionListener = listener;
	}

	/**
	 * Switching the flag rebuilds or clears the descriptions and rebinds every row, because the
	 * rows read the flag in onBindViewHolder.
	 */
	public void setAccessibilityEnabled(boolean enabled){
		mIsAccessibilityEnabled = enabled;
		updateQuizQuestionView();
	}

	public Question getQuestion(){
		return mQuestion;
	}

	/**
	 * The question must be non-null, and the adapter from the constructor must still exist.
	 * Example: a first call whose selected id equals the correct option's id gets the "answered
	 * correctly" state text. A later call with the same data gets the "correct answer" text and
	 * also moves accessibility focus.
	 */
	public void setQuestion(Question question){
		boolean isFirstQuestion = mQuestion == null;

		mQuestion = question;

		AnswerOption correctAnswerOption = null;
		// If several options are flagged correct, the last one wins.
		for (AnswerOption answerOption : mQuestion.getAnswerOptions()){
			if (answerOption.isCorrect()){
				correctAnswerOption = answerOption;
			}
		}

		String stateDescription;
		// A selected id of zero or below counts as not answered yet.
		if (mQuestion.getSelectedAnswerId() <= 0){
			stateDescription = mResourcesContext.getString(R.string.quiz_question_view_not_answered_state_for_accessibility);
		}
		else{
			if (mQuestion.getSelectedAnswerId() == correctAnswerOption.getId()){
				if (isFirstQuestion){
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_answered_correctly_state_for_accessibility);
				}
				else{
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_correct_answer_for_accessibility);
				}
			}
			else{
				if (isFirstQuestion){
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_answered_wrong_state_for_accessibility);
				}
				else{
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_wrong_answer_for_accessibility);
				}
			}
		}

		mQuestionLayout.setContentDescription(mIsAccessibilityEnabled ? stateDescription : null);

		mQuestionTV.setText(mQuestion.getQuestion());
		mQuestionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.quiz_question_view_question_prefix_for_accessibility) + ". " + mQuestion.getQuestion() : null);

		// The adapter copies the options into its own list, so the adapter and the question hold
		// separate lists from this point on.
		mAdapter.setAnswerOptions(mQuestion.getAnswerOptions());
		mAdapter.notifyDataSetChanged();
		
		// Sends focus events so a screen reader announces the new question. This is skipped for
		// the first question, whose layout is only just being shown.
		if (mIsAccessibilityEnabled && !isFirstQuestion){
			mQuestionLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
			mQuestionLayout.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUSED);
		}
	}

	public List<AnswerOption> getAnswerOptions(){
		return mAdapter.getAnswerOptions();
	}

	/**
	 * The copy is taken first because the argument may be the question's own list or the adapter's
	 * list from getAnswerOptions. Clearing that list before addAll would leave it empty. The
	 * writes also go into the list originally passed to the Question constructor.
	 */
	public void setAnswerOptions(List<AnswerOption> answerOptions){
		List<AnswerOption> options = new ArrayList<AnswerOption>(answerOptions);
		mQuestion.getAnswerOptions().clear();
		mQuestion.getAnswerOptions().addAll(options);
		mAdapter.setAnswerOptions(options);
	}

	public AnswerOption getAnswerOption(int position){
		return mAdapter.getAnswerOption(position);
	}

	/**
	 * Writes the same index in both the question's list and the adapter's list. The position must
	 * be valid in both, or List.set throws IndexOutOfBoundsException.
	 */
	public void setAnswerOption(int position, AnswerOption answerOption){
		mQuestion.getAnswerOptions().set(position, answerOption);
		mAdapter.setAnswerOption(position, answerOption);
	}

	/**
	 * Release memory previously allocated to this custom view
	 */
	public void destroy(){
		// The null check lets destroy be called more than once without failing.
		if (mAdapter != null){
			mAdapter.onDetachedFromRecyclerView(mRecyclerView);
			mAdapter = null;
		}

		mOnQuizQuestionListener = null;
	}

	private void configureRecyclerView(){
		mAdapter = new QuizQuestionAdapter(new ArrayList<AnswerOption>());

		// Set the LayoutManager that this RecyclerView will use.
		LinearLayoutManager linearLayout = new LinearLayoutManager(getContext());
		linearLayout.setOrientation(LinearLayoutManager.VERTICAL);
		mRecyclerView.setLayoutManager(linearLayout);

		// Optimization in case the content of each item has a fixed size
		mRecyclerView.setHasFixedSize(true);

		// Specify an adapter
		mRecyclerView.setAdapter(mAdapter);
	}
	
	private void configureButtons(){
		// Set listeners of ImageButtons
		
		mCloseBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view){
				if (mOnQuizQuestionListener != null){
					mOnQuizQuestionListener.onCloseBtnClicked();
				}
			}
		});
	}

	/**
	 * Builds the same state text as setQuestion, but always uses the "answered" wording and sends
	 * no focus events. It also runs from the constructor, when both the question and the adapter
	 * are still null.
	 */
	private void updateQuizQuestionView(){
		String stateDescription;
		// This happens only before the first setQuestion call. The empty text is applied only when
		// accessibility is enabled.
		if (mQuestion == null){
			stateDescription = "";
		}
		else{
			AnswerOption correctAnswerOption = null;
			for (AnswerOption answerOption : mQuestion.getAnswerOptions()){
				if (answerOption.isCorrect()){
					correctAnswerOption = answerOption;
				}
			}

			if (mQuestion.getSelectedAnswerId() <= 0){
				stateDescription = mResourcesContext.getString(R.string.quiz_question_view_not_answered_state_for_accessibility);
			}
			else{
				if (mQuestion.getSelectedAnswerId() == correctAnswerOption.getId()){
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_answered_correctly_state_for_accessibility);
				}
				else{
					stateDescription = mResourcesContext.getString(R.string.quiz_question_view_answered_wrong_state_for_accessibility);
				}
			}

			mQuestionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.quiz_question_view_question_prefix_for_accessibility) + ". " + mQuestion.getQuestion() : null);
		}

		mQuestionLayout.setContentDescription(mIsAccessibilityEnabled ? stateDescription : null);
		mCloseBtn.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.quiz_question_view_close_btn_for_accessibility) : null);

		mListAnswerOptionsLayout.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.quiz_question_view_list_answer_options_for_accessibility) : null);

		// The adapter is null during the constructor's call and after destroy.
		if (mAdapter != null){
			mAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * As an inner class, the adapter reads the outer view's resources context, accessibility flag
	 * and listener each time it binds a row.
	 */
	class QuizQuestionAdapter extends RecyclerView.Adapter<QuizQuestionAdapter.ViewHolder>{

		private static final String TAG = "QuizQuestionAdapter";

		/**
		 * The adapter owns this list and changes it in place, so callers of getAnswerOptions see
		 * later updates.
		 */
		private List<AnswerOption> mAnswerOptions;

		public class ViewHolder extends RecyclerView.ViewHolder{

			private static final String TAG = "QuizQuestionAdapter.ViewHolder";

			/**
			 * The click handler reads this field at tap time, so a recycled holder reports the id
			 * from its latest binding.
			 */
			private int mAnswerOptionId;

			private Button mAnswerBtn;
			private ImageView mIconIV;

			public ViewHolder(View view){
				super(view);
				mAnswerBtn = (Button) view.findViewById(R.id.view_answer_option_answer);
				mIconIV = (ImageView) view.findViewById(R.id.view_answer_option_icon);
			}

			public void setAnswerOptionId(int answerOptionId){
				mAnswerOptionId = answerOptionId;
			}

			public void setAnswer(String answer){
				mAnswerBtn.setText(answer);
			}

			public void setAnswerContentDescription(String contentDescription){
				mAnswerBtn.setContentDescription(contentDescription);
			}

			public void setAnswerBackground(int resourceId){
				mAnswerBtn.setBackgroundResource(resourceId);
			}

			public void setAnswerTextAppearance(int resourceId){
				// API 23 added the single-argument overload. Older versions need the
				// context-taking one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
					mAnswerBtn.setTextAppearance(resourceId);
				}
				else{
					//noinspection deprecation
					mAnswerBtn.setTextAppearance(mResourcesContext, resourceId);
				}			}

			public void setAnswerEnabled(boolean enabled){
				mAnswerBtn.setEnabled(enabled);
			}

			/**
			 * A resource id of 0 clears the image, as the default state does.
			 */
			public void setIcon(int resourceId){
				mIconIV.setImageResource(resourceId);
			}

			public void setIconVisible(boolean visible){
				mIconIV.setVisibility(visible ? View.VISIBLE : View.GONE);
			}

			/**
			 * With no listener the button is made non-clickable, so taps do nothing.
			 */
			public void setOnAnswerOptionClickListener(OnQuizQuestionListener listener){
				if (listener == null){
					mAnswerBtn.setOnClickListener(null);
					mAnswerBtn.setClickable(false);
				}
				else{
					mAnswerBtn.setOnClickListener(new View.OnClickListener(){
						@Override
						public void onClick(View view){
							// getAdapterPosition can return RecyclerView.NO_POSITION (-1) if the
							// row is being removed or the data change has not been laid out yet.
							listener.onAnswerOptionSelected(mAnswerOptionId, getAdapterPosition());
						}
					});
					mAnswerBtn.setClickable(true);
				}
			}
		}

		// Provide a suitable constructor (depends on the kind of dataset)
		public QuizQuestionAdapter(List<AnswerOption> answerOptions){
			mAnswerOptions = answerOptions;
		}

		// Create new views (invoked by the layout manager)
		@Override
		public QuizQuestionAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType){
			// Create a new view
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_answer_option, parent, false);
			return new ViewHolder(v);
		}

		// Replace the contents of a view (invoked by the layout manager)
		@Override
		public void onBindViewHolder(QuizQuestionAdapter.ViewHolder holder, int position){
			// Every case sets the background, text style, enabled flag, icon and description, so a
			// recycled holder keeps nothing from the state it showed before.
			AnswerOption answerOption = mAnswerOptions.get(position);

			holder.setAnswerOptionId(answerOption.getId());
			holder.setAnswer(answerOption.getAnswer());

			switch (answerOption.getState()){
				case AnswerOption.DEFAULT_STATE :
					holder.setAnswerBackground(R.drawable.answer_option_view_btn);
					holder.setAnswerTextAppearance(R.style.AnswerOptionViewDefault);
					holder.setAnswerEnabled(answerOption.isEnabled());
					
					// Update the icon
					holder.setIcon(0);
					holder.setIconVisible(false);

					// Update the accessible description of the button
					String description = mResourcesContext.getString(R.string.answer_option_view_answer_prefix_for_accessibility) + " " + (position + 1) + ". " + answerOption.getAnswer();
					// Example: position 0 produces the prefix, then " 1. ", then the answer text.
					// The suffix is appended only when the option is disabled.
					if (!answerOption.isEnabled()){
						description += ". " + mResourcesContext.getString(R.string.answer_option_view_answer_suffix_not_answered_for_accessibility);
					}
					holder.setAnswerContentDescription(mIsAccessibilityEnabled ? description : null);
					break;

				case AnswerOption.CORRECT_ANSWER_STATE :
					holder.setAnswerBackground(R.drawable.answer_option_view_correct_answer_btn);
					holder.setAnswerTextAppearance(R.style.AnswerOptionViewAnswered);
					holder.setAnswerEnabled(answerOption.isEnabled());
					
					// Update the icon
					holder.setIcon(R.drawable.ic_confirm_48dp);
					holder.setIconVisible(true);

					// Update the accessible description of the button
					description = mResourcesContext.getString(R.string.answer_option_view_answer_prefix_for_accessibility) + " " + (position + 1) + ". " + answerOption.getAnswer();
					if (!answerOption.isEnabled()){
						description += ". " + mResourcesContext.getString(R.string.answer_option_view_answer_suffix_answered_correctly_for_accessibility);
					}
					holder.setAnswerContentDescription(mIsAccessibilityEnabled ? description : null);
					break;

				case AnswerOption.WRONG_ANSWER_STATE :
					holder.setAnswerBackground(R.drawable.answer_option_view_wrong_answer_btn);
					holder.setAnswerTextAppearance(R.style.AnswerOptionViewAnswered);
					holder.setAnswerEnabled(answerOption.isEnabled());
					
					// Update the icon
					holder.setIcon(R.drawable.ic_cancel_48dp);
					holder.setIconVisible(true);

					// Update the accessible description of the button
					description = mResourcesContext.getString(R.string.answer_option_view_answer_prefix_for_accessibility) + " " + (position + 1) + ". " + answerOption.getAnswer();
					if (!answerOption.isEnabled()){
						description += ". " + mResourcesContext.getString(R.string.answer_option_view_answer_suffix_answered_wrong_for_accessibility);
					}
					holder.setAnswerContentDescription(mIsAccessibilityEnabled ? description : null);
					break;
			}

			// The listener is taken at bind time. A listener set later reaches a row only when
			// that row is rebound, for example by setQuestion or updateQuizQuestionView.
			holder.setOnAnswerOptionClickListener(mOnQuizQuestionListener);
		}

		// Return the size of your dataset (invoked by the layout manager)
		@Override
		public int getItemCount(){
			return mAnswerOptions.size();
		}

		public List<AnswerOption> getAnswerOptions(){
			return mAnswerOptions;
		}

		/**
		 * The copy is taken first because the argument may be this very list, for example one
		 * returned by getAnswerOptions. Clearing it first would lose every item.
		 */
		public void setAnswerOptions(List<AnswerOption> answerOptions){
			List<AnswerOption> copy = new ArrayList<AnswerOption>(answerOptions);
			mAnswerOptions.clear();
			mAnswerOptions.addAll(copy);
			notifyDataSetChanged();
		}

		public QuizQuestionView.AnswerOption getAnswerOption(int position){
			return mAnswerOptions.get(position);
		}

		/**
		 * notifyItemChanged rebinds only this row.
		 */
		public void setAnswerOption(int position, QuizQuestionView.AnswerOption answerOption){
			mAnswerOptions.set(position, answerOption);
			notifyItemChanged(position);
		}
	}

	/**
	 * The position passed on a tap is the row's adapter position at that moment, not the option's
	 * own position field.
	 */
	public interface OnQuizQuestionListener{

		void onAnswerOptionSelected(int answerOptionId, int position);
		
		void onCloseBtnClicked();

	}

	/**
	 * Holds the answer list by reference. The view's setAnswerOptions and setAnswerOption change
	 * it in place, so it must support clear, addAll and set.
	 */
	public static class Question{

		private int mId;
		private String mQuestion;
		private List<AnswerOption> mAnswerOptions;
		private int mSelectedAnswerId;

		public Question(int id, String question, List<AnswerOption> answerOptions, int selectedAnswerId){
			mId = id;
			mQuestion = question;
			mAnswerOptions = answerOptions;
			mSelectedAnswerId = selectedAnswerId;
		}

		public int getId(){
			return mId;
		}

		public String getQuestion(){
			return mQuestion;
		}

		public List<AnswerOption> getAnswerOptions(){
			return mAnswerOptions;
		}

		public int getSelectedAnswerId(){
			return mSelectedAnswerId;
		}
	}

	public static class AnswerOption{
		
		/**
		 * onBindViewHolder switches on these values to choose how a row looks.
		 */
		public static final int DEFAULT_STATE = 1;
		public static final int CORRECT_ANSWER_STATE = 2;
		public static final int WRONG_ANSWER_STATE = 3;
		
		private int mId;
		private String mAnswer;
		private boolean mIsCorrect;
		private int mState;
		private boolean mEnabled;
		private int mPosition;

		/**
		 * Every field is fixed once the object is built. To change an option's state, replace the
		 * object through setAnswerOption.
		 */
		public AnswerOption(int id, int position, String answer, boolean isCorrect, int state, boolean enabled){
			mId = id;
			mPosition = position;
			mAnswer = answer;
			mIsCorrect = isCorrect;
			mState = state;
			mEnabled = enabled;
		}

		public int getId(){
			return mId;
		}

		public int getPosition(){
			return  mPosition;
		}

		public String getAnswer(){
			return mAnswer;
		}

		public boolean isCorrect(){
			return mIsCorrect;
		}

		public int getState(){
			return mState;
		}

		public boolean isEnabled(){
			return mEnabled;
		}
	}

}
