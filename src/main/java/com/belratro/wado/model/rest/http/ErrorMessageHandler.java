/*
 * Turns Retrofit failures into a RetrofitError whose cause message is a localized, user-facing
 * string. handleError sorts the failure by kind. For HTTP errors it takes the last space-separated
 * token of the error message as a numeric server code and looks it up in messageForCode, which
 * reads string resources from the WadoApplication singleton. Network, conversion and other
 * failures are reported through AppLogger and get a fixed message. The returned error carries the
 * code string in the slot Retrofit uses for the URL.
 */
package com.belratro.wado.model.rest.http;

import com.belratro.wado.QuestionDeletedNotifier;
import com.belratro.wado.R;
import com.belratro.wado.WadoApplication;
import com.belratro.wado.common.logger.AppLogger;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;

public class ErrorMessageHandler implements ErrorHandler {

  private static final String tag = ErrorMessageHandler.class.getSimpleName();

  /**
   * Maps a server error number to a localized message from the application's resources; unlisted
   * codes fall back to a generic unknown-code string rather than null, so only code 0 yields null.
   */
  private String messageForCode(int errorCode) {

    String errorMessage = null;

    switch (errorCode) {

      //No error
      case 0:
        errorMessage = null;
        break;

      // Common
      case 1000:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1000_service_busy);
        break;
      case 1001:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1001_user_has_login);
        break;
      case 1002:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1002_parameters_invalid);
        break;
      case 1003:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1003_token_invalid);
        break;
      case 1004:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1004_token_format_error);
        break;

      // Event
      case 1010:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1010_event_deleted);
        break;
      case 1011:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1011_event_not_exist);
        break;
      case 1012:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1012_no_permission_to_delete_event);
        break;
      case 1013:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1013_not_enough_wado_to_create_event);
        break;
      case 1014:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1014_multiple_subtabs_invalid);
        break;
      case 1015:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1015_event_invalid_to_join_or_leave);
        break;
      case 1016:
        errorMessage = WadoApplication.getInstance().getString(R.string.api_errno_1016_has_seen_event);
        break;

      // Question
      case 1020:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1020_question_deleted);
        // Besides returning the text, this case also passes the message to
        // QuestionDeletedNotifier, so each lookup of code 1020 has that side effect.
        QuestionDeletedNotifier.onQuestionDeleted(errorMessage);
        break;
      case 1021:
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_1021_no_permission_to_delete_question);
        break;

      // Reply
      case 1032:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1032_reply_deleted);
        break;

      // User
      case 1043:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1043_version_new);
        break;
      case 1044:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_1044_version_old);
        break;


      case 1045 :
        errorMessage =
                WadoApplication.getInstance().getResources().getString(R.string.api_errno_1045_password_invalid);
        break;
      case 1046 :
        errorMessage =
                WadoApplication.getInstance().getResources().getString(R.string.api_errno_1046_password_length);
        break;
      case 1048 :
        errorMessage =
                WadoApplication.getInstance().getString(R.string.api_errno_1048_same_device_conflict);
        break;
      case 1050 :
        errorMessage =
                WadoApplication.getInstance().getResources().getString(R.string.api_errno_1050_live_report_deny);
        break;
      case 1051 :
        errorMessage =
                WadoApplication.getInstance().getResources().getString(R.string.api_errno_1051_do_not_send_email);
        break;
      case 1053 :
          errorMessage =
                  WadoApplication.getInstance().getString(R.string.api_errno_1053_has_complete_detailed_info);
          break;
      case 1060 :
        errorMessage =
          WadoApplication.getInstance().getString(R.string.event_show_abandone_event);
        break;
      case 1061 :
          errorMessage =
              WadoApplication.getInstance().getString(R.string.event_show_abandone_question);
          break;
      
      // Push
      case 2000:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.common_unknown_error);
        break;
      case 2001:
        errorMessage =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_2001_push_unreg_null);
        break;
      default:
        // Reached for every unlisted code, e.g. 1047 or a bare HTTP status such as 500.
        errorMessage = WadoApplication.getInstance().getResources()
            .getString(R.string.api_errno_unknown_error_code);
        break;
    }
    return errorMessage;
  }

  /**
   * Retrofit calls this for each failed request and passes on the returned Throwable in place of
   * the original error.
   */
  @Override
  public Throwable handleError(RetrofitError retrofitError) {

    AppLogger.info(tag, "Error Kind: " + retrofitError.getKind()
        + " message: " + retrofitError.getMessage());

    // These defaults apply when no code can be read: a null message and the code string "-1",
    // which every non-HTTP kind keeps.
    String resultMsg = null;
    String errorCode = "-1";

    if (retrofitError.getKind() == RetrofitError.Kind.HTTP) {
      try {
        String message = retrofitError.getMessage();
        // The message is Retrofit's "status reason" text, and ResponseJsonInterceptor sets the
        // reason to the Errno field, so "400 1003" splits to ["400","1003"] and yields 1003. If
        // Errno was empty, "400 " splits to ["400"] because split drops trailing empty strings,
        // and 400 reaches the default case.
        String[] errorCodes = message.split(" ");
        errorCode = errorCodes[errorCodes.length - 1];

        // A non-numeric last token throws here and lands in the catch, with errorCode still
        // holding that token.
        int errorCodeInInt = Integer.parseInt(errorCode);

        // Code 0 means no error, so resultMsg stays null.
        if (errorCodeInInt != 0) {
          resultMsg = messageForCode(errorCodeInInt);
        }
      } catch (Exception e) {
        // Any failure while reading the code, including a null message, gives the parse-error
        // string and reports the raw error.
        resultMsg =
            WadoApplication.getInstance().getResources().getString(R.string.api_errno_parse_response_error);

        AppLogger.reportErrorMessage(
            WadoApplication.getInstance(),
            "parse retrofitError fail, message[" + retrofitError + "]"
        );
      }
    }
    else if (retrofitError.getKind() == RetrofitError.Kind.NETWORK) {

      // Network failures are reported with the full error text, and the caller gets the
      // network-error message.
      AppLogger.reportErrorMessage(
          WadoApplication.getInstance(),
          "network error. retrofitError["
              + retrofitError.toString() + "]"
      );

      resultMsg =
          WadoApplication.getInstance().getResources().getString(R.string.api_errno_network_error);

    } else if (retrofitError.getKind() == RetrofitError.Kind.CONVERSION) {

      // Conversion failures, raised when the converter cannot map the body, get the common
      // unknown-error text.
      AppLogger.reportErrorMessage(
          WadoApplication.getInstance(),
          "conversion error. retrofitError["
              + retrofitError.toString() + "]"
      );
      resultMsg =
          WadoApplication.getInstance().getResources().getString(R.string.common_unknown_error);
    }
    else
    {

      // Any remaining kind, such as UNEXPECTED, is reported and given the same unknown-error text.
      AppLogger.reportErrorMessage(
          WadoApplication.getInstance(),
          "other error. retrofitError["
              + retrofitError.toString() + "]"
      );
      resultMsg =
          WadoApplication.getInstance().getResources().getString(R.string.common_unknown_error);
    }

    // Wraps the result as an UNEXPECTED RetrofitError: the code string goes into the url argument,
    // so getUrl() returns it, and resultMsg, which may be null, becomes the cause's message.
    return RetrofitError.unexpectedError(errorCode, new Throwable(resultMsg));
  }

}
