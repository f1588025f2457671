/*
 * Shows the museum's contact details as a vertical list of title and description text views:
 * schedule, address, phone, email, GPS coordinates and parking. Each text comes from string
 * resources read through a replaceable resources context and is parsed as HTML. When accessibility
 * is on, each text view also gets a spoken variant as its content description. Clicks on the phone
 * and email descriptions are passed to an OnContactsListener with the text shown. Changing the
 * resources context or the accessibility flag re-renders every text.
 */
package com.zalnobex.museudodouro.ui.contacts;

import android.content.Context;
import android.os.Build;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalnobex.museudodouro.R;

public class ContactsView extends LinearLayout {

    private static final String TAG = "ContactsView";

    // Listener

    private OnContactsListener mOnContactsListener;

    /**
     * Receives the visible, HTML-stripped text of the clicked description view.
     */
    public interface OnContactsListener {
        void onAddressSelected(String address);

        void onPhoneNumberSelected(String phoneNumber);

        void onEmailSelected(String email);
    }

    // Dependencies

    private boolean mIsAccessibilityEnabled;

    /**
     * inflate with this as the root attaches the layout's children to this view and returns this
     * view.
     */
    private View mRootView;

    /**
     * Its resources supply every string shown. It starts as the constructing context and is later
     * replaced by the fragment's language-specific context.
     */
    private Context mResourcesContext;

    // Views

    private TextView mScheduleTitleTV;
    private TextView mScheduleDescriptionTV;
    private TextView mAddressTitleTV;
    private TextView mAddressDescriptionTV;
    private TextView mPhoneNumberTitleTV;
    private TextView mPhoneNumberDescriptionTV;
    private TextView mEmailTitleTV;
    private TextView mEmailDescriptionTV;
    private TextView mGPSCoordinatesTitleTV;
    private TextView mGPSCoordinatesDescriptionTV;
    private TextView mParkingTitleTV;
    private TextView mParkingDescriptionTV;

    public ContactsView(Context context) {
        this(context, null);
    }

