/*
 * Pairs the quiz results screen with its presenter: the view handles setup, teardown,
 * accessibility mode and the results model, while the presenter adds only the base lifecycle.
 */
package com.zalnobex.museudodouro.ui.quiz_results;

import com.zalnobex.museudodouro.ui.BasePresenter;
import com.zalnobex.museudodouro.ui.BaseView;

public interface QuizResultsContract {

  interface View extends BaseView<Presenter> {

    void initializeViews();

    void destroyViews();

    void setAccessibilityEnabled(boolean enabled);

    void setQuizResults(QuizResultsView.QuizResults quizResults);

    QuizResultsView.QuizResults getQuizResults();

  }

  interface Presenter extends BasePresenter {

  }

}
