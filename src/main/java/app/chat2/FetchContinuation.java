/*
 * Saved state for ChatMessageStore.checkNewMessage: invokeSuspend stores the incoming result, sets
 * label's top bit and calls checkNewMessage again with this object.
 */
package app.chat2;

import continuations.ContinuationBase;

import documents.DocumentRef;

public final class FetchContinuation extends ContinuationBase {
    public Object result;
    public int label;
    public DocumentRef source;
    public final ChatMessageStore owner;

    public FetchContinuation(ChatMessageStore store, ContinuationBase continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in Integer.MIN_VALUE leaves the lower bits of label intact.
        this.label |= Integer.MIN_VALUE;
        return this.owner.checkNewMessage(this);
    }
}
