/*
 * Sends a receive receipt built from three strings as a suspending, continuation-based call.
 */
package app.receipts;

import app.lang.Functions;

import kotlin.coroutines.Continuation;

public interface ReceiptSender {
    Object sendReceiveReceipt(String first, String second, String third, Continuation<? super Functions> continuation);
}
