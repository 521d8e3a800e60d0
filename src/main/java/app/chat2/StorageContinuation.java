/*
 * Saved state for ChatMessageStore.uploadImage: public fields hold storage references, path, byte
 * data and chunk counters for the owner to read, and invokeSuspend re-enters uploadImage with this
 * object.
 */
package app.chat2;

import com.google.firebase.storage.e_2;

import continuations.ContinuationBase;

public final class StorageContinuation extends ContinuationBase {
    public Object result;
    public int stateBits;
    public e_2 storageRef;
    public e_2 destRef;
    public String path;
    public ChatMessageStore handler;
    public byte[] data;
    public int offset;
    public int chunkIndex;
    public int chunkCount;

    public final ChatMessageStore owner;

    public StorageContinuation(ChatMessageStore store, ContinuationBase continuation) {
        super(continuation);
        this.owner = store;
    }

    @Override
    public final Object invokeSuspend(Object result) throws Exception {
        this.result = result;
        this.stateBits |= Integer.MIN_VALUE;
        // The other arguments are passed as null and zero; this continuation goes last.
        return this.owner.uploadImage(null, null, 0, 0, this);
    }
}
