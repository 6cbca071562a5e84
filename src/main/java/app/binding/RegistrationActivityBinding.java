/*
 * Binds the registration_activity layout to final typed fields: name and code entry fields with
 * icons, several text views, a resend button, a submit area, an alternative-login area and a
 * tncLayout. The two inflate methods create the view tree and pass it to bind, which resolves each
 * child id in order and returns a complete binding or throws naming the first id not found. The
 * root RelativeLayout is stored twice, as root and rootDuplicate. A few fields take names that
 * differ from their layout ids, such as loginMethod for login_method.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBindings;

import lanbetix.salon.clientapp.R;

public final class RegistrationActivityBinding {
    @NonNull
    public final AppCompatImageView nameIcon;

    @NonNull
    public final AppCompatImageView codeIcon;

    @NonNull
    public final RelativeLayout tncLayout;

    @NonNull
    public final AppCompatButton resendButton;

    /**
     * codeText and nameText are editable fields; the binding only holds them and reads or writes
     * no text itself.
     */
    @NonNull
    public final AppCompatEditText codeText;

    @NonNull
    public final AppCompatTextView loginMethod;

    @NonNull
    public final AppCompatTextView alternativeLoginText;

    @NonNull
    public final RelativeLayout alternativeLoginMethodArea;

    @NonNull
    public final RelativeLayout submitButton;

    @NonNull
    public final ImageView arrow;

    @NonNull
    public final AppCompatTextView verificationText;

    @NonNull
    public final AppCompatTextView labelText;

    @NonNull
    public final RelativeLayout root;

    /**
     * Bound from the id text, while alternativeText and verificationText come from text_alternatif
     * and text_verification, so a search by field name will not find those ids in the layout.
     */
    @NonNull
    public final AppCompatTextView text;

    @NonNull
    public final AppCompatTextView alternativeText;

    @NonNull
    public final AppCompatTextView mobileNumberTextView;

    @NonNull
    public final AppCompatEditText nameText;

    // Same view as root.
    @NonNull
    public final RelativeLayout rootDuplicate;

    /**
     * Parameters are positional, and seven of them are AppCompatTextView; swapping two of those
     * compiles silently, so the call in bind must follow this order.
     */
    public RegistrationActivityBinding(
            @NonNull RelativeLayout rootView,
            @NonNull RelativeLayout alternativeLoginMethodArea,
            @NonNull AppCompatTextView alternativeLoginText,
            @NonNull ImageView arrow,
            @NonNull AppCompatImageView codeIcon,
            @NonNull AppCompatEditText codeText,
            @NonNull AppCompatTextView labelText,
            @NonNull AppCompatTextView loginMethod,
            @NonNull AppCompatTextView mobileNumberTextView,
            @NonNull AppCompatImageView nameIcon,
            @NonNull AppCompatEditText nameText,
            @NonNull AppCompatButton resendButton,
            @NonNull RelativeLayout rootDuplicate,
            @NonNull RelativeLayout submitButton,
            @NonNull AppCompatTextView text,
            @NonNull AppCompatTextView alternativeText,
            @NonNull AppCompatTextView verificationText,
            @NonNull RelativeLayout tncLayout) {
        // rootView is stored as root; the same object also arrives as rootDuplicate further down.
        this.root = rootView;
        this.alternativeLoginMethodArea = alternativeLoginMethodArea;
        this.alternativeLoginText = alternativeLoginText;
        this.arrow = arrow;
        this.codeIcon = codeIcon;
        this.codeText = codeText;
        this.labelText = labelText;
        this.loginMethod = loginMethod;
        this.mobileNumberTextView = mobileNumberTextView;
        this.nameIcon = nameIcon;
        this.nameText = nameText;
        this.resendButton = resendButton;
        this.rootDuplicate = rootDuplicate;
        this.submitButton = submitButton;
        this.text = text;
        this.alternativeText = alternativeText;
        this.verificationText = verificationText;
        this.tncLayout = tncLayout;
    }

    @NonNull
    public RelativeLayout getRoot() {
        return root;
    }

    /**
     * Inflates with no parent and never attaches, so the caller must place getRoot() in the window
     * or a hierarchy itself.
     */
    @NonNull
    public static RegistrationActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RegistrationActivityBinding inflate(
            @NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The false flag makes inflate return the inflated RelativeLayout rather than parent,
        // which is what bind casts; a non-null parent only contributes layout params here.
        View view = inflater.inflate(R.layout.registration_activity, parent, false);
        // Requires a non-null parent when attachToParent is true, because addView is called on it
        // without a check.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    @NonNull
    public static RegistrationActivityBinding bind(@NonNull View view) {
        int id;
        // On the first failed lookup the break jumps past the return, leaving id on the failed
        // lookup; if both codeIcon and tncLayout are missing, only codeIcon is reported because
        // the lookups stop there.
        missingId:
        {
            id = R.id.alternativeLoginMethodArea;
            RelativeLayout alternativeLoginMethodArea = ViewBindings.findChildViewById(view, id);
            if (alternativeLoginMethodArea == null) {
                break missingId;
            }

            id = R.id.alternativeLoginText;
            AppCompatTextView alternativeLoginText = ViewBindings.findChildViewById(view, id);
            if (alternativeLoginText == null) {
                break missingId;
            }

            id = R.id.arrow;
            ImageView arrow = ViewBindings.findChildViewById(view, id);
            if (arrow == null) {
                break missingId;
            }

            id = R.id.codeIcon;
            AppCompatImageView codeIcon = ViewBindings.findChildViewById(view, id);
            if (codeIcon == null) {
                break missingId;
            }

            id = R.id.codeText;
            AppCompatEditText codeText = ViewBindings.findChildViewById(view, id);
            if (codeText == null) {
                break missingId;
            }

            id = R.id.labelText;
            AppCompatTextView labelText = ViewBindings.findChildViewById(view, id);
            if (labelText == null) {
                break missingId;
            }

            // The id login_method feeds the field loginMethod; renaming the id in the layout means
            // changing this line too.
            id = R.id.login_method;
            AppCompatTextView loginMethod = ViewBindings.findChildViewById(view, id);
            if (loginMethod == null) {
                break missingId;
            }

            id = R.id.mobileNumberTextView;
            AppCompatTextView mobileNumberTextView = ViewBindings.findChildViewById(view, id);
            if (mobileNumberTextView == null) {
                break missingId;
            }

            id = R.id.nameIcon;
            AppCompatImageView nameIcon = ViewBindings.findChildViewById(view, id);
            if (nameIcon == null) {
                break missingId;
            }

            id = R.id.nameText;
            AppCompatEditText nameText = ViewBindings.findChildViewById(view, id);
            if (nameText == null) {
                break missingId;
            }

            id = R.id.resendButton;
            AppCompatButton resendButton = ViewBindings.findChildViewById(view, id);
            if (resendButton == null) {
                break missingId;
            }

            // Taken by cast rather than lookup; it sits after resendButton, so the eleven lookups
            // above are checked before a root that is not a RelativeLayout fails with
            // ClassCastException.
            RelativeLayout rootDuplicate = (RelativeLayout) view;

            id = R.id.submitButton;
            RelativeLayout submitButton = ViewBindings.findChildViewById(view, id);
            if (submitButton == null) {
                break missingId;
            }

            id = R.id.text;
            AppCompatTextView text = ViewBindings.findChildViewById(view, id);
            if (text == null) {
                break missingId;
            }

            id = R.id.text_alternatif;
            AppCompatTextView alternativeText = ViewBindings.findChildViewById(view, id);
            if (alternativeText == null) {
                break missingId;
            }

            id = R.id.text_verification;
            AppCompatTextView verificationText = ViewBindings.findChildViewById(view, id);
            if (verificationText == null) {
                break missingId;
            }

            id = R.id.tncLayout;
            RelativeLayout tncLayout = ViewBindings.findChildViewById(view, id);
            if (tncLayout == null) {
                break missingId;
            }

            // rootDuplicate fills both the first and the thirteenth argument, which makes root and
            // rootDuplicate the same view.
            return new RegistrationActivityBinding(
                    rootDuplicate,
                    alternativeLoginMethodArea,
                    alternativeLoginText,
                    arrow,
                    codeIcon,
                    codeText,
                    labelText,
                    loginMethod,
                    mobileNumberTextView,
                    nameIcon,
                    nameText,
                    resendButton,
                    rootDuplicate,
                    submitButton,
                    text,
                    alternativeText,
                    verificationText,
                    tncLayout);
        }
        // The message joins a fixed prefix with the full resource name of the failed id, for
        // example ending in id/tncLayout when tncLayout is absent.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
