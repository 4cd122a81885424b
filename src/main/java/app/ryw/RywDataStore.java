/*
 * Store contract in Kotlin coroutine style: each method takes a Continuation and returns Object.
 * Data is set per id and ConsistencyKey, read through a RywCondition, and resolved by id.
 */
package app.ryw;

import app.lang.Functions;


import kotlin.coroutines.Continuation;

import kotlinx.coroutines.l;

public interface RywDataStore {
    Object setRywData(String id, ConsistencyKey topic, RywData data, Continuation<? super Functions> continuation);

    Object getRywDataFromAwaitableCondition(RywCondition condition, Continuation<? super l> continuation);

    Object resolveConditionsWithID(String id, Continuation<? super Functions> continuation);
}
