// Stand-in for the TWCA Mobile ID SDK's response-parser base (not served): holds the parsed value; formats it does not know are parse errors.
package parsing;

import com.twca.mid.core.ErrorCode;

public class ResultParser {
    public final int kind;
    public Object value;

    public ResultParser(int kind) {
        this.kind = kind;
    }

    public ErrorCode parse(String response) {
        value = response;
        ErrorCode.setLastError(ErrorCode.MID_PARSE_RESPONSE_ERR);
        return ErrorCode.MID_PARSE_RESPONSE_ERR;
    }
}
