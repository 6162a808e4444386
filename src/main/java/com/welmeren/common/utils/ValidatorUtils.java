/*
 * Turns a Saripaar ValidationError into one localized message, chosen mainly by the first rule
 * that failed. The first rule's type picks email, password, confirm-password, checkbox,
 * empty-password or phone messages in a fixed if/else order. An empty email or empty password is
 * recognised only when exactly two rules failed in a specific order. Any other combination yields
 * an empty string.
 */
package com.welmeren.common.utils;

import com.mobsandgeeks.saripaar.Rule;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.rule.CheckedRule;
import com.mobsandgeeks.saripaar.rule.ConfirmPasswordRule;
import com.mobsandgeeks.saripaar.rule.EmailRule;
import com.mobsandgeeks.saripaar.rule.NotEmptyRule;
import com.mobsandgeeks.saripaar.rule.PasswordRule;
import com.mobsandgeeks.saripaar.rule.PatternRule;
import com.welmeren.common.R;

public class ValidatorUtils {

    public static String getValidationMessage(ValidationError error, ResourceProvider resourceProvider) {
        // The failed-rules list must hold at least one rule, since element 0 is read unchecked.
        Rule firstFailedRule = error.getFailedRules().get(0);
        if (firstFailedRule instanceof EmailRule) {
            // Exactly two failures with a not-empty rule second means the email field was blank
            // rather than malformed.
            if (error.getFailedRules().size() == 2 && error.getFailedRules().get(1) instanceof NotEmptyRule) {
                return resourceProvider.getLocalizedString(R.string.empty_email_validator_error);
            }
            return resourceProvider.getLocalizedString(R.string.invalid_email_validator_error);
        } else if (firstFailedRule instanceof PasswordRule) {
            return resourceProvider.getLocalizedString(R.string.invalid_password_validator_error);
        } else if (firstFailedRule instanceof ConfirmPasswordRule) {
            return resourceProvider.getLocalizedString(R.string.mismatching_password_validator_error);
        } else if (firstFailedRule instanceof CheckedRule) {
            return resourceProvider.getLocalizedString(R.string.marketing_campaign_checkbox_validator_error);
        } else if (firstFailedRule instanceof NotEmptyRule &&
                error.getFailedRules().size() == 2 &&
                error.getFailedRules().get(1) instanceof PasswordRule) {
            return resourceProvider.getLocalizedString(R.string.empty_password_validator_error);

        } else if (firstFailedRule instanceof PatternRule) {
            return resourceProvider.getLocalizedString(R.string.invalid_phone);
        }
        return "";
    }
}