    public ContactsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The shorter constructors chain into this one with a null AttributeSet and a zero default
     * style.
     */
    public ContactsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Inflate views
        mRootView = inflate(context, R.layout.view_contacts, this);
        // Views
        mScheduleTitleTV = (TextView) findViewById(R.id.view_contacts_schedule_title);
        mScheduleDescriptionTV = (TextView) findViewById(R.id.view_contacts_schedule_description);
        mAddressTitleTV = (TextView) findViewById(R.id.view_contacts_address_title);
        mAddressDescriptionTV = (TextView) findViewById(R.id.view_contacts_address_description);
        mPhoneNumberTitleTV = (TextView) findViewById(R.id.view_contacts_phone_number_title);
        mPhoneNumberDescriptionTV = (TextView) findViewById(R.id.view_contacts_phone_number_description);
        mEmailTitleTV = (TextView) findViewById(R.id.view_contacts_email_title);
        mEmailDescriptionTV = (TextView) findViewById(R.id.view_contacts_email_description);
        mGPSCoordinatesTitleTV = (TextView) findViewById(R.id.view_contacts_gps_coordinates_title);
        mGPSCoordinatesDescriptionTV = (TextView) findViewById(R.id.view_contacts_gps_coordinates_description);
        mParkingTitleTV = (TextView) findViewById(R.id.view_contacts_parking_title);
        mParkingDescriptionTV = (TextView) findViewById(R.id.view_contacts_parking_description);
        // View
        setOrientation(VERTICAL);
        // Resources context
        setResourcesContext(context);
        // Listeners
        configureLinks();
    }

    /**
     * Re-renders all texts and content descriptions from the new context; passing null would make
     * updateContactsView throw.
     */
    public void setResourcesContext(Context resourcesContext) {
        mResourcesContext = resourcesContext;
        // Update views content
        updateContactsView();
    }

    public void setOnContactsListener(OnContactsListener listener) {
        mOnContactsListener = listener;
    }

    /**
     * Re-renders everything, including the texts, rather than only the content descriptions.
     */
    public void setAccessibilityEnabled(boolean enabled) {
        mIsAccessibilityEnabled = enabled;
        // Update views content
        updateContactsView();
    }

    /**
     * The address keeps the plain description style, while phone and email get the link style and
     * are enabled. The address view's enabled state is left unchanged.
     */
    public void enableLinks() {
        // Set style
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAddressDescriptionTV.setTextAppearance(R.style.ContactsViewDescription);
            mPhoneNumberDescriptionTV.setTextAppearance(R.style.ContactsViewLink);
            mEmailDescriptionTV.setTextAppearance(R.style.ContactsViewLink);
        } else {
            mAddressDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewDescription);
            mPhoneNumberDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewLink);
            mEmailDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewLink);
        }

        // Enable
        mPhoneNumberDescriptionTV.setEnabled(true);
        mEmailDescriptionTV.setEnabled(true);
    }

    /**
     * All three description views get the plain style and are disabled. A disabled view does not
     * perform clicks, so the listeners in configureLinks stop firing.
     */
    public void disableLinks() {
        // Set style
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            mAddressDescriptionTV.setTextAppearance(R.style.ContactsViewDescription);
            mPhoneNumberDescriptionTV.setTextAppearance(R.style.ContactsViewDescription);
            mEmailDescriptionTV.setTextAppearance(R.style.ContactsViewDescription);
        } else {
            mAddressDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewDescription);
            mPhoneNumberDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewDescription);
            mEmailDescriptionTV.setTextAppearance(mResourcesContext, R.style.ContactsViewDescription);
        }

        // Disable
        mAddressDescriptionTV.setEnabled(false);
        mPhoneNumberDescriptionTV.setEnabled(false);
        mEmailDescriptionTV.setEnabled(false);
    }

    /**
     * Only the listener is released; texts and styles stay as they are.
     */
    public void destroy() {
        mOnContactsListener = null;
    }

    private void configureLinks() {
        mPhoneNumberDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactsListener != null) {
                    // getText() holds the HTML-rendered text, so the presenter receives it without
                    // markup, and the text must work as a phone number.
                    mOnContactsListener.onPhoneNumberSelected(mPhoneNumberDescriptionTV.getText().toString());
                }
            }
        });
        mEmailDescriptionTV.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnContactsListener != null) {
                    mOnContactsListener.onEmailSelected(mEmailDescriptionTV.getText().toString());
                }
            }
        });
    }

    /**
     * Every text is reread from mResourcesContext, so a language switch takes effect only through
     * this method.
     */
    private void updateContactsView() {
        // Content
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            mScheduleTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_schedule_title), Html.FROM_HTML_MODE_LEGACY));
            mScheduleDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_schedule_description), Html.FROM_HTML_MODE_LEGACY));
            mAddressTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_address_title), Html.FROM_HTML_MODE_LEGACY));
            mAddressDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_address_description), Html.FROM_HTML_MODE_LEGACY));
            mPhoneNumberTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_phone_number_title), Html.FROM_HTML_MODE_LEGACY));
            mPhoneNumberDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_phone_number_description), Html.FROM_HTML_MODE_LEGACY));
            mEmailTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_email_title), Html.FROM_HTML_MODE_LEGACY));
            mEmailDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_email_description), Html.FROM_HTML_MODE_LEGACY));
            mGPSCoordinatesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_gps_coordinates_title), Html.FROM_HTML_MODE_LEGACY));
            mGPSCoordinatesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_gps_coordinates_description), Html.FROM_HTML_MODE_LEGACY));
            mParkingTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_parking_title), Html.FROM_HTML_MODE_LEGACY));
            mParkingDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_parking_description), Html.FROM_HTML_MODE_LEGACY));
        } else {
            mScheduleTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_schedule_title)));
            mScheduleDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_schedule_description)));
            mAddressTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_address_title)));
            mAddressDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_address_description)));
            mPhoneNumberTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_phone_number_title)));
            mPhoneNumberDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_phone_number_description)));
            mEmailTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_email_title)));
            mEmailDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_email_description)));
            mGPSCoordinatesTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_gps_coordinates_title)));
            mGPSCoordinatesDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_gps_coordinates_description)));
            mParkingTitleTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_parking_title)));
            mParkingDescriptionTV.setText(Html.fromHtml(mResourcesContext.getString(R.string.contacts_view_parking_description)));
        }
        // Accessibility
        mScheduleTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_schedule_title_for_accessibility) : null);
        mScheduleDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_schedule_description_for_accessibility) : null);
        mAddressTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_address_title_for_accessibility) : null);
        mAddressDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_address_description_for_accessibility) : null);
        mPhoneNumberTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_phone_number_title_for_accessibility) : null);
        mPhoneNumberDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_phone_number_description_for_accessibility) : null);
        mEmailTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_email_title_for_accessibility) : null);
        mEmailDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_email_description_for_accessibility) : null);
        mGPSCoordinatesTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_gps_coordinates_title_for_accessibility) : null);
        mGPSCoordinatesDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_gps_coordinates_description_for_accessibility) : null);
        mParkingTitleTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_parking_title_for_accessibility) : null);
        mParkingDescriptionTV.setContentDescription(mIsAccessibilityEnabled ? mResourcesContext.getString(R.string.contacts_view_parking_description_for_accessibility) : null);
    }
}
