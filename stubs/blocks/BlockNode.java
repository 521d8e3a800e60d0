// Stands in for org.commonmark.node.Block (a block node of the commonmark tree).
package blocks;

public abstract class BlockNode extends org.commonmark.node.Block {
}
