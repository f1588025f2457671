package com.zalnobex.museudodouro.ui.quiz_question;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter to manage model and view objects for quiz question screen
 */

public class QuizQuestionPresenter implements QuizQuestionContract.Presenter {

    // Constants
    private static final String TAG = "QuizQuestionPresenter";
    /**
     * The listener is added and removed under this same tag, so create and destroy must use the
     * same value.
     */
    private static final String ACCESSIBILITY_LISTENER_TAG = "com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionPresenter";

    // View object
    private QuizQuestionContract.View mView;

    // Current tour item Id to show on view
    private int mCurrentItemId;

    // Domain objects
    private Museum mMuseum;
    private AppAccessibilityManager mAppAccessibilityManager;

    /**
     * The constructor attaches itself to the view through setPresenter, so the view's presenter
     * reference is set before the constructor returns.
     */
    public QuizQuestionPresenter(QuizQuestionContract.View view, Museum museum, AppAccessibilityManager appAccessibilityManager) {
        // Save the provided references
        mView = view;
        mMuseum = museum;
        mAppAccessibilityManager = appAccessibilityManager;

        // Attach the presenter to the view
        mView.setPresenter(this);
    }

    /**
     * initializeViews must run first, because setAccessibilityEnabled and showQuizWinnerMessage
     * use the objects it creates.
     */
    @Override
    public void create() {
        // Initialize view objects
        mView.initializeViews();

        // Add the listener to respond to accessibility state changes
        mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG, new AppAccessibilityManager.OnAccessibilityStateListener() {
            @Override
            public void onAccessibilityStateChanged(boolean isEnabled) {
                // Inform the accessibility state has changed
                mView.setAccessibilityEnabled(isEnabled);
            }
        });

        // Inform the actual accessibility state
        mView.setAccessibilityEnabled(mAppAccessibilityManager.isAccessibilityEnabled());

