/*
 * Builds the quiz results model from the museum's tour, pushes it to the view, and keeps the
 * view's accessibility mode in step with the accessibility manager. create() sets up the views and
 * registers a tagged accessibility listener. start() loads results only if the view holds none
 * yet. destroy() removes that listener by the same tag before tearing the views down.
 */
package com.zalnobex.museudodouro.ui.quiz_results;

import com.zalnobex.museudodouro.domain.device.AppAccessibilityManager;
import com.zalnobex.museudodouro.domain.model.Answer;
import com.zalnobex.museudodouro.domain.model.Item;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.domain.model.Question;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of {@link QuizResultsContract quiz results}.
 */
public class QuizResultsPresenter implements QuizResultsContract.Presenter {

  private static final String TAG = "QuizResultsPresenter";

  /**
   * The class name is used as the key, so destroy() removes exactly the listener that create()
   * added.
   */
  private static final String ACCESSIBILITY_LISTENER_TAG = QuizResultsPresenter.class.getName();

  private QuizResultsContract.View mView;

  private Museum mMuseum;

  private AppAccessibilityManager mAppAccessibilityManager;

  public QuizResultsPresenter(QuizResultsContract.View view, Museum museum,
      AppAccessibilityManager appAccessibilityManager) {
    mView = view;
    mMuseum = museum;
    mAppAccessibilityManager = appAccessibilityManager;
    view.setPresenter(this);
  }

  @Override
  public void create() {
    mView.initializeViews();

    mAppAccessibilityManager.addOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG,
        new AppAccessibilityManager.OnAccessibilityStateListener() {
          @Override
          public void onAccessibilityStateChanged(boolean isEnabled) {
            mView.setAccessibilityEnabled(isEnabled);
          }
        });
    // Applies the current state at once rather than waiting for a change event.
    mView.setAccessibilityEnabled(
        mAppAccessibilityManager.isAccessibilityEnabled());
  }

  @Override
  public void start() {
    // Skips reloading when the view already has results, so a restart keeps what is shown.
    if (mView.getQuizResults() == null) {
      loadQuizResults();
    }
  }

  @Override
  public void resume() {

  }

  @Override
  public void pause() {

  }

  @Override
  public void stop() {

  }

  @Override
  public void destroy() {
    mAppAccessibilityManager
        .removeOnAccessibilityStateListener(ACCESSIBILITY_LISTENER_TAG);
    mView.destroyViews();
  }

  /**
   * Takes only the first question of each tour item and skips items with no questions, so
   * positions count included questions only. For example, items with 1, 0 and 2 questions give
   * positions 0 and 1. An answer's position is its index in the question's answer list.
   */
  private void loadQuizResults() {
    List<Item> tourItems = mMuseum.getTourItems();
    List<QuizResultsView.Question> questions = new ArrayList<QuizResultsView.Question>();
    int position = 0;
    for (Item item : tourItems) {
      if (item.getQuestions().size() > 0) {
        Question question = item.getQuestions().get(0);
        List<Answer> answers = question.getAnswers();
        List<QuizResultsView.AnswerOption> answerOptions = new ArrayList<QuizResultsView.AnswerOption>();
        for (int i = 0; i < answers.size(); i++) {
          Answer answer = answers.get(i);
          answerOptions.add(new QuizResultsView.AnswerOption(answer.getId(), i, answer.getAnswer(),
              answer.isCorrect()));
        }
        questions.add(new QuizResultsView.Question(question.getId(), position, question.getQuestion(),
            answerOptions, question.getSelectedAnswerId(), item.getNumber(), item.getTitle()));
        position++;
      }
    }
    // The correct count comes from the museum, not from the questions built here, and the constant
    // is passed as the count needed to win.
    QuizResultsView.QuizResults quizResults = new QuizResultsView.QuizResults(Museum.NUMBER_OF_QUESTIONS_ANSWERED_CORRECTLY,
        mMuseum.getCorrectQuizQuestions(), questions);
    mView.setQuizResults(quizResults);
  }

}
