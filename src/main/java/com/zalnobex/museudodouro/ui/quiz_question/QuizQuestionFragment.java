package com.zalnobex.museudodouro.ui.quiz_question;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.domain.model.Museum;
import com.zalnobex.museudodouro.ui.dialog.InformativeDialog;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class QuizQuestionFragment extends DialogFragment implements QuizQuestionContract.View {

    // Constants
    private static final String TAG = "QuizQuestionFragment";
    /**
     * The item ID is stored in the arguments under this key so that it survives the fragment being
     * recreated by the framework.
     */
    private static final String ITEM_ID_PARAM = "com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionFragment.item_id_param";
    private static final String QUIZ_WINNER_DIALOG_TAG = "com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionFragment.quiz_winner_dialog_tag";

    // View objects
    private View mFragmentView;
    private QuizQuestionView mQuizQuestionView;
    private InformativeDialog mQuizWinnerDialog;

    // Listener to respond to informative dialog interaction
    private InformativeDialog.OnInformativeDialogBtnClickListener mOnInformativeDialogListener;

    // Presenter to manage model and view objects
    private QuizQuestionContract.Presenter mPresenter;

    // Resources context to retrieve resources based on current selected language
    private Context mResourcesContext;

    // Listener to interact with the quiz question
    private QuizQuestionContract.OnQuizQuestionListener mOnQuizQuestionListener;

    /**
     * The framework needs a public no-argument constructor to recreate the fragment.
     */
    public QuizQuestionFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     */
    public static QuizQuestionFragment newInstance(int itemId) {
        // Build instances through this method so the item ID reaches the presenter in
        // onCreateView.
        QuizQuestionFragment fragment = new QuizQuestionFragment();
        Bundle args = new Bundle();
        args.putInt(ITEM_ID_PARAM, itemId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // A retained instance keeps mFragmentView, the presenter and the dialog references across
        // configuration changes, so the view is built and the presenter created only once per
        // instance.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Fragment view may be already created, avoid recreate it
        if (mFragmentView == null) {
            // The view is inflated only on the first call. On later calls the retained view is
            // returned and the presenter is neither rebuilt nor created again.
            mFragmentView = inflater.inflate(R.layout.fragment_quiz_question, container, false);

            // Get the current selected language
            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();

            // Get resources context that correspond with the current selected language
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // Initialize the presenter
            new QuizQuestionPresenter(this, BaseApplication.getMuseum(getContext()), BaseApplication.getAccessibilityManager(getContext()));

            // Verify if arguments was provided
            Bundle args = getArguments();
            // Without arguments the presenter keeps its default item ID of 0.
            if (args != null) {
                // Get the tour item Id to display
                int itemId = args.getInt(ITEM_ID_PARAM);

                // Set the tour item Id to the presenter
                mPresenter.setItemId(itemId);
            }

            // Call creating presenter lifecycle callback
            mPresenter.create();
        } else if (mFragmentView.getParent() instanceof ViewGroup) {
            // Detach the retained view from the previous dialog window before reusing it
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Get dialog object
        final Dialog dialog = getDialog();
        // getDialog() is null when the fragment is not shown as a dialog, and then none of the
        // window setup applies.
        if (dialog != null) {

            // Disable user cancel action
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Set up dialog key listener
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {

                    // Back button pressed
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                        // Call close on the presenter
                        mPresenter.closeBtnClicked();

                        return true;
                    }

                    return false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {

                // Set dialog animations
                WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                // The style is set on the window's own attributes object, which is changed in
                // place.
                windowParams.windowAnimations = R.style.Dialog_QuizQuestion;
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Call starting presenter lifecycle callback
        mPresenter.start();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Call resume presenter lifecycle callback
        mPresenter.resume();

    }

    /**
     * Presenter teardown callbacks run before super, mirroring setup, where they run after super.
     */
    @Override
    public void onPause() {
        // Call pause presenter lifecycle callback
        mPresenter.pause();

        super.onPause();
    }

    @Override
    public void onStop() {
        // Call stop presenter lifecycle callback
        mPresenter.stop();

        super.onStop();
    }

    /**
     * With a retained instance this runs only when the fragment is really removed, not on
     * rotation, so presenter cleanup happens once.
     */
    @Override
    public void onDestroy() {
        // Call destroy presenter lifecycle callback
        mPresenter.destroy();

        super.onDestroy();
    }

    @Override
    public void setPresenter(QuizQuestionContract.Presenter presenter) {
        this.mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        // Get view objects
        mQuizQuestionView = mFragmentView.findViewById(R.id.fragment_quiz_question_view);

        // Set the resources context for quiz question view
        mQuizQuestionView.setResourcesContext(mResourcesContext);

        // Set the listener to receive quiz question events
        mQuizQuestionView.setOnQuizQuestionListener(new QuizQuestionView.OnQuizQuestionListener() {
            @Override
            public void onCloseBtnClicked() {
                // Inform the close button has been clicked
                mPresenter.closeBtnClicked();
            }

            @Override
            public void onAnswerOptionSelected(int answerOptionId, int position) {
                // Inform the answer option has been selected
                mPresenter.answerOptionSelected(position);
            }
        });

        // Initialize the listener to receive events from informative dialog
        mOnInformativeDialogListener = new InformativeDialog.OnInformativeDialogBtnClickListener() {
            @Override
            public void onNeutralBtnClicked() {
                // Inform the neutral button has been clicked
                mPresenter.messageNeutralBtnClicked();
            }
        };

        // Check if we have a previous informative dialog created
        mQuizWinnerDialog = (InformativeDialog) getChildFragmentManager().findFragmentByTag(QUIZ_WINNER_DIALOG_TAG);

        // Check if quiz winner dialog was retrieved
        if (mQuizWinnerDialog != null) {
            // Set the dialog listener
            mQuizWinnerDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);
        }
    }

    @Override
    public void destroyViews() {
        // Clean up operations on view objects
        mQuizQuestionView.destroy();
        mOnInformativeDialogListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean isEnabled) {
        // Tell the view the accessibility has been changed
        mQuizQuestionView.setAccessibilityEnabled(isEnabled);
    }

    @Override
    public QuizQuestionView.Question getQuestion() {
        // Get the quiz question displayed on quiz question view
        return mQuizQuestionView.getQuestion();
    }

    @Override
    public void setQuestion(QuizQuestionView.Question question) {
        // Set the quiz question to display
        mQuizQuestionView.setQuestion(question);
    }

    @Override
    public List<QuizQuestionView.AnswerOption> getAnswerOptions() {
        // Get the answer options to display on quiz question view
        return mQuizQuestionView.getAnswerOptions();
    }

    @Override
    public void setAnswerOptions(List<QuizQuestionView.AnswerOption> answerOptions) {
        // Set the quiz question answer options
        mQuizQuestionView.setAnswerOptions(answerOptions);
    }

    @Override
    public QuizQuestionView.AnswerOption getAnswerOption(int position) {
        // Get one quiz question answer option to display on quiz question view
        return mQuizQuestionView.getAnswerOption(position);
    }

    @Override
    public void setAnswerOption(int position, QuizQuestionView.AnswerOption answerOption) {
        // Set one quiz question answer option to display on quiz question view
        mQuizQuestionView.setAnswerOption(position, answerOption);
    }

    /**
     * The 10 formatted into the message matches the winner threshold checked in
     * QuizQuestionPresenter.answerOptionSelected.
     */
    @Override
    public void showQuizWinnerMessage() {
        // Instantiate quiz winner dialog if not exists
        if (mQuizWinnerDialog == null) {

            // Instantiate the quiz winner dialog
            mQuizWinnerDialog = InformativeDialog.newInstance(
                    mResourcesContext.getString(R.string.quiz_results_view_winner_message, Museum.NUMBER_OF_QUESTIONS_ANSWERED_CORRECTLY),
                    mResourcesContext.getString(R.string.neutral_btn));

            // Set the dialog listener
            mQuizWinnerDialog.setOnInformativeDialogBtnClickListener(mOnInformativeDialogListener);

            // Show the quiz winner dialog
            mQuizWinnerDialog.show(getChildFragmentManager(), QUIZ_WINNER_DIALOG_TAG);

        } else
            // Check if we have the dialog instantiated
            if (mQuizWinnerDialog.getDialog() != null) {
                // Show the quiz winner dialog
                mQuizWinnerDialog.getDialog().show();
            }
    }

    /**
     * Clearing mQuizWinnerDialog is what makes wasQuizWinnerMessageVisible report false
     * afterwards.
     */
    @Override
    public void destroyQuizWinnerMessage() {
        // Check if we have a quiz winner dialog
        if (mQuizWinnerDialog != null) {
            // Check if we have the dialog instantiated and opened
            if (mQuizWinnerDialog.getDialog() != null && mQuizWinnerDialog.getDialog().isShowing()) {
                // Close the quiz winner dialog
                mQuizWinnerDialog.getDialog().dismiss();
            }

            // Destroy the dialog instance
            mQuizWinnerDialog = null;
        }
    }

    /**
     * This reports whether a winner dialog instance is held, not whether its window is currently
     * showing.
     */
    @Override
    public boolean wasQuizWinnerMessageVisible() {
        // Check if a quiz winner message was visible
        return mQuizWinnerDialog != null;
    }

    /**
     * The listener is optional. It is notified before dismiss so it still sees the fragment
     * attached.
     */
    @Override
    public void informQuizQuestionClosed() {
        // Inform listener quiz question closed
        if (mOnQuizQuestionListener != null) {
            mOnQuizQuestionListener.onClosed();
        }

        // Dismiss the fragment
        dismiss();
    }

    public void setOnQuizQuestionListener(QuizQuestionContract.OnQuizQuestionListener listener) {
        mOnQuizQuestionListener = listener;
    }

}
