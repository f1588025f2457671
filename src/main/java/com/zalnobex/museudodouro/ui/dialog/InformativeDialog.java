/*
 * Shows an alert with the app's round launcher icon, the app name as title, a message and a single
 * button, with both texts read from the arguments that newInstance stores. The button and a
 * released Back key both call the listener's onNeutralBtnClicked and then dismiss the fragment.
 * The built dialog is cached in mDialog between onCreateDialog and onDestroyView. The listener set
 * through the setter is called without a null check.
 */
package com.zalnobex.museudodouro.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.zalnobex.museudodouro.R;

public class InformativeDialog extends DialogFragment {

    private static final String TAG = "InformativeDialog";
    /**
     * The class-path prefix keeps these keys apart from ConfirmationDialog's keys with the same
     * suffix.
     */
    private static final String MESSAGE_PARAM = "com.zalnobex.museudodouro.ui.dialog.InformativeDialog" +
            ".message_param";
    private static final String NEUTRAL_TEXT_BTN_PARAM = "com.zalnobex.museudodouro.ui.dialog" +
            ".InformativeDialog.neutral_text_btn_param";

    private Dialog mDialog;
    private OnInformativeDialogBtnClickListener mBtnClickListener;

    /**
     * Texts are stored as arguments, so a recreated fragment gets them back from getArguments.
     */
    public static InformativeDialog newInstance(String message, String neutralTextBtn) {

        InformativeDialog informativeDialog = new InformativeDialog();
        Bundle args = new Bundle();

        args.putString(MESSAGE_PARAM, message);
        args.putString(NEUTRAL_TEXT_BTN_PARAM, neutralTextBtn);

        informativeDialog.setArguments(args);

        return informativeDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Keeps the listener across configuration changes.
        setRetainInstance(true);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // These empty strings apply only when no arguments bundle was set.
        String message = "";
        String neutralTextBtn = "";

        // Built once per view; cleared in onDestroyView so a rotation rebuilds it with the new
        // activity.
        if (mDialog == null) {
            Bundle args = getArguments();
            if (args != null) {
                message = args.getString(MESSAGE_PARAM);
                neutralTextBtn = args.getString(NEUTRAL_TEXT_BTN_PARAM);
            }

            AlertDialog.Builder builder = new AlertDialog.Builder(getContext(), R.style.Dialog_Alert);
            builder.setCancelable(false);
            builder.setIcon(R.mipmap.ic_launcher_round);
            builder.setTitle(getString(R.string.app_name));
            builder.setMessage(message);
            // The label sits in the negative button slot, but the callback is still
            // onNeutralBtnClicked.
            builder.setNegativeButton(neutralTextBtn, new DialogInterface.OnClickListener() {

                @Override
                public void onClick(DialogInterface dialog, int which) {
                    mBtnClickListener.onNeutralBtnClicked();
                    dismiss();
                }
            });
            // Only the up event of Back is handled, so one press gives a single callback, and
            // returning true stops the default Back handling; other keys return false.
            builder.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
                        mBtnClickListener.onNeutralBtnClicked();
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
        // The dialog is dropped before super, so it is rebuilt on the next onCreateDialog.
        mDialog = null;
        super.onDestroyView();
    }

    public void setOnInformativeDialogBtnClickListener(OnInformativeDialogBtnClickListener
                                                               btnClickListener) {
        this.mBtnClickListener = btnClickListener;
    }

    public interface OnInformativeDialogBtnClickListener {

        void onNeutralBtnClicked();

    }

}
