// Spongy Castle DataLengthException (the repackaged Bouncy Castle class its callers import).
package com.melvevel.bouncycastle.crypto

typealias DataLengthException = org.spongycastle.crypto.DataLengthException
