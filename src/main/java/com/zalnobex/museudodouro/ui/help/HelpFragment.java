/*
 * Shows the help tips in a dialog that closes only through the presenter, from the close button or
 * from Back. informHelpClosed then tells the optional listener and dismisses the dialog. The
 * instance is retained, so the inflated view, its language resources context and the HelpPresenter
 * live on across a configuration change. On such a change onCreateView hands that same view to the
 * new dialog. Each life-cycle callback is forwarded to the matching presenter method, and the tip
 * list is read and written through the HelpView.
 */
package com.zalnobex.museudodouro.ui.help;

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
import com.zalnobex.museudodouro.ui.util.LocaleHelper;

import java.util.List;

public class HelpFragment extends DialogFragment implements HelpContract.View {

    private static final String TAG = "HelpFragment";

    private View mFragmentView;
    private HelpView mHelpView;

    private HelpContract.Presenter mPresenter;

    // Resources context to retrieve resources based on current selected language
    private Context mResourcesContext;

    /**
     * Optional; informHelpClosed skips it when null. As the instance is retained, the listener set
     * here stays across a configuration change.
     */
    private HelpContract.OnHelpListener mOnHelpListener;

    public HelpFragment() {
        // Required empty public constructor
    }

    public static HelpFragment newInstance() {
        return new HelpFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the view and the presenter across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is inflated and the presenter created only on the first call.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_help, container, false);

            String languageCode = BaseApplication.getMuseum(getContext()).getCurrentLanguage().getCode();
            mResourcesContext = LocaleHelper.getResourcesContext(getContext(), languageCode);

            // mPresenter.create() on the next line relies on this constructor having called
            // setPresenter(this).
            new HelpPresenter(this, BaseApplication.getMuseum(getContext()), BaseApplication.getAccessibilityManager(getContext()));
            mPresenter.create();
        } else if (mFragmentView.getParent() instanceof ViewGroup) {
            // The reused view is still attached to the previous dialog
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }

        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // getDialog() is null when the fragment is shown embedded rather than as a dialog, and
        // then none of the dialog setup below applies.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // With both off, neither Back nor a touch outside dismisses the dialog by itself; the
            // key listener below brings Back back, routed through the presenter.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);

            // Back closes through the presenter, as the close button does.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
                    // Only the release of Back acts, so one press calls closeBtnClicked once and
                    // is consumed; the down event and every other key return false and pass on.
                    if (keyEvent.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mPresenter.closeBtnClicked();
                        return true;
                    }
                    return false;
                }
            });

            Window dialogWindow = dialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams windowParams = dialogWindow.getAttributes();
                // Sets the window animations to the Dialog_Help style on the window's current
                // attributes object.
                windowParams.windowAnimations = R.style.Dialog_Help;
            }
        }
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
        // For a retained fragment onDestroy is not reached on a configuration change, so the
        // presenter is destroyed only when the fragment itself goes.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(HelpContract.Presenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void initializeViews() {
        mHelpView = mFragmentView.findViewById(R.id.fragment_help_view);
        mHelpView.setResourcesContext(mResourcesContext);
        mHelpView.setOnHelpListener(new HelpView.OnHelpListener() {
            @Override
            public void onCloseBtnClicked() {
                mPresenter.closeBtnClicked();
            }
        });
    }

    @Override
    public void destroyViews() {
        mHelpView.destroy();
    }

    @Override
    public void setAccessibilityEnabled(boolean isAccessibilityEnabled) {
        mHelpView.setAccessibilityEnabled(isAccessibilityEnabled);
    }

    @Override
    public List<HelpView.Tip> getTips() {
        return mHelpView.getTips();
    }

    @Override
    public void setTips(List<HelpView.Tip> tips) {
        mHelpView.setTips(tips);
    }

    /**
     * The listener is told before dismiss, so it still sees the fragment attached.
     */
    @Override
    public void informHelpClosed() {
        if (mOnHelpListener != null) {
            mOnHelpListener.onClosed();
        }
        dismiss();
    }

    /**
     * May be set at any time; the field is read only when the help closes.
     */
    public void setOnHelpListener(HelpContract.OnHelpListener listener) {
        mOnHelpListener = listener;
    }
}
