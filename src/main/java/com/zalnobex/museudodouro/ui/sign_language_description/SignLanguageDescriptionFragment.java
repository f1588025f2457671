/*
 * Shows a museum item's sign-language video in a dialog and serves as the view side of a presenter
 * contract. On the first onCreateView it inflates the layout and builds a
 * SignLanguageDescriptionPresenter. It hands that presenter the newInstance arguments and calls
 * create(). From then on it forwards lifecycle calls and most events from the custom
 * SignLanguageDescriptionView to the presenter. The presenter drives the video, the control-panel
 * buttons, toasts, image sharing and a child quiz dialog through the short methods below. Item
 * changes and closing are reported to an optional outside listener set with
 * setOnSignLanguageDescriptionListener.
 */
package com.zalnobex.museudodouro.ui.sign_language_description;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;
import com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionContract;
import com.zalnobex.museudodouro.ui.quiz_question.QuizQuestionFragment;
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.io.File;

public class SignLanguageDescriptionFragment extends DialogFragment implements SignLanguageDescriptionContract.View {
    private static final String TAG = SignLanguageDescriptionFragment.class.getSimpleName();
    /**
     * The four argument keys carry the full class path as a prefix, so they cannot collide with
     * other keys in the same Bundle or FragmentManager.
     */
    private static final String ACCESSED_BY_PARAM = "com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment.accessed_by_param";
    private static final String FROM_FAVORITES_PARAM = "com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment.from_favorites_param";
    private static final String ITEM_ID_PARAM = "com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment.item_id_param";
    /**
     * Tag under which the quiz dialog is added to the child fragment manager, so initializeViews
     * can find an existing instance again.
     */
    private static final String QUIZ_QUESTION_FRAGMENT_TAG = "com.zalnobex.museudodouro.ui.sign_language_description.SignLanguageDescriptionFragment.quiz_question_fragment_tag";

    /**
     * Inflated once and kept, because the instance is retained; later onCreateView calls return
     * this same view instead of inflating again.
     */
    private View mFragmentView;
    private SignLanguageDescriptionView mSignLanguageDescriptionView;
    private Toast mToast;
    /**
     * Context whose resources resolve in the museum's current language, used for every string
     * shown here. It is fixed when the view is first built.
     */
    private Context mResourcesContext;

    /**
     * Assigned only by setPresenter, which the presenter must call while it is being constructed,
     * because onCreateView uses this field right after the constructor.
     */
    private SignLanguageDescriptionContract.Presenter mPresenter;

    /**
     * Optional; every use is null-checked, and destroyViews clears it, so nothing is reported
     * after that until it is set again.
     */
    private SignLanguageDescriptionContract.OnSignLanguageDescriptionListener mOnSignLanguageDescriptionListener;
    private QuizQuestionContract.OnQuizQuestionListener mOnQuizQuestionListener;

    /**
     * A non-null value is what wasQuizQuestionFragmentVisible reports as visible;
     * destroyQuizQuestionFragment resets it to null.
     */
    private QuizQuestionFragment mQuizQuestionFragment;

    public SignLanguageDescriptionFragment()
    {

    }

