// Stand-in for the TWCA Mobile ID SDK (not served): holds one result that a callback sets.
package com.twca.mid.core;

public class ResultHolder<T> {
    public T value;

    public ResultHolder(T value) { this.value = value; }

    public T getCode() { return value; }
}
