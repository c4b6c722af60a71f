/*
 * Groups static Android helpers: a TLS socket factory chosen by API level, interpolators parsed
 * from XML with pre-API-21 fallbacks, reading of four styled attributes, character interleaving of
 * two strings, and surrounding-text extras for EditorInfo. It also maps "CODE: message" error
 * strings to Status objects. statusFromMessage splits and trims the text and hands both parts to
 * statusFromErrorCode. loadInterpolatorResource handles known framework ids directly and parses
 * other resources through loadInterpolator.
 */
package app.support;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Xml;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationUtils;
import android.view.animation.AnticipateInterpolator;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.CycleInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.EditorInfo;

import com.google.android.gms.common.api.Status;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.xmlpull.v1.XmlPullParserException;

import app.util.AndroidUtils;

public abstract class CompatUtils {
    public static final String[] EMPTY_STRINGS = new String[0];
    public static final markers.Marker t1Factory = new markers.Marker(19);
    public static final markers.Marker t2Factory = new markers.Marker(21);

    /**
     * Both objects are created and not stored, so their only effect comes from their own
     * constructors.
     */
    public CompatUtils() {
        new handlers.DispatchHandler(this, 12);
        new listeners.OwnerListener(this);
    }

    /**
     * Uses TLSv1.3 on API 29 and above and TLSv1.2 below. Passing null to init makes the context
     * use the default key managers, trust managers and random source.
     */
    public static final SSLSocketFactory createTlsSocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext sslContext;
        if (Build.VERSION.SDK_INT >= 29) {
            sslContext = SSLContext.getInstance("TLSv1.3");
        } else {
            sslContext = SSLContext.getInstance("TLSv1.2");
        }
        sslContext.init(null, null, null);
        sslContext.createSSLEngine();
        SSLSocketFactory socketFactory = sslContext.getSocketFactory();
        AndroidUtils.checkNotNullWithMessage(socketFactory, "sslContext.socketFactory");
        return socketFactory;
    }

    /**
     * Reads tags from the parser's current position and builds an interpolator for each start tag,
     * so the last recognised tag wins. It stops at END_DOCUMENT or at an end tag at or above the
     * starting depth, and returns null if it met no start tag. Example: starting at depth 0 with
     * <linearInterpolator/> gives START_TAG at depth 1, which yields a LinearInterpolator; the
     * END_TAG at depth 1 is deeper than 0, so the loop continues; END_DOCUMENT then returns the
     * LinearInterpolator.
     */
    public static Interpolator loadInterpolator(Context context, XmlResourceParser resourceParser) throws XmlPullParserException, IOException {
        Interpolator interpolator = null;
        int outerDepth = resourceParser.getDepth();
        while (true) {
            int type = resourceParser.next();
            // The event codes come from XmlPullParser: 1 is END_DOCUMENT, 2 is START_TAG and 3 is
            // END_TAG. Text and other events are skipped.
            if ((type != 3 || resourceParser.getDepth() > outerDepth) && type != 1) {
                if (type == 2) {
                    AttributeSet attributeSet = Xml.asAttributeSet(resourceParser);
                    String name = resourceParser.getName();
                    if (name.equals("linearInterpolator")) {
                        interpolator = new LinearInterpolator();
                    } else if (name.equals("accelerateInterpolator")) {
                        interpolator = new AccelerateInterpolator(context, attributeSet);
                    } else if (name.equals("decelerateInterpolator")) {
                        interpolator = new DecelerateInterpolator(context, attributeSet);
                    } else if (name.equals("accelerateDecelerateInterpolator")) {
                        interpolator = new AccelerateDecelerateInterpolator();
                    } else if (name.equals("cycleInterpolator")) {
                        interpolator = new CycleInterpolator(context, attributeSet);
                    } else if (name.equals("anticipateInterpolator")) {
                        interpolator = new AnticipateInterpolator(context, attributeSet);
                    } else if (name.equals("overshootInterpolator")) {
                        interpolator = new OvershootInterpolator(context, attributeSet);
                    } else if (name.equals("anticipateOvershootInterpolator")) {
                        interpolator = new AnticipateOvershootInterpolator(context, attributeSet);
                    } else if (name.equals("bounceInterpolator")) {
                        interpolator = new BounceInterpolator();
                    } else if (name.equals("pathInterpolator")) {
                        // Only the path form also receives the parser, so it can read the rest of
                        // its element.
                        interpolator = new animation.XmlPathInterpolator(context, attributeSet, resourceParser);
                    } else {
                        // Any unrecognised start tag, at any depth, aborts the whole parse.
                        throw new RuntimeException("Unknown interpolator name: " + resourceParser.getName());
                    }
                }
            } else {
                return interpolator;
            }
        }
    }

    /**
     * Reads four values from resources.Styleables.attributes: integers at indices 0 and 10
     * (default 1) and booleans at 9 and 11 (default false). Resolution follows the usual order of
     * attribute set, then defStyleAttr, then defStyleRes.
     */
    public static styles.StyleAttributes readStyleAttributes(Context context, AttributeSet attributeSet, int defStyleAttr, int defStyleRes) {
        styles.StyleAttributes styleAttributes = new styles.StyleAttributes();
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, resources.Styleables.attributes, defStyleAttr, defStyleRes);
        styleAttributes.primaryValue = typedArray.getInt(0, 1);
        styleAttributes.secondaryValue = typedArray.getInt(10, 1);
        styleAttributes.primaryFlag = typedArray.getBoolean(9, false);
        styleAttributes.secondaryFlag = typedArray.getBoolean(11, false);
        // Returns the array to the framework pool, so it must come after every read.
        typedArray.recycle();
        return styleAttributes;
    }

    /**
     * On API 21 and above this delegates to AnimationUtils. Below that, the three
     * fast_out/linear_out framework ids are mapped straight to curve classes, because the parser
     * has no tag for them. Any other id is parsed with loadInterpolator. Parse and I/O failures
     * are rethrown as Resources.NotFoundException naming the id in hex, with the original as
     * cause. For example, id 2131427329 produces "#0x7f0b0001".
     */
    public static Interpolator loadInterpolatorResource(Context context, int resourceId) {
        if (Build.VERSION.SDK_INT >= 21) {
            return AnimationUtils.loadInterpolator(context, resourceId);
        }
        XmlResourceParser xmlResourceParser = null;
        if (resourceId == android.R.interpolator.fast_out_linear_in) {
            return new curves.FastOutLinearInCurve();
        }
        if (resourceId == android.R.interpolator.fast_out_slow_in) {
            return new curves.FastOutSlowInCurve();
        }
        if (resourceId == android.R.interpolator.linear_out_slow_in) {
            return new curves.LinearOutSlowInCurve();
        }
        try {
            xmlResourceParser = context.getResources().getAnimation(resourceId);
            context.getResources();
            context.getTheme();
            return loadInterpolator(context, xmlResourceParser);
        } catch (XmlPullParserException e) {
            Resources.NotFoundException notFoundException = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resourceId));
            notFoundException.initCause(e);
            throw notFoundException;
        } catch (IOException e2) {
            Resources.NotFoundException notFoundException2 = new Resources.NotFoundException("Can't load animation resource ID #0x" + Integer.toHexString(resourceId));
            notFoundException2.initCause(e2);
            throw notFoundException2;
        } finally {
            // Closes the parser on success and on failure. The null check covers a getAnimation
            // call that threw before assignment.
            if (xmlResourceParser != null) {
                xmlResourceParser.close();
            }
        }
    }

    /**
     * Alternates characters, starting with first. first must be as long as second or one character
     * longer; anything else throws. Example: "ace" and "bd" give a b c d e, which is "abcde"; at i
     * = 2 second has no index 2, so only 'e' is appended. Two empty strings give "".
     */
    public static String interleave(String first, String second) {
        int diff = first.length() - second.length();
        if (diff < 0 || diff > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        StringBuilder stringBuilder = new StringBuilder(first.length() + second.length());
        for (int i = 0; i < first.length(); i++) {
            stringBuilder.append(first.charAt(i));
            if (second.length() > i) {
                stringBuilder.append(second.charAt(i));
            }
        }
        return stringBuilder.toString();
    }

    /**
     * Creates the extras Bundle if it is missing, then stores the text and selection under the
     * androidx EditorInfoCompat keys. The text is copied into a SpannableStringBuilder, so later
     * edits to the caller's text do not change the stored value; null text is stored as null.
     */
    public static void setEditorSurroundingText(EditorInfo outAttrs, CharSequence text, int selStart, int selEnd) {
        if (outAttrs.extras == null) {
            outAttrs.extras = new Bundle();
        }
        SpannableStringBuilder spannableStringBuilder = text != null ? new SpannableStringBuilder(text) : null;
        outAttrs.extras.putCharSequence("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SURROUNDING_TEXT", spannableStringBuilder);
        outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_HEAD", selStart);
        outAttrs.extras.putInt("androidx.core.view.inputmethod.EditorInfoCompat.CONTENT_SELECTION_END", selEnd);
    }

    /**
     * Splits at the first colon only, so any later colons stay in the message, and trims both
     * halves. Example: "INVALID_EMAIL : bad address" becomes code "INVALID_EMAIL" with message
     * "bad address", which gives Status(17008, "bad address"). "TIMEOUT" alone has no message and
     * gives Status(17020, null). A null or empty message gives Status(17499) without reaching the
     * lookup.
     */
    public static Status statusFromMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            String[] parts = message.split(":", 2);
            parts[0] = parts[0].trim();
            if (parts.length > 1 && parts[1] != null) {
                parts[1] = parts[1].trim();
            }
            List<String> vector = Arrays.asList(parts);
            String errMsg;
            if (vector.size() > 1) {
                errMsg = vector.get(1);
            } else {
                errMsg = null;
            }
            return statusFromErrorCode(vector.get(0), errMsg);
        }
        return new Status(17499);
    }

    /**
     * Maps a server error code to a Status code. Several codes share a value: both network codes
     * give 17020, and both not-found codes give 17011. A switch on a null String throws
     * NullPointerException, so errCode must be non-null.
     */
    public static Status statusFromErrorCode(String errCode, String errMsg) {
        int ruError;
        Status status;
        switch (errCode) {
            case "<<Network Error>>":
            case "TIMEOUT":
                ruError = 17020;
                break;
            case "ADMIN_ONLY_OPERATION":
                ruError = 17085;
                break;
            case "CREDENTIAL_MISMATCH":
                ruError = 17002;
                break;
            case "CREDENTIAL_TOO_OLD_LOGIN_AGAIN":
                ruError = 17014;
                break;
            case "DYNAMIC_LINK_NOT_ACTIVATED":
                ruError = 17068;
                break;
            case "EMAIL_CHANGE_NEEDS_VERIFICATION":
                ruError = 17090;
                break;
            case "EMAIL_EXISTS":
                ruError = 17007;
                break;
            case "EMAIL_NOT_FOUND":
            case "USER_NOT_FOUND":
                ruError = 17011;
                break;
            case "EXPIRED_OOB_CODE":
                ruError = 17029;
                break;
            case "FEDERATED_USER_ID_ALREADY_LINKED":
                ruError = 17025;
                break;
            case "INTERNAL_SUCCESS_SIGN_OUT":
                ruError = 17091;
                break;
            case "INVALID_APP_CREDENTIAL":
                ruError = 17028;
                break;
            case "INVALID_CERT_HASH":
                ruError = 17064;
                break;
            case "INVALID_CODE":
                ruError = 17044;
                break;
            case "INVALID_CUSTOM_TOKEN":
                ruError = 17000;
                break;
            case "INVALID_DYNAMIC_LINK_DOMAIN":
                ruError = 17074;
                break;
            case "INVALID_EMAIL":
            case "INVALID_IDENTIFIER":
                ruError = 17008;
                break;
            case "INVALID_ID_TOKEN":
                ruError = 17017;
                break;
            case "INVALID_IDP_RESPONSE":
            case "INVALID_PENDING_TOKEN":
                ruError = 17004;
                break;
            case "INVALID_MESSAGE_PAYLOAD":
                ruError = 17031;
                break;
            case "INVALID_MFA_PENDING_CREDENTIAL":
                ruError = 17083;
                break;
            case "INVALID_OOB_CODE":
                ruError = 17030;
                break;
            case "INVALID_PASSWORD":
                ruError = 17009;
                break;
            case "INVALID_PHONE_NUMBER":
                ruError = 17042;
                break;
            case "INVALID_PROVIDER_ID":
                ruError = 17071;
                break;
            case "INVALID_RECIPIENT_EMAIL":
                ruError = 17033;
                break;
            case "INVALID_SENDER":
                ruError = 17032;
                break;
            case "INVALID_SESSION_INFO":
                ruError = 17046;
                break;
            case "INVALID_TENANT_ID":
                ruError = 17079;
                break;
            case "INVALID_VERIFICATION_PROOF":
                ruError = 17049;
                break;
            case "MFA_ENROLLMENT_NOT_FOUND":
                ruError = 17084;
                break;
            case "MISSING_OR_INVALID_NONCE":
                ruError = 17094;
                break;
            case "MISSING_CLIENT_IDENTIFIER":
                ruError = 17093;
                break;
            case "MISSING_EMAIL":
                ruError = 17034;
                break;
            case "MISSING_MFA_ENROLLMENT_ID":
                ruError = 17082;
                break;
            case "MISSING_MFA_PENDING_CREDENTIAL":
                ruError = 17081;
                break;
            case "MISSING_PASSWORD":
                ruError = 17035;
                break;
            case "MISSING_PHONE_NUMBER":
                ruError = 17041;
                break;
            case "MISSING_CODE":
                ruError = 17043;
                break;
            case "MISSING_SESSION_INFO":
                ruError = 17045;
                break;
            case "MISSING_CONTINUE_URI":
                ruError = 17040;
                break;
            case "NO_SUCH_PROVIDER":
                ruError = 17016;
                break;
            case "OPERATION_NOT_ALLOWED":
            case "PASSWORD_LOGIN_DISABLED":
                ruError = 17006;
                break;
            case "QUOTA_EXCEEDED":
                ruError = 17052;
                break;
            case "REJECTED_CREDENTIAL":
                ruError = 17075;
                break;
            case "REQUIRES_SECOND_FACTOR_AUTH":
                ruError = 17078;
                break;
            case "RESET_PASSWORD_EXCEED_LIMIT":
            case "TOO_MANY_ATTEMPTS_TRY_LATER":
                ruError = 17010;
                break;
            case "SECOND_FACTOR_EXISTS":
                ruError = 17087;
                break;
            case "SECOND_FACTOR_LIMIT_EXCEEDED":
                ruError = 17088;
                break;
            case "SESSION_EXPIRED":
                ruError = 17051;
                break;
            case "TOKEN_EXPIRED":
                ruError = 17021;
                break;
            case "UNSUPPORTED_FIRST_FACTOR":
                ruError = 17089;
                break;
            case "UNSUPPORTED_TENANT_OPERATION":
                ruError = 17073;
                break;
            case "USER_CANCELLED":
                ruError = 18001;
                break;
            case "USER_DISABLED":
                ruError = 17005;
                break;
            case "UNVERIFIED_EMAIL":
                ruError = 17086;
                break;
            case "WEAK_PASSWORD":
                ruError = 17026;
                break;
            case "WEB_CONTEXT_ALREADY_PRESENTED":
                ruError = 17057;
                break;
            case "WEB_CONTEXT_CANCELED":
                ruError = 17058;
                break;
            case "WEB_INTERNAL_ERROR":
                ruError = 17062;
                break;
            case "WEB_NETWORK_REQUEST_FAILED":
                ruError = 17061;
                break;
            case "WEB_STORAGE_UNSUPPORTED":
                ruError = 17065;
                break;
            case "UNSUPPORTED_PASSTHROUGH_OPERATION":
                ruError = 17095;
                break;
            // No named case yields 17499, so this fallback is the only route to the branch below
            // that keeps the raw code.
            default:
                ruError = 17499;
                break;
        }
        // For an unknown code the raw code is kept in the message, combined with errMsg around ":"
        // when errMsg is present. A known code keeps only errMsg, which may be null.
        status = ruError == 17499 ? (errMsg != null ? new Status(17499, text.Strings.concat(errCode, ":", errMsg)) : new Status(17499, errCode)) : new Status(ruError, errMsg);
        return status;
    }
}
