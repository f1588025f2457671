/*
 * Collects a number of at most two digits from ten digit buttons, shows it in a text view and
 * reports it to an OnKeypadListener on confirm. Digit presses append to a string and bump a
 * counter, delete removes the last digit, and confirm parses the string, notifies the listener and
 * resets. Confirm and delete are enabled only while at least one digit is entered. Digit labels
 * are read from a replaceable resource Context.
 */
package com.zalnobex.museudodouro.ui.item_search;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class KeypadView extends RelativeLayout {

    private static final String TAG = KeypadView.class.getSimpleName();

    /**
     * View
     */
    private View mRootView;

    private TextView mSelectedNumberTV;

    private Button mDigitZeroBtn;
    private Button mDigitOneBtn;
    private Button mDigitTwoBtn;
    private Button mDigitThreeBtn;
    private Button mDigitFourBtn;
    private Button mDigitFiveBtn;
    private Button mDigitSixBtn;
    private Button mDigitSevenBtn;
    private Button mDigitEightBtn;
    private Button mDigitNineBtn;

    private ImageButton mConfirmNumberBtn;

    private ImageButton mDeleteNumberBtn;

    /**
     * Fields
     */

    private Context mResourcesContext;

    private boolean mIsAccessibilityEnabled;

    /**
     * Entered digits as text, from empty up to two characters, possibly with a leading zero such
     * as "07".
     */
    private String mSelectedNumber;

    /**
     * Tracks the length of mSelectedNumber, from 0 to 2; every method that changes one changes the
     * other.
     */
    private int mCounterDigits;

    private OnKeypadListener mOnKeypadListener;

    public KeypadView(Context context){
        this(context, null);
    }

    public KeypadView(Context context, AttributeSet attrs){
        this(context, attrs, 0);
    }

    /**
     * Buttons are found before setResourcesContext writes their labels, and clearSelectedNumber
     * must run before any click because mSelectedNumber starts as null: appending a digit to null
     * would give text such as "null5".
     */
    public KeypadView(Context context, AttributeSet attrs, int defStyleAttr){
        super(context, attrs, defStyleAttr);

        // Inflate view and obtain an reference
        mRootView = inflate(context, R.layout.view_keypad, this);

        mSelectedNumberTV = findViewById(R.id.view_keypad_selected_number);

        mDigitZeroBtn = findViewById(R.id.view_keypad_digit_zero);

        mDigitOneBtn = findViewById(R.id.view_keypad_digit_one);

        mDigitTwoBtn = findViewById(R.id.view_keypad_digit_two);

        mDigitThreeBtn = findViewById(R.id.view_keypad_digit_three);

        mDigitFourBtn = findViewById(R.id.view_keypad_digit_four);

        mDigitFiveBtn = findViewById(R.id.view_keypad_digit_five);

        mDigitSixBtn = findViewById(R.id.view_keypad_digit_six);

        mDigitSevenBtn = findViewById(R.id.view_keypad_digit_seven);

        mDigitEightBtn = findViewById(R.id.view_keypad_digit_eight);

        mDigitNineBtn = findViewById(R.id.view_keypad_digit_nine);

        mConfirmNumberBtn = findViewById(R.id.view_keypad_confirm_btn);

        mDeleteNumberBtn = findViewById(R.id.view_keypad_delete_btn);

        // Configure view
        setGravity(Gravity.CENTER);


        setResourcesContext(context);


        configureKeypadButtons();

        clearSelectedNumber();
    }

    public void setResourcesContext(Context context){
        mResourcesContext = context;

        updateKeypadView();
    }

    public void setOnKeypadListener(OnKeypadListener listener){
        mOnKeypadListener = listener;
    }

    public void setAccessibilityEnabled(boolean enabled){
        mIsAccessibilityEnabled = enabled;

        updateKeypadView();
    }

    /**
     * Only drops the listener; the keypad still takes input, but confirms then report nothing.
     */
    public void destroy(){
        mOnKeypadListener = null;
    }

    /**
     * Each digit button appends its own value; delete and confirm have their own handlers.
     */
    private void configureKeypadButtons(){
        mDigitZeroBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(0);
            }
        });

        mDigitOneBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(1);
            }
        });

        mDigitTwoBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(2);
            }
        });

        mDigitThreeBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(3);
            }
        });

        mDigitFourBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(4);
            }
        });

        mDigitFiveBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(5);
            }
        });

        mDigitSixBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(6);
            }
        });

        mDigitSevenBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(7);
            }
        });

        mDigitEightBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(8);
            }
        });

        mDigitNineBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                addDigit(9);
            }
        });

        mDeleteNumberBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDigit();
            }
        });

        mConfirmNumberBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                confirmSelectedNumber();
            }
        });
    }

    private void addDigit(int number){
        // Presses beyond the second digit are ignored. Example: 4 then 7 gives "47" with a counter
        // of 2, so a further 1 leaves "47". After any accepted press at least one digit exists, so
        // confirm and delete end up enabled.
        if(mCounterDigits < 2){
            mSelectedNumber += number;

            mCounterDigits++;

            mSelectedNumberTV.setText(mSelectedNumber);

            if(mCounterDigits == 0){
                mConfirmNumberBtn.setEnabled(false);

                mDeleteNumberBtn.setEnabled(false);
            }
            else{
                mConfirmNumberBtn.setEnabled(true);

                mDeleteNumberBtn.setEnabled(true);
            }
        }
    }

    private void deleteDigit(){
        // With two digits the first is kept, so "47" becomes "4" and both buttons stay enabled;
        // with one digit the text empties and both are disabled; with none, nothing happens.
        if(mCounterDigits > 0){
            if(mCounterDigits == 1){
                mSelectedNumber = "";

                mConfirmNumberBtn.setEnabled(false);

                mDeleteNumberBtn.setEnabled(false);
            }
            else{
                mSelectedNumber = mSelectedNumber.substring(0, 1);

                mConfirmNumberBtn.setEnabled(true);

                mDeleteNumberBtn.setEnabled(true);
            }

            mCounterDigits--;

            mSelectedNumberTV.setText(mSelectedNumber);
        }
    }

    private void confirmSelectedNumber(){
        // parseInt drops a leading zero, so "07" reports 7, giving values from 0 to 99; -1 is
        // reported if no digits were entered.
        int number = mCounterDigits > 0 ? Integer.parseInt(mSelectedNumber) : -1;

        if(mOnKeypadListener != null){
            mOnKeypadListener.onNumberSelected(number);
        }

        // The entry resets after every confirm, whether or not a listener is set.
        clearSelectedNumber();
    }

    /**
     * Resets text, counter and display together and disables confirm and delete, matching the
     * state of an empty entry.
     */
    private void clearSelectedNumber(){
        mSelectedNumber = "";

        mCounterDigits = 0;

        mSelectedNumberTV.setText("");

        mConfirmNumberBtn.setEnabled(false);

        mDeleteNumberBtn.setEnabled(false);
    }

    /**
     * Only the digit button labels come from mResourcesContext; the other views keep what their
     * layout gives them.
     */
    private void updateKeypadView(){
        mDigitZeroBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_zero_btn));

        mDigitOneBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_one_btn));

        mDigitTwoBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_two_btn));

        mDigitThreeBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_three_btn));

        mDigitFourBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_four_btn));

        mDigitFiveBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_five_btn));

        mDigitSixBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_six_btn));

        mDigitSevenBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_seven_btn));

        mDigitEightBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_eight_btn));

        mDigitNineBtn.setText(mResourcesContext.getString(R.string.keypad_view_digit_nine_btn));

    }

    /**
     * number is from 0 to 99, or -1 for a confirm with no digits.
     */
    public interface OnKeypadListener{
        void onNumberSelected(int number);
    }

}
