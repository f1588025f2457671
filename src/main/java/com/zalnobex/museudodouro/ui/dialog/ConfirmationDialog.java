/*
 * Shows an alert with the app's round launcher icon, the app name as title, a message and two
 * buttons whose texts come from the arguments bundle that newInstance fills. The positive button
 * calls the listener's onPositiveBtnClicked, while the negative button and a released Back key
 * both call onNegativeBtnClicked; each of these paths then dismisses the fragment. The built
 * dialog is cached in mDialog until onDestroyView clears it. The listener has to be set through
 * the setter before any of these handlers run, since they call it directly.
 */
package com.zalnobex.museudodouro.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalnobex.museudodouro.R;

public class ConfirmationDialog extends DialogFragment {

    private static final String TAG = "ConfirmationDialog";
    /**
     * Each key carries this class's full path as a prefix, so it differs from InformativeDialog's
     * key that ends the same way.
     */
    private static final String MESSAGE_PARAM = "com.zalnobex.museudodouro.ui.dialog.ConfirmationDialog" +
            ".message_param";
    private static final String POSITIVE_TEXT_BTN_PARAM = "com.zalnobex.museudodouro.ui.dialog" +
            ".ConfirmationDialog.positive_text_btn_param";
    private static final String NEGATIVE_TEXT_BTN_PARAM = "com.zalnobex.museudodouro.ui.dialog" +
            ".ConfirmationDialog.negative_text_btn_param";

    /**
     * Dialog built by onCreateDialog; null before the first build and again after onDestroyView.
     */
    private Dialog mDialog;
    /**
     * Called by both buttons and the Back handler without a null check.
     */
    private OnConfirmationDialogBtnClickListener mBtnClickListener;

    /**
     * The texts go into the arguments bundle rather than fields, so the framework can hand them
     * back when it recreates the fragment.
     */
    public static ConfirmationDialog newInstance(String message, String positiveTextBtn,
                                                 String negativeTextBtn) {

        ConfirmationDialog confirmationDialog = new ConfirmationDialog();
        Bundle args = new Bundle();

        args.putString(MESSAGE_PARAM, message);
        args.putString(POSITIVE_TEXT_BTN_PARAM, positiveTextBtn);
        args.putString(NEGATIVE_TEXT_BTN_PARAM, negativeTextBtn);

        confirmationDialog.setArguments(args);

        return confirmationDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The instance survives configuration changes, which keeps the listener set through the
        // setter.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These empty defaults are used only when getArguments returns null, for example after the
        // plain constructor was used instead of newInstance.
        String message = "";
        String positiveTextBtn = "";
        String negativeTextBtn = "";

        // The dialog is built once per view; later calls return the cached one and the arguments
        // are not read again until the view is destroyed.
        if (mDialog == null) {
            Bundle args = getArguments();
            if (args != null) {
                message = args.getString(MESSAGE_PARAM);
                positiveTextBtn = args.getString(POSITIVE_TEXT_BTN_PARAM);
                negativeTextBtn = args.getString(NEGATIVE_TEXT_BTN_PARAM);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Dialog_Alert);
            builder.setCancelable(false);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(message);
            // The listener runs before dismiss, so it is called while the fragment is still
            // attached.
            builder.setPositiveButton(positiveTextBtn, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBtnClickListener.onPositiveBtnClicked();
                    dismiss();
                }
            });
            builder.setNegativeButton(negativeTextBtn, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBtnClickListener.onNegativeBtnClicked();
                    dismiss();
                }
            });
            // Only ACTION_UP of KEYCODE_BACK is handled, so one press gives one negative callback
            // rather than one for down and one for up. Returning true consumes the key, and any
            // other key returns false and keeps its default handling.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mBtnClickListener.onNegativeBtnClicked();
                        dismiss();

                        return true;
                    }

                    return false;
                }
            });

            mDialog = builder.create();
        }

        return mDialog;
    }

    @Override
    public void onDestroyView() {
        // Clearing the cache before super means the next onCreateDialog builds a new dialog from
        // the current context.
        mDialog = null;
        super.onDestroyView();
    }

    public void setOnConfirmationDialogBtnClickListener(OnConfirmationDialogBtnClickListener
                                                                btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    /**
     * Back is reported as a negative click, so implementers see only these two outcomes.
     */
    public interface OnConfirmationDialogBtnClickListener {

        void onPositiveBtnClicked();

        void onNegativeBtnClicked();

    }

}
