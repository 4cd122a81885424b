// androidx lifecycle MutableLiveData under the obfuscated name its callers import (D_2).
package androidx.lifecycle

typealias D_2<T> = MutableLiveData<T>