    /**
     * Passing the values through setArguments rather than fields lets the framework restore them
     * if it recreates the fragment. A null itemAccessedByParam is stored as is and read back as
     * null.
     */
    public static SignLanguageDescriptionFragment newInstance(String itemAccessedByParam, boolean fromFavoritesParam, int itemIdParam)
    {
        SignLanguageDescriptionFragment signLanguageDescriptionFragment = new SignLanguageDescriptionFragment();

        Bundle args = new Bundle();
        args.putString(ACCESSED_BY_PARAM, itemAccessedByParam);
        args.putBoolean(FROM_FAVORITES_PARAM, fromFavoritesParam);
        args.putInt(ITEM_ID_PARAM, itemIdParam);
        signLanguageDescriptionFragment.setArguments(args);

        return signLanguageDescriptionFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // With the instance retained, a configuration change keeps this object and its fields, and
        // skips onCreate and onDestroy; only the view callbacks run again.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup container, Bundle savedInstanceState)
    {
        // Only the first call builds the view and the presenter; later calls after a configuration
        // change reuse both.
        if(mFragmentView == null)
        {
            mFragmentView = layoutInflater.inflate(R.layout.fragment_sign_language_description, container, false);

            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // The constructed object is not stored here; it reaches mPresenter only through
            // setPresenter.
            new SignLanguageDescriptionPresenter(this, BaseApplication.getMuseum(getContext()), BaseApplication.getAccessibilityManager(getContext()));

            Bundle args = getArguments();
            // Without arguments the presenter receives no accessed-by value, favorites flag or
            // item id, yet create() below still runs.
            if(args != null)
            {
                // getBoolean and getInt fall back to false and 0 when a key is missing.
                String itemAccessedBy = args.getString(ACCESSED_BY_PARAM);
                boolean fromFavorites = args.getBoolean(FROM_FAVORITES_PARAM);
                int itemId = args.getInt(ITEM_ID_PARAM);

                //Passamos os argumentos deste fragment para o presenter
                mPresenter.setAccessedBy(itemAccessedBy);
                mPresenter.setFromFavorites(fromFavorites);
                mPresenter.setItemId(itemId);
            }

            //Inicializamos o presenter com base nos argumentos passados a este fragment
            mPresenter.create();
        }
        else if(mFragmentView.getParent() instanceof ViewGroup)
        {
            ((ViewGroup)mFragmentView.getParent()).removeView(mFragmentView);
        }

        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDialog() returns null when the fragment is embedded rather than shown as a dialog,
        // and then none of the window setup applies.
        Dialog dialog = getDialog();
        if (dialog != null) {
            // With cancelling disabled, neither back nor an outside touch dismisses the dialog by
            // itself; back is routed to the presenter instead, so closing always goes through
            // closeBtnClicked.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            dialog.setOnKeyListener(new DialogInterface.OnKeyListener()
            {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
                {
                    // Reacting only to ACTION_UP means one back press produces one closeBtnClicked
                    // rather than two, one for down and one for up. Returning true consumes the
                    // key.
                    if(event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK)
                    {
                        mPresenter.closeBtnClicked();
                        return true;
                    }

                    return false;
                }
            });

            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams windowParams = window.getAttributes();
                // Sets the window's enter and exit animation style for this dialog.
                windowParams.windowAnimations = R.style.Dialog_SignLanguageDescription; //style id
            }
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();

        mPresenter.start();
    }

    @Override
    public void onResume()
    {
        super.onResume();

        mPresenter.resume();
    }

    @Override
    public void onPause()
    {
        // The presenter is paused before super.onPause(), so it runs while the fragment is still
        // in its resumed state.
        mPresenter.pause();

        //Colocado no final
        super.onPause();
    }

    @Override
    public void onStop()
    {
        mPresenter.stop();

        //Colocado no final
        super.onStop();
    }

    @Override
    public void onDestroy()
    {
        // Because the instance is retained, this runs only when the fragment is finally destroyed,
        // not on rotation, so the presenter is destroyed once.
        mPresenter.destroy();

        //Colocado no final
        super.onDestroy();
    }

