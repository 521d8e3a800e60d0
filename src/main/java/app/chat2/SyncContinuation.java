/*
 * Saved state for ChatMessageStore.sendMessage, holding document refs, bucket, image size, content
 * type, metadata and name in public fields; invokeSuspend stores the result, sets stateBits' top
 * bit and calls sendMessage again with this object.
 */
package app.chat2;

import java.util.LinkedHashMap;

import continuations.ContinuationBase;

import documents.DocumentRef;

public final class SyncContinuation extends ContinuationBase {
    public Object result;
    public int stateBits;
    public DocumentRef fileRef;
    public DocumentRef targetRef;
    public DocumentRef sourceRef;
    public String bucket;
    public Integer width;
    public Integer height;
    public String contentType;
    public LinkedHashMap metadata;
    public String name;

    public final ChatMessageStore owner;

    public SyncContinuation(ChatMessageStore store, ContinuationBase continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The five leading arguments are null; this continuation goes last.
        return this.owner.sendMessage(null, null, null, null, null, this);
    }
}
