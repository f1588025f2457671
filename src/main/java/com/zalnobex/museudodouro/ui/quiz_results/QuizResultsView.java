/*
 * Shows the quiz outcome: a progress bar and a count of correct answers, a winner or info message
 * chosen against the winning threshold, and a list with one row per question showing the chosen
 * and correct answers. The presenter hands in a QuizResults made of Question and AnswerOption
 * holders, and the list pulls its rows from that model through a callback. Spoken content
 * descriptions are set only while accessibility is enabled and are cleared to null otherwise. For
 * that reason setAccessibilityEnabled and setResourcesContext both rerun a refresh that rewrites
 * the descriptions and re-binds the list.
 */
package com.zalnobex.museudodouro.ui.quiz_results;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zalnobex.customlistview.CustomListView;
import com.zalnobex.museudodouro.R;

import java.util.List;

public class QuizResultsView extends LinearLayout {

  private static final String TAG = "QuizResultsView";

  private View mRootView;

  private TextView mCorrectAnswersTV;
  private ProgressBar mCorrectAnswersPB;
  private TextView mMessageTV;
  private CustomListView mQuestionsListView;

  /**
   * Null until setQuizResults is called, and the refresh and list-size code handle that case.
   */
  private QuizResults mQuizResults;

  /**
   * Context used for every string and style lookup; it is set in the constructor and can be
   * replaced later.
   */
  private Context mResourcesContext;

  /**
   * Read each time a description is set; when off, every description is set to null.
   */
  private boolean mIsAccessibilityEnabled;

  public QuizResultsView(Context context) {
    this(context, null);
  }

