/*
 * Dialog that asks for a code before deleting the stored data of one language version, acting as
 * the passive view for DeleteVersionPresenter. The ids travel through the fragment arguments into
 * the presenter when the view is first created. Every lifecycle callback is forwarded to the
 * presenter, and the button clicks and the back key go to validateCodeToRemoveData or cancel.
 * Results come back as toasts and, through the optional listener, as onVersionDeleted or
 * onDeleteVersionClosed, after which the dialog dismisses itself. The instance is retained, so the
 * inflated view and the presenter outlive configuration changes.
 */
package com.zalnobex.museudodouro.ui.delete_version;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.zalnobex.museudodouro.R;
import com.zalnobex.museudodouro.application.BaseApplication;

public class DeleteVersionFragment extends DialogFragment implements DeleteVersionContract.View{
    private static final String TAG = "DeleteVersionFragment";

    /**
     * Bundle keys under which newInstance stores the ids for onCreateView to read back.
     */
    private static final String LANGUAGE_ID_PARAM = "com.zalnobex.museudodouro.ui.delete_version.DeleteVersionFragment.language_id_param";
    private static final String VERSION_ID_PARAM = "com.zalnobex.museudodouro.ui.delete_version.DeleteVersionFragment.version_id_param";

    private DeleteVersionContract.Presenter mPresenter;
    private DeleteVersionContract.OnDeleteVersionListener mOnDeleteVersionListener;

    private View mFragmentView;
    private TextView mMessageTV;
    private EditText mCodeET;
    private Button mConfirmationBtn;
    private Button mCancelBtn;
    private RelativeLayout mLoadingView;

    /**
     * Holds the last toast shown. Each new message cancels it first, so quick successive messages
     * replace each other instead of queueing.
     */
    private Toast mToast;

    /**
     * The ids go into the fragment arguments rather than into fields, so the framework keeps them
     * with the fragment.
     */
    public static DeleteVersionFragment newInstance(int languageId, int versionId) {
        DeleteVersionFragment fragment = new DeleteVersionFragment();
        Bundle args = new Bundle();
        args.putInt(LANGUAGE_ID_PARAM, languageId);
        args.putInt(VERSION_ID_PARAM, versionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Retaining the instance keeps mFragmentView and mPresenter across configuration changes.
        // This is why onCreateView inflates the view and builds the presenter only once.
        setRetainInstance(true);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On first creation the view is inflated, the presenter is built and given the ids, and
        // create() triggers initializeViews. Later calls reuse this view.
        if (mFragmentView == null) {
            mFragmentView = inflater.inflate(R.layout.fragment_delete_version, container, false);

            // the presenter registers itself with this view
            new DeleteVersionPresenter(this, BaseApplication.getMuseum(getContext()));

            Bundle bundle = getArguments();
            // Without arguments, the presenter keeps its default ids of 0.
            if (bundle != null) {
                int languageId = bundle.getInt(LANGUAGE_ID_PARAM);
                int versionId = bundle.getInt(VERSION_ID_PARAM);
                mPresenter.setLanguageId(languageId);
                mPresenter.setVersionId(versionId);
            }

            mPresenter.create();
        } else if (mFragmentView.getParent() instanceof ViewGroup) {
            // the reused view is still attached to the previous dialog
            ((ViewGroup) mFragmentView.getParent()).removeView(mFragmentView);
        }
        return mFragmentView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside touches must not dismiss the dialog directly. Closing has
            // to go through the presenter's cancel, which clears the code and notifies the
            // listener.
            dialog.setCancelable(false);
            dialog.setCanceledOnTouchOutside(false);
            dialog.setOnKeyListener(new Dialog.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // handle back button's click listener
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mPresenter.cancel();
                        return true;
                    }
                    return false;
                }
            });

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
        // The presenter calls back destroyViews, which drops the listener.
        mPresenter.destroy();
        super.onDestroy();
    }

    @Override
    public void setPresenter(DeleteVersionContract.Presenter presenter) {
        mPresenter = presenter;
    }

    /**
     * Called once, through the presenter's create(). It binds the child views, sets their texts
     * from string resources and wires both buttons to the presenter. The loading overlay starts
     * hidden until a deletion is in progress.
     */
    @Override
    public void initializeViews() {
        mCodeET = (EditText) mFragmentView.findViewById(R.id.fragment_delete_version_edit_text);
        mMessageTV = (TextView) mFragmentView.findViewById(R.id.fragment_delete_version_message);
        mConfirmationBtn = (Button) mFragmentView.findViewById(R.id.fragment_delete_version_confirmation_btn);
        mCancelBtn = (Button) mFragmentView.findViewById(R.id.fragment_delete_version_cancel_btn);
        mLoadingView = (RelativeLayout) mFragmentView.findViewById(R.id.fragment_delete_version_loading_view);

        mCodeET.setHint(getString(R.string.delete_version_edit_text_hint));
        mMessageTV.setText(getString(R.string.delete_version_message));
        mConfirmationBtn.setText(getString(R.string.delete_version_confirmation_btn));
        mCancelBtn.setText(getString(R.string.delete_version_cancel_btn));

        mConfirmationBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.validateCodeToRemoveData(mCodeET.getText().toString());
            }
        });

        mCancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.cancel();
            }
        });

        //initial states
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void destroyViews() {
        // Only the listener reference is released; the views stay bound.
        mOnDeleteVersionListener = null;
    }

    @Override
    public void clearCode() {
        mCodeET.getText().clear();
    }

    @Override
    public void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoadingView() {
        mLoadingView.setVisibility(View.GONE);
    }

    @Override
    public void showInvalidCodeMessage() {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getContext(), getString(R.string.delete_version_invalid_code_message), Toast.LENGTH_LONG);
        mToast.show();
    }

    @Override
    public void showDeleteVersionErrorMessage() {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getContext(), getString(R.string.delete_version_error_message), Toast.LENGTH_LONG);
        mToast.show();
    }

    @Override
    public void showVersionDeletedMessage() {
        if (mToast != null) {
            mToast.cancel();
        }
        mToast = Toast.makeText(getContext(), getString(R.string.delete_version_data_deleted_message), Toast.LENGTH_LONG);
        mToast.show();

        // The listener is optional, and the dialog dismisses whether or not one is set.
        if (mOnDeleteVersionListener != null) {
            mOnDeleteVersionListener.onVersionDeleted();
        }
        dismiss();
    }

    @Override
    public void informDeleteVersionClosed() {
        if (mOnDeleteVersionListener != null) {
            mOnDeleteVersionListener.onDeleteVersionClosed();
        }
        dismiss();
    }

    /**
     * The host sets this to receive results. If none is set, the dialog still closes, but no one
     * is told the outcome.
     */
    public void setOnDeleteVersionListener(DeleteVersionContract.OnDeleteVersionListener onDeleteVersionListener) {
        mOnDeleteVersionListener = onDeleteVersionListener;
    }
}
