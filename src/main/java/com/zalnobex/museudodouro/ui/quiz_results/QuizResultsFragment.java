/*
 * Hosts the quiz results screen as the passive view of a QuizResultsPresenter. The presenter is
 * built with the museum and the accessibility manager on the first onCreateView. It then gets each
 * life-cycle call from the matching fragment callback. The results object lives in the
 * QuizResultsView and is set and read through it, so those calls and the accessibility switch need
 * initializeViews to have run.
 */
package com.zalnobex.museudodouro.ui.quiz_results;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

public class QuizResultsFragment extends Fragment implements QuizResultsContract.View {

    public static final String MY_TAG = QuizResultsFragment.class.getName();

    private static final String TAG = "QuizResultsFragment";

    private QuizResultsContract.Presenter mPresenter;

    private View mFragmentView;
    private QuizResultsView mQuizResultsView;

    /**
     * Context whose resources use the museum's current language; it is fixed when the view is
     * first built.
     */
    private Context mResourcesContext;

    public static QuizResultsFragment newInstance() {
        return new QuizResultsFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Does not keep this instance across configuration changes, so the view tree and
        // presenter are built again with the new Activity's context.
        setRetainInstance(false);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the view and builds the presenter only on the first call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_quiz_results, container, false);

            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The constructor calls setPresenter(this) before create() runs.
            new QuizResultsPresenter(this, BaseApplication.getMuseum(getContext()), BaseApplication.getAccessibilityManager(getContext()));
            mPresenter.create();
        }
        return mFragmentView;
    }

    @Override
    public void onStart() {
        super.onStart();
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.resume();
    }

    @Override
    public void onPause() {
        // Pause and stop reach the presenter before the super call; start and resume reach it
        // after.
        mPresenter.pause();
        super.onPause();
    }

    @Override
    public void onStop() {
        mPresenter.stop();
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // While the fragment sits on the back stack its view can be dropped, but onCreateView
        // returns the kept mFragmentView, and the presenter lives on until this call.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(QuizResultsContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Needs the view inflated in onCreateView; before this runs mQuizResultsView is null, and
        // the methods below need it set.
        mQuizResultsView = mFragmentView.findViewById(R.id.fragment_quiz_results_view);
        mQuizResultsView.setResourcesContext(mResourcesContext);
    }

    @Override
    public void destroyViews() {
        mQuizResultsView.destroy();
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled) {
        mQuizResultsView.setAccessibilityEnabled(enabled);
    }

    @Override
    public void setQuizResults(QuizResultsView.QuizResults quizResults) {
        mQuizResultsView.setQuizResults(quizResults);
    }

    @Override
    public QuizResultsView.QuizResults getQuizResults() {
        // Read back from the QuizResultsView; the fragment keeps no copy of its own.
        return mQuizResultsView.getQuizResults();
    }
}
