// Stand-in for play-services' obfuscated SMS retriever constants: the transaction token written before the callback.
package sms;

public final class SmsRetrieverTokens {
    public static int token = 1;

    private SmsRetrieverTokens() {
    }
}