        // Check if a quiz winner message was visible
        if (mView.wasQuizWinnerMessageVisible()) {
            // Show again the quiz winner message on the view
            mView.showQuizWinnerMessage();
        }
    }

    /**
     * A question is loaded only when the view has none, so an answered state already on a retained
     * view is kept.
     */
    @Override
    public void start() {
        // Check if quiz question is null
        if (mView.getQuestion() == null) {
            // Load a quiz question to display on view
            loadQuizQuestion();
        }
    }

    @Override
    public void resume() {
        // Nothing to do

    }

    @Override
    public void pause() {
        // Nothing to do
    }

    @Override
    public void stop() {
        // Nothing to do
    }

    /**
     * The listener is removed before the views are destroyed, so no accessibility callback reaches
     * a destroyed view.
     */
    @Override
    public void destroy() {
        // Destroy the accessibility listener
        mAppAccessibilityManager.removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);

        // Destroy view objects
        mView.destroyViews();
    }

    @Override
    public int getItemId() {
        // Return the tour item Id of current displayed quiz question
        return mCurrentItemId;
    }

    @Override
    public void setItemId(int itemId) {
        // Save the tour item Id to display
        mCurrentItemId = itemId;
    }

    @Override
    public void closeBtnClicked() {
        // Inform the quiz question was closed
        mView.informQuizQuestionClosed();

    }

    /**
     * Options are matched by position, not ID. If several options match or are correct, the last
     * match in the list is kept. Only the first question of the item is stored as answered. The
     * correct-answer counter goes up by one only for a correct pick. The winner message is shown
     * only when the count crosses from below 10 to exactly 10. For example, 9 becomes 10 and the
     * message shows; a count already at 10 does not show it again. Every option is rebuilt with
     * state 1 (unselected), 2 (correct) or 3 (incorrect), and with the last flag set to false.
     */
    @Override
    public void answerOptionSelected(int position) {
        QuizQuestionView.Question currentQuestion = mView.getQuestion();
        List<QuizQuestionView.AnswerOption> answerOptions = mView.getAnswerOptions();

        // Get the answer option selected
        QuizQuestionView.AnswerOption answerOptionSelected = null;

        // Get the correct answer option
        QuizQuestionView.AnswerOption correctAnswerOption = null;

        // Search question answer options
        for (QuizQuestionView.AnswerOption answerOption : answerOptions) {
            // Check if the position of this answer option is the selected position
            if (answerOption.getPosition() == position) {
                // Save the selected answer option
                answerOptionSelected = answerOption;
            }

            // Check if this answer option is correct
            if (answerOption.isCorrect()) {
                // Save the correct answer option
                correctAnswerOption = answerOption;
            }
        }

        // Get the tour item to publish the answer option selected
        Item tourItem = mMuseum.getTourItem(getItemId());

        // Check if we have a question
        if (tourItem.getQuestions().size() > 0) {

            // Get the quiz question to send its answer option selected
            Question question = tourItem.getQuestions().get(0);

            // Save quiz question answer option selected
            mMuseum.quizQuestionAnswered(tourItem.getId(), question.getId(), answerOptionSelected.getId());
        }

        // Count the number of correct quiz questions the user has done
        int correctQuizQuestions = mMuseum.getCorrectQuizQuestions();

        // Check if the current selected answer is the correct answer or not
        // and update the number of correct quiz questions if necessary
        mMuseum.setCorrectQuizQuestions(correctAnswerOption.getId() == answerOptionSelected.getId() ? correctQuizQuestions + 1 : correctQuizQuestions);

        // Verify when the user has done the minimum of correct quiz questions
        if (mMuseum.getCorrectQuizQuestions() == Museum.NUMBER_OF_QUESTIONS_ANSWERED_CORRECTLY) {

            // Check if the number changes after
            if (correctQuizQuestions < Museum.NUMBER_OF_QUESTIONS_ANSWERED_CORRECTLY) {

                // Show the quiz winner message on the view
                mView.showQuizWinnerMessage();
            }
        }

        // Prepare the quiz questions answer options to the display
        List<QuizQuestionView.AnswerOption> quizQuestionAnswerOptionsToDisplay = new ArrayList<>();

        // Set up the answer options to display (state 1: unselected, 2: correct, 3: incorrect)
        for (QuizQuestionView.AnswerOption answerOption : answerOptions) {
            // Check if the selected answer option is the current answer option
            if (answerOption.getId() == answerOptionSelected.getId()) {

                // Set up the answer option selected to display
                quizQuestionAnswerOptionsToDisplay.add(new QuizQuestionView.AnswerOption(
                        answerOptionSelected.getId(), answerOptionSelected.getPosition(),
                        answerOptionSelected.getAnswer(), answerOptionSelected.isCorrect(),
                        (correctAnswerOption.getId() == answerOptionSelected.getId() ? 2 : 3), false));
            } else {
                // Check if the correct answer option is the current answer option
                if (correctAnswerOption.getId() == answerOption.getId()) {

                    // Set up the correct answer option to display
                    quizQuestionAnswerOptionsToDisplay.add(new QuizQuestionView.AnswerOption(
                            correctAnswerOption.getId(), correctAnswerOption.getPosition(), correctAnswerOption.getAnswer(),
                            correctAnswerOption.isCorrect(), 2, false));

                } else {

                    // Set up the other answer option to display
                    quizQuestionAnswerOptionsToDisplay.add(new QuizQuestionView.AnswerOption(
                            answerOption.getId(), answerOption.getPosition(), answerOption.getAnswer(),
                            answerOption.isCorrect(), 1, false));
                }
            }
        }

        // Update the quiz question to display with the answer option selected
        QuizQuestionView.Question quizQuestionToDisplay = new QuizQuestionView.Question(
                currentQuestion.getId(), currentQuestion.getQuestion(), quizQuestionAnswerOptionsToDisplay,
                answerOptionSelected.getId());

        // Set the quiz question to display on view
        mView.setQuestion(quizQuestionToDisplay);
    }

    @Override
    public void messageNeutralBtnClicked() {

        // Check if a quiz winner message was visible
        if (mView.wasQuizWinnerMessageVisible()) {
            // Destroy the quiz winner message on the view
            mView.destroyQuizWinnerMessage();
        }
    }

    /**
     * This requires the item to have at least one question, because get(0) throws on an empty
     * list. The position is the answer's index in the question's list. A selected answer ID of 0
     * means unanswered. In that case every option is state 1 and the last flag is true. Once
     * answered, the correct option is 2, a wrong selected option is 3, and the others are 1, with
     * the last flag false.
     */
    private void loadQuizQuestion() {
        // Get the tour item to display the quiz question
        Item tourItem = mMuseum.getTourItem(getItemId());

        // Get the quiz question to display
        Question question = tourItem.getQuestions().get(0);

        // Get the quiz question answers to display
        List<Answer> answers = question.getAnswers();
        List<QuizQuestionView.AnswerOption> quizQuestionAnswerOptionsToDisplay = new ArrayList<>();

        // Get the answers options that corresponds to question answers
        for (int i = 0, count = answers.size(); i < count; i++) {
            // Get the current quiz question answer
            Answer questionAnswer = answers.get(i);

            // Copy the quiz question answer to an answer option
            int answerOptionId = questionAnswer.getId();
            int answerOptionPosition = i;
            String answerOptionAnswer = questionAnswer.getAnswer();
            boolean answerOptionIsCorrect = questionAnswer.isCorrect();
            // 0 is only an initial value, and every branch below overwrites it.
            int answerOptionState = 0;

            // Check if the question has been answered or not (0 means not answered)
            if (question.getSelectedAnswerId() != 0) // Question answered
            {
                // Check if user selected the answer
                if (question.getSelectedAnswerId() == questionAnswer.getId()) {
                    // Check if the user answer is correct
                    if (questionAnswer.isCorrect()) {
                        // Set the state as correct to the answer option
                        answerOptionState = QuizQuestionView.AnswerOption.CORRECT_ANSWER_STATE;
                    } else {
                        // Set the state as incorrect to the answer option
                        answerOptionState = QuizQuestionView.AnswerOption.WRONG_ANSWER_STATE;
                    }
                } else {
                    // Check if the answer is correct
                    if (questionAnswer.isCorrect()) {
                        // Set the state as correct to the answer option
                        answerOptionState = QuizQuestionView.AnswerOption.CORRECT_ANSWER_STATE;
                    } else {
                        // Set the state as unselected to the answer option
                        answerOptionState = QuizQuestionView.AnswerOption.DEFAULT_STATE;
                    }
                }
            } else // Question not answered yet
            {
                // Set the state as unselected to the answer option
                answerOptionState = QuizQuestionView.AnswerOption.DEFAULT_STATE;
            }

            // This is the same value for every option: true only while the question is unanswered.
            boolean answerOptionEnabled = question.getSelectedAnswerId() == 0;

            QuizQuestionView.AnswerOption answerOption = new QuizQuestionView.AnswerOption(answerOptionId,
                    answerOptionPosition, answerOptionAnswer, answerOptionIsCorrect, answerOptionState, answerOptionEnabled);

            // Add the answer option to display
            quizQuestionAnswerOptionsToDisplay.add(answerOption);
        }

        // Copy the quiz question to a view quiz question
        QuizQuestionView.Question quizQuestion = new QuizQuestionView.Question(question.getId(), question.getQuestion(),
                quizQuestionAnswerOptionsToDisplay, question.getSelectedAnswerId());

        // Pass the quiz question to the view
        mView.setQuestion(quizQuestion);
    }

}