  public QuizResultsView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public QuizResultsView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);

    // Views are looked up before setResourcesContext, because that call already runs the refresh
    // that touches them.
    mRootView = inflate(context, R.layout.view_quiz_results, this);
    mCorrectAnswersPB = (ProgressBar) findViewById(R.id.view_quiz_results_progress_bar);
    mCorrectAnswersTV = (TextView) findViewById(R.id.view_quiz_results_correct_answers);
    mMessageTV = (TextView) findViewById(R.id.view_quiz_results_message);
    mQuestionsListView = (CustomListView) findViewById(R.id.view_quiz_results_questions_list_view);

    setOrientation(VERTICAL);
    setResourcesContext(context);
    configureQuestionsListView();
  }

  /**
   * Changing the context reruns the refresh so descriptions are rebuilt from its strings.
   */
  public void setResourcesContext(Context context) {
    mResourcesContext = context;
    updateQuizResultsView();
  }

  /**
   * The flag is read at every description set, so a refresh is needed here for text and rows
   * already shown to follow it.
   */
  public void setAccessibilityEnabled(boolean enabled) {
    mIsAccessibilityEnabled = enabled;
    updateQuizResultsView();
  }

  public QuizResults getQuizResults() {
    return mQuizResults;
  }

  /**
   * Expects non-null results, since it reads them at once. The bar's maximum is the question count
   * and its progress is the correct count; for example, 7 correct of 10 listed questions fills it
   * to 7/10.
   */
  public void setQuizResults(QuizResults quizResults) {
    mQuizResults = quizResults;
    mCorrectAnswersPB.setMax(mQuizResults.getQuestions().size());
    mCorrectAnswersPB.setProgress(mQuizResults.getCorrectAnswers());
    mCorrectAnswersTV.setText(String.valueOf(mQuizResults.getCorrectAnswers()));
    mCorrectAnswersTV
        .setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(
            R.string.quiz_results_view_correct_answers_message_for_accessibility,
            mQuizResults.getCorrectAnswers()) : null);
    // Reaching the threshold counts as winning: with 5 needed, exactly 5 correct shows the winner
    // message and style.
    if (mQuizResults.getCorrectAnswers() >= mQuizResults.getCorrectAnswersToWin()) {
      mMessageTV.setText(mResourcesContext.getString(R.string.quiz_results_view_winner_message,
          mQuizResults.getCorrectAnswersToWin()));
      mMessageTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(
          R.string.quiz_results_view_winner_message,
          mQuizResults.getCorrectAnswersToWin()) : null);
      // The single-argument setTextAppearance exists only from API 23, and older releases need the
      // overload that takes a context.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mMessageTV.setTextAppearance(R.style.QuizResultsViewWinnerMessage);
      } else {
        mMessageTV.setTextAppearance(mResourcesContext, R.style.QuizResultsViewWinnerMessage);
      }
    } else {
      mMessageTV.setText(mResourcesContext.getString(R.string.quiz_results_view_info_message,
          mQuizResults.getCorrectAnswersToWin()));
      mMessageTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(
          R.string.quiz_results_view_info_message,
          mQuizResults.getCorrectAnswersToWin()) : null);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        mMessageTV.setTextAppearance(R.style.QuizResultsViewDefaultMessage);
      } else {
        mMessageTV.setTextAppearance(mResourcesContext, R.style.QuizResultsViewDefaultMessage);
      }
    }
    // Re-binds the rows so they read the new results.
    mQuestionsListView.notifyDataChanged();
  }

  public void destroy() {
    mQuestionsListView.destroy();
  }

  /**
   * Registers the callback the list uses for its row count, its row layout and binding each row to
   * the question at the same index.
   */
  private void configureQuestionsListView() {
    mQuestionsListView.setOnCustomListListener(new CustomListView.OnCustomListListener() {
      @Override
      public void bindData(View view, int position) {
        Question question = mQuizResults.getQuestions().get(position);
        TextView questionNumberTV = (TextView) view.findViewById(R.id.view_question_result_position);
        ImageView resultIconIV = (ImageView) view.findViewById(R.id.view_question_result_icon);
        TextView itemTitleTV = (TextView) view.findViewById(R.id.view_question_result_title);
        TextView questionTV = (TextView) view.findViewById(R.id.view_question_result_question);
        TextView wrongAnswerTV =
            (TextView) view.findViewById(R.id.view_question_result_wrong_answer);
        TextView correctAnswerTV =
            (TextView) view.findViewById(R.id.view_question_result_correct_answer);

        questionNumberTV.setText(String.valueOf(question.getItemNumber()));
        itemTitleTV.setText(question.getItemTitle());
        // A selected id above zero counts as answered; zero or below hides the question, the
        // answers and the icon, and describes only the item as unanswered.
        if (question.getSelectedAnswerId() > 0) {
          questionTV.setText(question.getQuestion());
          questionTV.setVisibility(VISIBLE);
          String selectedAnswer = "";
          String correctAnswer = "";
          boolean selectedCorrectly = false;
          // One pass finds the correct text, the chosen text and whether the chosen option is the
          // correct one. If several options are marked correct, the last one's text is kept, and a
          // selected id matching no option leaves the chosen text empty.
          for (AnswerOption answerOption : question.getAnswerOptions()) {
            if (answerOption.isCorrect()) {
              correctAnswer = answerOption.getAnswer();
            }
            if (answerOption.getId() == question.getSelectedAnswerId()) {
              selectedAnswer = answerOption.getAnswer();
            }
            if (answerOption.isCorrect() && answerOption.getId() == question
                .getSelectedAnswerId()) {
              selectedCorrectly = true;
            }
          }
          // Answered right: only the correct row is shown, holding the chosen text, with the
          // confirm icon.
          if (selectedCorrectly) {
            wrongAnswerTV.setVisibility(GONE);
            correctAnswerTV.setText(selectedAnswer);
            correctAnswerTV.setVisibility(VISIBLE);
            resultIconIV.setImageResource(R.drawable.ic_confirm_36dp);
            resultIconIV.setVisibility(VISIBLE);

            // Accessibility
            String itemDescription =
                mResourcesContext.getString(R.string.question_result_view_item_prefix_for_accessibility)
                    + " "
                    + question.getItemNumber()
                    + ". "
                    + question.getItemTitle();
            // The item description reads as prefix, number, title and state, for example prefix +
            // " 3. " + title + ". " + the answered-correctly text.
            String itemDescriptionRound = itemDescription + ". ";
            itemDescriptionRound += mResourcesContext
                .getString(R.string.question_result_view_answered_correctly_state_for_accessibility);
            String questionDescription =
                mResourcesContext.getString(R.string.question_result_view_question_prefix_for_accessibility)
                    + ". "
                    + question.getQuestion();
            String correctAnswerDescription =
                mResourcesContext.getString(R.string.question_result_view_answer_suffix_answered_correctly_for_accessibility)
                    + correctAnswer;
            itemTitleTV
                .setContentDescription(mIsAccessibilityEnabled ? itemDescriptionRound : null);
            questionTV.setContentDescription(mIsAccessibilityEnabled ? questionDescription : null);
            // The wrong-answer row is hidden in this case, so it gets no description.
            wrongAnswerTV.setContentDescription(null);
            correctAnswerTV
                .setContentDescription(mIsAccessibilityEnabled ? correctAnswerDescription : null);
          } else {
            // Answered wrong: both rows are shown, the chosen text as wrong and the correct
            // option's text beside it, with the cancel icon.
            wrongAnswerTV.setText(selectedAnswer);
            wrongAnswerTV.setVisibility(VISIBLE);
            correctAnswerTV.setText(correctAnswer);
            correctAnswerTV.setVisibility(VISIBLE);
            resultIconIV.setImageResource(R.drawable.ic_cancel_36dp);
            resultIconIV.setVisibility(VISIBLE);

            // Accessibility
            String itemDescription =
                mResourcesContext.getString(R.string.question_result_view_item_prefix_for_accessibility)
                    + " "
                    + question.getItemNumber()
                    + ". "
                    + question.getItemTitle();
            String itemDescriptionRound = itemDescription + ". ";
            itemDescriptionRound += mResourcesContext
                .getString(R.string.question_result_view_answered_wrong_state_for_accessibility);
            String questionDescription =
                mResourcesContext.getString(R.string.question_result_view_question_prefix_for_accessibility)
                    + ". "
                    + question.getQuestion();
            // Each answer description is a suffix string followed directly by the answer text,
            // with no separator added.
            String wrongAnswerDescription =
                mResourcesContext.getString(R.string.question_result_view_answer_suffix_answered_wrong_for_accessibility)
                    + selectedAnswer;
            String correctAnswerDescription =
                mResourcesContext.getString(R.string.question_result_view_answer_suffix_answered_correctly_for_accessibility)
                    + correctAnswer;
            itemTitleTV
                .setContentDescription(mIsAccessibilityEnabled ? itemDescriptionRound : null);
            questionTV.setContentDescription(mIsAccessibilityEnabled ? questionDescription : null);
            wrongAnswerTV
                .setContentDescription(mIsAccessibilityEnabled ? wrongAnswerDescription : null);
            correctAnswerTV
                .setContentDescription(mIsAccessibilityEnabled ? correctAnswerDescription : null);
          }
        } else {
          questionTV.setVisibility(GONE);
          wrongAnswerTV.setVisibility(GONE);
          correctAnswerTV.setVisibility(GONE);
          resultIconIV.setVisibility(GONE);

          // Accessibility
          String itemDescription =
              mResourcesContext.getString(R.string.question_result_view_item_prefix_for_accessibility)
                  + " "
                  + question.getItemNumber()
                  + ". "
                  + question.getItemTitle();
          // Unanswered rows describe only the item, ending with the not-answered state text.
          String itemDescriptionRound = itemDescription + ". ";
          itemDescriptionRound += mResourcesContext
              .getString(R.string.question_result_view_not_answered_state_for_accessibility);
          itemTitleTV.setContentDescription(mIsAccessibilityEnabled ? itemDescriptionRound : null);
        }
      }

      @Override
      public int getListSize() {
        // Reports zero rows until results arrive, which keeps the list empty before
        // setQuizResults.
        return mQuizResults == null ? 0 : mQuizResults.getQuestions().size();
      }

      @Override
      public int getLayoutId() {
        return R.layout.view_question_result;
      }
    });
  }

  /**
   * Rewrites only content descriptions, not visible text. The count is described as 0 when no
   * results exist, and the message is described only once results exist. The rows are then
   * re-bound so they pick up the current accessibility flag.
   */
  private void updateQuizResultsView() {
    mCorrectAnswersTV
        .setContentDescription(mIsAccessibilityEnabled ? mQuizResults == null ? mResourcesContext
            .getString(R.string.quiz_results_view_correct_answers_message_for_accessibility, 0)
            : mResourcesContext.getString(
                R.string.quiz_results_view_correct_answers_message_for_accessibility,
                mQuizResults.getCorrectAnswers()) : null);
    if (mQuizResults != null) {
      // Same threshold rule as setQuizResults, so the spoken message matches the visible one.
      if (mQuizResults.getCorrectAnswers() >= mQuizResults.getCorrectAnswersToWin()) {
        mMessageTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(
            R.string.quiz_results_view_winner_message,
            mQuizResults.getCorrectAnswersToWin()) : null);
      } else {
        mMessageTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(
            R.string.quiz_results_view_info_message,
            mQuizResults.getCorrectAnswersToWin()) : null);
      }
    }
    // The list itself gets a fixed description while accessibility is on.
    mQuestionsListView
        .setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.quiz_results_view_list_questions_for_accessibility) : null);

    if (mQuestionsListView != null) {
      mQuestionsListView.notifyDataChanged();
    }
  }

  /**
   * Plain holder. The correct count is stored as given and not derived from the questions, so the
   * two can differ.
   */
  public static class QuizResults {

    private int mCorrectAnswersToWin;

    private int mCorrectAnswers;

    private List<Question> mQuestions;

    public QuizResults(int correctAnswersToWin, int correctAnswers, List<Question> questions) {
      mCorrectAnswersToWin = correctAnswersToWin;
      mCorrectAnswers = correctAnswers;
      mQuestions = questions;
    }

    public int getCorrectAnswersToWin() {
      return mCorrectAnswersToWin;
    }

    public int getCorrectAnswers() {
      return mCorrectAnswers;
    }

    public List<Question> getQuestions() {
      return mQuestions;
    }

  }

  /**
   * One row of the list. Its position is its index among included questions, and its selected id
   * is compared with option ids to find the chosen answer.
   */
  public static class Question {

    private int mId;

    private int mPosition;

    private String mQuestion;

    private List<AnswerOption> mAnswerOptions;

    /**
     * The list treats this as unanswered when it is zero or below.
     */
    private int mSelectedAnswerId;

    private int mItemNumber;

    private String mItemTitle;

    public Question(int id, int position, String question, List<AnswerOption> answerOptions,
        int selectedAnswerId, int itemNumber, String itemTitle) {
      mId = id;
      mPosition = position;
      mQuestion = question;
      mAnswerOptions = answerOptions;
      mSelectedAnswerId = selectedAnswerId;
      mItemNumber = itemNumber;
      mItemTitle = itemTitle;
    }

    public int getId() {
      return mId;
    }

    public int getPosition() {
      return mPosition;
    }

    public String getQuestion() {
      return mQuestion;
    }

    public List<AnswerOption> getAnswerOptions() {
      return mAnswerOptions;
    }

    public int getSelectedAnswerId() {
      return mSelectedAnswerId;
    }

    public int getItemNumber() {
      return mItemNumber;
    }

    public String getItemTitle() {
      return mItemTitle;
    }

  }

  /**
   * One answer of a question. Its position is its index in that question's answer list, and its id
   * is what selected ids are matched against.
   */
  public static class AnswerOption {

    private int mId;

    private int mPosition;

    private String mAnswer;

    private boolean mIsCorrect;

    public AnswerOption(int id, int position, String answer, boolean isCorrect) {
      mId = id;
      mPosition = position;
      mAnswer = answer;
      mIsCorrect = isCorrect;
    }

    public int getId() {
      return mId;
    }

    public int getPosition() {
      return mPosition;
    }

    public String getAnswer() {
      return mAnswer;
    }

    public boolean isCorrect() {
      return mIsCorrect;
    }

  }

}
