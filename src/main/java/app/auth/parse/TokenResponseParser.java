/*
 * Turns the raw text of a token response into an ErrorCode and, on success, stores the extracted
 * token in the inherited value field. The constructor passes 2 to the superclass and keeps its own
 * argument in type, and type alone picks the format parse expects. The formats are JSON with an
 * error code (0), a comma-separated record (2), XML with an sdk-response element (6) or an
 * AuthResult element (3), the raw text itself (4), or JSON with validation_data (5). Any other
 * type goes to the superclass parse. Each listed branch leaves value untouched and returns
 * AAA_GET_TOKEN_ERR on failure, so callers should read value only after SUCCESS.
 */
package app.auth.parse;

import android.text.TextUtils;

import com.twca.mid.core.ErrorCode;

import app.log.Logger2;

import parsing.ResultParser;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public final class TokenResponseParser extends ResultParser {

  /**
   * Selects the response format in parse. It is fixed at construction and is separate from the 2
   * given to the superclass.
   */
  public final int type;

 
  public TokenResponseParser(int platform) {
	  super(2);
	    this.type = platform;
  }

  // Builds a DOM parser with external entities switched off where the platform supports it
  private static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
	  DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
	  try {
	    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
	  } catch (ParserConfigurationException ignored) {
	    // feature not supported by this parser
	  }
	  // If the parser rejects either feature, the exception is swallowed and the builder is still
	  // created with the factory defaults.
	  return factory.newDocumentBuilder();
  }


  @Override
  public ErrorCode parse(String request) {
	  ErrorCode ret;
	  String[] result;
	  int index;
	 
	  switch (type) {
	  case 0:
	    try {
	      JSONObject responseJson = new JSONObject(request);

	      // getString throws JSONException when a key is missing, so a response without
	      // error_message fails even when error_code is 00.
	      String resultCode = responseJson.getString("error_code");
	      String resultMessage = responseJson.getString("error_message");

	      if ("00".equals(resultCode)) {
	    	  // The token is read from the ip key. If that key is absent, the JSONException is
	    	  // caught below and the result is an error rather than a partial success.
	    	  value = responseJson.getString("ip");
	        ret = ErrorCode.SUCCESS;
	      } else {
	        Logger2.debug("error code: " + resultCode + ", error message: " + resultMessage);
	        ret = ErrorCode.AAA_GET_TOKEN_ERR;
	      }
	    } catch (JSONException ex) {
	      Logger2.errorTagged("com.twca.mid.parser.b", "JSONException:" + ex.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    } catch (Exception ex) {
	      // Every other runtime failure maps to the same error code as a JSON failure, so callers
	      // see a single failure code for this format.
	      Logger2.errorTagged("com.twca.mid.parser.b", "Exception:" + ex.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }
	    break;
	  case 2:
	    index = 0;
	    // Example: "code=000,x,TKN,SIG" splits into four fields, giving code 000, a skipped second
	    // field, token TKN and signature SIG. split drops trailing empty strings, so "000,,,"
	    // yields one field and no token.
	    result = request.split(",");

	    String resultCode = null;
	    String token = null;
	    String signature = null;
	    // only the first field may be in key=value form; the token field is taken as is
	    if (result.length > index) {
	      // With more than one '=', only the part after the first one is kept; for example "a=b=c"
	      // gives b.
	      String[] codes = result[index].split("=");
	      if (1 < codes.length) {
	    	  resultCode = codes[1];
	      } else {
	    	  resultCode = codes[0];
	      }
	      index++;
	    }
	    // the second field is not used
	    if (result.length > index) {
	      index++;
	    }
	    if (result.length > index) {
	      token = result[index];
	      index++;
	    }
	    if (result.length > index) {
	      signature = result[index];
	      index++;
	    }

	    // Success needs the code to equal 000 exactly, so " 000" fails, and it also needs a
	    // non-null, non-empty token.
	    if ("000".equals(resultCode) && !TextUtils.isEmpty(token)) {
	    	value = token;
	      ret = ErrorCode.SUCCESS;
	    } else {
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }
	    break;
	  case 6:
	    String ticket = "";
	    // ret starts as the error, so every path that finds no usable validation entry returns
	    // failure without another assignment.
	    ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    try {
	      DocumentBuilder dbBuilder = newDocumentBuilder();
	      Document document = dbBuilder.parse(new ByteArrayInputStream(request.getBytes()));
	      document.getDocumentElement().normalize();
	      String resultNodeName = "sdk-response";
	      NodeList nodeList = document.getElementsByTagName(resultNodeName);
	      // Only the first sdk-response element is read. If none exists, item returns null and the
	      // resulting exception is caught below as a failure.
	      Node node = nodeList.item(0);

	      if (node.getNodeType() == Node.ELEMENT_NODE) {
	        Element element = (Element) node;

	        // If a return-code or description element is missing, parsing likewise ends in the
	        // catch block, so both must be present.
	        String code = element.getElementsByTagName("return-code").item(0).getTextContent();
	        String description = element.getElementsByTagName("description").item(0).getTextContent();

	        Logger2.debug("tcc parse code: " + code);
	        if (code.equals("00")) {
	          NodeList infoNodeList = element.getElementsByTagName("info");
	          for (int i  = 0; i < infoNodeList.getLength(); i++) {
	            // An info element matches when its first listed attribute has the value
	            // validation, whatever that attribute is named. An info element with no attributes
	            // throws, which fails the whole parse.
	            if ("validation".equals(infoNodeList.item(i).getAttributes().item(0).getNodeValue())) {
	              ticket = infoNodeList.item(i).getTextContent();
	              // The log shows only whether a ticket was found and masks its content.
	              Logger2.debug("tcc parse token: " + (TextUtils.isEmpty(ticket) ? "" : "***"));
	              if (!TextUtils.isEmpty(ticket)) {
	            	  value = ticket;
	                ret = ErrorCode.SUCCESS;
	                // This break leaves the loop at the first non-empty validation entry; an empty
	                // entry lets the search go on.
	                break;
	              }
	            }
	          }
	        }
	      }
	    } catch (Exception e) {
	      Logger2.error("parser failed: " + e.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }
	    break;
	  case 3:
	    // Switch cases share one scope, so ticket is the variable declared in case 6 and must be
	    // reset here.
	    ticket = "";
	    ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    try {
	      DocumentBuilder dbBuilder = newDocumentBuilder();
	      Document document = dbBuilder.parse(new ByteArrayInputStream(request.getBytes()));
	      document.getDocumentElement().normalize();
	      String resultNodeName = "AuthResult";
	      NodeList nodeList = document.getElementsByTagName(resultNodeName);
	      Node node = nodeList.item(0);

	      if (node.getNodeType() == Node.ELEMENT_NODE) {
	        Element element = (Element) node;
	        // Only the first AuthResult element and its first result and userData children are
	        // read. A missing one raises an exception that is handled as failure.
	        String authResult = element.getElementsByTagName("result").item(0).getTextContent();

	        Logger2.debug("cht parse code: " + authResult);
	        // The comparison is case-sensitive, so Success or SUCCESS counts as failure.
	        if ("success".equals(authResult)) {
	          ticket = element.getElementsByTagName("userData").item(0).getTextContent();
	          Logger2.debug("cht parse token: " + (TextUtils.isEmpty(ticket) ? "" : "***"));
	          if (!TextUtils.isEmpty(ticket)) {
	        	  value = ticket;
	            ret = ErrorCode.SUCCESS;
	            // This break exits the whole switch from inside the try, with ret already set to
	            // SUCCESS.
	            break;
	          }
	        }
	      }
	    } catch (Exception e) {
	      Logger2.error("parser failed: " + e.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }
	    break;
	  case 4:
	    // The raw response is the token itself. Null or empty text fails, while anything else,
	    // including whitespace only, succeeds.
	    if (!TextUtils.isEmpty(request)) {
	      value = request;
	      ret = ErrorCode.SUCCESS;
	    } else {
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }
	    break;
	  case 5:
	    String tt = "";
	    // ret is provisionally SUCCESS, but every path below either confirms it after setting
	    // value or overwrites it with the error.
	    ret = ErrorCode.SUCCESS;

	    try {
	      JSONObject responseJson = new JSONObject(request);
	      // A missing key and an explicit JSON null both count as absent, and an empty string
	      // fails at the length check below.
	      if (responseJson.has("validation_data") && !responseJson.isNull("validation_data")) {
	        tt = responseJson.getString("validation_data");
	        if (tt.length() != 0) {
	        	value = tt;
	          ret = ErrorCode.SUCCESS;
	          break;
	        }
	      }
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    } catch (JSONException ex) {
	      Logger2.errorTagged("com.twca.mid.parser.f", "JSONException:" + ex.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    } catch (Exception ex) {
	      Logger2.errorTagged("com.twca.mid.parser.f", "Exception:" + ex.toString());
	      ret = ErrorCode.AAA_GET_TOKEN_ERR;
	    }

	    break;
	  default:
	    ret = super.parse(request);
	  }
	  return ret;
  }

}
