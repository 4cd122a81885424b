/*
 * Gson request wrapper that places one generic payload under the JSON key param.
 */
package gov.alvavo.card.api.entity.paytaipei;

import kotlin.jvm.internal.DefaultConstructorMarker;

import com.google.gson.annotations.SerializedName;

public class BasicPayTaipeiData<T> {

    @SerializedName("param")
    private T param;

    public BasicPayTaipeiData(T param) {
        this.param = param;
    }

    public final T getParam() {
        return this.param;
    }

    public final void setParam(T param) {
        this.param = param;
    }

    /**
     * Kotlin default-argument constructor: when bit 0 of i is set, param was omitted and null is
     * used; the no-argument constructor passes 1 for this.
     */
    public BasicPayTaipeiData(T t, int i, DefaultConstructorMarker marker) {
        this((i & 1) != 0 ? null : t);
    }

    public BasicPayTaipeiData() {
        this(null, 1, null);
    }

}