    @Override
    public void setPresenter(SignLanguageDescriptionContract.Presenter presenter)
    {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews()
    {
        // Reads from mFragmentView, so the presenter may call this only after onCreateView has
        // inflated it, for example from create().
        mSignLanguageDescriptionView = mFragmentView.findViewById(R.id.fragment_sign_language_description_view);
        mSignLanguageDescriptionView.setResourcesContext(mResourcesContext);
        // Translates each button and video-player event of the custom view into the matching
        // presenter call.
        mSignLanguageDescriptionView.setOnSignLanguageDescriptionListener(new SignLanguageDescriptionView.OnSignLanguageDescriptionListener()
        {
            @Override
            public void onCloseBtnClicked()
            {
                mPresenter.closeBtnClicked();
            }

            @Override
            public void onFavoriteBtnClicked()
            {
                mPresenter.favoriteBtnClicked();
            }

            @Override
            public void onShareBtnClicked()
            {
                mPresenter.shareBtnClicked();
            }

            @Override
            public void onQuizQuestionBtnClicked()
            {
                mPresenter.quizQuestionBtnClicked();
            }

            @Override
            public void onVideoInitialized()
            {
                mPresenter.videoInitialized();
            }

            @Override
            public void onVideoPlaying()
            {
                mPresenter.videoPlaying();
            }

            @Override
            public void onVideoPaused()
            {
                mPresenter.videoPaused();
            }

            @Override
            public void onVideoStopped()
            {
                mPresenter.videoStopped();
            }

            // The two visibility callbacks do nothing in this fragment.
            @Override
            public void onVideoVisible()
            {
            }

            @Override
            public void onTextualDescriptionVisible()
            {
            }

            @Override
            public void onVideoConcluded()
            {
                mPresenter.videoConcluded();
            }

            @Override
            public void onVideoError()
            {
                mPresenter.videoError();
            }

            @Override
            public void onPreviousBtnClicked()
            {
                mPresenter.previousBtnClicked();
            }

            @Override
            public void onNextBtnClicked()
            {
                mPresenter.nextBtnClicked();
            }
        });

        //Habilitamos o compartilhamento
        mSignLanguageDescriptionView.setShareBtnVisible(true);

        //Inicialmente o botoes de play e o seekbar de tempo ficam desabilitados
        mSignLanguageDescriptionView.setTimeSeekBarEnabled(false);
        mSignLanguageDescriptionView.setPlayPauseBtnEnabled(false);

        //Inicialmente os botoes anterior e proximo ficam desabilitados
        mSignLanguageDescriptionView.setPreviousBtnEnabled(false);
        mSignLanguageDescriptionView.setNextBtnEnabled(false);

        // A fresh listener is created on each initializeViews call, and closing the quiz dialog is
        // reported to the presenter.
        mOnQuizQuestionListener = new QuizQuestionContract.OnQuizQuestionListener()
        {
            @Override
            public void onClosed()
            {
                mPresenter.quizQuestionFragmentClosed();
            }
        };

        //Obtemos a instancia do quiz question fragment, caso ele ja tenha sido criado
        mQuizQuestionFragment = (QuizQuestionFragment)getChildFragmentManager().findFragmentByTag(QUIZ_QUESTION_FRAGMENT_TAG);
        // Reattaching the listener lets close events from a quiz fragment that is already present
        // reach this presenter.
        if(mQuizQuestionFragment != null)
        {
            //Inicialmente atualizamos o listener do mesmo
            mQuizQuestionFragment.setOnQuizQuestionListener(mOnQuizQuestionListener);
        }
    }

    @Override
    public void destroyViews()
    {
        //Primeiro, liberamos as views de video
        mSignLanguageDescriptionView.destroy();

        //Depois, devemos limpar os listeners do quiz question fragment
        mOnQuizQuestionListener = null;

        //Por ultimo, limpamos o listener deste fragment
        mOnSignLanguageDescriptionListener = null;
    }

    @Override
    public void setAccessibilityEnabled(boolean enabled)
    {
        mSignLanguageDescriptionView.setAccessibilityEnabled(enabled);
    }

    @Override
    public SignLanguageDescriptionView.Item getItem()
    {
        return mSignLanguageDescriptionView.getItem();
    }

    @Override
    public void setItem(SignLanguageDescriptionView.Item item)
    {
        mSignLanguageDescriptionView.setItem(item);
    }

    @Override
    public void setControlPanelMaxProgress(int max)
    {
        mSignLanguageDescriptionView.setSeekBarMaxProgress(max);
    }

    @Override
    public void setControlPanelProgress(int progress)
    {
        mSignLanguageDescriptionView.setSeekBarProgress(progress);
    }

    @Override
    public void setControlPanelDuration(int duration)
    {
        mSignLanguageDescriptionView.setDuration(duration);
    }

    @Override
    public void setControlPanelCurrentTime(int currentTime)
    {
        mSignLanguageDescriptionView.setCurrentTime(currentTime);
    }

    @Override
    public void showControlPanelPlayBtn()
    {
        mSignLanguageDescriptionView.showPlayBtn();
    }

    @Override
    public void showControlPanelPauseBtn()
    {
        mSignLanguageDescriptionView.showPauseBtn();
    }

    /**
     * The replay state reuses the plain play button; there is no separate replay control.
     */
    @Override
    public void showControlPanelReplayBtn()
    {
        mSignLanguageDescriptionView.showPlayBtn();
    }

    @Override
    public void enableControlPanelTimeSeekBar()
    {
        mSignLanguageDescriptionView.setTimeSeekBarEnabled(true);
    }

    @Override
    public void disableControlPanelTimeSeekBar()
    {
        mSignLanguageDescriptionView.setTimeSeekBarEnabled(false);
    }

    @Override
    public void enableControlPanelPlayPauseBtn()
    {
        mSignLanguageDescriptionView.setPlayPauseBtnEnabled(true);
    }

    @Override
    public void disableControlPanelPlayPauseBtn()
    {
        mSignLanguageDescriptionView.setPlayPauseBtnEnabled(false);
    }

    @Override
    public void enableControlPanelPreviousBtn()
    {
        mSignLanguageDescriptionView.setPreviousBtnEnabled(true);
    }

    @Override
    public void disableControlPanelPreviousBtn()
    {
        mSignLanguageDescriptionView.setPreviousBtnEnabled(false);
    }

    @Override
    public void enableControlPanelNextBtn()
    {
        mSignLanguageDescriptionView.setNextBtnEnabled(true);
    }

    @Override
    public void disableControlPanelNextBtn()
    {
        mSignLanguageDescriptionView.setNextBtnEnabled(false);
    }

    @Override
    public void animateControlPanelQuizQuestionBtn()
    {
        mSignLanguageDescriptionView.animateQuizQuestionBtn();
    }

    @Override
    public void playVideo()
    {
        mSignLanguageDescriptionView.playVideo();
    }

    @Override
    public void pauseVideo()
    {
        mSignLanguageDescriptionView.pauseVideo();
    }

    @Override
    public void stopVideo()
    {
        mSignLanguageDescriptionView.stopVideo();
    }

    @Override
    public boolean isVideoPlaying()
    {
        return mSignLanguageDescriptionView.isVideoPlaying();
    }

    @Override
    public int getVideoDuration()
    {
        return mSignLanguageDescriptionView.getVideoDuration();
    }

    @Override
    public int getVideoCurrentTime()
    {
        return mSignLanguageDescriptionView.getVideoCurrentTime();
    }

    @Override
    public void shareImage(File imageFile)
    {
        //Precisamos obter a uri do arquivo da imagem, compartilhando-o por meio de um content provider
        Uri imageFileUri = FileProvider.getUriForFile(getContext(), "com.zalnobex.museudodouro.provider", imageFile);

        //Mostramos o dialogo para compartilhar a imagem.
        Intent shareContent = new Intent();
        shareContent.setAction(Intent.ACTION_SEND);
        shareContent.putExtra(Intent.EXTRA_SUBJECT, mResourcesContext.getString(R.string.app_name));
        shareContent.putExtra(Intent.EXTRA_STREAM, imageFileUri);
        shareContent.setType("image/*");
        // Lets the app chosen to receive the intent read the content URI without broader file
        // access.
        shareContent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        startActivity(Intent.createChooser(shareContent, ""));
    }

    @Override
    public void showQuizQuestionFragment(int itemId)
    {
        // A new quiz dialog is created only when none is held; its style is set before show() so
        // that it takes effect.
        if(mQuizQuestionFragment == null)
        {
            mQuizQuestionFragment = QuizQuestionFragment.newInstance(itemId);
            mQuizQuestionFragment.setStyle(DialogFragment.STYLE_NORMAL, R.style.Dialog_QuizQuestion);
            mQuizQuestionFragment.setOnQuizQuestionListener(mOnQuizQuestionListener);
            mQuizQuestionFragment.show(getChildFragmentManager(), QUIZ_QUESTION_FRAGMENT_TAG);
        }
        else
        {
            // If a quiz fragment already exists, its dialog is only shown again. The itemId
            // passed in is ignored in that case.
            if(mQuizQuestionFragment.getDialog() != null)
            {
                mQuizQuestionFragment.getDialog().show();
            }
        }
    }

    @Override
    public void destroyQuizQuestionFragment()
    {
        if(mQuizQuestionFragment != null)
        {
            // The dialog is dismissed only if it is currently showing. The reference is cleared
            // either way, so the next showQuizQuestionFragment builds a new instance for the item
            // id it receives.
            if(mQuizQuestionFragment.getDialog() != null && mQuizQuestionFragment.getDialog().isShowing())
            {
                mQuizQuestionFragment.getDialog().dismiss();
            }
        }

        mQuizQuestionFragment = null;
    }

    @Override
    public boolean wasQuizQuestionFragmentVisible()
    {
        // True whenever a quiz fragment reference is held, even if its dialog is not on screen at
        // that moment.
        return mQuizQuestionFragment != null;
    }

    @Override
    public void showVideoErrorMessage()
    {
        //Primeiro, cancelamos qualquer toast que ainda esteja ativo
        if(mToast != null)
        {
            mToast.cancel();
        }

        String message = mResourcesContext.getString(R.string.video_error_message);

        // Every message method stores its toast in the shared mToast and cancels the previous one
        // first, so a new message replaces an old one instead of queuing behind it.
        mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showFavoriteAddedMessage()
    {
        //Primeiro, cancelamos qualquer toast que ainda esteja ativo
        if(mToast != null)
        {
            mToast.cancel();
        }

        String message = mResourcesContext.getString(R.string.favorite_added_to_favorite_list_message);

        mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showFavoriteRemovedMessage()
    {
        //Primeiro, cancelamos qualquer toast que ainda esteja ativo
        if(mToast != null)
        {
            mToast.cancel();
        }

        String message = mResourcesContext.getString(R.string.favorite_removed_from_favorite_list_message);

        mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void showShareImageErrorMessage()
    {
        //Primeiro, cancelamos qualquer toast que ainda esteja ativo
        if(mToast != null)
        {
            mToast.cancel();
        }

        String message = mResourcesContext.getString(R.string.share_image_error_message);

        mToast = Toast.makeText(getContext(), message, Toast.LENGTH_SHORT);
        mToast.show();
    }

    @Override
    public void informItemChanged(int itemId, int itemPosition)
    {
        // The presenter's item id and position are passed on unchanged; if no listener is set, the
        // change is not reported.
        if(mOnSignLanguageDescriptionListener != null)
        {
            mOnSignLanguageDescriptionListener.onItemChanged(itemId, itemPosition);
        }
    }

    @Override
    public void informSignLanguageDescriptionClosed()
    {
        // The listener is notified before dismiss(), so it learns of the close while the fragment
        // is still attached.
        if(mOnSignLanguageDescriptionListener != null)
        {
            mOnSignLanguageDescriptionListener.onClosed();
        }

        //Tambem podemos fechar o dialogo
        dismiss();
    }

    /**
     * The host sets this directly. Because destroyViews clears it, it must be set again after a
     * view teardown for events to keep arriving.
     */
    public void setOnSignLanguageDescriptionListener(SignLanguageDescriptionContract.OnSignLanguageDescriptionListener listener)
    {
        mOnSignLanguageDescriptionListener = listener;
    }
}
