package app.ryw2;

import app.lang.Functions;

import app.ryw.RywData;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.l;

public interface RywDataStore {
    Object setRywData(String id, ConsistencyKey topic, RywData data, Continuation<? super Functions> continuation);

    Object getRywDataFromAwaitableCondition(RywCondition condition, Continuation<? super l> continuation);

    Object resolveConditionsWithID(String id, Continuation<? super Functions> continuation);
}
