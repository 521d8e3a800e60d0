/*
 * Suspend lambda that starts two CoroutineJob launches in the given scope, one for ref with map
 * and one for otherRef with otherMap. create copies the captured values into a fresh instance
 * bound to a continuation and scope, and invoke chains create into invokeSuspend, which does the
 * launching.
 */
package app.chat2;

import app.alarm.ui.CoroutineJob;

import coroutines.CoroutineLaunchers;
import kotlinx.coroutines.CoroutineScope;

import java.util.Map;

import units.UnitValue;

import continuations.SuspendLambdaBase;

import util.ComparisonUtil;

import app.functions.BinaryFunction;

import coroutinecontext.Continuation2;

import intrinsics.SuspendMarker;

import documents.DocumentRef;

public final class MapMergeCoroutine extends SuspendLambdaBase implements BinaryFunction {
    public Object scope;
    public final DocumentRef ref;
    public final Map map;
    public final DocumentRef otherRef;
    /**
     * Held as Object though the constructor takes a Map, so create and invokeSuspend cast it back.
     */
    public final Object otherMap;

    public MapMergeCoroutine(DocumentRef ref, Map map, DocumentRef otherRef, Map otherMap, Continuation2 continuation) {
        super(2, continuation);
        this.ref = ref;
        this.map = map;
        this.otherRef = otherRef;
        this.otherMap = otherMap;
    }

    @Override
    public final Continuation2 create(Object scope, Continuation2 continuation) {
        MapMergeCoroutine coroutine = new MapMergeCoroutine(this.ref, this.map, this.otherRef, (Map) this.otherMap, continuation);
        coroutine.scope = scope;
        return coroutine;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Unit is passed as the starting result, since a freshly created instance has no earlier
        // step to resume from.
        return ((MapMergeCoroutine) create((CoroutineScope) scope, (Continuation2) continuation)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        SuspendMarker coroutineSuspended = SuspendMarker.COROUTINE_SUSPENDED;
        // The incoming result goes through throwIfFailure before any launch, so neither job starts
        // if that call throws.
        ComparisonUtil.throwIfFailure(result);
        Map map = this.map;
        DocumentRef ref = this.ref;
        // The first launch passes an extra 7 to CoroutineJob and its return value is dropped; only
        // the second launch's result is returned.
        CoroutineLaunchers.launch(coroutineScope, null, new CoroutineJob(ref, map, null, 7), 3);
        DocumentRef otherRef = this.otherRef;
        Object otherMap = this.otherMap;

        return CoroutineLaunchers.launch(coroutineScope, null, new CoroutineJob(otherRef, (Map) otherMap, null), 3);
    }
}
