/*
 * Parses a JSON response into the public msisdn, reqSeq and code fields and returns an ErrorCode.
 * The whole raw response goes into value before parsing, so it is kept even when the JSON is
 * invalid. A code equal to SUCCESS's own code string yields SUCCESS. Otherwise the shared
 * SDK_COMBINED_ERRNO constant gets an M-prefixed code and the message, and unparseable JSON sets
 * the combined error to MID_PARSE_RESPONSE_ERR.
 */
package app.auth.parse;

import com.twca.mid.core.ErrorCode;

import app.log.Logger2;

import parsing.ResultParser;

import org.json.JSONException;
import org.json.JSONObject;

public final class TwidResponseParser extends ResultParser {
  public TwidResponseParser() {
	super(2);
  }

  public TwidResponseParser(int type) {
	super(type);
  }


  public String msisdn;
  public String code;
  public String reqSeq;


  @Override
  public final ErrorCode parse(String response) {
    ErrorCode ret;

    try {
      value = response;
      JSONObject responseJson = new JSONObject(response);
      if (!responseJson.isNull("msisdn")) {
        msisdn = responseJson.getString("msisdn");
      }
      if (!responseJson.isNull("reqSeq")) {
        reqSeq = responseJson.getString("reqSeq");
      }
      code = responseJson.optString("code");
      Logger2.debugTagged("TwidParser", responseJson.toString());
      if (ErrorCode.SUCCESS.getCode().equals(code)) {
        ret = ErrorCode.SUCCESS;
      } else {
        String fullcode = responseJson.optString("fullcode");
        // the trimmed full code is computed but not used further
        String trimmedCode = ((fullcode.trim().isEmpty()) ? this.code : fullcode).trim();
        // A blank code becomes 3003, so the reported code is M3003. Any other code stays
        // untrimmed, so " 12" gives "M 12".
        code = code.trim().isEmpty() ? "3003" : this.code;
        String message = responseJson.optString("message");
        ret = ErrorCode.SDK_COMBINED_ERRNO;
        ret.code = "M" + code;
        ret.message = new String(message);
      }
    } catch (JSONException ex) {
      Logger2.error("parser failed: " + ex.toString());
      ErrorCode.setCombinedError(ErrorCode.MID_PARSE_RESPONSE_ERR);
      ret = ErrorCode.SDK_COMBINED_ERRNO;
    }

    return ret;
  }
}
