package com.zalnobex.museudodouro.ui.quiz_question;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

import java.util.List;

/**
 * Contract definition for the quiz question screen
 */

public interface QuizQuestionContract {

    /**
     * Displays the quiz question screen
     */
    interface View extends BaseView<Presenter> {

        /**
         * Sets up necessary objects for the view
         */
        void initializeViews();

        /**
         * Cleanup operations on the view
         */
        void destroyViews();

        /**
         * Sets the view accessibility state
         *
         * @param isEnabled True if accessibility is enabled, false otherwise.
         */
        void setAccessibilityEnabled(boolean isEnabled);

        /**
         * Gets the quiz question to display
         *
         * @return The quiz question to display
         */
        QuizQuestionView.Question getQuestion();

        /**
         * Sets the quiz question to display
         *
         * @param question The quiz question to display
         */
        void setQuestion(QuizQuestionView.Question question);

        /**
         * Gets the answer options of the quiz question
         *
         * @return The answer options of the quiz question
         */
        List<QuizQuestionView.AnswerOption> getAnswerOptions();

        /**
         * Sets the answer options of the quiz question
         *
         * @param answerOptions The answer options of the quiz question
         */
        void setAnswerOptions(List<QuizQuestionView.AnswerOption> answerOptions);

        /**
         * Gets one answer option
         *
         * @param position The position of the answer option to get
         * @return The answer option
         */
        QuizQuestionView.AnswerOption getAnswerOption(int position);

        /**
         * Sets one answer option
         *
         * @param position     The position of the answer option to set
         * @param answerOption The answer option to set
         */
        void setAnswerOption(int position, QuizQuestionView.AnswerOption answerOption);

        /**
         * Shows the quiz winner message
         */
        void showQuizWinnerMessage();

        /**
         * Destroys the quiz winner message
         */
        void destroyQuizWinnerMessage();

        /**
         * Checks if the quiz winner message was visible or not
         *
         * @return True if the quiz winner message was visible, false otherwise.
         */
        boolean wasQuizWinnerMessageVisible();

        /**
         * Informs that the quiz question is closed
         */
        void informQuizQuestionClosed();

    }

    /**
     * Handles the quiz question screen interaction
     */
    interface Presenter extends BasePresenter {

        /**
         * Gets the tour item ID
         *
         * @return The tour item ID
         */
        int getItemId();

        /**
         * Sets the tour item Id
         *
         * @param itemId The tour item Id
         */
        void setItemId(int itemId);

        /**
         * Close button clicked
         */
        void closeBtnClicked();

        /**
         * Answer option selected
         *
         * @param position The position of the answer option selected
         */
        void answerOptionSelected(int position);

        /**
         * Message neutral button clicked
         */
        void messageNeutralBtnClicked();

    }

    /**
     * Listens quiz question events
     */
    interface OnQuizQuestionListener {

        /**
         * Quiz question closed
         */
        void onClosed();

    }

}
